/*
 * Runs the in-app subscription purchase screen that ends sign-up or a repurchase. onCreate copies
 * the account details from the launching intent into IapSubsViewModel, then observes its LiveData:
 * the subscription list fills the adapter, a purchase result is reported to the server, and each
 * iapSubsState value drives what happens next, such as dialogs, snackbars or moving on to sign-in,
 * the main screen or the survey. A failed load or an offline check shows a snackbar whose action
 * either reloads or sends a log report. Sent logs return through onActivityResult with request
 * code 3000, which moves the state to FINISH.
 */
package com.mj.callapp.ui.gui.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import billing.BillingManager
import billing.IapStore
import billing.StateStore
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.android.material.snackbar.Snackbar
import com.ralretra.R
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.databinding.IapSubsBinding
import com.mj.callapp.domain.interactor.authorization.AccountRefreshInteractor
import com.mj.callapp.domain.interactor.authorization.AuthorizationInteractor
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import data.Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import model.PaymentStatusEvent
import app.model.SignUpParams
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.AccountInteractor
import settings.SessionManager
import settings.SettingsInteractor
import timber.log.Timber

class IapSubsActivity : BaseActivity() {
    private val viewModel: IapSubsViewModel by viewModel()
    private val adapter by lazy { IapSubsAdapter(viewModel, this) }
    /**
     * Counts "Retry" taps on the snackbar. Offline INIT offers Retry while it is below 2, and an
     * empty list offers it while it is below 3. After that, both offer "Send Report" instead.
     */
    private var retryCount : Int = 0
    /**
     * Starts true, so the screen counts as loading until a non-empty subscription list arrives.
     */
    private val loading = ObservableBoolean(true)
    /**
     * Exposed to the layout through binding.signupActivity so the view can bind to the loading
     * flag.
     */
    val isLoading
        get() = loading

    private val purchaseUseCase: AuthorizationInteractor by inject()

    private val updatePaymentUseCase: AccountInteractor by inject()

    private val disposables = CompositeDisposable()

    private val accountInteractor: AccountRefreshInteractor by inject()

    private val analytics: AnalyticsTracker by inject()
    private val repository: Repository by inject()
    private val iapStore: IapStore by inject()
    private val stateStore: StateStore by inject()
    private val billingManager: BillingManager by inject()
    private val settingsInteractor: SettingsInteractor by inject()
    private val sessionManager: SessionManager by inject()

    private fun dismissLoading() {
        // Replaces any earlier errorDialog with a new instance for this activity on each ERROR
        // state.
        viewModel.errorDialog = SignUpStateObserver.newInstance(this@IapSubsActivity)
        viewModel.errorDialog?.l3(false)
    }

    private fun showSnackbar(message: String, action: String) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until its action is tapped or it is
        // dismissed.
        val snackbar = Snackbar.make(
            findViewById(R.id.coordinator_layout),
            message,
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(action) {
                // "Retry" reloads the subscriptions, any other action sends a report
                if (action == "Retry") {
                    // Counted before reloading, so the next failure's snackbar compares against
                    // the new count. For example, a second offline Retry makes the count 2, so the
                    // next offline INIT offers "Send Report".
                    retryCount++
                    viewModel.iapSubsState.r(IapSubsState.INIT)
                } else {
                    // The action label is also the switch, so any label other than the exact text
                    // "Retry" leads here.
                    viewModel.sendReport()
                }
            }
            .setActionTextColor(resources.getColor(R.color.colorAccent))

        snackbar.styleSnackbar(this)
        snackbar.show()
    }

    private fun Snackbar.styleSnackbar(context: Context) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins takes raw pixels, not dp, so the gap differs between screen densities.
        params.setMargins(16, 12, 16, 16)
        view.layoutParams = params

        val textView = view.findViewById<TextView>(R.id.snackbar_text)
        // A bare float assigned to textSize is read as sp.
        textView.textSize = 16F

