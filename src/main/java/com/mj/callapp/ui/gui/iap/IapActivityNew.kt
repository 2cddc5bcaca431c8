/*
 * Shows the purchasable products, reports a completed purchase to a server, then registers again
 * with the current push token before closing. The view model drives the screen through LiveData.
 * The product list fills the adapter and sets the empty flag, purchaseResult triggers the server
 * notification, and uiState decides what happens next. A product click stores the product and asks
 * the view model for that SKU's details. A successful notification posts DONE, which runs the
 * re-registration chain and finishes the activity once it succeeds; ERROR opens a dialog showing
 * the view model's message.
 */
package com.mj.callapp.ui.gui.iap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import billing.IapOutOfBandNotificationUseCase
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.IapActivityBinding
import com.mj.callapp.ui.SnackbarHelper
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.model.PurchaseDetails
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.purchase.IapProduct
import push.PushTokenQuery
import app.sip.usecase.RegisterSipUseCase
import timber.log.Timber

class IapActivityNew : BaseActivity() {
    /**
     * Remembers the product the user clicked last.
     */
    private var selectedProduct: IapProduct? = null

    private val viewModel: IapViewModel by viewModel()

    private val inbandNotifier: IapOutOfBandNotificationUseCase by inject()
    private val tokenProvider: PushTokenQuery by inject()
    private val registrationService: RegisterSipUseCase by inject()
    private val analytics: AnalyticsTracker by inject()

    /**
     * The layout can read this through binding.activity. It starts true, so the screen counts as
     * empty until a non-empty product list arrives.
     */
    val emptyState = ObservableBoolean(true)

    /**
     * Each click stores the product, sends an analytics event named after it, and asks the view
     * model for the details of that one SKU, passing the product name along.
     */
    private val productAdapter: IapProductAdapter = IapProductAdapter { _: View, iapProduct: IapProduct ->
        Timber.d("MJ: Iap with $iapProduct has been clicked")
        selectedProduct = iapProduct
        analytics.trackEvent("${iapProduct.name} button", AnalyticsEvent.BUTTON_ACTION, "IAPNativeScreen")
        viewModel.querySkuDetails2(listOf(iapProduct.sku), iapProduct.name)
    }

