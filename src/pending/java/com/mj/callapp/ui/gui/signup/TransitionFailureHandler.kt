/*
 * Handles a failed purchase through the transition API. A FraudAccountException shows a dialog
 * that cannot be cancelled, whose OK button sends FINISH_ACT to the navigation events. Any other
 * error goes to the view model's handleError with the value 6.
 */
package com.mj.callapp.ui.gui.signup

import com.ralretra.R
import com.mj.callapp.ui.view.MJDialog
import app.errors.FraudAccountException
import timber.log.Timber

internal class TransitionFailureHandler(
    private val activity: IapSubsActivity,
) : (Throwable) -> Unit {
    override fun invoke(e1: Throwable) {
        Timber.Forest.d("MJIap: Server error re purchase through transition api send logs success false")
        if (e1 is FraudAccountException) MJDialog.Builder(activity)
            .setFirstLine(R.string.fraud_account_msg)
            .setButton2(R.string.ok) {
                viewModelOf(activity).navigationEvents()
                    .o(IapSubsState.FINISH_ACT)
            }.build().apply {
                setCancelable(false)
            }.show()
        else viewModelOf(activity).handleError(activity, e1, 6)
    }
}
