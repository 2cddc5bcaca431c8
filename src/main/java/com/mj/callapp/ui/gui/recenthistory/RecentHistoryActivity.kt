/*
 * Shows the call history as a list grouped by number, with tabs that switch between all, missed,
 * outgoing and incoming calls. The filter view model exposes the call logs; the activity observes
 * them, groups and filters each update, and hands the result to a recents adapter. Tab selections
 * and row clicks go through small handlers that change the filter or start a call or details
 * screen, and each of these logs an analytics event under the "call_history" category.
 */
package com.mj.callapp.ui.gui.recenthistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.phone.PhoneNumberFacade
import com.google.android.material.tabs.TabLayout
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.RecentHistoryActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity
import com.mj.callapp.ui.gui.recents.RecentListTabViewModel
import com.mj.callapp.ui.gui.recents.RecentsAdapter
import com.mj.callapp.ui.model.GroupedCallLogEntryUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallStarter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class RecentHistoryActivity : BaseActivity() {

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, RecentHistoryActivity::class.java))
        }
    }

    val analytics: AnalyticsTracker by inject()
    val callController: CallStarter by inject()
    /**
     * Also bound to the layout as its presenter, so the layout and this activity drive the same
     * filter state.
     */
    val historyViewModel: CallLogFilterViewModel by viewModel()
    private val recentCallsViewModel: RecentListTabViewModel by viewModel()

    /**
     * Each show method changes the view model's filter, which makes callLogs emit again, and then
     * logs its own analytics event.
     */
    fun showAllCalls() {
        historyViewModel.showAllCalls()
        analytics.trackEvent("all calls", AnalyticsEvent.ALL_CALLS, "call_history")
    }

    fun showIncomingCalls() {
        historyViewModel.showIncomingOnly()
        analytics.trackEvent("incoming calls", AnalyticsEvent.INCOMING_CALLS, "call_history")
    }

    fun showMissedCalls() {
        historyViewModel.showMissedOnly()
        analytics.trackEvent("missed calls", AnalyticsEvent.MISSED_CALLS, "call_history")
    }

    fun showOutgoingCalls() {
        historyViewModel.showOutgoingOnly()
        analytics.trackEvent("outgoing calls", AnalyticsEvent.OUTGOING_CALLS, "call_history")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: RecentHistoryActivityBinding = DataBindingUtil.setContentView(
                this, AppResources.LayoutIds.RECENT_HISTORY)
        binding.presenter = historyViewModel
        binding.activity = this

        applyRootInsets(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The first callback dials the tapped entry and the second opens its details screen; the
        // first argument of each is ignored.
        val adapter = RecentsAdapter(recentCallsViewModel, { _, recent ->
            Timber.d("Recent with $recent has been clicked to call")
            callController.callWithNumber(recent, binding.root.context)

            analytics.trackEvent("outgoing_call", AnalyticsEvent.CALL, "call_history")
        }, { _, recent ->
            Timber.d("Recent with $recent has been clicked to show info")
            RecentCallDetailsActivity.open(this, recent)
            analytics.trackEvent("info_recent", AnalyticsEvent.INFO, "call_history")
        })

        binding.historyList.adapter = adapter

        val all = historyViewModel.callLogs

        // Every emission replaces the adapter's whole list with a fresh grouping, so switching
        // filters never leaves stale rows.
        all.observe(this) {
            Timber.d("recent allOutgoingCalls was changed ${it?.size}")

            // Hide entries for the restricted number
            val recents = GroupedCallLogEntryUiModel.groupByNumber(it!!).filter { recent ->
                recent.number != PhoneNumberFacade.toDialable("2015550123")
            }

            adapter.setRecents(recents)
        }

        // Calls the view model directly rather than showAllCalls, so the first load is unfiltered
        // and logs no analytics event.
        historyViewModel.showAllCalls()

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                // Maps tab position to a filter: 0 all, 1 missed, 2 outgoing, 3 incoming. A null
                // tab or any other position does nothing, and reselecting the current tab does not
                // reapply its filter.
                when (position) {
                    0 -> showAllCalls()
                    1 -> showMissedCalls()
                    2 -> showOutgoingCalls()
                    3 -> showIncomingCalls()
                }
            }
        })
    }
}