    /**
     * Collects the re-registration subscription started in the DONE state.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("MJ: onCreate()")

        // DataBindingUtil inflates the layout and returns the generated binding; its toolbar,
        // viewModel and activity variables are set below.
        val binding: IapActivityBinding = DataBindingUtil.setContentView(this, R.layout.iap_activity)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_toolbar_back)
        // The up arrow goes through the back dispatcher, so it takes the same path as a system
        // back press and reaches the handler added below.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // These two variables let the layout read the view model and emptyState.
        binding.viewModel = viewModel
        binding.activity = this
        binding.recyclerView.setAdapter(productAdapter)

        addBackPressedHandler {
            analytics.trackEvent("Back button", AnalyticsEvent.BUTTON_ACTION, "IAPNativeScreen")
            finish()
        }

        // An empty list counts as a failed load: emptyState becomes true and productsLoadFailed is
        // posted, which shows the retry snackbar further down. A non-empty list replaces the
        // adapter contents and resets observableState to INIT.
        viewModel.products.observe(this) { iapProducts ->
            Timber.d("MJ: iapProductList size to adapter ${iapProducts.size}")

            if (iapProducts.isNotEmpty()) {
                emptyState.set(false)
                Timber.d("MJ: iapProductList to adapter $iapProducts")
                productAdapter.setProducts(iapProducts)
                viewModel.observableState.set(IapPurchaseState.INIT)
            } else {
                emptyState.set(true)
                viewModel.productsLoadFailed.postValue(true)
            }
        }

        viewModel.purchaseResult.observe(this) { purchaseDetails ->
            val purchaseList: MutableList<PurchaseDetails> = ArrayList<PurchaseDetails>()
            purchaseList.add(purchaseDetails)
            Timber.d("MJ: PurchaseList to notify server for inband is $purchaseList")
            // The notification runs on the io scheduler and delivers on the main thread, so the
            // setValue call on success runs on the main thread. A failure is only logged, and
            // uiState stays as it was.
            val notifyRequest = inbandNotifier.execute(purchaseList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            notifyRequest.subscribe({
                Timber.d("MJ: Iap Inband successful")
                viewModel.uiState.setValue(IapPurchaseState.DONE)
            }, { throwable: Throwable ->
                Timber.e(throwable, "MJ: Iap Inband failed $throwable")
            })
        }

        // INIT loads products when the device is connected. Otherwise a snackbar offers a retry
        // that sets INIT again, so retries repeat until a connection exists.
        viewModel.uiState.observe(this) { iapPurchaseState ->
            when (iapPurchaseState) {
                IapPurchaseState.INIT -> {
                    Timber.d("MJ: State:INIT")
                    if (MainApplication.isConnected(this)) {
                        viewModel.loadProducts(this)
                    } else {
                        SnackbarHelper.showSnackbar(
                            findViewById<View>(R.id.rootLayout)!!,
                            getString(R.string.offline_message),
                            R.string.retry,
                            "IapActivityNew_OFFLINE"
                        ) {
                            analytics.trackEvent("Retry button", AnalyticsEvent.BUTTON_ACTION, "IAPNativeScreen")
                            // Setting INIT with setValue makes this observer run again and recheck
                            // connectivity.
                            viewModel.uiState.setValue(IapPurchaseState.INIT)
                        }
                    }
                }

                // LOADING is copied into observableState on the view model, which the layout can
                // read through the bound view model.
                IapPurchaseState.LOADING -> viewModel.observableState.set(IapPurchaseState.LOADING)
                IapPurchaseState.DONE -> {
                    Toast.makeText(this@IapActivityNew, "Purchase Done!!", Toast.LENGTH_LONG)
                        .show()

                    // Register again with the current push token once the purchase went through
                    val registration = tokenProvider.get()
                        .flatMap { token: String ->
                            registrationService.execute(
                                token,
                                "",
                                "post-purchase"
                            )
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // The screen closes only after the push token is fetched and re-registration
                    // succeeds. On error the failure is logged and the screen stays open.
                    registration.subscribe({
                        Timber.d("MJ: re-registering success after iap success")
                        finish()
                    }, { throwable: Throwable ->
                        Timber.e(
                            throwable,
                            "MJ: re-registering failed after iap success"
                        )
                    }).addTo(disposables)
                }

                // FINISH closes the screen with no further work.
                IapPurchaseState.FINISH -> {
                    Timber.d("MJ: State:Finish")
                    finish()
                }

                IapPurchaseState.ERROR -> {
                    Timber.d("MJ: Problem in IAP ${viewModel.errorMessage}")
                    // Cancel does nothing, while OK clears the view model's errorMessage.
                    val mjMsgBox =
                        MJDialog.Builder(this@IapActivityNew).setFirstLine(getString(R.string.iap_error_title))
                            .setSecondLine(viewModel.errorMessage)
                            .setButton1(android.R.string.cancel) { }
                            .setButton3(getString(R.string.ok)) { viewModel.errorMessage = "" }
                            .build()


                    mjMsgBox.show()
                }

                // DO_NOTHING leaves the screen unchanged.
                IapPurchaseState.DO_NOTHING -> {}
                null -> TODO()
            }
        }

        // Only a true value shows the snackbar. Its retry sets INIT, which rechecks connectivity
        // and loads the products again.
        viewModel.productsLoadFailed.observe(this) {
            if (it) {
                SnackbarHelper.showSnackbar(
                    findViewById<View>(R.id.rootLayout)!!,
                    getString(R.string.iap_products_fetch_failed),
                    R.string.retry,
                    "IapActivityNew_ProductsFetchFailed"
                ) {
                    analytics.trackEvent("Retry button", AnalyticsEvent.BUTTON_ACTION, "IAPNativeScreen")
                    viewModel.uiState.setValue(IapPurchaseState.INIT)
                }
            }
        }
    }


    companion object {
        /**
         * Starts the screen from the given context with an explicit intent that carries no extras.
         */
        fun open(ctx: Context) {
            Timber.d("MJ: open()")
            ctx.startActivity(Intent(ctx, IapActivityNew::class.java))
        }
    }
}
