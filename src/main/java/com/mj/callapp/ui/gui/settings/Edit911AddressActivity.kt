/*
 * Shows a web page inside a WebView for a URL passed in by the caller, and reports page load
 * progress to a shared Edit911AddressViewModel. open() puts the URL into the intent, and onCreate
 * copies it into the view model's address, clears cookies, sets up the WebView and loads that
 * address. The nested WebViewClient then posts INIT when the page first becomes visible and DONE
 * when it finishes. If setup fails with a missing-WebView message, a dialog offers to install
 * WebView from the Play Store; any other exception is rethrown. SSL errors show a dialog whose
 * only button cancels the load.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.SettingsBinding3
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.view.MJDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class Edit911AddressActivity : BaseActivity() {
    companion object {
        /**
         * onCreate reads the "accountSiteUrl" extra with !!, so launching this activity without
         * that extra throws.
         */
        fun open(ctx: Context, accountSiteUrl: String) {
            Timber.d("open()")
            Timber.d("accountSiteUrl $accountSiteUrl")
            ctx.startActivity(Intent(ctx, Edit911AddressActivity::class.java).apply {
                putExtra("accountSiteUrl", accountSiteUrl)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")

        super.onCreate(savedInstanceState)

        // The same Lazy is handed to SettingsWebViewClient, so the activity and the client share
        // one view model instance.
        val viewModelLazy = viewModel<Edit911AddressViewModel>()
        val binding = DataBindingUtil.setContentView<SettingsBinding3>(
            this,
            AppResources.LayoutIds.activityEdit911Address
        )

        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModelLazy.value

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(AppResources.DrawableResources.homeAsUpIndicator)
        }

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        applyRootInsets(binding.root)

        // The address has to be set here because loadUrl and the log line below read it back from
        // the view model.
        viewModelLazy.value.apply {
            address = intent.getStringExtra("accountSiteUrl")!!
        }
        // Cookie and WebView calls can fail at runtime when no WebView is available. The catch
        // tells that case apart from others only by the exception message.
        try {
            // On API 22 and up, cookies are removed and flushed directly. Older versions wrap the
            // removal in CookieSyncManager so the change is synced. Either way, the page starts
            // without earlier cookies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            } else {
                val cookieSyncManager = CookieSyncManager.createInstance(this)
                cookieSyncManager.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncManager.stopSync()
                cookieSyncManager.sync()
            }
            // The client is set before loadUrl, so callbacks for the first load already reach the
            // view model.
            binding.webView.webViewClient = SettingsWebViewClient(viewModelLazy, this)
            binding.webView.apply {
                settings.apply {
                    // Together with the cleared cookies, this makes the page load fresh on every
                    // visit.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    builtInZoomControls = false
                    domStorageEnabled = true
                }
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                loadUrl(viewModelLazy.value.address)
            }
            Timber.d("edit911AddressViewModel.accountSiteUrl ${viewModelLazy.value.address}")
            // The view model sees LOADING from here, then INIT from onPageCommitVisible and DONE
            // from onPageFinished.
            viewModelLazy.value.stateEvents.postValue(SettingsLoadState.LOADING)

        } catch (e: Exception) {
            // A null message becomes empty, which matches neither text, so that exception is
            // rethrown.
            val message = e.message ?: ""
            if (message.contains("Error inflating class android.webkit.WebView") || message.contains(
                    "No WebView installed"
                )
            ) {
                // The dialog is not cancelable, so it can only be closed with the install button.
                AlertDialog.Builder(this)
                    .setTitle(getString(AppResources.StringResources.webViewUnavailableTitle))
                    .setMessage(getString(AppResources.StringResources.webViewUnavailableMessage))
                    .setCancelable(false)
                    .setPositiveButton(getString(AppResources.StringResources.webViewInstallButton)) { _: DialogInterface, _: Int ->
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            // The market: URI opens the store listing for the system WebView
                            // package. If no app handles it, the ActivityNotFoundException below
                            // shows a toast instead.
                            data = Uri.parse("market://details?id=com.google.android.webview")
                        }
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(this, "No Play Store application, can't install package!", Toast.LENGTH_LONG).show()
                        }
                    }
                    .create()
                    .show()
            } else {
                // Any exception other than a missing WebView propagates out of onCreate.
                throw e
            }
        }
    }

    /**
     * Keeps the Lazy rather than its value, and the activity so it can build dialogs.
     */
    private class SettingsWebViewClient(
        private val viewModelLazy: Lazy<Edit911AddressViewModel>,
        private val activity: Edit911AddressActivity
    ) : WebViewClient() {

        /**
         * The dialog offers only a cancel button, which calls handler.cancel() and stops loading
         * the failing resource. The handler is dereferenced with !!.
         */
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            e: SslError?
        ) {
            MJDialog.Builder(activity)
                .setSecondLine(activity.getString(AppResources.StringResources.sslErrorMessage))
                .setButton2(android.R.string.cancel) { handler!!.cancel() }
                .build()
                .also {
                    it.setCancelable(false)
                }
                .show()
        }

        /**
         * Marks the load as DONE for the view model.
         */
        override fun onPageFinished(view: WebView, url: String) {
            viewModelLazy.value.stateEvents.postValue(SettingsLoadState.DONE)
        }

        /**
         * This callback exists from API 23 and posts INIT once the new page's content is first
         * drawn.
         */
        override fun onPageCommitVisible(view: WebView, url: String) {
            viewModelLazy.value.stateEvents.postValue(SettingsLoadState.INIT)
        }
    }
}
