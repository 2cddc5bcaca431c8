/*
 * Summary step of the forgot-password flow. It shows the summary layout, records the screen in
 * analytics and starts a five-second timer. The timer subscription is held in a
 * CompositeDisposable that onDestroyView clears, so a timer that has not fired yet is cancelled
 * whenever the view goes away.
 */
package com.mj.callapp.ui.gui.forgot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mj.callapp.AppResources.LayoutIds
import com.mj.callapp.AppScreen
import com.mj.callapp.addTo
import com.mj.callapp.databinding.SimpleItemBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

/**
 * Forgot Password Summary Screen
 */
class ForgotPasswordSummaryFragment : Fragment() {

    /**
     * Lives as long as the fragment, which outlasts each of its views, and holds only the current
     * view's timer subscription.
     */
    private val disposables = CompositeDisposable()
    private val screenTracker: AnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenTracker.trackScreen(AppScreen.ForgotPasswordSummaryScreen)
        // Observable.timer emits once on the computation scheduler, and observeOn moves that
        // emission to the main thread. addTo registers the subscription so onDestroyView can
        // cancel it.
        Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe().addTo(disposables)
    }

    /**
     * Inflates the summary layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false so that the fragment manager, not the inflater, attaches the view.
        val simpleItemBinding = DataBindingUtil.inflate<SimpleItemBinding>(inflater, LayoutIds.forgotPasswordSummaryLayoutId, container, false)
        return simpleItemBinding.root
    }

    /**
     * Dispose timer and subscriber on exit.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared, not disposed, so a timer from a recreated view can still be added.
        disposables.clear()
    }

    companion object {

        /**
         * The empty bundle keeps arguments from being null.
         */
        fun newInstance(): ForgotPasswordSummaryFragment {
            val args = Bundle()
            val fragment = ForgotPasswordSummaryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
