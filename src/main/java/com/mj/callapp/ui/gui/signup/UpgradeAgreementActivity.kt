/*
 * Shows a terms-of-service page in a WebView and, once the user accepts it, saves the acceptance
 * and can hand off to the subscription picker. The companion launch() packs the sign-up
 * parameters, page URL, two flags and subscription list into Intent extras. onCreate() reads them
 * back into fields, loads the page and sets the agreement view model's state. Both Rx
 * subscriptions go into one CompositeDisposable, which onDestroy() clears.
 */
package com.mj.callapp.ui.gui.signup

import app.account.SetAgreementStatusUseCase
import app.account.SaveAgreementUrlUseCase
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.openIapSelectSubscriptionActivity
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.UpgradeAgreementActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.agreement.AgreementState
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.model.SignUpParams
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import app.phone.describeException
import timber.log.Timber

/**
 * Shows the terms of service page and asks the user to accept it before sign-up continues.
 */
class UpgradeAgreementActivity : BaseActivity() {
    /**
     * Resolved lazily on first access; its stateSource receives the page state, and
     * onClickAgreement() reads its loading field.
     */
    val agreementViewModel: AgreementViewModel by viewModel()

    private val saveAgreementUrlUseCase: SaveAgreementUrlUseCase by inject()
    private val setAgreementStatusUseCase: SetAgreementStatusUseCase by inject()
    private val analytics: AnalyticsTracker by inject()

    /**
     * Holds the saveUrl and setAgreementStatus subscriptions so onDestroy() can drop them
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Copied from the Intent extras in onCreate(); a missing string extra becomes an empty string
     * and a missing boolean becomes false, so none of these fields is ever null.
     */
    private var emailId = ""
    private var password = ""
    private var firstName = ""
    private var lastName = ""
    private var accountId = ""
    private var accountToken = ""
    private var numberSelectionRequired = false
    private var tosUrl = ""
    /**
     * Gates both navigateAfterAgreement() and openIapSelection(): when it is false, back only
     * finishes, and an accepted agreement opens nothing.
     */
    private var numberSelectionOn562 = false
    private var numberSelectionOn563 = false
    private var availableSubscriptions: List<SubscriptionDisplayInfo> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate() UpgradeAgreementActivity")
        super.onCreate(savedInstanceState)

        val params = intent
        emailId = params.getStringExtra("emailId") ?: ""
        password = params.getStringExtra("password") ?: ""
        firstName = params.getStringExtra("firstName") ?: ""
        lastName = params.getStringExtra("lastName") ?: ""
        accountId = params.getStringExtra("accountId") ?: ""
        accountToken = params.getStringExtra("accountToken") ?: ""
        numberSelectionRequired = params.getBooleanExtra("numberSelectionRequired", false)
        tosUrl = params.getStringExtra("tosUrl") ?: ""
        numberSelectionOn562 = params.getBooleanExtra("numberSelectionOn562", false)
        numberSelectionOn563 = params.getBooleanExtra("numberSelectionOn563", false)
        
        // launch() wrapped this list with Parcels.wrap. API 33 and above use the class-typed
        // getParcelableExtra, and older releases only have the deprecated form; both hand the same
        // Parcelable to unwrap.
        availableSubscriptions = Parcels.unwrap<List<SubscriptionDisplayInfo>>(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                params.getParcelableExtra("AvailableSubscriptionList", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                params.getParcelableExtra<Parcelable>("AvailableSubscriptionList")
            }
        )

        // Handle back press
        addBackPressedHandler { navigateAfterAgreement() }

        // All WebView setup sits inside this try because inflating the layout fails when the
        // device has no usable WebView; the catch below turns that case into a dialog.
        try {
            val binding = DataBindingUtil.setContentView<UpgradeAgreementActivityBinding>(this, R.layout.upgrade_agreement_activity)
            binding.activity = this
            val rootView = binding.root
            applyRootInsets(rootView)
            binding.agreementHandler = agreementViewModel

            // Both callbacks move the state from LOADING to INIT once the page is drawn or
            // finished. postValue delivers on the main thread, and several posts made before
            // delivery collapse to the last one.
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageCommitVisible(view: WebView, url: String) {
                    Timber.d("UpgradeAgreementActivity onPageCommitVisible $url")
                    agreementViewModel.stateSource.postValue(AgreementState.INIT)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    Timber.d("UpgradeAgreementActivity onPageFinished $url")
                    agreementViewModel.stateSource.postValue(AgreementState.INIT)
                }
            }
            
            // Save the agreement URL, keeping the subscription in the activity's disposables
            val disposable: Disposable = saveAgreementUrlUseCase.saveUrl(tosUrl)
                .subscribe(
                    { Timber.d("saved url") },
                    { Timber.d("save url failed") }
                )
            // A failure of saveUrl is only logged; the page still loads and the agreement can
            // still be accepted.
            disposable.addTo(disposables)
            
