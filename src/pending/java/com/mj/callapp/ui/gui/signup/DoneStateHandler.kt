/*
 * Handles a successful sign-up result. When the view model reports outbound enabled, it marks the
 * session signed up and opens the 911 settings screen with plan, loading, order, store and product
 * details plus the request id. Otherwise it goes to the main screen with the result's next target.
 */
package com.mj.callapp.ui.gui.signup

import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import registration.SignUpResult
import timber.log.Timber

class DoneStateHandler(private val act: IapSubsActivity) : Function1<SignUpResult, Unit> {

    override fun invoke(it: SignUpResult) {
        handleDoneState(it)
    }

    private fun handleDoneState(it: SignUpResult) {
        Timber.d("MJIap: State:DONE success")
        // The branch below reads the view model, not the result's outboundFlag, which is only
        // logged.
        Timber.d("Before isOutboundEnabled check${it.outboundFlag}, ${act.viewModel.isOutboundEnabled()}")
        if (act.viewModel.isOutboundEnabled()) {
            Timber.d("Settings911Activity calling IapSubsActivity State.DONE")
            act.sessionManager.setSignedUp(true)
            Settings911Activity.start(act, false, act.viewModel.planId to act.viewModel.loading,
                    Triple(act.viewModel.orderId, act.viewModel.iapStore, act.viewModel.productId), it.requestId)
        } else {
            MainActivity.start(act, it.nextTarget)
        }
    }
}
