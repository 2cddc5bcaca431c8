/*
 * Supplies string items to list or spinner widgets and draws each row, both collapsed and dropped
 * down, from one shared row layout.
 */
package com.mj.callapp.ui.gui.signup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.mj.callapp.R

open class StringListAdapter(context: Context, private val items: ArrayList<String>) :
    ArrayAdapter<String>(context, R.layout.item_string_list, items) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Inflates a new row on every call and ignores convertView. The !! throws if the layout has no
     * item_text TextView.
     */
    private fun createItemView(position: Int, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.item_string_list, parent, false)
        val textView = view.findViewById<TextView>(R.id.item_text)
        textView!!.text = items[position]
        return view
    }

    /**
     * The drop-down rows and the collapsed view share the same look because both come from
     * createItemView.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, parent)
    }
}
