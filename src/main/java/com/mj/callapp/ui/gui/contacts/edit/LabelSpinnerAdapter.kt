/*
 * An ArrayAdapter of strings, filled from a string-array resource, that uses one layout for both
 * the closed spinner and its drop-down list. A custom label can replace the text shown for the
 * last entry without changing the array itself.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import timber.log.Timber

class LabelSpinnerAdapter(
    ctx: Context,
    @LayoutRes resource: Int,
    @IdRes private val textViewId: Int,
    @ArrayRes arrayRes: Int,
    customLabel: String = ""
) : ArrayAdapter<String>(ctx, resource, textViewId) {

    /**
     * The field is public and mutable, so a later getView call shows the current value; a blank
     * value shows the array's own text.
     */
    var label: String = customLabel

    init {
        val addresses = context.resources.getStringArray(arrayRes)
        // The items are added after the superclass is constructed, so count equals the length of
        // the array.
        addAll(addresses.toList())
        Timber.d("init(): $addresses")
    }

    // The drop-down list uses the same views as the closed spinner.
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v: View = super.getView(position, convertView, parent)
        // The last entry shows the custom label instead of its text from the array.
        if (position == count - 1 && !label.isBlank()) {
            // If the inflated view is a container (its id is neither textViewId nor 0), the text
            // view is looked up inside it; otherwise the view itself is treated as the TextView.
            if (v.id != textViewId && v.id != 0) {
                v.findViewById<TextView>(textViewId)!!.text = label
            } else {
                (v as TextView).text = label
            }
        }
        Timber.d("getView $position ${(v as TextView).text}")
        return v
    }
}
