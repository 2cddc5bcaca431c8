/*
 * Shows the agreement page. The layout is bound to the activity-scoped AgreementViewModel, and a
 * web view loads the URL that GetAgreementUrlUseCase emits, with that subscription tied to the
 * view's lifetime.
 */
package com.mj.callapp.ui.gui.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.account.GetAgreementUrlUseCase
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.AgreementBinding2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/**
 * The agreement page: the saved terms-of-service page with the agree box and button of the
 * activity's AgreementViewModel.
 */
class AgreementFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so the fragment and the activity share one instance of the
     * agree state.
     */
    private val viewModel: AgreementViewModel by activityViewModel()

    private val agreementUrl: GetAgreementUrlUseCase by inject()

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: AgreementBinding2 =
            DataBindingUtil.inflate(inflater, AppResources.LayoutIds.agreement, container, false)
        binding.agreement = viewModel
        // The URL is delivered on the main thread because loadUrl works on the WebView there; if
        // no URL arrives, only an error is logged and nothing is loaded.
        disposables.add(agreementUrl.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ url -> binding.webView.loadUrl(url) }, { Timber.e(it, "No agreement url") }))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, keeps the composite usable when the view is created again.
        disposables.clear()
    }

    companion object {
        fun newInstance() = AgreementFragment()
    }
}
