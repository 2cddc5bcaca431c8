/*
 * Reacts to the choice in a label spinner for one labelled item. A regular entry copies its text
 * into item.label. The last entry opens a dialog for a custom label when the spinner was clicked;
 * otherwise it fills the label only if the label is empty. The dialog's OK writes the typed text
 * into both the item and the adapter and redraws the spinner. Cancel leaves the label as it was,
 * and both buttons hide the keyboard.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.mj.callapp.R
import com.mj.callapp.ui.model.LabelledItem
import com.mj.callapp.ui.view.BetterSpinner
import timber.log.Timber

class LabelSelectionListener(
    val position: Int, val item: LabelledItem, val adapter: LabelSpinnerAdapter) :
    AdapterView.OnItemSelectedListener {

    @SuppressLint("InflateParams")
    private fun showLabelDialog(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        // The view is inflated without a parent because the dialog supplies its container through
        // setView; the annotation silences the lint warning about this.
        val view = layoutInflater.inflate(R.layout.dialog_custom_label, null)
        // The !! throws if the layout has no custom_label_input view.
        val input = view.findViewById<EditText>(R.id.custom_label_input)!!
        AlertDialog.Builder(context)
            .setView(view)
            .setNegativeButton(R.string.cancel) { dialog, which ->
                dialog.dismiss()
                view.postHideKeyboard()
            }
            .setPositiveButton(R.string.ok) { dialog, which ->
                item.label = input.text.toString()
                // The adapter's label is set to the new text and its rows are redrawn.
                adapter.label = item.label
                adapter.notifyDataSetChanged()
                Timber.d("showDialog: set label: ${item.label}")
                view.postHideKeyboard()
            }.show()
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        Timber.d("onItemSelected: labelType: onItemSelected pos=$position id=$id")
        // Any real selection resets labelType to 0.
        if (position != AdapterView.INVALID_POSITION) {
            item.labelType = 0
            // The last spinner entry asks for a custom label, but only when the spinner was
            // actually clicked. A selection made without a click keeps an existing custom label,
            // else it takes the entry text.
            if (position == parent.adapter.count - 1) {
                // The cast throws ClassCastException if the listener is attached to an AdapterView
                // that is not a BetterSpinner.
                if ((parent as BetterSpinner).isClicked) {
                    Timber.d("onItemSelected: labelType: onItemSelected pos=$position id=$id -- run dialog")
                    showLabelDialog(adapter.context)
                } else {
                    if (item.label.isNullOrEmpty()) {
                        // With an empty label the entry's own text is used, and "" is used if
                        // getItem returns null.
                        item.label = adapter.getItem(position) ?: ""
                    }
                    Timber.d("onItemSelected: labelType: onItemSelected pos=$position id=$id label=${item.label}")
                }
            } else {
                item.label = adapter.getItem(position) ?: ""
                Timber.d("onItemSelected: labelType: onItemSelected pos=$position id=$id label=${item.label}")
            }
        } else {
            Timber.w("onItemSelected: selected label type for non position")
        }
    }

    /**
     * Nothing in the item changes when the selection is cleared.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        Timber.d("onNothingSelected")
    }

}
