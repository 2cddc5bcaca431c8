/*
 * Shows the app's permission dialogs and can send the user to the app's system settings page. Two
 * SingleSelectDialog flows show a layout with a proceed button and run a callback; the
 * AndOpenSettings variants pass launchAppSettings as that callback. A blocking AlertDialog path
 * hands the user's OK to a PermissionRequest. It picks its message from exitAttempts, the class's
 * only state, which exitAppOnSecondCall raises and resetExitCounter clears.
 */
package com.mj.callapp.ui.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.mj.callapp.AppResources
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.view.SingleSelectDialog
import permissions.dispatcher.PermissionRequest
import kotlin.system.exitProcess

class PermissionDialogHelper {

    /**
     * Counts exitAppOnSecondCall calls since the last reset. A value of 0 also selects the
     * first-denial message in showDialogForState.
     */
    private var exitAttempts = 0

    /**
     * The first call only records the attempt. The second and any later call, with no reset in
     * between, ends the process with status 0.
     */
    fun exitAppOnSecondCall() {
        exitAttempts++
        if (exitAttempts > 1) {
            exitProcess(0)
        }
    }

    fun resetExitCounter() {
        exitAttempts = 0
    }

    fun openAppSettings(activity: Activity) {
        launchAppSettings(activity)
    }

    fun showRationaleDialog(activity: Activity, onProceed: () -> Unit) {
        SingleSelectDialog.Builder(activity).run {
            setLayout(AppResources.LayoutIds.permission_rationale_dialog)
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
            addButtonListener(AppResources.ViewIds.proceed_button) { _ ->
                CallActivity.overlayFlag.set(true)
                onProceed()
            }
            build()
        }.show()
    }

    fun showRationaleAndOpenSettings(activity: Activity) {
        showRationaleDialog(activity) { launchAppSettings(activity) }
    }

    fun showPermissionDialog(activity: Activity, onProceed: () -> Unit) {
        SingleSelectDialog.Builder(activity).run {
            setLayout(AppResources.LayoutIds.permission_settings_dialog)
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
            addButtonListener(AppResources.ViewIds.proceed_button) { _ -> onProceed() }
            build()
        }.show()
    }

    fun showPermissionAndOpenSettings(activity: Activity) {
        showPermissionDialog(activity) { launchAppSettings(activity) }
    }

    private fun launchAppSettings(activity: Activity) {
        // A package: URI naming this app opens its own details page, and FLAG_ACTIVITY_NEW_TASK
        // starts the settings screen in a new task.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }

    /**
     * The dialog is not cancelable, so the only way out is OK. OK calls proceed() on the request
     * if one was given; otherwise it just closes the dialog.
     */
    private fun buildDialog(activity: Activity, dialogText: String, request: PermissionRequest?): AlertDialog {
        val builder = AlertDialog.Builder(ContextThemeWrapper(activity, AppResources.Style.permission_dialog_theme))
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    request?.proceed()
                }
                .setCancelable(false)
                .setMessage(dialogText)

        val inflater: LayoutInflater = activity.layoutInflater

        // The message view and buttons exist only once the dialog is shown, so show() must come
        // before the lookups below. The !! throws if the message view is missing.
        builder.show().run {
            // Center-align text
            with(findViewById<TextView>(android.R.id.message)!!) {
                gravity = Gravity.CENTER

                // Pad the message text
                activity.resources.run {
                    val horizontalPadding = getDimension(AppResources.DimenIds.dialog_message_padding_horizontal).toInt()
                    val verticalPadding = getDimension(AppResources.DimenIds.dialog_message_padding_vertical).toInt()

                    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                }

                // Add the extra layout below the message
                (parent as LinearLayout).addView(inflater.inflate(AppResources.LayoutIds.permission_dialog_footer, this.parent as ViewGroup?, false))
            }

            // Ensure that the "OK" button takes all available space
            with(getButton(android.content.DialogInterface.BUTTON_POSITIVE)) {
                (layoutParams as LinearLayout.LayoutParams).run {
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    // Assigning the params back is what makes the button apply the new width.
                    layoutParams = this
                }
            }
            // Returns the already visible dialog from buildDialog itself, not just from run.
            return this
        }


    }

    fun showAlertDialog(activity: Activity, @StringRes title: Int, request: PermissionRequest): AlertDialog {
        val dialogText = activity.getString(title)
        return buildDialog(activity, dialogText, request)
    }

    fun showDialogForState(activity: Activity, request: PermissionRequest) {
        if (exitAttempts == 0) {
            showAlertDialog(activity, AppResources.StringResources.permission_denied_message, request)
        } else {
            showAlertDialog(activity, AppResources.StringResources.permission_denied_again_message, request)
        }
    }
}
