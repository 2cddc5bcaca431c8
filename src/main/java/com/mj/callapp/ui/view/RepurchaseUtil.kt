/*
 * Shows the current subscription's expiry dialog with a repurchase button and an upgrade button.
 * The binding's enabled flag comes from showRepurchase. The info text carries the renewal date as
 * formatted by getRenewalDate. A new MJProgressDialog is stored in MainViewModel.progressDialog
 * before the listeners are set. Both paths show it, log an analytics event and pass it to their
 * callback.
 */
package com.mj.callapp.ui.view

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.DialogButtonsBinding
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.getRenewalDate

fun showCurrentSubscriptionExpiryDialog(
    activity: Activity,
    showRepurchase: Boolean,
    renewalDate: String?,
    planName: String?,
    actionFrom: String,
    logger: AnalyticsTracker,
    repurchase: (View, MJProgressDialog) -> Unit,
    upgrade: (View, MJProgressDialog) -> Unit
) {
    val dialog = Dialog(activity)
    val dialogBinding = DialogButtonsBinding.inflate(LayoutInflater.from(activity)).apply {
        this.enabled = showRepurchase
    }
    dialog.setContentView(dialogBinding.root)

    // These !! lookups require the inflated layout to contain the view ids; a missing one throws
    // NullPointerException before the dialog is shown.
    val repurchaseButton = dialog.findViewById<AppCompatButton>(AppResources.ViewIds.repurchaseButton)!!
    val upgradeButton = dialog.findViewById<AppCompatButton>(AppResources.ViewIds.upgradeButton)!!
    val date = getRenewalDate(renewalDate)
    val infoText = activity.getString(AppResources.StringResources.expiryInfo, date)
    dialog.findViewById<AppCompatTextView>(AppResources.ViewIds.expiryInfoText)!!.text = infoText

    // This is a shared static field, so a later call of this function replaces it. Listeners read
    // it at click time and so get the newest instance.
    MainViewModel.progressDialog = MJProgressDialog()

    repurchaseButton.setOnClickListener {
        // The expiry dialog closes before the progress dialog appears.
        dialog.dismiss()
        MainViewModel.progressDialog.showDialog(activity, "", "")
        val repurchaseButtonText = activity.getString(AppResources.StringResources.repurchaseLabel)
        logger.trackEvent(
            repurchaseButtonText,
            AnalyticsEvent.RE_PURCHASE,
            actionFrom
        )
        repurchase.invoke(it, MainViewModel.progressDialog)
    }

    // Upgrade asks for confirmation first; cancel does nothing and leaves the expiry dialog open.
    upgradeButton.setOnClickListener {
        val text = activity.getString(AppResources.StringResources.upgradeConfirmation, planName)
        MJDialog.Builder(activity)
            .setFirstLine(text)
            .setButton1(android.R.string.cancel) { }
            .setButton3(activity.getString(AppResources.StringResources.upgradeLabel)) { otherView ->
                dialog.dismiss()
                MainViewModel.progressDialog.showDialog(activity, "", "")
                val upgradeButtonText = activity.getString(AppResources.StringResources.upgradeLabel)
                // Logged under the same RE_PURCHASE event as the repurchase path; only the label
                // text differs.
                logger.trackEvent(
                    upgradeButtonText,
                    AnalyticsEvent.RE_PURCHASE,
                    actionFrom
                )
                upgrade.invoke(otherView, MainViewModel.progressDialog)
            }.build().show()
    }

    dialog.show()
}
