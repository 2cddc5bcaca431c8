/*
 * Applies a successful payment update response. In order, it announces the acknowledged purchase
 * on the shared payment status stream and stores the returned subscription and plan IDs in the
 * view model. It then reports a Complete_AppOnly_Subscription revenue event to AppsFlyer, saves
 * the account info and completes the subscription.
 */
package com.mj.callapp.ui.gui.signup

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.ralretra.R
import model.PaymentStatusEvent
import model.PaymentUpdateResponse
import model.PurchaseInfo
import timber.log.Timber

internal class PaymentStatusUpdater(
    private val activity: IapSubsActivity,
    private val purchase: PurchaseInfo,
    private val alias: String,
) : (PaymentUpdateResponse) -> Unit {
    override fun invoke(response: PaymentUpdateResponse) {
        IapSubsActivity.paymentStatusEvents().onNext(
            PaymentStatusEvent(
                activity.getString(R.string.purchaseStatus_acknowledgePurchase)
            )
        )
        // Both IDs are forced with !!, so a response missing either one throws here, after the
        // acknowledgement event has already gone out.
        viewModelOf(activity).setSubscriptionId(response.subscriptionId()!!)
        viewModelOf(activity).setPlanId(response.planId()!!)
        Timber.Forest.d("MJIap: updatePaymentStatus successful").also {
            Timber.Forest.d("MJIap: State:UPDATE_SUCCESS")
        }
        val eventValue: MutableMap<String, Any> = HashMap()
        // Revenue is looked up by product ID; the currency is always reported as USD.
        eventValue[AFInAppEventParameterName.REVENUE] =
            viewModelOf(activity).revenueFor(purchase.productId())
        eventValue[AFInAppEventParameterName.ORDER_ID] = purchase.orderId()
        eventValue[AFInAppEventParameterName.CURRENCY] = "USD"
        AppsFlyerLib.getInstance().logEvent(
            activity,
            "Complete_AppOnly_Subscription",
            eventValue,
            object : AppsFlyerRequestListener {
                override fun onSuccess() {
                    Timber.Forest.d("MJAppsFlyer: Complete_AppOnly_Subscription Success")
                }

                override fun onError(errorCode: Int, errorDesc: String) {
                    Timber.Forest.d("MJAppsFlyer: Complete_AppOnly_Subscription Failed")
                }
            })
        accountInteractorOf(activity).save(viewModelOf(activity).accountInfo())
        viewModelOf(activity).completeSubscription(
            activity, alias, response.subscriptionId(), response.planId(), true
        )
    }
}
