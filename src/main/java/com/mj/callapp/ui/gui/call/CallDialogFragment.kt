/*
 * Shows the call screen as a dialog bound to the CallViewModel that is shared through the hosting
 * activity. showDialog drives the flow: it swaps out any earlier fragment tagged "dialog", then
 * creates and shows a new one. onCreateView then inflates the call layout and binds the model to
 * it.
 */
package com.mj.callapp.ui.gui.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.mj.callapp.R
import com.mj.callapp.databinding.CallBinding
import org.koin.android.compat.SharedViewModelCompat

class CallDialogFragment : DialogFragment() {

    companion object {

        fun create(): CallDialogFragment {
            return CallDialogFragment()
        }

        fun showDialog(ctx: FragmentActivity): CallDialogFragment {

            val ft: FragmentTransaction = ctx.supportFragmentManager.beginTransaction()
            // Looking up the tag first keeps at most one "dialog" fragment attached, because the
            // old one is removed in the same transaction that adds the new one.
            val prev = ctx.supportFragmentManager.findFragmentByTag("dialog")

            if (prev != null) {
                ft.remove(prev)
            }

            // Putting the transaction on the back stack lets Back undo it, which dismisses the
            // dialog.
            ft.addToBackStack(null)

            // Create and show the dialog.
            val newFragment = create()

            // show commits ft itself, so no separate commit call is needed.
            newFragment.show(ft, "dialog")

            return newFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val callViewModel = SharedViewModelCompat.getSharedViewModel(this, CallViewModel::class.java)

        val binding = DataBindingUtil.inflate<CallBinding>(
            inflater, R.layout.call, container, false
        ).apply {
            setCallViewModel(callViewModel)
        }

        return binding.root
    }
}
