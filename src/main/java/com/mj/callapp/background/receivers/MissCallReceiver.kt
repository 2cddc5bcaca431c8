/*
 * Posts a missed-call notification when a broadcast arrives. The call id, number and shaken result
 * are read from the intent; CallNotificationFactory builds the Notification asynchronously, and
 * the result is observed on the main thread and posted through Notifications. Failures are only
 * logged, and each subscription is collected in the receiver's CompositeDisposable.
 */
package com.mj.callapp.background.receivers

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import notification.Notifications
import com.mj.callapp.addTo
import com.mj.callapp.background.CallNotificationFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class MissCallReceiver : BroadcastReceiver(), KoinComponent {

    private val messageStore: CallNotificationFactory by inject()
    val notificationManager: Notifications by inject()

    val disposables = CompositeDisposable()

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("MissCallReceiver onReceive()")

        val incomingCallId = intent.getStringExtra("incoming.call.id")!!
        val incomingCallNumber = intent.getStringExtra("incoming.call.number")!!
        val incomingCallShakenResult = intent.getStringExtra("incoming.call.shaken.result")!!

        // The notification time is when the broadcast is handled, not when the call was missed.
        val fullFlow = messageStore.createShakenResultNotification(incomingCallNumber, incomingCallShakenResult, System.currentTimeMillis())
            .observeOn(AndroidSchedulers.mainThread())

        // The call id is captured here so the notification id in showMissedCallNotification
        // matches this call.
        val fullDisposable = fullFlow.subscribe({ notification -> showMissedCallNotification(incomingCallId, notification) },
            { err -> logMissedCallError(err) })

        fullDisposable.addTo(disposables)
    }

    private fun showMissedCallNotification(callId: String, notification: Notification) {
        // Using the "miss" tag with the call id's hash means a second broadcast for the same call
        // id replaces its notification rather than adding one.
        notificationManager.notify("miss", callId.hashCode(), notification)
    }

    private fun logMissedCallError(err: Throwable) {
        Timber.e(err, "Error showing missed call notification")
    }
}
