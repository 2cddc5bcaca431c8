/*
 * First step of the native forgot-password flow. It shows the edit-text dialog layout and records
 * the forgot-password screen in analytics after the view is built. Unlike the error and summary
 * fragments, its newInstance sets no arguments bundle.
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
import com.mj.callapp.databinding.EditTextDialogBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject

/**
 * Forgot Password Screen
 */
class ForgotPasswordFragment : Fragment() {

    /**
     * Injected lazily by Koin and first read in onViewCreated.
     */
    private val screenTracker: AnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenTracker.trackScreen(AppScreen.ForgotPasswordScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is used only to get its root, and the container attaches that view.
        val editTextDialogBinding = DataBindingUtil.inflate<EditTextDialogBinding>(inflater, LayoutIds.forgotPasswordDialogLayoutId, container, false)
        return editTextDialogBinding.root
    }

    companion object {

        /**
         * Here arguments stays null because no bundle is set.
         */
        fun newInstance(): ForgotPasswordFragment {
            return ForgotPasswordFragment()
        }
    }
}
