/*
 * Shows phone numbers in a RecyclerView, optionally split by two header rows, and writes the
 * tapped number into the shared SelectSubscriptionViewModel. findActivePosition finds where the
 * second header goes. getItemCount, getItemViewType and onCreateViewHolder each recompute the
 * cached activePosition, and onBindViewHolder reads it to map adapter positions to list indices.
 * Tapping a number row records the selection, sets selectedNumber and pendingCount, and posts
 * dialogVisible. It then rebinds every row so only the tapped row's checkbox stays checked.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.R
import com.mj.callapp.databinding.ItemPhoneNumberBinding
import com.mj.callapp.databinding.ItemPhoneNumberFirstBinding
import com.mj.callapp.ui.BindingViewHolder
import timber.log.Timber

/**RecyclerView adapter for phone numbers; with [hasSelection] and an expired number, two header rows split the list. */
open class SelectNumberAdapter (
    private val context: Context,
    private val objects: ArrayList<SelectNumberModel>,
    private val hasSelection: Boolean,
    private val viewModel: SelectSubscriptionViewModel,
    private var selectedPosition: Int
) : RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>>() {

    private var activePosition = 0 //Adapter position of the second header row; 0 when the list has no headers
    /**
     * Scans in list order and returns the first expired index plus one, so only the first expired
     * number decides the split. Example: with five numbers whose first expired one is at index 2,
     * it returns 3, so headers sit at positions 0 and 3. If index 0 is expired it returns 1, and
     * both headers are at the top.
     */
    private fun findActivePosition(): Int {
        return if (hasSelection) {
            for (i in objects.indices) {
                if (objects[i].isExpired =="true") return i + 1
            }
            0
        } else { 0 }
    }
    override fun getItemViewType(position: Int): Int {
        // Recomputed here, in getItemCount and in onCreateViewHolder.
        activePosition = findActivePosition()
        return if (activePosition != 0 && (position == 0 || position == activePosition)) { 0 }
        else { 1 } //0 is a header row, 1 a number row
    }
    override fun getItemCount(): Int {
        activePosition = findActivePosition()
        // With headers, five numbers make seven adapter rows.
        return if (activePosition != 0) { objects.size + 2 }
        else { objects.size }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        var pos = position
        // Example with activePosition 3: positions 1 and 2 map to indices 0 and 1, and positions 4
        // to 6 map to indices 2 to 4. The two header positions give a pos that the header branch
        // never reads.
        if (activePosition != 0) {
            if(position < activePosition){ pos = position - 1 }//Translate adapter position to data index by skipping the header rows
            if(position > activePosition){ pos = position - 2 }
        }
        if (holder.binding is ItemPhoneNumberFirstBinding) {
            val number = objects[pos]
            (holder.binding as ItemPhoneNumberFirstBinding).setLabel(number.number)
            // The validity subtitle is shown only for premium numbers that have a validity text.
            if (number.isPremium == "false" || number.validity == "")
            {
                (holder.binding as ItemPhoneNumberFirstBinding).subtitleText.setVisibility(View.GONE)
            }
            else
            {
                (holder.binding as ItemPhoneNumberFirstBinding).subtitleText.setVisibility(View.VISIBLE)
            }
            // Both branches set the title and subtitle colors, so a recycled row never keeps the
            // grey of an expired number it showed before.
            if (number.isExpired == "true") {
                (holder.binding as ItemPhoneNumberFirstBinding).subtitleText.text =
                    context.getString(R.string.valid_until) + number.validity
                val color = ContextCompat.getColor(context, R.color.inactive_text);
                (holder.binding as ItemPhoneNumberFirstBinding).subtitleText.setTextColor(color)
                (holder.binding as ItemPhoneNumberFirstBinding).titleText.setTextColor(color)
            } else {
                (holder.binding as ItemPhoneNumberFirstBinding).subtitleText.text =
                    context.getString(R.string.valid_from) + number.validity
                val color = ContextCompat.getColor(context, R.color.active_text);
                (holder.binding as ItemPhoneNumberFirstBinding).subtitleText.setTextColor(color)
                (holder.binding as ItemPhoneNumberFirstBinding).titleText.setTextColor(color)
            }
            (holder.binding as ItemPhoneNumberFirstBinding).checkBox.isChecked =  selectedPosition == position
            // Hides the divider under the last row of each group. That is the final adapter row
            // (objects.size + 1 with headers, objects.size - 1 without) and the row just above the
            // second header. Example: with activePosition 3 and five numbers, rows 2 and 6 lose
            // their divider.
            if ((activePosition != 0 && position == objects.size + 1) || (activePosition == 0 && position == objects.size - 1)){
                (holder.binding as ItemPhoneNumberFirstBinding).divider.visibility = View.GONE
            } else if (activePosition != 0 && position == activePosition - 1){
                (holder.binding as ItemPhoneNumberFirstBinding).divider.visibility = View.GONE
            } else {
                (holder.binding as ItemPhoneNumberFirstBinding).divider.visibility = View.VISIBLE
            }
            (holder.binding as ItemPhoneNumberFirstBinding).container.setOnClickListener {
                // The checkbox test compares selectedPosition with adapter positions, while
                // pendingCount gets the data index pos, which SelectSubscriptionAdapter uses to
                // look up the number.
                selectedPosition = position
                viewModel.selectedNumber.set(number.number)
                viewModel.pendingCount.set(pos)
                viewModel.dialogVisible.postValue(true )
                // Rebinds every row so the previously checked box is cleared and only this row's
                // box is checked.
                notifyDataSetChanged()
            }
        }
        if (holder.binding is ItemPhoneNumberBinding) {
            // Header text depends on position: the first header gets the standalone subtitle, and
            // the one at activePosition gets the select-number subtitle.
            if (position == 0) {
                (holder.binding as ItemPhoneNumberBinding).setText(context.getString(R.string.standalone_number_subtitle))
            }
            if (position == activePosition) {
                (holder.binding as ItemPhoneNumberBinding).setText(context.getString(R.string.select_number_subtitle))
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ViewDataBinding> {
        Timber.Forest.d("onCreateViewHolder viewType:$viewType")
        activePosition = findActivePosition()
        // View type 1, the number row, inflates item_phone_number_first, which onBindViewHolder
        // fills with a number; type 0 inflates item_phone_number for header rows.
        if (viewType == 1) {
            return BindingViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_phone_number_first,
                    parent, false
                )
            )
        } else {
            return BindingViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_phone_number,
                    parent, false
                )
            )
        }
    }
}
