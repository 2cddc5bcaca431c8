/*
 * Reads the account data once at construction, copies its fields into observable fields for the
 * layout, and, when the account must buy, loads the product details on the IO dispatcher and
 * builds the price and button text. connectBilling is a separate path: it connects to billing and
 * acknowledges the given token only after a successful connection. All Rx subscriptions are
 * collected in one CompositeDisposable. Click handlers post LiveData flags that the screen
 * observes.
 */
package com.mj.callapp.ui.gui.chats

import app.account.AccountDataObservableUseCase
import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.model.AcknowledgePurchaseResponse
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.ui.gui.sms.SkuDetailsLoader
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.AccountData
import app.phone.PhoneNumberFacade

/**
 * ViewModel of the SMS purchase screen: account data, SMS product details and purchase
 * acknowledgement.
 */
class SmsPurchaseViewModel(
    private val app: Application,
    private val trackAccountDataUseCase: AccountDataObservableUseCase,
    private val reactiveBilling: ReactivePlayBilling
) : AndroidViewModel(app) {

    /**
     * Dispose of observables for the ViewModel instance.
     */
    private val disposables = CompositeDisposable()

    val isDataLoading = ObservableBoolean(false)


    var priceTextData = ObservableField("")
    var buttonTextData = ObservableField("")
    /**
     * Snapshot of formattedAmount, taken each time generateDisplayData runs.
     */
    private var displayAmount = ObservableField("")
    val unreadCount = MutableLiveData<Int>()
    val formattedAmount = ObservableField("")
    val smsCount = ObservableField("")
    val accountStatus = ObservableField("")
    val productTitle = ObservableField("")
    /**
     * Copied from account data; onClickStartTexting posts waitRequired when this is above zero, so
     * 30 posts waitRequired and 0 posts startTextingReady.
     */
    var waitSeconds = 0L
    val waitRequired = MutableLiveData(false)
    /**
     * Holds productId, number and token in that order; it is set only when account data arrives,
     * and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var purchaseParams: Triple<String, String, String>
    val startTextingReady = MutableLiveData(false)
    val purchaseRequired = MutableLiveData(false)
    val textingEnabled = ObservableBoolean(false)
    var purchaseToken = ""
    private val showBuyButton = ObservableBoolean(false)
    val promoVisibility = ObservableBoolean(false)
    val purchaseDone = MutableLiveData<Boolean>()

    init {
        // The argument is only a prefix for the log lines.
        observeAccountData("vmInit")
    }


    /**
     * Connects to billing and acknowledges the purchase with [purchaseToken].
     */
    fun connectBilling(purchaseToken: String) {
        // Each connection result carries the token passed here, not the purchaseToken field;
        // connection errors are only logged.
        reactiveBilling.connect()
            .subscribe(
                { result -> onConnectionResult(purchaseToken, result) }
            ) { e ->
                logBillingError(e)
            }.addTo(disposables)

    }

    private fun logBillingError(e: Throwable) {
        timber.log.Timber.e("MJSMS: Problem in connecting to billing $e")
    }


    /**
     * Fetches the product details for the given [productId], then regenerates the display data.
     */
    private fun fetchProductDetails(productId: String, callFrom: String) {
        // Runs off the main thread, so the callback uses postValue, and generateDisplayData runs
        // only after fetchDetails returns in the same coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            timber.log.Timber.d("$callFrom: start CA SMS fetch product details")
            SkuDetailsLoader.fetchDetails(productId, reactiveBilling) {
                purchaseDone.postValue(true)
            }
            generateDisplayData()
        }
    }

    /**
     *  handler method for acknowledge purchase to google playstore
     */

    private fun onAcknowledgeResponse(response: AcknowledgePurchaseResponse) {
        // Both outcomes are only logged; neither changes any state of the ViewModel.
        if (response is AcknowledgePurchaseResponse.AcknowledgePurchaseSuccess) {
            timber.log.Timber.d("MJSMS:  acknowledge done")
        }
        if (response is AcknowledgePurchaseResponse.AcknowledgePurchaseFailure)
            timber.log.Timber.d("MJSMS: acknowledge failed")
    }

    /**
     * handler for connectig to billing and acknowledge a purchase
     */

    private fun onConnectionResult(
        token: String,
        result: ConnectionResult
    ) {
        // Any result other than ConnectionSuccess is dropped without logging.
        if (result is ConnectionResult.ConnectionSuccess) {
            reactiveBilling.acknowledgePurchase(token)
                .subscribe(::onAcknowledgeResponse)
                .addTo(disposables)
        }
    }

    /**
     * generating display data  based on sku data
     */
    private fun generateDisplayData() {
        timber.log.Timber.d("MJSMS ChatListTabVM: Product generateDisplayData()")
        // The price is whatever SkuDetailsLoader.skuState holds right now, and the button text is
        // the buy_button_prefix string followed by it, so a prefix "Buy " and price "1.99" give
        // "Buy 1.99".
        priceTextData.set(SkuDetailsLoader.skuState.get())
        displayAmount.set(formattedAmount.get())
        buttonTextData.set(app.applicationContext.getString(R.string.buy_button_prefix) + priceTextData.get())

        timber.log.Timber.d("MJSMS: price text: ${priceTextData.get()},  button text:${buttonTextData.get()}")
    }


    fun observeAccountData(callContext: String) {
        // firstOrError takes one emission and then unsubscribes; a stream that completes empty
        // reaches the error branch. Each call adds another one-shot subscription.
        trackAccountDataUseCase.execute().firstOrError().subscribe({ accountData ->
            onAccountDataReceived(callContext, accountData)
        }, { e ->
            timber.log.Timber.e("$callContext: MJSMS ChatListTabVM: account data error $e")
        }).addTo(disposables)
    }


    private fun onAccountDataReceived(callAt: String, accountData: AccountData) {
        timber.log.Timber.d("$callAt: MJSMS ChatListTabVM: accountData shouldBuy: ${accountData.shouldBuy}")
        timber.log.Timber.d("$callAt: MJSMS ChatListTabVM: accountData waitSeconds: ${accountData.phoneNumberCountry}")
        waitSeconds = accountData.waitSeconds.toLong()
        // The button shows only when shouldBuy is exactly 1 and renewal is true; a false or null
        // renewal hides it.
        showBuyButton.set(
            (accountData.shouldBuy == 1) && (accountData.renewal == true)
        )
        formattedAmount.set(PhoneNumberFacade.formatNumber(accountData.number))
        accountStatus.set(accountData.validTill)
        productTitle.set(accountData.productId)
        smsCount.set(accountData.accountID.toString())
        purchaseParams = Triple(accountData.productId, accountData.number, accountData.token)
        purchaseToken = accountData.token
        // Without this branch no product details load, so the price and button text keep their
        // earlier values, which start out empty.
        if (accountData.shouldBuy == 1)
            fetchProductDetails(accountData.productId, callAt)
    }


    /**
     * Click handler showing the more info bottom sheet.
     */
    fun onClickMoreInfo(view: View) {
        timber.log.Timber.d("MJSMS: onClickMoreInfo")
        // A new sheet is built from the clicked view's context on every click.
        val bottomSheetDialog = BottomSheetDialog(
            view.context
        )
        bottomSheetDialog.setContentView(R.layout.more_info_bottom_sheet)
        bottomSheetDialog.show()
    }

    /**
     * Click handler for starting texting.
     */
    fun onClickStartTexting() {
        timber.log.Timber.d("onClickStartTexting waitSeconds: $waitSeconds")
        // Exactly one of the two flags is posted, chosen by the waitSeconds value from the last
        // account data.
        if (waitSeconds > 0)
            waitRequired.postValue(true)
        else
            startTextingReady.postValue(true)
        // These two steps run whichever flag was posted: the stored end date is cleared and
        // texting is disabled.
        AppPreferences.endDate = ""
        textingEnabled.set(false)
    }
}
