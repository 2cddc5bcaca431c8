/*
 * Shows a sign-up confirmation dialog bound to the activity-scoped SignUpViewModel. showDialog
 * replaces any fragment tagged "dialog" in one transaction and puts it on the back stack.
 * onCreateView inflates the dialog layout and binds the shared view model. onCreateDialog turns
 * off both cancel paths, so neither the back key nor a tap outside closes the dialog.
 */
package com.mj.callapp.ui.gui.signup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.SignUpBinding2
import org.koin.android.compat.SharedViewModelCompat

class ConfirmationDialogFragment: DialogFragment() {

    companion object {
        /**
         * Removing the earlier "dialog" fragment in the same transaction replaces it rather than
         * stacking a second copy. addToBackStack lets a back-stack pop undo the transaction, and
         * show() commits it.
         */
        fun showDialog(ctx: FragmentActivity): ConfirmationDialogFragment {
            val args =  Bundle()
            val dialog = ConfirmationDialogFragment()
            dialog.arguments = args
            val fm = ctx.supportFragmentManager.beginTransaction()
            val previous: Fragment? = ctx.supportFragmentManager.findFragmentByTag("dialog")
            if(previous != null){
                fm.remove(previous)
            }
            fm.addToBackStack(null)
            // Create and show the dialog.
            dialog.show(fm, "dialog")
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resolved from the activity's scope, so this dialog reads and writes the same
        // SignUpViewModel state as VerificationCodeFragment.
        val viewModel: SignUpViewModel by SharedViewModelCompat.sharedViewModel(this, SignUpViewModel::class.java)
        val binding: SignUpBinding2 =
            DataBindingUtil.inflate(
                inflater,
                AppResources.LayoutIds.signupDialog,
                container,
                false
            )
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

}
