/*
 * Shows a non-cancelable progress dialog with a title and a message. Each showDialog call
 * dismisses any dialog still showing, builds a new one from the progress layout, fills its text
 * views and shows it, while dismiss hides the current one. setMessage can change the text while
 * the dialog is up, but it needs showDialog to have run first because the dialog field is
 * lateinit.
 */
package com.mj.callapp.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.mj.callapp.AppResources

class MJProgressDialog {

    private lateinit var dialog: Dialog

    private fun createDialog(context: Context) {
        dismiss()

        val dialog = Dialog(context, AppResources.Style.ProgressDialogTheme)
        dialog.setContentView(AppResources.LayoutIds.dialog_progress)
        dialog.setCancelable(false)
        this.dialog = dialog
    }

    private val isShowing: Boolean
        get() {
            // Checking isInitialized first lets dismiss run before any dialog exists without
            // throwing.
            return this::dialog.isInitialized && dialog.isShowing
        }


    private fun setTitle(text: String) {
        val dialogTitleTextView = dialog.findViewById<TextView>(AppResources.ViewIds.dialog_title)!!
        // An empty string hides the title view instead of leaving a blank row; setMessage treats
        // the message view the same way.
        dialogTitleTextView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        dialogTitleTextView.text = text
    }

    private fun show() {
        if (!isShowing) {
            dialog.show()
        }
    }

    fun dismiss() {
        if (isShowing) {
            dialog.dismiss()
        }
    }

    fun setMessage(message: String) {
        val dialogMessage = dialog.findViewById<TextView>(AppResources.ViewIds.dialog_message)!!
        dialogMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        dialogMessage.text = message
    }


    fun showDialog(
        context: Context,

        message: String = "Call is in progress",
        title: String = "Wait!",
    ) {
        createDialog(context = context)
        setMessage(message = message)
        setTitle(text = title)
        show()
    }


}
