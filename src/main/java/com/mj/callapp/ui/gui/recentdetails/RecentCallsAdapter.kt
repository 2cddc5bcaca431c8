/*
 * Shows a fixed list of call log entries, one row per entry, through data binding. For each row it
 * picks a date format by whether the call was today, yesterday or earlier, then sets the status
 * icon and text and an optional verification subtitle. The title shows the call duration from
 * formatDuration, and the missed and declined flags go to binding variables.
 */
package com.mj.callapp.ui.gui.recentdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.RecentDetailsBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.CallLogEntryUiModel
import com.mj.callapp.ui.utils.formatDate

/**
 * Adapter used to populate the RecyclerView for recent phone calls.
 */
class RecentCallsAdapter(private val callLogEntries: List<CallLogEntryUiModel>) :
    RecyclerView.Adapter<BindingViewHolder<RecentDetailsBinding>>() {

    private fun getVerificationLabel(shakenResult: String): String {
        // "V" gives "Verified Caller"; "S" and every other value give empty text, so the subtitle
        // stays visible but blank.
        return if (shakenResult == "V") "Verified Caller" else if (shakenResult == "S") "" else ""

    }

    override fun getItemCount(): Int {
        return callLogEntries.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RecentDetailsBinding>, position: Int) {

        val callListItemViewModel = callLogEntries[position]
        val dataBinding = holder.binding
        // Today is checked before yesterday; any other date, including future ones, uses the
        // general format.
        dataBinding.actionText.text =
            if (callListItemViewModel.date.isToday())
                callListItemViewModel.date.formatDate(dataBinding.actionText.context.getString(AppResources.StringResources.today_date_format)
                )
            else if (callListItemViewModel.date.isYesterday())
                callListItemViewModel.date.formatDate(dataBinding.actionText.context.getString(AppResources.StringResources.yesterday_date_format)
                )
            else
                callListItemViewModel.date.formatDate(dataBinding.actionText.context.getString(AppResources.StringResources.date_format)
                )
        dataBinding.iconImage.setImageResource(callListItemViewModel.status.iconId)
        dataBinding.detailText.setText(callListItemViewModel.status.resId)

        // An empty result hides the subtitle with GONE, so it takes no space in the row.
        if (callListItemViewModel.shakenResult.isNotEmpty()) {
            dataBinding.subtitleText.setVisibility(View.VISIBLE)
            dataBinding.subtitleText.setText(
                getVerificationLabel(
                    callListItemViewModel.shakenResult
                )
            )
        } else
            dataBinding.subtitleText.setVisibility(View.GONE)

        dataBinding.titleText.setText(
            formatDuration(
                holder.binding.root.context,
                callListItemViewModel.durationInMsec
            )
        )
        // The row binding gets the adapter itself as its recentDetails variable.
        holder.binding.recentDetails = this

        // missed drives activeFlag and declined drives visibleFlag; the layout decides how they
        // show.
        holder.binding.activeFlag = callListItemViewModel.missed
        holder.binding.visibleFlag = callListItemViewModel.declined
    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RecentDetailsBinding> {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<RecentDetailsBinding>(
            LayoutInflater.from(parent.context),
            AppResources.LayoutIds.recent_details_item, parent, false
        )
        return BindingViewHolder(binding!!)
    }
}
