/*
 * A dialog with three photo actions (take, select, remove), an optional section and a cancel
 * button. It can only be created through Builder, which holds the caller's three listeners and a
 * flag for hiding the section, and build copies that flag into the dialog. onCreate then inflates
 * the layout, wires each action button so that it runs the caller's listener and then dismisses
 * the dialog, and shows or hides the section according to the flag.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import com.mj.callapp.AppResources

/**
 * The private constructor means every instance comes from Builder.build.
 */
class PhotoOptionsDialog private constructor(
    context: Activity,
    private val takePhotoListener: View.OnClickListener,
    private val selectPhotoListener: View.OnClickListener,
    private val removePhotoListener: View.OnClickListener,
) : Dialog(context) {

    class Builder(
        private val context: Activity,
        private val takeNewPhotoListener: View.OnClickListener,
        private val selectNewPhotoListener: View.OnClickListener,
        private val removePhotoListener: View.OnClickListener
    ) {

        /**
         * The section is shown unless hideSection is called before build.
         */
        private var sectionHidden = false

        fun build() =
            PhotoOptionsDialog(
                context,
                takeNewPhotoListener,
                selectNewPhotoListener,
                removePhotoListener,
            ).apply {
                // The flag is copied before the dialog is shown, so it is already set when
                // onCreate reads it.
                sectionHidden = this@Builder.sectionHidden
            }

        fun hideSection(): Builder {
            sectionHidden = true
            return this
        }
    }

    private var sectionHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(AppResources.LayoutIds.photoOptionsDialog)
        // This runs after the content is set, so the dialog spans the full width and is only as
        // tall as its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The caller's listener runs before dismiss, and the !! throws if the layout lacks this
        // button.
        findViewById<ImageButton>(AppResources.ViewIds.takePhotoButton)!!.setOnClickListener { v ->
            takePhotoListener.onClick(v)
            dismiss()
        }
        // This action is found as an ImageView, unlike the other two, which are found as
        // ImageButtons.
        findViewById<ImageView>(AppResources.ViewIds.selectPhotoButton)!!.setOnClickListener { v ->
            selectPhotoListener.onClick(v)
            dismiss()
        }
        findViewById<ImageButton>(AppResources.ViewIds.removePhotoButton)!!.setOnClickListener { v ->
            removePhotoListener.onClick(v)
            dismiss()
        }
        // The flag is read only here, when the dialog is created.
        findViewById<LinearLayout>(AppResources.ViewIds.sectionLayout)!!.visibility =
            if (sectionHidden) View.GONE else View.VISIBLE
        // Cancel only dismisses the dialog and calls none of the three listeners.
        findViewById<Button>(AppResources.ViewIds.cancelButton)!!.setOnClickListener { dismiss() }
    }
}