        view.background = context.resources.getDrawable(R.drawable.bg_snackbar)
        ViewCompat.setElevation(view, 6F)
    }

    override fun onBackPressed() {
        // super is not called, so the back key only logs and the user cannot leave this screen
        // with it.
        Timber.d("IapSubsActivity() onBackPresssed")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        // The bound layout becomes the content view, and the binding gives the layout access to
        // the view model and to this activity.
        val binding = DataBindingUtil.setContentView<IapSubsBinding>(this, R.layout.activity_iap_subs)
        binding.lifecycleOwner = this
        binding.iapsubsViewModel = viewModel
        binding.signupActivity = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        binding.lv.adapter = adapter

        // emailId and password must be present in the intent, or the !! throws at startup. The
        // other string extras fall back to an empty string.
        viewModel.emailId = intent.getStringExtra("emailId")!!
        viewModel.password = intent.getStringExtra("password")!!
        viewModel.firstName = intent.getStringExtra("firstName") ?: ""
        viewModel.lastName = intent.getStringExtra("lastName") ?: ""
        viewModel.accountId = intent.getStringExtra("accountId") ?: ""
        viewModel.phnNumber = intent.getStringExtra("phnNumber") ?: ""
        viewModel.accountToken = intent.getStringExtra("accountToken") ?: ""
        viewModel.subscriptionId = intent.getStringExtra("subscriptionId") ?: ""
        viewModel.isRePurchase = intent.getBooleanExtra("isRePurchase", false)
        viewModel.numberSelectionRequired = intent.getBooleanExtra("numberSelectionRequired", false)
        viewModel.isNewSignUp = intent.getBooleanExtra("isNewSignUp", false)


        try {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            Timber.d("Device height:$height width: $width")
            // Works in physical pixels. For example, a 1080×1920 screen has a height below 2000,
            // so both headings switch to the smaller dimension sizes. A 1440×3040 screen keeps the
            // layout sizes.
            if (height < 2000 || width < 1000) {
                binding.tvSubHeading.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.selectSubTextSize)
                )
                binding.tvSelectPlan.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.choosePlanTextSize)
                )
            }
        } catch (ex: Exception) {
            Timber.d("IapSubsAdapter onCreateViewHolder exception $ex")
        }

        analytics.trackScreen("SubscriptionPurchaseScreen")

        viewModel.subscriptionList.observe(this, Observer { iapsubsList ->
            Timber.d("MJIap: iapsubsList size to adapter ${iapsubsList.size}")
            // An empty list counts as a load failure: the spinner stays on and responseFailure
            // drives the retry snackbar below.
            if (iapsubsList.isNotEmpty()) {
                isLoading.set(false)
                Timber.d("MJ: iapsubsList to adapter $iapsubsList")
                adapter.submitList(iapsubsList)
                viewModel.adapterState.l(IapSubsState.INIT)
            } else {
                isLoading.set(true)
                viewModel.responseFailure.o(true)
            }

        })

        viewModel.purchaseResult.observe(this, Observer { subscriptionPurchaseResult ->
            Timber.d("purchaseResponseData to be notified: $subscriptionPurchaseResult")
            viewModel.iapSubsState.r(IapSubsState.LOADING)
            // Captured before the asynchronous calls so the success callbacks provision the
            // product that was actually bought.
            val purchasedproductId = subscriptionPurchaseResult.productId

            viewModel.purchasedProductId = subscriptionPurchaseResult.productId
            Timber.d("MJ: PurchaseList to notify server for inband is $subscriptionPurchaseResult")
            // Build sign up params
            val updatePaymentParams = SignUpParams(
                emailId = viewModel.emailId,
                password = viewModel.password,
                accountId = viewModel.accountId,
                status ="SUCCESS",
                productId = viewModel.selectedSubscription.k()!!.productId,
                price = viewModel.selectedSubscription.k()!!.price,
                phnNumber = viewModel.phnNumber,
                currency = viewModel.selectedSubscription.k()!!.currency,
                accountToken = viewModel.accountToken,
                subscriptionId = viewModel.subscriptionId
            )
            Timber.d("MJIap: Params sent to update payment: $updatePaymentParams")
            // A first purchase submits the payment with retries. A repurchase instead updates the
            // payment of the existing account.
            if (!viewModel.isRePurchase) {
                var purchaseError: Throwable? = null
                val maxRetries = 15
                purchaseUseCase.submitPayment(updatePaymentParams, subscriptionPurchaseResult)
                    .retryWhen { errors ->
                        errors.doOnNext { purchaseError = it }.take(maxRetries.toLong())
                    }
                    .timeout(90, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { viewModel.provisionAccount(this, purchasedproductId, 0, 0) },
                        { error ->
                            viewModel.errorMessage = (purchaseError ?: error).message.orEmpty()
                            viewModel.iapSubsState.o(IapSubsState.PROVISION_ERROR)
                        })
                        .addTo(disposables)
            } else {
                updatePaymentUseCase.updatePayment(updatePaymentParams, subscriptionPurchaseResult)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            Timber.d("MJIap: Repurchase  successful")
                            val eventValues = HashMap<String, Any>()
                            // Revenue comes from the purchased product id. The currency is always
                            // reported as "USD", whatever currency the store used.
                            eventValues["af_revenue"] = viewModel.revenueFor(subscriptionPurchaseResult.productId)
                            eventValues["af_order_id"] = subscriptionPurchaseResult.orderId
                            eventValues["af_currency"] = "USD"
                            AppsFlyerLib.getInstance().logEvent(
                                this,
                                "Complete_AppOnly_Subscription",
                                eventValues,
                                object : AppsFlyerRequestListener {
                                    override fun onSuccess() {
                                    }

                                    override fun onError(code: Int, message: String) {
                                    }
                                })
                            // The account is refreshed before provisioning, using the same
                            // accountId that was sent in the payment update.
                            accountInteractor.refresh(viewModel.accountId)
                            viewModel.provisionAccount(this, purchasedproductId, 0, 0)
                        },
                        { viewModel.iapSubsState.o(IapSubsState.PROVISION_ERROR) })
            }
        })



        viewModel.iapSubsState.observe(this, Observer { state ->
            when (state) {
                IapSubsState.FETCH -> {
                    // Every emission from the billing connection restarts the flow at INIT.
                    IapPurchaseConfig.billingConnection().observe(this@IapSubsActivity, Observer {
                        viewModel.iapSubsState.r(IapSubsState.INIT)
                    })
                }

                IapSubsState.INIT -> {
                    Timber.d("MJIap: State:INIT")
                    // Subscriptions are loaded only when the network is available. Otherwise a
                    // snackbar lets the user retry or report.
                    if (MainApplication.isNetworkAvailable(this)) {
                        viewModel.loadSubscriptions(this)
                    } else {
                        if (retryCount < 2)
                            showSnackbar(getString(R.string.no_connection), "Retry")
                        else
                            showSnackbar(getString(R.string.no_connection),"Send Report")
                    }
                }

                IapSubsState.LOADING -> {
                    Timber.d("MJIap: State:LOADING")
                }

                IapSubsState.SURVEY_SCREEN -> {
                    (Timber.d("SignUpSurveyActivity MJIap: State:SURVEY_SCREEN"))
                    Timber.d("SignUpSurveyActivity before open in IapSubsActivity ")
                    // The event is pushed to the shared companion subject before the survey opens,
                    // so only current subscribers receive it.
                    paymentStatusSubject().onNext(PaymentStatusEvent(getString(R.string.purchaseStatus_UpdatePayment)))
                    SignUpSurveyActivity.open(
                        this@IapSubsActivity,
                        viewModel.emailId,
                        viewModel.password,
                        viewModel.phnNumber,
                        Pair(viewModel.monthlyPlanId, viewModel.planId)
                    )
                    Timber.d("SignUpSurveyActivity after open in IapSubsActivity")
                }

                IapSubsState.DONE -> {
                    (Timber.d("MJIap: State:DONE"))
                    Timber.d("Open settings page status isOutboundEnabled " + viewModel.isOutboundEnabled.k())
                    Timber.d("Open settings page status isNewSignUp " + viewModel.isNewSignUp)
                    (Timber.d("Before isOutboundEnabled check"))
                    // FINISH follows only when outboundEnabled succeeds. Its error handler is
                    // empty, so on failure the screen stays in DONE.
                    settingsInteractor.outboundEnabled()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                             { viewModel.iapSubsState.o(IapSubsState.FINISH) },
                            { })
                }

                IapSubsState.ERROR -> {
                    Timber.d("MJIap: State:ERROR")
                    dismissLoading()
                }

                IapSubsState.PURCHASE_ERROR -> {
                    Timber.d("MJIap: State:PURCHASE_ERROR, Problem in IAP ${viewModel.errorMessage}")
                    MJDialog.Builder(this)
                            .setFirstLine(getString(R.string.iap_fail_dialog_title))
                            .setSecondLine(viewModel.errorMessage)
                            .setButton1(R.string.send_report) { viewModel.onClickSendReport(it) }
                            .setButton3(getString(R.string.iap_try_again)) { viewModel.errorMessage = "" }
                            .build()
                            .show()
                }

                IapSubsState.QUERY_SKU_ERROR -> {
                    // Logs the PURCHASE_ERROR label even though this branch handles
                    // QUERY_SKU_ERROR.
                    Timber.d("MJIap: State:PURCHASE_ERROR, Problem in IAP ${viewModel.errorMessage}")

                    MJDialog.Builder(this)
                            .setFirstLine(getString(R.string.something_went_wrong_text))
                            .setSecondLine(viewModel.errorMessage)
                            .setButton1(getString(R.string.ok)) {
                                viewModel.errorMessage = ""
                                SignInActivity.open(this@IapSubsActivity, "IapSubsState QUERY_SKU_ERROR")
                                finish()
                            }
                            .setButton3(R.string.send_report) { viewModel.sendErrorReport("QUERY_SKU") }
                            .build().apply {
                                // The dialog cannot be cancelled, so the user must either go back
                                // to sign-in or send a report.
                                setCancelable(false)
                            }
                            .show()
                }

                IapSubsState.PROVISION_ERROR -> {
                    Timber.d("MJIap: State:PROVISION_ERROR")

                    var line1 = getString(R.string.account_creation_error_msg)
                    // A repurchase shows the update-failure text and, on OK, returns to the main
                    // screen. A new sign-up returns to sign-in instead.
                    if (viewModel.isRePurchase) {
                        line1 = getString(R.string.account_updation_repurchase_msg)
                    }
                    MJDialog.Builder(this)
                            .setFirstLine(line1)
                            .setButton1(android.R.string.ok) {
                                if (viewModel.isRePurchase) {
                                    MainActivity.open(this@IapSubsActivity)
                                    finish()
                                } else {
                                    SignInActivity.open(this@IapSubsActivity, "IapSubsState PROVISION_ERROR")
                                    finish()
                                }
                            }
                            .setButton3(R.string.send_report) { viewModel.sendErrorReport("PROVISION") }
                            .build()
                            .show()
                }

                IapSubsState.FINISH -> {
                    Timber.d("MJIap: State:FINISH")
                    // The destination follows the same repurchase rule as PROVISION_ERROR.
                    if (viewModel.isRePurchase) {
                        MainActivity.open(this@IapSubsActivity)
                        finish()
                    } else {
                        SignInActivity.open(this@IapSubsActivity, "IapSubsState : FINISH")
                        finish()
                    }

                }

                IapSubsState.FINISH_ACT -> {
                    Timber.d("MJIap: State:FINISH_ACT")
                    finish()
                }
            }
        })

        viewModel.responseFailure.observe(this, Observer { responseFailure ->
            if (responseFailure && retryCount < 3) {
                showSnackbar(
                        getString(R.string.try_again_later),
                        "Retry"
                )
            } else if (responseFailure && retryCount >= 3) {
                showSnackbar(
                        getString(R.string.try_again_later),
                        "Send Report"
                )
            }
        })



        viewModel.logData.observe(this, Observer { logData ->
            Timber.d("MJ: SendLogs ${logData.fileName}")
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                this,
                "com.ralretra.fileProvider",
                logData.logFile
            )
            viewModel.createFeedbackIntent(this, arrayOf(resources.getString(R.string.feedback_email)),
                    resources.getString(R.string.feedback_subject),
                    uri, logData).also {
                // The read grant lets the receiving mail app open the attached log through the
                // content URI.
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // Request code 3000 is the one onActivityResult checks.
                startActivityForResult(it, 3000)
            }
        })
    }

    companion object {
        /**
         * A single process-wide PublishSubject that is shared by every instance of this activity.
         * Late subscribers miss earlier events.
         */
        private val subject: Subject<PaymentStatusEvent> = PublishSubject.create()

        fun paymentStatusSubject(): Subject<PaymentStatusEvent> {
            return subject
        }

        /**
         * Puts every extra that onCreate reads, so a non-null emailId and password in signUpParams
         * are what keep the !! reads from throwing.
         */
        fun open(ctx: Context, signUpParams: SignUpParams) {
            Timber.d("open IapSubsActivity() $signUpParams")
            Intent(ctx, IapSubsActivity::class.java).run {
                putExtra("emailId", signUpParams.emailId)
                putExtra("password", signUpParams.password)
                putExtra("firstName",signUpParams.firstName)
                putExtra("lastName",signUpParams.lastName)
                putExtra("accountId", signUpParams.accountId)
                putExtra("phnNumber", signUpParams.phnNumber)
                putExtra("accountToken", signUpParams.accountToken)
                putExtra("numberSelectionRequired", signUpParams.numberSelectionRequired)
                putExtra("isRePurchase", signUpParams.isRePurchase)
                putExtra("subscriptionId", signUpParams.subscriptionId)
                putExtra("isNewSignUp", signUpParams.isNewSignUp)

                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // NEW_TASK together with CLEAR_TASK clears the existing task, so this screen
                // becomes its root and ctx need not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ctx.startActivity(this)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("MJ:SendLogs - resultCode $resultCode")
        when (requestCode) {
            3000 -> {
                // Both sent and cancelled log reports end the flow through FINISH. Any other
                // result code leaves the state unchanged.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        Timber.d("MJ:SendLogs - onActivityResult OK")
                        viewModel.iapSubsState.o(IapSubsState.FINISH)
                    }
                    Activity.RESULT_CANCELED ->{
                        Timber.d("MJ:SendLogs - onActivityResult CANCELLED")
                        viewModel.iapSubsState.o(IapSubsState.FINISH)
                    }
                }
            }
        }
    }
}
