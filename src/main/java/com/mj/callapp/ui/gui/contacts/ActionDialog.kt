/*
 * Shows a custom modal dialog with an optional icon, title, message and up to three buttons,
 * configured through the nested Builder. Builder setters store texts, resolved string resources,
 * listeners and a DialogType, and build() passes them to the private constructor. onCreate runs
 * when the Dialog framework first creates the dialog, inflates the layout and applies that state:
 * the type picks the icon, blank texts hide their views, and each button with a listener becomes
 * clickable. Every button click dismisses the dialog before calling that button's listener.
 */
package com.mj.callapp.ui.gui.contacts

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.mj.callapp.R
import timber.log.Timber

/**
 * Private, so instances come only from Builder.build(). Every text is non-null, while each
 * listener may be null, meaning that button stays hidden.
 */
class ActionDialog private constructor(
        context: Context,
        private val button1Text: String,
        private val button2Text: String,
        private val button3Text: String,
        private val button1Listener: View.OnClickListener?,
        private val button2Listener: View.OnClickListener?,
        private val button3Listener: View.OnClickListener?,
        private val type: DialogType,
        private var titleText: String,
        private var messageText: String)
    :
        Dialog(context) {

    /**
     * Selects the icon in onCreate: NON hides the icon view, and every other value sets its own
     * drawable.
     */
    enum class DialogType {
            NON,
            UPLOAD_ALERT,
            UPLOAD_SUCCESS,
            DELETE_ALERT,
            DELETE_SUCCESS }

    /**
     * Collects dialog settings through chainable setters, each returning this builder via apply.
     * The defaults are empty texts, null listeners and type NON, so any button that is never set
     * ends up invisible and disabled.
     */
    class Builder (private val context: Context) {

            private var button1Listener: View.OnClickListener? = null
            private var button2Listener: View.OnClickListener? = null
            private var button3Listener: View.OnClickListener? = null
            private var button1Text = ""
            private var button2Text = ""
            private var button3Text = ""
            private var type: DialogType = DialogType.NON
            private var titleText: String = ""
            private var messageText: String = ""

            fun build() = ActionDialog(context, button1Text, button2Text, button3Text, button1Listener, button2Listener, button3Listener, type, titleText, messageText)

            /**
             * Resolves the string resource immediately with the builder's context, so the text is
             * fixed at this call, not when the dialog is shown.
             */
            fun setButton1Res(@StringRes stringRes: Int, button1Listener: View.OnClickListener) = apply {
                this.button1Text = context.getString(stringRes)
                this.button1Listener = button1Listener
            }

            fun setButton1(buttonName: String, button1Listener: View.OnClickListener) = apply {
                this.button1Text = buttonName
                this.button1Listener = button1Listener
            }

            /**
             * A later call replaces the earlier text and listener for this button, and the same
             * replace-on-repeat rule holds for every setter here.
             */
            fun setButton2Res(@StringRes stringRes: Int, button1Listener: View.OnClickListener) = apply {
                this.button2Text = context.getString(stringRes)
                this.button2Listener = button1Listener
            }

            fun setButton2(buttonName: String, button1Listener: View.OnClickListener) = apply {
                this.button2Text = buttonName
                this.button2Listener = button1Listener
            }

            fun setButton3Res(@StringRes stringRes: Int, button1Listener: View.OnClickListener) = apply {
                this.button3Text = context.getString(stringRes)
                this.button3Listener = button1Listener
            }

            fun setButton3(buttonName: String, button1Listener: View.OnClickListener) = apply {
                this.button3Text = buttonName
                this.button3Listener = button1Listener
            }

            fun setTitleRes(@StringRes title: Int) = apply {
                this.titleText = context.getString(title)
            }

            fun setTitle(text: String) = apply {
                this.titleText = text
            }

            fun setType(type: DialogType) = apply {
                this.type = type
            }

            fun setMessageRes(@StringRes message: Int) = apply {
                this.messageText = context.getString(message)
            }

            fun setMessage(text: String) = apply {
                this.messageText = text
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Must run before setContentView, because Android rejects window feature requests once
            // content has been added.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(R.layout.action_dialog)
            // Widens the window to the screen width while letting its height fit the content.
            this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


            // Each lookup is forced non-null, so a layout missing any of these ids makes onCreate
            // throw a NullPointerException.
            val iconView: AppCompatImageView = findViewById<AppCompatImageView>(R.id.dialog_icon)!!
            val title: TextView = findViewById<TextView>(R.id.dialog_title)!!
            val message: TextView = findViewById<TextView>(R.id.dialog_message)!!
            val button1: AppCompatButton = findViewById<AppCompatButton>(R.id.dialog_button1)!!
            val button2: AppCompatButton = findViewById<AppCompatButton>(R.id.dialog_button2)!!
            val button3: AppCompatButton = findViewById<AppCompatButton>(R.id.dialog_button3)!!
            // Resets the icon to visible first, and only NON hides it again below.
            iconView.visibility = View.VISIBLE

            when(type) {
                DialogType.NON -> iconView.visibility = View.GONE
                DialogType.UPLOAD_ALERT -> iconView.setImageResource(R.drawable.ic_upload_alert)
                DialogType.UPLOAD_SUCCESS -> iconView.setImageResource(R.drawable.ic_upload_success)
                DialogType.DELETE_ALERT -> iconView.setImageResource(R.drawable.ic_delete_alert)
                DialogType.DELETE_SUCCESS -> iconView.setImageResource(R.drawable.ic_delete_success)
            }

            title.text = titleText
            message.text = messageText

            // isBlank treats whitespace-only text as absent, so a title of "  " hides the title
            // view entirely.
            if (titleText.isBlank()) title.visibility = View.GONE
            if (messageText.isBlank()) message.visibility = View.GONE

            // Matches only when button two alone has text, for example a dialog built with just
            // setButton2. That lone button then gets the single-button text color. The test looks
            // at texts, not listeners.
            if (button1Text.isEmpty() && button2Text.isNotEmpty() && button3Text.isEmpty()) {
                Timber.d("no buttons 1 and 3")
                button2.setTextColor(ContextCompat.getColor(context, R.color.single_button_text))
            }

            // Pairs each button with its listener and text. Visibility follows the listener alone:
            // a null listener leaves the button INVISIBLE, still taking layout space, and
            // disabled, while a non-null one shows and enables it.
            listOf<Triple<AppCompatButton, View.OnClickListener?, String>>(
                    Triple(button1, button1Listener, button1Text),
                    Triple(button2, button2Listener, button2Text),
                    Triple(button3, button3Listener, button3Text)).forEach { btn ->
                btn.first.text = btn.third
                if (btn.second == null) {
                    btn.first.visibility = View.INVISIBLE
                    btn.first.isEnabled = false
                } else {
                    btn.first.visibility = View.VISIBLE
                    btn.first.isEnabled = true
                    btn.first.setOnClickListener { onButtonClick(this, btn.second!!, it) }
                }
            }
        }

    companion object {

            /**
             * Dismisses first, so each listener runs after the dialog has been asked to close.
             */
            private fun onButtonClick(dialog: ActionDialog, listener: View.OnClickListener, it: View) {

                dialog.dismiss()
                listener.onClick(it)
            }
        }
    }
