/*
 * Shows a sign-up agreement page in a WebView and reports its progress through the activity-shared
 * SignUpViewModel. onCreateView takes the page URL from the fragment arguments into
 * viewModel.accountId, saves it through SaveAgreementUrlUseCase, loads it, and posts LOADING. Page
 * callbacks then post INIT. If the WebView cannot be inflated, a fallback layout is returned and a
 * dialog offers to open the Play Store listing for the system WebView. The save subscription lives
 * in disposables until onDestroyView clears it.
 */
package com.mj.callapp.ui.gui.signup

import app.account.SaveAgreementUrlUseCase
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.addTo
import com.mj.callapp.databinding.SignUpWebBinding
import com.mj.callapp.ui.gui.agreement.AgreementState
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.ext.android.inject
import timber.log.Timber
import app.phone.describeException

class SignUpAgreementFragment : Fragment() {

    companion object {

        /**
         * The "url" key must match the one onCreateView reads. create() passes no arguments, so it
         * relies on accountId already being set in the shared view model.
         */
        fun newInstance(url: String) = SignUpAgreementFragment().apply {
            val args = Bundle()
            args.putString("url", url)
            arguments = args
        }

        fun create() = SignUpAgreementFragment()
    }

    /**
     * sharedViewModel scopes the instance to the host activity, so accountId and agreementEvents
     * are the same objects other fragments in that activity use.
     */
    val viewModel: SignUpViewModel
            by SharedViewModelCompat.sharedViewModel(this, SignUpViewModel::class.java)

    private val saveAgreementUrlUseCase: SaveAgreementUrlUseCase by inject()

    private val analytics: AnalyticsTracker by inject()

    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        Timber.d("onViewCreated")
        analytics.trackScreen(AppScreen.SubscriberAgreementScreen)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflation and setup are wrapped together so a failure to create the WebView can be
        // caught and replaced by the fallback layout.
        val binding: ViewDataBinding = try {

            val binding = DataBindingUtil.inflate<SignUpWebBinding>(
                    inflater,
                    AppResources.LayoutIds.signUpWeb,
                    container,
                    false)
                    .apply {
                        viewModel = this@SignUpAgreementFragment.viewModel
                        // The view model's button flag is reset to disabled each time this view is
                        // created.
                        this@SignUpAgreementFragment.viewModel.buttonEnabled.set(false)
                    }

            // Use the URL passed in the arguments, if any
            if (!arguments?.getString("url").isNullOrEmpty()) {
                // A missing or empty argument leaves any accountId set earlier unchanged.
                viewModel.accountId = arguments?.getString("url")
            }

            binding.webView.webViewClient = object: WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    Timber.d("SignUpAgreementFragment onPageFinished $url")
                    // Both callbacks post INIT, so the state can leave LOADING once content first
                    // becomes visible, before the page has fully finished loading.
                    viewModel.agreementEvents.postValue(AgreementState.INIT)
                }

                override fun onPageCommitVisible(view: WebView, url: String) {
                    Timber.d("SignUpAgreementFragment onPageCommitVisible $url")
                    viewModel.agreementEvents.postValue(AgreementState.INIT)
                }
            }

            // Web view optimizations
            binding.webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.builtInZoomControls = false
            binding.webView.settings.domStorageEnabled = true // Add local storage support

            // Enable hardware acceleration for the web view
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            Timber.d("SignUpAgreementFragment loadUrl ${viewModel.accountId}")

            try {
                // If accountId is null, the !! throws here and the inner catch only logs it, so
                // setup goes on and loadUrl below receives an empty string.
                saveAgreementUrlUseCase
                        .saveUrl(viewModel.accountId!!)
                        .subscribe({
                            Timber.d("saved url")
                        }, { e ->
                            Timber.d("save url failed")
                        })
                        .addTo(disposables)
            } catch (e: Exception) {
                Timber.e(e, "Saving TOS URL failed")
            }

            binding.webView.loadUrl(viewModel.accountId ?: "")

            // This is posted after loadUrl is called, and the page callbacks later replace it with
            // INIT.
            viewModel.agreementEvents.postValue(AgreementState.LOADING)

            binding

        } catch (e: Exception) {

            Timber.d("SignUpAgreementFragment ${describeException(e)}")

            // Only failures whose message mentions WebView inflation or a missing WebView are
            // handled. Any other exception is logged and rethrown at the else branch.
            if (e.message?.contains("Error inflating class android.webkit.WebView") == true ||
                    e.message?.contains("No WebView installed") == true) {

                val binding = DataBindingUtil
                        .inflate<ViewDataBinding>(
                                inflater,
                                AppResources.LayoutIds.signUpNoWebView,
                                container,
                                false)

                // show an error dialog
                AlertDialog.Builder(context!!)
                        .setTitle(getString(AppResources.StringIds.dialogTitle))
                        .setMessage(getString(AppResources.StringIds.dialogMessage))
                        .setCancelable(false)
                        .setPositiveButton(getString(AppResources.StringIds.positiveButton), ::openPlayStore)
                        .create()
                        .show()

                // Returning this binding makes the no-WebView layout the fragment's root view.
                binding
            } else {
                Timber.d("SignUpAgreementFragment ${describeException(e)}")
                throw e
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Clearing here disposes the save subscription if it is still pending, so its callbacks
        // never run after the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The method signature matches DialogInterface.OnClickListener so it can be passed as a method
     * reference. If no app handles the market URI, a toast is shown instead of crashing.
     */
    private fun openPlayStore(di: DialogInterface, i: Int) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=com.google.android.webview")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No Play Store application, can't install package!", Toast.LENGTH_LONG).show()
        }
    }

}
