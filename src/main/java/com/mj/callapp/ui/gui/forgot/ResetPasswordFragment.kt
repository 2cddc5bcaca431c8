/*
 * Reset-password step of the flow. It inflates the text form layout and records the reset screen
 * in analytics when its view is created. The activity adds it to the back stack, so Back returns
 * to the screen beneath.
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
import com.mj.callapp.databinding.TextFormBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject

/**
 * Reset Password Screen
 */
class ResetPasswordFragment : Fragment() {

    /**
     * Resolved lazily from Koin the first time onViewCreated runs.
     */
    private val screenTracker: AnalyticsTracker by inject()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenTracker.trackScreen(AppScreen.ResetPasswordScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is passed only for layout params, and the fragment manager attaches the
        // view.
        val textFormBinding = DataBindingUtil.inflate<TextFormBinding>(inflater, LayoutIds.resetPasswordDialogLayoutId, container, false)
        return textFormBinding.root
    }


    companion object {

        /**
         * No arguments bundle is set, so arguments is null for this fragment.
         */
        fun newInstance(): ResetPasswordFragment {
            return ResetPasswordFragment()
        }
    }
}
