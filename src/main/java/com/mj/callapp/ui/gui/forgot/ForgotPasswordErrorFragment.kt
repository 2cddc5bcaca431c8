/*
 * Error step of the forgot-password flow. It inflates the error dialog layout and reports the
 * error screen to analytics once its view exists. The activity creates it through newInstance and
 * adds it to the back stack.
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
import com.mj.callapp.databinding.TextButtonBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject

/**
 * Forgot Password Error Screen
 */
class ForgotPasswordErrorFragment : Fragment() {

    /**
     * Koin resolves the tracker lazily on first access, which here happens in onViewCreated.
     */
    private val screenTracker: AnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen is tracked after the view exists, so a view that fails to inflate is never
        // counted.
        screenTracker.trackScreen(AppScreen.ForgotPasswordErrorScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val textButtonBinding = DataBindingUtil.inflate<TextButtonBinding>(inflater, LayoutIds.forgotPasswordErrorDialogLayoutId, container, false)
        return textButtonBinding.root
    }

    companion object {

        /**
         * The bundle is empty and is set only so that arguments is not null.
         */
        fun newInstance(): ForgotPasswordErrorFragment {
            val args = Bundle()
            val fragment = ForgotPasswordErrorFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
