/*
 * A non-cancelable dialog that binds a SelectSubscriptionViewModel shared with its host activity
 * to the inflated layout. It reports the screen to the AnalyticsTracker once the view exists. show
 * builds the dialog under the tag "dialog". In the same transaction it removes any fragment
 * already holding that tag and adds the dialog to the back stack.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.mj.callapp.AppScreen
import com.mj.callapp.databinding.SelectSubscriptionBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.ext.android.inject

class SelectSubscriptionFragment : DialogFragment() {
    private val navigator by inject<AnalyticsTracker>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigator.trackScreen(AppScreen.SelectSubscriptionErrorScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is scoped to the activity, so this dialog shares one instance with the
        // activity's other users. The lazy delegate is resolved when it is assigned to the
        // binding.
        val viewModel by SharedViewModelCompat.sharedViewModel(this, SelectSubscriptionViewModel::class.java)
        val binding = SelectSubscriptionBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    companion object {
        fun show(ctx: FragmentActivity): SelectSubscriptionFragment {
            val bundle = Bundle()
            val dialogFragment = SelectSubscriptionFragment()
            dialogFragment.arguments = bundle
            // With isCancelable false, Back presses and outside taps do not dismiss the dialog.
            dialogFragment.isCancelable = false
            val ft = ctx.supportFragmentManager.beginTransaction()
            // Removing an earlier fragment tagged "dialog" keeps two such dialogs from being
            // stacked.
            val prev = ctx.supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            // Because the transaction is on the back stack, popping the stack removes the dialog.
            ft.addToBackStack(null)

            // show adds the dialog under the tag and commits the transaction.
            dialogFragment.show(ft, "dialog")
            return dialogFragment
        }
    }
}
