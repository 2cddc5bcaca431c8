/*
 * Shows the sign-in buttons layout as a dialog bound to a view model shared with the host
 * activity. The companion show() replaces any dialog already tagged "dialog", and each time the
 * view is created the screen is reported to analytics as SignInError.
 */
package com.mj.callapp.ui.gui.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.databinding.SignInButtonsBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.ext.android.inject

class SignInDialogFragment : DialogFragment() {
    companion object {

        /**
         * Removing the old fragment, adding to the back stack and showing all happen in one
         * transaction that show() commits. A previous dialog with the tag is therefore replaced,
         * and Back pops the new one.
         */
        fun show(ctx: FragmentActivity): SignInDialogFragment {
            val args = Bundle()

            val newFragment = SignInDialogFragment()
            newFragment.arguments = args

            val ft = ctx.supportFragmentManager.beginTransaction()
            val prev = ctx.supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            newFragment.show(ft, "dialog")
            return newFragment
        }
    }

    val analyticsTracker: AnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsTracker.trackScreen(AppScreen.SignInError)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // sharedViewModel takes the instance from the host activity's store, so this dialog binds
        // to the same SignInViewModel the activity uses. The lazy delegate resolves it on its
        // first read below.
        val viewModel: SignInViewModel by SharedViewModelCompat.sharedViewModel(this, SignInViewModel::class.java)
        val binding = DataBindingUtil.inflate<SignInButtonsBinding>(inflater,
                AppResources.LayoutIds.A1, container, false)

        binding.viewModel = viewModel
        return binding.root
    }

}
