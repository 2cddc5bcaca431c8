/*
 * Handles each purchase result emitted during an SMS renewal. It clears the activity's in-progress
 * flag and, after a completed renewal, opens the main screen on its SMS tab.
 */
package com.mj.callapp.ui.gui.chats.messages

import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.sms.CASmsPurchaseType
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class RenewResultCollector(private val activity: MessageListActivity) : FlowCollector<Result<Any?>> {
    /**
     * Runs for every value the state flow delivers. Because a StateFlow conflates values, a fast
     * sequence of values may arrive only as its latest one.
     */
    override suspend fun emit(value: Result<Any?>) {
        // Cleared on every emission, failed results included, so the first result of any kind ends
        // the in-progress state.
        activity.viewModel.smsEnabled.set(false)
        val result = value.getOrNull()
        // Only a success whose value equals the string "Complete" counts. A failure gives null
        // from getOrNull, and any other success value leaves the screen as it is.
        if (value.isSuccess && result == "Complete") {
            Timber.d("${CASmsPurchaseType.CA_SMS_RENEW} success")
            activity.viewModel.smsRenewVisible.set(false)
            MainActivity.start(activity, MainActivity.Tab.SMS)
        }
    }
}
