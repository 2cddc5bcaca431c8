/*
 * Shows the opinion step of the rating flow, which the host activity displays after a
 * SWITCH_TO_OPINION event. It binds the feedback_options layout to the view model it shares with
 * the host activity and reports the screen to analytics.
 */
package com.mj.callapp.ui.gui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mj.callapp.R
import com.mj.callapp.AppScreen
import com.mj.callapp.databinding.FeedbackOptionsBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.ext.android.inject

internal class OpinionFragment : Fragment() {

    companion object Factory {
        fun newInstance() = OpinionFragment()
    }

    /**
     * Shared with the host activity, so input from this layout reaches the same instance whose
     * navigation events the activity observes.
     */
    private val viewModel: CallRatingViewModel by SharedViewModelCompat.sharedViewModel(
        this,
        CallRatingViewModel::class.java
    )
    private val screenTracker: AnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reported each time the view is created, including after recreation.
        screenTracker.trackScreen(AppScreen.MelvaNixWithOpinionScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FeedbackOptionsBinding>(
            inflater,
            R.layout.feedback_options,
            container,
            false
        )
        binding.apply {
            feedback = viewModel
        }
        return binding.root
    }
}
