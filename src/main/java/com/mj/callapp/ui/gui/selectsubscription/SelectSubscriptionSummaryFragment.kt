/*
 * Shows a summary bound to the same activity-shared SelectSubscriptionViewModel that the number
 * picker fills, and records a screen view once the view exists.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.databinding.SelectSubscriptionBinding2
import com.mj.callapp.ui.utils.AnalyticsTracker
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.ext.android.inject

class SelectSubscriptionSummaryFragment : Fragment() {

    /**
     * Resolved lazily with synchronized initialisation. The first access happens in onViewCreated.
     */
    private val screenTrackerLazy: Lazy<AnalyticsTracker> = inject(mode =
    LazyThreadSafetyMode.SYNCHRONIZED)

    private val screenTracker: AnalyticsTracker get() = screenTrackerLazy.value

    companion object Factory {
        fun newInstance() = SelectSubscriptionSummaryFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenTracker.trackScreen(AppScreen.SelectSubscriptionSummaryScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // This local delegate is resolved only when it is read for the binding below. Because it
        // is scoped to the activity, it yields the same instance the number fragment writes to.
        val viewModel: SelectSubscriptionViewModel by SharedViewModelCompat.sharedViewModel(
            this,
            SelectSubscriptionViewModel::class.java
        )

        val layout =
            DataBindingUtil.inflate<SelectSubscriptionBinding2>(inflater, AppResources.LayoutIds.subscriptionSummary,
                    container, false)

        layout.subscription = viewModel
        return layout.root
    }
}
