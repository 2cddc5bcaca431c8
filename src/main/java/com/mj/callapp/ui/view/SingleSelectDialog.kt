/*
 * Builds a dialog with no title from a layout resource, sized to the builder's width and height.
 * The Builder collects the layout and a map from view id to listener, and build passes them to the
 * private constructor. onCreate wires them when the dialog is first created. Clicking a registered
 * view runs its listener and then dismisses the dialog.
 */
package com.mj.callapp.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.mj.callapp.AppResources

class SingleSelectDialog private constructor(
    context: Context,
    @LayoutRes private val layoutResID: Int,
    private val mapOfListeners: HashMap<Int, View.OnClickListener>,
    private val width: Int,
    private val height: Int
) : Dialog(context) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutResID)
        window?.setLayout(width, height)

        mapOfListeners.forEach { (id, listener) ->
            findViewById<TextView>(id)!!.setOnClickListener {
                listener.onClick(it)
                dismiss()
            }
        }

        // The cancel button is looked up with ?. so a layout may omit it; when present it only
        // dismisses.
        findViewById<Button>(AppResources.ViewIds.cancelButton)?.setOnClickListener {
            dismiss()
        }
    }


    class Builder(private val context: Context) {

        @LayoutRes
        private var layout: Int = 0
        private val map: HashMap<Int, View.OnClickListener> = HashMap()
        /**
         * These defaults fill the screen width and wrap the height; callers may change them before
         * build.
         */
        var width = ViewGroup.LayoutParams.MATCH_PARENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT


        fun setLayout(@LayoutRes layout: Int) = apply {
            this.layout = layout
        }

        fun addButtonListener(
            @IdRes buttonId: Int, listener: View.OnClickListener
        ) = apply {
            // A second listener for the same id replaces the first.
            map[buttonId] = listener
        }


        fun build(): SingleSelectDialog {
            // The builder's own map is passed, not a copy. Listeners added after build still apply
            // if the dialog has not been created yet.
            return SingleSelectDialog(context, layout, map, width, height)
        }

    }
}
