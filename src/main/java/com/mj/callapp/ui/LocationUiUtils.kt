/*
 * Shows the two-button location and permission dialogs and a non-cancelable message dialog with
 * linked e-mail addresses, and logs blocked-account and fraud-account events. The three public
 * location dialogs all funnel into showTwoButtonDialog, which takes the analytics piece names from
 * the screen, attaches each button's click listener once the dialog is shown, and records one
 * content view. Several public functions only forward to another function, so a change to the
 * function they call changes all of them.
 */
package com.mj.callapp.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.ui.LocationManager.ContentName
import com.mj.callapp.ui.LocationManager.EventName
import com.mj.callapp.ui.LocationManager.PieceName
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import timber.log.Timber

/**
 * The dialogs and analytics the location, re-provisioning and fraud-account flows share.
 */
object LocationUiUtils {

    /** Opens this app's page in the system settings. */
    fun openAppSettings(context: Context, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        // Any exception from startActivity, such as ActivityNotFoundException when nothing handles
        // the intent, goes to onFailure.
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the settings screen.
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            // onSuccess runs only once startActivity returns; an exception thrown by onSuccess
            // itself is also caught and passed to onFailure.
            onSuccess()
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    /** Opens this app's notification settings. */
    fun openAppNotificationSettings(view: View) {
        // A failure here is only logged; the caller gets no signal.
        val context = view.context
        try {
            context.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            Timber.e(e, "Unable to open the notification settings")
        }
    }

    /**
     * Location needed: the user either logs out or goes to the app settings to allow location.
     * Not cancelable, so one of the two buttons is the way out.
     */
    fun showLogoutDialog(
        context: Context,
        message: String,
        onLogout: () -> Unit,
        onLocationSettingsRequested: (PieceName) -> Unit,
        analytics: AnalyticsTracker,
        screenName: AppScreen,
        eventName: AnalyticsEvent
    ) {
        // Computed once so that the piece logged by the button and the one passed to
        // onLocationSettingsRequested match; from MainActivityScreen both are
        // LOCATION_SETTINGS_DIALOG_BUTTON_MAIN_ACTIVITY.
        val settingsPiece = settingsPieceFor(screenName)
        // Log out is the negative button and open settings the positive one; from SettingsScreen
        // the log-out piece is LOG_OUT_SETTINGS_ACTIVITY.
        showTwoButtonDialog(
            context, message,
            context.getString(R.string.logout), logoutPieceFor(screenName), EventName.LOCATION_DIALOG_LOGOUT, onLogout,
            context.getString(R.string.open_settings), settingsPiece, EventName.LOCATION_DIALOG_OPEN_SETTINGS,
            { onLocationSettingsRequested(settingsPiece) },
            analytics, screenName, eventName
        )
    }

    /** Like [showLogoutDialog], with cancel in place of log out. */
    fun showLocationDialog(
        context: Context,
        message: String,
        onCancel: () -> Unit,
        onOpenAppDetails: (PieceName) -> Unit,
        analytics: AnalyticsTracker,
        screenName: AppScreen,
        source: AnalyticsEvent
    ) {
        val settingsPiece = settingsPieceFor(screenName)
        // Cancel logs PieceName.CANCEL_SIGNIN whatever the screen is.
        showTwoButtonDialog(
            context, message,
            context.getString(R.string.cancel), PieceName.CANCEL_SIGNIN, EventName.LOCATION_DIALOG_CANCEL, onCancel,
            context.getString(R.string.open_settings), settingsPiece, EventName.LOCATION_DIALOG_OPEN_SETTINGS,
            { onOpenAppDetails(settingsPiece) },
            analytics, screenName, source
        )
    }

    /** A permission was denied for good: only the app settings can grant it now. */
    fun showPermissionDialog(
        context: Context,
        permissionName: String,
        onPositiveClick: (PieceName) -> Unit,
        eventLogger: AnalyticsTracker,
        currentScreen: AppScreen,
        category: AnalyticsEvent
    ) {
        // The permission name becomes the dialog message, and cancel gets an empty action.
        showLocationDialog(context, permissionName, {}, onPositiveClick, eventLogger, currentScreen, category)
    }

    private fun showTwoButtonDialog(
        context: Context,
        message: String,
        negativeText: String, negativePiece: PieceName, negativeEvent: EventName, onNegative: () -> Unit,
        positiveText: String, positivePiece: PieceName, positiveEvent: EventName, onPositive: () -> Unit,
        analytics: AnalyticsTracker,
        screen: AppScreen,
        category: AnalyticsEvent
    ) {
        // The buttons get null listeners here; the real ones are set on the Button views after
        // show, which replaces AlertDialog's own dismiss-on-click. setCancelable(false) blocks
        // back presses and outside taps.
        val dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setNegativeButton(negativeText, null)
            .setPositiveButton(positiveText, null)
            .setCancelable(false)
            .create()
        // getButton returns the buttons only once the dialog has been shown, so the listeners are
        // attached in the show listener.
        dialog.setOnShowListener {
            // Both buttons pass true, so each click asks for the dialog to be dismissed.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(
                DialogButtonClickListener(analytics, negativePiece, negativeEvent, category, true, screen, onNegative, dialog)
            )
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                DialogButtonClickListener(analytics, positivePiece, positiveEvent, category, true, screen, onPositive, dialog)
            )
        }
        dialog.show()
        // Logged right after show, once per dialog, under the screen's name.
        analytics.trackContent(ContentName.LOCATION_DIALOG.contentName, screen.name)
    }

    /** A button of the location dialogs: logs the choice, closes the dialog (when asked to) and runs the action. */
    fun onLogoutClick(
        analytics: AnalyticsTracker,
        pieceName: PieceName,
        eventName: EventName,
        category: AnalyticsEvent,
        dismiss: Boolean,
        screen: AppScreen,
        action: Function0<*>,
        dialog: AlertDialog,
        view: View
    ) {
        // Both events are logged before the dismiss and the action, so they are recorded even if
        // the action throws.
        analytics.logAction(eventName.event, category, screen.name)
        analytics.logInteraction(ContentName.LOCATION_DIALOG.contentName, eventName.event, pieceName.pieceName)
        // The dialog is already gone when the action runs.
        if (dismiss) dialog.dismiss()
        action.invoke()
    }

    /**
     * Screens not listed, for example SettingsScreen, fall back to LOCATION_SETTINGS_DIALOG.
     */
    private fun settingsPieceFor(screen: AppScreen) = when (screen) {
        AppScreen.MainActivityScreen -> PieceName.LOCATION_SETTINGS_DIALOG_BUTTON_MAIN_ACTIVITY
        AppScreen.BaseActivityReProvision -> PieceName.LOCATION_SETTINGS_DIALOG_BUTTON_BASE_ACTIVITY
        AppScreen.SelectSubscriptionScreen -> PieceName.LOCATION_SETTINGS_SUBSCRIPTION_SELECTION
        AppScreen.SignInScreen -> PieceName.LOCATION_SETTINGS_DIALOG_BUTTON
        else -> PieceName.LOCATION_SETTINGS_DIALOG
    }

    /**
     * SignInScreen, MainActivityScreen and any other unlisted screen log LOG_OUT_MAIN_ACTIVITY.
     */
    private fun logoutPieceFor(screen: AppScreen) = when (screen) {
        AppScreen.SettingsScreen -> PieceName.LOG_OUT_SETTINGS_ACTIVITY
        AppScreen.SelectSubscriptionScreen -> PieceName.LOG_OUT_SUBSCRIPTION_SELECTION
        else -> PieceName.LOG_OUT_MAIN_ACTIVITY
    }

    /**
     * The server refused the account (fraud check): shows its message, e-mail addresses in it as
     * links, and runs onClose when the dialog is closed.
     */
    fun showEmailLinkDialog(context: Context, message: String, onClose: () -> Unit) {
        // The single button has an empty handler; closing the dialog is handled by the dismiss
        // listener below.
        val dialog = MJDialog.Builder(context)
            .setFirstLine(message)
            .setButton2(AppResources.StringResources.ok) { }
            .build()
        dialog.setCancelable(false)
        // onClose runs whenever the dialog is dismissed, however that happens.
        dialog.setOnDismissListener { onClose() }
        dialog.show()
        // Linkify runs after show because the message view exists only then; if no
        // android.R.id.message view is found, no links are added.
        dialog.findViewById<TextView>(android.R.id.message)?.let { Linkify.addLinks(it, Linkify.EMAIL_ADDRESSES) }
    }

    /**
     * Same dialog as showEmailLinkDialog, under another name.
     */
    fun showErrorDialog(context: Context, message: String, onClose: () -> Unit) = showEmailLinkDialog(context, message, onClose)

    fun showServerErrorDialog(context: Context, message: String, onClose: () -> Unit) = showEmailLinkDialog(context, message, onClose)

    /** Reports a blocked (fraud) account or a refused provisioning. */
    fun logBlockedEvent(
        screenName: String,
        reason: String,
        error: String?,
        blockTag: String,
        eventName: AnalyticsEvent,
        analytics: AnalyticsTracker
    ) {
        // Timber gets every argument, including the block tag.
        Timber.d("Blocked: $screenName $reason $error $blockTag")
        // A null error becomes an empty suffix: reason "fraud" with a null error gives "Account
        // blocked (fraud): ". The block tag is sent as the event's name.
        analytics.logAction("Account blocked ($reason): ${error ?: ""}", eventName, screenName, name = blockTag)
    }

    /**
     * Both functions forward unchanged to logBlockedEvent.
     */
    fun logServerEvent(screenName: String, reason: String, error: String?, blockTag: String, eventName: AnalyticsEvent, analytics: AnalyticsTracker) =
        logBlockedEvent(screenName, reason, error, blockTag, eventName, analytics)

    fun trackReProvisionError(screenName: String, reason: String, error: String?, blockTag: String, eventName: AnalyticsEvent, analytics: AnalyticsTracker) =
        logBlockedEvent(screenName, reason, error, blockTag, eventName, analytics)

    /** Reports a fraud-account answer of the server, with the client's address the server saw. */
    fun logServerError(
        userIp: String,
        location: String,
        analytics: AnalyticsTracker,
        userVisibleMessage: String?,
        serverErrorMessage: String?,
        email: String = ""
    ) {
        // email appears only in this Timber line and is not sent to analytics.
        Timber.d("Fraud account at $location: ip $userIp $userVisibleMessage $serverErrorMessage $email")
        // The text prefers serverErrorMessage, then userVisibleMessage, then empty: a null server
        // message and "Blocked" give "Fraud account: Blocked". The category is always
        // RE_PROVISION, and the IP is sent as the name.
        analytics.logAction("Fraud account: ${serverErrorMessage ?: userVisibleMessage ?: ""}", AnalyticsEvent.RE_PROVISION, location, name = userIp)
    }

    /**
     * These three forward unchanged to logServerError.
     */
    fun logFraudAccount(userIp: String, location: String, analytics: AnalyticsTracker, userVisibleMessage: String?, serverErrorMessage: String?, email: String = "") =
        logServerError(userIp, location, analytics, userVisibleMessage, serverErrorMessage, email)

    fun reportError(userIp: String, location: String, analytics: AnalyticsTracker, userVisibleMessage: String?, serverErrorMessage: String?, email: String = "") =
        logServerError(userIp, location, analytics, userVisibleMessage, serverErrorMessage, email)

    fun logLocationEvent(userIp: String, location: String, analytics: AnalyticsTracker, userVisibleMessage: String?, serverErrorMessage: String?, email: String = "") =
        logServerError(userIp, location, analytics, userVisibleMessage, serverErrorMessage, email)

    /** Closes a dialog fragment that is showing, then runs onDismissed. */
    fun dismissDialogIfVisible(fragment: Fragment, onDismissed: () -> Unit) {
        // Only a DialogFragment whose dialog is showing is dismissed; dismissAllowingStateLoss
        // avoids the IllegalStateException that dismiss throws after state is saved.
        if (fragment is DialogFragment && fragment.dialog?.isShowing == true) {
            fragment.dismissAllowingStateLoss()
        }
        // Runs in every case, including for a plain Fragment or a dialog that was not showing.
        onDismissed()
    }

    /**
     * Forwards to finishActivitySafely.
     */
    fun closeScreen(activity: Activity) = finishActivitySafely(activity)

    fun finishActivitySafely(activity: Activity) {
        // An activity that is already finishing or destroyed is left alone, so a second call does
        // nothing.
        if (!activity.isFinishing && !activity.isDestroyed) activity.finish()
    }

    /** Lets a snackbar's text take several lines. */
    fun styleSnackbar(snackbar: Snackbar) {
        // Allows up to five lines; if the snackbar has no such text view, nothing changes.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 5
    }
}
