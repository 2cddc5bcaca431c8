/*
 * Shows the password reset web page inside a WebView and closes itself once a loaded page contains
 * a fixed marker text. onCreate binds the WebView layout, installs ForgotPasswordWebViewClient and
 * turns JavaScript on with file access off. The client then keeps each navigation inside the same
 * WebView. After every finished page it reads the page HTML through JavaScript and calls finish()
 * on the activity when the marker is found. The private show*Screen helpers add the native reset
 * fragments into ViewIds.ScreenViewId, and open() is how callers launch the screen.
 */
package com.mj.callapp.ui.gui.forgot

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.mj.callapp.AppResources.LayoutIds
import com.mj.callapp.AppResources.ViewIds
import com.mj.callapp.databinding.WebViewBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Forgot Password Activity
 */
class ForgotPasswordActivity : BaseActivity() {

    /**
     * Analytics tracker
     */
    val analytics: AnalyticsTracker by inject()

    @SuppressLint("SetJavaScriptEnabled")
    /**
     * Loads the password reset web form
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()");
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.webviewLayoutId)
        // The binding returned by this call provides the root and webView that every later step
        // configures.
        val binding: WebViewBinding = DataBindingUtil.setContentView(this, LayoutIds.webviewLayoutId)
        val view = binding.root
        applyRootInsets(view)
        // The client holds the binding and this activity so that, after a page loads, it can read
        // the page HTML and close the screen.
        binding.webView.webViewClient = ForgotPasswordWebViewClient(binding, this)
        // evaluateJavascript in onPageFinished reads the page HTML, and that only works with
        // JavaScript turned on.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // All three file access settings are off, so pages loaded here cannot reach local files
        // through file URLs.
        binding.webView.settings.allowFileAccess = false
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        // LOAD_DEFAULT uses cached resources only when the normal HTTP cache rules allow it.
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.loadUrl("https://account.provider.example/account/acmg/app/forgotPassword.do")
    }

    /**
     * Show the password reset form.
     */
    private fun showForgotPasswordScreen() {
        Timber.d("loadForm()")
        val forgotPasswordFragment = ForgotPasswordFragment.newInstance()
        // commitAllowingStateLoss runs the transaction even after state has been saved, but the
        // change is lost if the activity is then recreated. This fragment is not put on the back
        // stack.
        supportFragmentManager.beginTransaction().add(ViewIds.ScreenViewId, forgotPasswordFragment).commitAllowingStateLoss()
    }

    /**
     * Show summary of reset password.
     */
    private fun showSummaryScreen() {
        val forgotPasswordSummaryFragment = ForgotPasswordSummaryFragment.newInstance()
        supportFragmentManager.beginTransaction().add(ViewIds.ScreenViewId, forgotPasswordSummaryFragment).commitAllowingStateLoss()
    }

    /**
     * Show reset password screen.
     */
    private fun showResetScreen() {
        val resetPasswordFragment = ResetPasswordFragment.newInstance()
        // The empty back stack name lets Back pop this screen and show the one beneath it.
        supportFragmentManager.beginTransaction().add(ViewIds.ScreenViewId, resetPasswordFragment).addToBackStack("").commitAllowingStateLoss()
    }

    /**
     * Show Error Screen.
     */
    private fun showErrorScreen() {
        val forgotPasswordErrorFragment = ForgotPasswordErrorFragment.newInstance()
        supportFragmentManager.beginTransaction().add(ViewIds.ScreenViewId, forgotPasswordErrorFragment).addToBackStack("").commitAllowingStateLoss()
    }

    /**
     * Keeps navigation inside the WebView and checks each finished page for the close marker.
     */
    class ForgotPasswordWebViewClient(private val binding: WebViewBinding, private val activity: ForgotPasswordActivity) : WebViewClient() {

        /**
         * On API 24 and later this request overload is called. It loads the requested URL into the
         * same view and returns true so the system does not load it again.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            Timber.d("shouldOverrideUrlLoading1 new url=${request?.url}")
            view?.loadUrl(request?.url?.toString()!!)
            return true
        }

        /**
         * This overload returns false, so a link handled here loads in this same WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: String): Boolean {
            Timber.d("shouldOverrideUrlLoading0 new url=${request}")
            return false
        }

        /**
         * Errors are only logged, and errorCode and description are read only on API 23 and later.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                Timber.d("error: ${e?.errorCode} ${e?.description}")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val expectedComment = "ralreTraWebRegClose"
            // isMatch is only logged below, and closing depends only on containsRegClose.
            val macroRegex = Regex.fromLiteral("<!--${expectedComment}\\{([^\\}]*)\\}-->")

            binding.webView.evaluateJavascript("document.documentElement.outerHTML.toString()",
                    { value:String ->
                        val source = value.replace("\\u003C", "<").replace("\\n", "\n");
                        val isMatch : Boolean = macroRegex.matches(source)
                        val containsRegClose : Boolean = source.contains(expectedComment)
                        Timber.d("is match = ${isMatch} " + containsRegClose)
                        // The marker anywhere in the page, in a comment or not, closes the screen.
                        if (containsRegClose) {
                            activity.finish()
                        }
                    });
        }
    }

    companion object {

        /**
         * Opens the forgot password screen
         */
        fun open(ctx: Context) {
            Timber.d("open()")
            ctx.startActivity(Intent(ctx, ForgotPasswordActivity::class.java))
        }
    }
}
