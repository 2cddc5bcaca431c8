/*
 * Shows subscriptions in a RecyclerView, split by two header rows the same way as
 * SelectNumberAdapter, and keeps the shared view model in step with the selected row. Most of the
 * view-model work happens during binding. The row at selectedPosition writes canStartCalling,
 * standAloneSelected and selectedNumber, and each subscription row writes numberEditable. For a
 * non-standalone subscription, selectedNumber comes from selectNumbersModel at pendingCount, which
 * SelectNumberAdapter sets, so the two adapters share state through the view model. A tap updates
 * the selection, may show an expired-package dialog, posts dialogVisible and rebinds every row.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.R
import com.mj.callapp.databinding.ItemPhoneNumberBinding
import com.mj.callapp.databinding.ItemPriceBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.view.MJDialog
import org.koin.core.component.KoinComponent
import timber.log.Timber

/** RecyclerView adapter for the subscription list; with [selectable] and an expired subscription, two header rows split the list. */
open class SelectSubscriptionAdapter(
    private val context: Context,
    private val objects: ArrayList<SubscriptionModel>,
    private val selectable: Boolean,
    private val viewModel: SelectSubscriptionViewModel,
    private var selectedPosition: Int,
    private val selectNumbersModel: ArrayList<SelectNumberModel>
) : RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>>(), KoinComponent {

    private var activePosition = 0
    private val checkedStates: MutableMap<Int, Boolean> = LinkedHashMap<Int, Boolean>()

    /**
     * Builds and shows a one-line package-expired dialog whose OK button calls onDialogOkClick.
     */
    private fun showDialog(context: Context){
        MJDialog.Builder(context)
            .setFirstLine(R.string.package_expired)
            .setButton2(android.R.string.ok) { v: View? ->
                onDialogOkClick(v)
            }
            .build()
            .show()
    }

    private fun onDialogOkClick(view: View?) {}

    /**
     * Scans subscriptions in list order, so only the first expired one decides where the second
     * header goes; with selectable false no headers are ever added.
     */
    private fun findActivePosition(): Int {
        return if (selectable) {
            for (i in objects.indices) {
                if (objects[i].isExpired == "true") {
                    return i + 1
                }
            }
            0
        } else {
            0
        }
    }   //Returns the adapter position of the second header (first expired index + 1); 0 when there are no headers

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        Timber.Forest.d("onCreateViewHolder viewType:$viewType")
        activePosition = findActivePosition()
        // Type 1 rows are subscriptions in the item_price layout; type 0 rows are headers in
        // item_phone_number.
        if (viewType == 1) {
            return BindingViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_price,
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

    override fun getItemViewType(position: Int): Int {
        // Refreshes the cached header position, as getItemCount does; onBindViewHolder reads it.
        activePosition = findActivePosition()
        return if (activePosition != 0 && (position == 0 || position == activePosition)) {
            0
        } else {
            1
        }
    } //0 is a header row, 1 a subscription row

    override fun getItemCount(): Int {
        activePosition = findActivePosition()
        return if (activePosition != 0) {
            objects.size + 2
        } else {
            objects.size
        }
    } //Two extra rows for the headers when present

    /**
     * Binds both row kinds. For subscription rows it also pushes selection state into the view
     * model, so every rebind can change shared state.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, @SuppressLint("RecyclerView") position: Int) {
        var pos = position
        if (activePosition != 0) {
            if(position < activePosition){ pos = position - 1 }//Translate adapter position to data index by skipping the header rows
            if(position > activePosition){ pos = position - 2 }
        }
        if (holder.binding is ItemPriceBinding) {
            val item = objects[pos]
            (holder.binding as ItemPriceBinding).setLabel(item.machine)
            // The branches further down set the period visibility again, so their rules decide
            // whether it finally shows.
            if (item.ippBalance == "") {
                (holder.binding as ItemPriceBinding).periodText.visibility = View.GONE
            }
            // Without validity text, the badge is hidden and the period text's start margin is set
            // to zero, so it has no start gap.
            if (item.validity == "") {
                (holder.binding as ItemPriceBinding).badgeText.visibility = View.GONE
                var layoutParams =
                    (holder.binding as ItemPriceBinding).periodText.getLayoutParams()
                val marginParams = layoutParams as ViewGroup.MarginLayoutParams

                marginParams.marginStart = 0
                (holder.binding as ItemPriceBinding).periodText.setLayoutParams(layoutParams)
            }
            (holder.binding as ItemPriceBinding).periodText.setText(context.getString(R.string.sim_validity_period) + item.ippBalance)
            (holder.binding as ItemPriceBinding).setSelected(item.isExpired == "true")
            // A reused row may have been greyed; expired and completed rows are greyed again below.
            val activeColor = ResourcesCompat.getColor(context.resources, R.color.active_text, null)
            (holder.binding as ItemPriceBinding).badgeText.setTextColor(activeColor)
            (holder.binding as ItemPriceBinding).descriptionText.setTextColor(activeColor)
            (holder.binding as ItemPriceBinding).periodText.setTextColor(activeColor)
            (holder.binding as ItemPriceBinding).nameText.setTextColor(activeColor)
            // Only the selected row writes canStartCalling, so the value follows the selected
            // subscription.
            if (item.isSAAReactivatedAtStore == "true")
            {
                if (selectedPosition == position) viewModel.canStartCalling.set(true)
                (holder.binding as ItemPriceBinding).priceText.setText(context.getString(R.string.start_calling_now))

                // Store-reactivated subscriptions show the start-calling text in the price slot
                // and hide both the badge and the period.
                val color = ResourcesCompat.getColor(context.resources, R.color.start_calling_text, null);
                (holder.binding as ItemPriceBinding).priceText.setTextColor(color)
                (holder.binding as ItemPriceBinding).priceText.visibility = View.VISIBLE
                (holder.binding as ItemPriceBinding).badgeText.visibility = View.GONE
                (holder.binding as ItemPriceBinding).periodText.visibility = View.GONE
            }
            else
            {
                // Other subscriptions hide the price text; the badge and the period each show only
                // when their text is not empty.
                if (selectedPosition == position) viewModel.canStartCalling.set(false)
                (holder.binding as ItemPriceBinding).priceText.visibility = View.GONE
                (holder.binding as ItemPriceBinding).badgeText.visibility = if (item.validity == "") View.GONE else View.VISIBLE
                (holder.binding as ItemPriceBinding).periodText.visibility = if (item.ippBalance == "") View.GONE else View.VISIBLE
                // Expired rows say "valid until" and are greyed; active rows say "valid from" and
                // keep the active color set above.
                if (item.isExpired == "true") {
                    (holder.binding as ItemPriceBinding).badgeText.text = context.getString(R.string.valid_until) + item.validity
                    val color = ResourcesCompat.getColor(context.resources, R.color.inactive_text, null);
                    (holder.binding as ItemPriceBinding).badgeText.setTextColor(color)
                    (holder.binding as ItemPriceBinding).descriptionText.setTextColor(color)
                    (holder.binding as ItemPriceBinding).periodText.setTextColor(color)
                    (holder.binding as ItemPriceBinding).nameText.setTextColor(color)
                } else {
                    (holder.binding as ItemPriceBinding).badgeText.text = context.getString(R.string.valid_from) + item.validity
                }

            }

            (holder.binding as ItemPriceBinding).checkBox.isChecked = selectedPosition == position
            // Hides the divider on the last row of each group, as in SelectNumberAdapter: the
            // final adapter row and the row just above the second header.
            if ((activePosition != 0 && position == objects.size + 1) || (activePosition == 0 && position == objects.size - 1)){
                (holder.binding as ItemPriceBinding).divider.visibility = View.GONE
            } else if (activePosition != 0 && position == activePosition - 1){
                (holder.binding as ItemPriceBinding).divider.visibility = View.GONE
            } else {
                (holder.binding as ItemPriceBinding).divider.visibility = View.VISIBLE
            }

            // The default-phone line appears only for standalone subscriptions that were not
            // reactivated at a store.
            if (item.isStandAlone == "true" && item.isSAAReactivatedAtStore == "false")
            {
                (holder.binding as ItemPriceBinding).nameText.visibility = View.VISIBLE
                (holder.binding as ItemPriceBinding).nameText.text = context.getString(R.string.default_phone) + item.number
            }  else  {
                (holder.binding as ItemPriceBinding).nameText.visibility = View.GONE
            }

            // A selected standalone subscription supplies its own number. A selected
            // non-standalone one takes the number at pendingCount in selectNumbersModel, or at
            // index 0 when pendingCount is null.
            if (selectedPosition == position && item.isStandAlone == "true" )
            {
                viewModel.standAloneSelected.set(true)
                viewModel.selectedNumber.set(item.number)
            }
            else if (selectedPosition == position && item.isStandAlone == "false" )
            {
                viewModel.standAloneSelected.set(false)
                // When the number list is empty this is skipped, and selectedNumber keeps its
                // earlier value.
                if (selectNumbersModel.size > 0) {
                    viewModel.selectedNumber
                        .set(selectNumbersModel[viewModel.pendingCount.get() ?: 0].number)
                }
            }

            // Runs for each subscription row, not only the selected one. The number is editable
            // when there are numbers to pick or the selected subscription is standalone.
            if ((selectNumbersModel.size > 0) || (viewModel.standAloneSelected.get()) == true) {
                viewModel.numberEditable.set(true)
            }  else  {
                viewModel.numberEditable.set(false)
            }

            (holder.binding as ItemPriceBinding).container.setOnClickListener { view->
                selectedPosition = position
                // The tap sets selectedNumber at once; the rebind below sets it again from the
                // selected row.
                if (item.isStandAlone == "true" ) {
                    viewModel.selectedNumber.set(item.number)
                } else if (selectNumbersModel.size > 0) {
                    viewModel.selectedNumber
                        .set(selectNumbersModel[viewModel.pendingCount.get() ?: 0].number)
                }
                // selectedIndex gets the data index, while selectedPosition holds the adapter
                // position used by the checkbox test. Example: with activePosition 3, tapping
                // adapter row 4 stores 4 in selectedPosition and 2 in selectedIndex.
                viewModel.selectedIndex.set(pos)
                // An expired subscription in a selectable list, unless it was reactivated at a
                // store, also shows the package-expired dialog; the selection still changes.
                if (item.isExpired == "true" && selectable && item.isSAAReactivatedAtStore == "false"){
                    showDialog(view.context)
                }
                viewModel.dialogVisible.postValue(true)
                // Rebinding every row updates the checkboxes and lets the newly selected row write
                // canStartCalling, standAloneSelected and selectedNumber.
                notifyDataSetChanged()
            }
            // In the NAVIGATE_TO_INIT state, rows whose data index is in completedIndexes are
            // greyed. This runs after the color reset above, so the grey is not overwritten.
            if (viewModel.navigationEvents.value == SubscriptionSelectionState.NAVIGATE_TO_INIT) {
                if (viewModel.completedIndexes.contains(pos)) {
                    val color = ResourcesCompat.getColor(context.resources, R.color.inactive_text, null);
                    (holder.binding as ItemPriceBinding).badgeText.setTextColor(color)
                    (holder.binding as ItemPriceBinding).descriptionText.setTextColor(color)
                    (holder.binding as ItemPriceBinding).periodText.setTextColor(color)
                    (holder.binding as ItemPriceBinding).nameText.setTextColor(color)
                }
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
}
