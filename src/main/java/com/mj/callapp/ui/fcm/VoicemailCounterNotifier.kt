/*
 * Handles a voicemail push by storing the voicemail badge count and then showing or cancelling one
 * voicemail notification. `schedule` subscribes to the counter update, with results observed on
 * the main thread, and adds that subscription to a `CompositeDisposable` that it returns so the
 * caller can cancel it. The notification step runs right after subscribing and does not wait for
 * the counter update to finish.
 */
package com.mj.callapp.ui.fcm

import android.content.Context
import com.mj.callapp.AppResources
import com.mj.callapp.addTo
import com.mj.callapp.background.CallNotificationFactory
import app.phone.describeException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import notification.Notifications
import timber.log.Timber
import app.voicemail.usecases.DeleteVoicemailAtUseCase
import app.voicemail.usecases.IncrementUnheardCounterUseCase
import app.notification.VoicemailDescription

class VoicemailCounterNotifier(
    private val ctx: Context,
    private val incrementUnheardVoicemailsCounterUseCase: IncrementUnheardCounterUseCase,
    private val setUnheardVoicemailCounter: DeleteVoicemailAtUseCase,
    private val notifications: Notifications,
    private val notificationFactory: CallNotificationFactory
) : FcmNotificationScheduler {

    override fun schedule(voicemail: VoicemailDescription, timestamp: Long): Disposable {
        val disposable = CompositeDisposable()
        Timber.d("onHandleVoicemailNotification")
        // Logs both outcomes only; a failed update does not stop the notification step below.
        setUnheardVoicemailCounter
            .execute(voicemail.badge)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("set unheard voicemail counter to ${voicemail.badge}")
                },
                {
                    Timber.d("set voicemail counter failed ${it.describeException()} ")
                })
            .addTo(disposable)
        Timber.d("VoiceMail Sound is ${voicemail.sound}")
        // A badge of zero or less, or a null sound, cancels any shown voicemail notification
        // instead.
        if (voicemail.badge > 0 && voicemail.sound != null) {
            val headline = ctx.getString(AppResources.StringResources.voicemail_notification_title)
            // The badge both selects the plural form and fills its placeholder, so a badge of 3
            // gives the plural text containing 3.
            val message =
                ctx.resources.getQuantityString(
                    AppResources.PluralResources.voicemail_notification_message,
                    voicemail.badge,
                    voicemail.badge
                )
            // Notification id 2 is also used by the cancel below, so each new voicemail replaces
            // the previous notification.
            notifications.show(
                2,
                notificationFactory.createVoicemailNotification(headline, message, voicemail.badge, voicemail.sound != "null", timestamp)
            )
        } else {
            notifications.cancel(2)
        }
        return disposable
    }
}