            // JavaScript stays off and the cache is bypassed, so each launch fetches the page
            // fresh from the network.
            with(binding.webView.settings) {
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = false
                loadWithOverviewMode = true
                builtInZoomControls = false
                domStorageEnabled = true
            }
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            binding.webView.loadUrl(tosUrl)
            Timber.d("UpgradeAgreementActivity loadUrl $tosUrl")
            // Posted after loadUrl, so the state reads LOADING until one of the client callbacks
            // above posts INIT.
            agreementViewModel.stateSource.postValue(AgreementState.LOADING)
        } catch (e: Exception) {
            Timber.d("UpgradeAgreementActivity ${describeException(e)}")
            val errMsg = e.message ?: ""
            // Only the two WebView-missing messages lead to the update dialog. A message
            // containing "No WebView installed" shows the dialog; any other exception is logged
            // and rethrown out of onCreate().
            if (errMsg.contains("Error inflating class android.webkit.WebView")
                || errMsg.contains("No WebView installed")) {
                // The dialog can't be dismissed by back or an outside tap. OK tries to open the
                // store page for the WebView package, and the Toast covers devices with no app
                // that handles the market: scheme.
                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.something_went_wrong))
                        .setMessage(getString(R.string.need_to_update_web_view))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.ok)) { dialog, which ->
                            val goToMarket = Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.google.android.webview"))
                            try {
                                startActivity(goToMarket)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(applicationContext, "No Play Store application, can't install package!", Toast.LENGTH_LONG).show()
                            }
                        }
                        .create()
                        .show()
            } else {
                Timber.d("UpgradeAgreementActivity ${describeException(e)}")
                throw e
            }
        }
    }

    /**
     * Cleared before super.onDestroy() so that no pending saveUrl or setAgreementStatus result
     * reaches a destroyed activity.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Runs on back press. With numberSelectionOn562 set, it starts SignInActivity with
     * skip_location_warning and leaves this activity on the stack; otherwise it only finishes.
     */
    fun navigateAfterAgreement() {
        if (numberSelectionOn562) {
            val intent = Intent(this@UpgradeAgreementActivity, SignInActivity::class.java).apply {
                putExtra("skip_location_warning", true)
            }
            startActivity(intent)
        } else {
            finish()
        }
    }

    /**
     * Checks connectivity first, then the view model's loading field, where a null value counts as
     * false and shows the accept-agreement dialog. When the field is true, the agreement status is
     * saved, and openIapSelection() runs on the main thread only after that save succeeds; a
     * failed save is only logged.
     */
    fun onClickAgreement(view: View) {
        if (!MainApplication.isConnected(view.context)) {
            Toast.makeText(view.context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            Timber.d("No internet, can't sign up")
        } else {
            val agreement = agreementViewModel.loading.get() ?: false
            if (agreement) {
                setAgreementStatusUseCase.setAgreementStatus(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        openIapSelection()
                    }, { e ->
                        Timber.d("save agreement status failed ${describeException(e)}")
                    }).addTo(disposables)
            } else {
                AlertDialog.Builder(view.context)
                        .setTitle(R.string.accept_agreement_title)
                        .setMessage(R.string.accept_agreement_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
            }
        }
    }

    /**
     * Runs only after the acceptance has been saved; when numberSelectionOn562 is false, it does
     * nothing and this activity stays open.
     */
    private fun openIapSelection() {
        if (numberSelectionOn562) {
            // Open the subscription picker with the subscriptions passed in the Intent
            openIapSelectSubscriptionActivity(
                this,
                availableSubscriptions,
                purchaseType = PurchaseType.NEW_PURCHASE
            )
            // Finishing here removes the agreement page from the back stack, so back from the
            // picker doesn't return to it.
            finish()
        }
    }

    companion object {
        /**
         * Launch the upgrade agreement activity
         */
        fun launch(
                ctx: Context,
                signUpParams: SignUpParams,
                tosUrl: String,
                numberSelectionOn562: Boolean = false,
                numberSelectionOn563: Boolean = false,
                availableSubscriptions: List<SubscriptionDisplayInfo>
        ) {
            // These extra keys must match the keys read in onCreate(). The subscription list is
            // wrapped with Parcels so it travels as a single Parcelable, and both number-selection
            // flags default to false when callers omit them.
            Timber.d("UpgradeAgreementActivity()")
            val intent = Intent(ctx, UpgradeAgreementActivity::class.java).apply {
                putExtra("emailId", signUpParams.emailId)
                putExtra("password", signUpParams.password)
                putExtra("firstName", signUpParams.firstName)
                putExtra("lastName", signUpParams.lastName)
                putExtra("accountId", signUpParams.accountId)
                putExtra("accountToken", signUpParams.accountToken)
                putExtra("numberSelectionRequired", signUpParams.numberSelectionRequired)
                putExtra("tosUrl", tosUrl)
                putExtra("numberSelectionOn562", numberSelectionOn562)
                putExtra("numberSelectionOn563", numberSelectionOn563)
                putExtra("AvailableSubscriptionList", Parcels.wrap(availableSubscriptions))
            }
            ctx.startActivity(intent)
        }
    }
}
