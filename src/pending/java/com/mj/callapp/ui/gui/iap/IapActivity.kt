/*
 * Hosts a web view and feeds account data to the screen by two paths: a reactive stream subscribed
 * in bindAccountData, and observable fields on IapViewModel. onCreate builds the views through
 * data binding, installs IapWebViewClient, sets up the web settings and lets content draw behind
 * the system bars, then starts both paths. The stream subscription is kept in a
 * CompositeDisposable that onDestroy handles before the superclass teardown.
 */
package com.mj.callapp.ui.gui.iap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.ralretra.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.IapActivityBinding
import com.mj.callapp.domain.interactor.authorization.InitSessionUseCase
import app.account.AccountDataObservableUseCase
import com.mj.callapp.domain.interactor.credentials.GetCredentialsUseCase
import com.mj.callapp.domain.interactor.push.GetPushTokenUseCase
import com.mj.callapp.domain.interactor.sip.RegisterSipUseCase
import com.mj.callapp.data.util.AuthRequestBuilder as DbKeyGenerator
import com.mj.callapp.common.base.BaseActivity
import com.mj.callapp.ui.utils.Logger
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class IapActivity : BaseActivity() {
    private var webView: WebView? = null

    val logger: Logger by inject()
    private val viewModel: IapViewModel by viewModel()
    private val dbKeyGenerator: DbKeyGenerator by inject()

    private val getCredentialsUseCase: GetCredentialsUseCase by inject()
    private val trackAccountDataUseCase: AccountDataObservableUseCase by inject()
    private val getPushTokenUseCase: GetPushTokenUseCase by inject()
    private val registerSipUseCase: RegisterSipUseCase by inject()
    private val gson: Gson by inject()

    private val initSessionUseCase: InitSessionUseCase by inject()

    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("MJ:  onCreate()")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.iap_activity)
        val binding = DataBindingUtil.setContentView<IapActivityBinding>(this,
                R.layout.iap_activity)

        webView = binding.webview
        binding.webview.webViewClient = IapWebViewClient(this, binding)

        /** Configure web view settings */
        binding.webview.settings.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            // File URLs may still be opened, but scripts in a page loaded from one may not read
            // other file URLs.
            allowFileAccessFromFileURLs = false
            setAppCacheEnabled(true)
            // With overview mode, a page that declares a wide viewport starts zoomed out to fit
            // the screen width.
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        webView = binding.webview

        /** Lay content out behind the system bars */
        window.decorView.run {
            // Stable layout keeps insets fixed as the bars show or hide, and fullscreen layout
            // puts content under the status bar, so the layout must pad itself.
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        /** Load account data */
        bindAccountData(binding)

        logger.log("iap")
        // Each observer is tied to this activity's lifecycle, so it gets updates only while the
        // activity is active and is dropped on destroy; ErrorObserver is passed as one shared
        // object.
        viewModel.accountData.observe(this, AccountDataObserver(this, binding))
        viewModel.sessionState.observe(this, SessionStateObserver(this))
        viewModel.errors.observe(this, ErrorObserver)
    }

    override fun onDestroy() {
        disposables.a()
        super.onDestroy()
    }

    private fun bindAccountData(binding: IapActivityBinding) {
        // The stream goes through the two mapper stages and then to the consumer that writes into
        // the binding; errors are only logged, and the handle goes into disposables so onDestroy
        // can reach it.
        trackAccountDataUseCase.execute()
            .g(1)
            .t(AccountDataMapper(this))
            .t(AccountDataResultMapper(this))
            .b(AccountDataConsumer(this, binding), { Timber.e(it) })
            .addTo(disposables)
    }

    companion object {
        fun open(ctx: Context) {
            Timber.d("MJ:  open()")
            ctx.startActivity(Intent(ctx, IapActivity::class.java))
        }
    }
}
