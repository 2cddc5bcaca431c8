/*
 * Fetches the server's subscription products for an account and fills each one with Play Store
 * details, bridging an RxJava chain into a coroutine and back. fetchSubscriptionsList runs the use
 * case with a retry policy from handleFetchErrors and a timeout. It then hands the list to
 * loadSubscriptionsFromServer, whose coroutine stores the product ids in SubscriptionStore,
 * fetches store details and passes both to mergeProductDetails. syncAndWait suspends until the
 * calls sync and the contact push have both finished, resuming whether they succeed or fail.
 */
package com.mj.callapp.ui.gui.signup

import app.account.PurchaseListUseCase
import app.errors.CodeRuntimeError
import app.errors.DescribedRuntimeError
import app.errors.EmptyProduct
import app.errors.EmptyProductException
import app.model.CreateAccountResult
import app.model.IapProductsListModel
import com.android.billingclient.api.ProductDetails
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.iap.SubscriptionViewModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import calls.CallsSyncCommand
import contacts.usecase.PushOutRemoteContacts
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.reactivestreams.Publisher
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

const val PROVISION_SUCCESS_EVENT = "prov.success.new.signup"
const val PROVISION_FAILURE_EVENT = "prov.failure.new.signup"

const val UPDATE_PAYMENT_FAILURE_EVENT = "update.payment.failure.new.signup"

/**
 * The timeout sits after retryWhen, so its 60 seconds cover every attempt and delay together. With
 * DescribedRuntimeError each retry waits 5 seconds, so fewer than twelve retries fit before a
 * TimeoutException ends the Single.
 */
fun fetchSubscriptionsList(
    email: String,
    password: String,
    accountId: String,
    source: String?,
    getSubscriptionsListUseCase: PurchaseListUseCase,
    reactiveBilling: ReactivePlayBilling
) =
    getSubscriptionsListUseCase.execute(email, password, accountId, source)
        .retryWhen { errors -> handleFetchErrors(5, errors) }
        .timeout(60, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .flatMap { subsList ->
            loadSubscriptionsFromServer(reactiveBilling, subsList)



        }

private fun handleFetchErrors(retryDelayS: Int, errors: Flowable<Throwable>): Publisher<Long> {
    return errors.flatMap { err -> handleFetchError(retryDelayS, err) }
}

/**
 * Returns a one-shot timer that retryWhen uses as its resubscribe signal.
 */
private fun handleFetchError(retryDelayS: Int, throwable: Throwable): Publisher<Long> {

    Timber.d("MJ: could not fetch subscription list:  " + throwable.cause)
    //in any case of error stop consume subscription List
    SubscriptionViewModel.getEnabledFlag().set(true)

    // A CodeRuntimeError with code 30 waits 30 seconds before resubscribing. Any other error is
    // rethrown inside flatMap, which fails the signal Flowable and ends the whole Single with that
    // error.
    return when (throwable) {
        // retry after the delay carried by the error
        is CodeRuntimeError -> Flowable.timer(throwable.code.toLong(), TimeUnit.SECONDS)

        is DescribedRuntimeError -> Flowable.timer(
            retryDelayS.toLong(),
            TimeUnit.SECONDS
        )

        else -> throw throwable
    }
}

private fun loadSubscriptionsFromServer(
    billing: ReactivePlayBilling,
    subsList: List<IapProductsListModel>
): Single<List<IapProductsListModel>> {
    Timber.d("fetchSubscriptionsList getSubscriptionsListFromServer $subsList")
    return Single.create<List<IapProductsListModel>> { emitter ->
        emitSubscriptions(subsList, billing, emitter)
    }
}


private fun emitSubscriptions(
    subsList: List<IapProductsListModel>,
    billing: ReactivePlayBilling,
    emitter: SingleEmitter<List<IapProductsListModel>>
) {
    // The Single's emitter is completed from this new IO coroutine, not from the Rx thread. Any
    // exception from the store fetch or the merge, including EmptyProductException, is reported
    // through onError.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val productIdsFromServer = subsList.map { it.productId }
            // The ids are stored before the details are fetched, so they stay set even if the
            // fetch fails.
            SubscriptionStore.productIds = productIdsFromServer
            val subscriptionDetails =
                SubscriptionStore.fetchSubscriptionDetails(productIdsFromServer, billing)
            emitter.onSuccess(mergeProductDetails(subsList, subscriptionDetails))
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}

/**
 * The products the server sent with a created account, as they came (no store details merged in).
 */
fun createEmptySubscriptions(result: CreateAccountResult): List<IapProductsListModel> =
    result.purchases.orEmpty()

/**
 * Validate serverProduct list & playStoreProducts list and fill the server products with the store details.
 * @param subsList a list of subscriptions from the server.
 * @param skuDetailsList the product details from the Play Store.
 * @throws EmptyProductException when no server product is found in the store.
 */
fun mergeProductDetails(
    subsList: List<IapProductsListModel>,
    skuDetailsList: List<ProductDetails>
): List<IapProductsListModel> {
    Timber.d("MJ: processSkuDetails")

    val ProductDetailsMap: Map<String, ProductDetails> =
        skuDetailsList.associateBy { it.productId }

    // The list fails only when no server product matches. Partial matches are kept: server
    // products a and b with store details for b give a result of just b.
    if (!subsList.any { ProductDetailsMap.containsKey(it.productId) })
        throw (EmptyProductException(EmptyProduct.SERVER_AND_STORE_PRODUCTS_DO_NOT_MATCH))

    // keep only the server products found in the store
    val resultList = mutableListOf<IapProductsListModel>()
    subsList.forEach { serverProd ->
        val foundProductDetails =
            skuDetailsList.find { productDetails -> productDetails.productId == serverProd.productId }
        foundProductDetails?.let {
            // Server objects are changed in place, so each returned item is the same instance that
            // was in subsList.
            serverProd.apply {
                subscriptionDisplayName = foundProductDetails.name
                description = foundProductDetails.description
                // Uses the first pricing phase of the first offer, converting micros to units:
                // 4990000 becomes 4.99.
                price =
                    it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros.toDouble() / 1000000
                displayPrice = foundProductDetails.getPriceWithPeriod()
            }
            resultList.add(serverProd)
        }

    }
    return resultList as List<IapProductsListModel>

}


/**
 * Both sync operations run at once through Completable.merge. Because the error handler also
 * resumes, callers cannot tell a failed sync from a successful one.
 */
suspend fun syncAndWait(
    calls: CallsSyncCommand,
    pushOut: PushOutRemoteContacts,
    tracker: AnalyticsTracker? = null,
    productId: String? = null
) {
    val disposables = CompositeDisposable()
    suspendCoroutine { continuation ->
        val disposable = Completable.merge(
            listOf(
                calls.execute(), pushOut.execute()
            )
        )
            .subscribe(
                {
                    continuation.resume(Unit)
                },

                { err ->
                    Timber.d("Error syncing data : ${err.getUserVisibleMessage()}")
                    // Tracking happens only when a tracker was passed. A missing productId is sent
                    // as an empty string.
                    tracker?.trackEvent(
                        "Sync",
                        AnalyticsEvent.SUBS_TRANSITION,
                        productId ?: "",
                        name = err.getUserVisibleMessage()
                    )
                    continuation.resume(Unit)
                })
        disposable.addTo(disposables)

    }

}
