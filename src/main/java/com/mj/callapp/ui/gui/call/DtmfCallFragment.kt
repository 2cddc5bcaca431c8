/*
 * Shows the dialpad screen bound to the CallViewModel shared through the hosting activity, so it
 * works on the same view model instance as the other call fragments. It reports the screen to
 * analytics once its view exists.
 */
package com.mj.callapp.ui.gui.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.databinding.DialpadBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.ext.android.inject

class DtmfCallFragment : Fragment() {

    companion object {

        fun create(): DtmfCallFragment {
            return DtmfCallFragment()
        }
    }

    private val screenTracker: AnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs each time a view is created, so coming back to this fragment from the back
        // stack reports the screen again.
        screenTracker.trackScreen(AppScreen.DtmfCallScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val callViewModel = SharedViewModelCompat.getSharedViewModel(this, CallViewModel::class.java)

        val binding = DataBindingUtil.inflate<DialpadBinding>(
            inflater, R.layout.dialpad, container, false
        ).apply {
            // This is the same instance the other call fragments get from getSharedViewModel,
            // because the lookup is scoped to the activity rather than to this fragment.
            viewModel = callViewModel
        }

        return binding.root
    }
}
