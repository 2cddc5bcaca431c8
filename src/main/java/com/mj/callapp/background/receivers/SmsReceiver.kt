/*
 * Stores each incoming SMS and, if the terms of service are accepted, shows a notification for it.
 * onReceive builds an inbound ShortMessage from the intent, then chains the ToS check, the save
 * and the optional notification as one Rx flow. The notification path fetches a count for the
 * number, builds the Notification with that count, then posts it either directly (below API 26) or
 * through a shared per-number cache shown as a group with a summary. Errors at any step end the
 * flow and are logged in logSaveError.
 */
package com.mj.callapp.background.receivers

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.account.AgreementRepository
import app.model.ShortMessage
import notification.Notifications
import app.phone.PhoneNumberFacade
import app.phone.describeException
import com.mj.callapp.addTo
import com.mj.callapp.background.CallNotificationFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import message.usecase.ConversationCountUseCase
import message.usecase.SaveMessageUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Date

class SmsReceiver : BroadcastReceiver(), KoinComponent {

    private val saveMessageUseCase: SaveMessageUseCase by inject()
    private val contactsRepository: ConversationCountUseCase by inject()
    private val messageStore: CallNotificationFactory by inject()
    val notificationManager: Notifications by inject()
    private val settingsRepository: AgreementRepository by inject()

    val disposables = CompositeDisposable()

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("Message received ")

        val message = intent.getStringExtra("message")!!
        val number = intent.getStringExtra("number")!!

        val shortMessage = ShortMessage(number, message, ShortMessage.MessageDirection.INBOUND)
        // A missing "sms.actual.time" extra yields 0, which both toDate and notifyTime treat as
        // "use now".
        val smsActualTime = intent.getLongExtra("sms.actual.time", 0)

        shortMessage.date = toDate(smsActualTime)
        // For example, 0 becomes System.currentTimeMillis(), while 1700000000000 is used unchanged
        // as the notification time.
        val notifyTime = if (smsActualTime == 0L) System.currentTimeMillis() else smsActualTime

        // The message is saved whatever the answer; the flag only decides whether the notification
        // is shown.
        val checkAccepted = settingsRepository.isTosAccepted()
        val saveFlow = checkAccepted.flatMapCompletable { accepted ->
            saveIncomingMessage(shortMessage, number, message, notifyTime, accepted)
        }

        val saveDisposable = saveFlow.subscribe(::logSaveSuccess, ::logSaveError)
        saveDisposable.addTo(disposables)
    }

    private fun toDate(smsActualTime: Long) = when {
        smsActualTime != 0L -> Date(smsActualTime)
        else -> Date()
    }

    /**
     * The parameter named smsActualTime receives notifyTime, so it is never 0 here.
     */
    private fun saveIncomingMessage(
        shortMessage: ShortMessage,
        number: String,
        message: String,
        smsActualTime: Long,
        isTosAccepted: Boolean
    ): Completable {
        Timber.d("Saving the incoming message")
        val saveFlow = saveMessageUseCase(shortMessage)
        val notifyFlow = when {
            isTosAccepted -> notifyIncomingMessage(number, message, smsActualTime)
            else -> {
                Timber.w("Suppressing incoming message notification as ToS not accepted")
                Completable.complete()
            }
        }
        // andThen runs the notification only after the save completes; if the save fails, no
        // notification is shown.
        return saveFlow.andThen(notifyFlow)
    }

    private fun logSaveSuccess() {
        Timber.d("save message and getUnreadMessagesCountWithDidUseCase for incoming message success")
    }

    private fun logSaveError(err: Throwable) {
        Timber.e(err,"save message and getUnreadMessagesCountWithDidUseCase for incoming message failed with exception ${describeException(err)}")
    }


    private fun notifyIncomingMessage(number: String, message: String, smsActualTime: Long): Completable {
        // The Long from execute is passed to the notification as its badge count.
        val badgeFlow = contactsRepository.execute(number)
        val notificationFlow = badgeFlow.flatMap { badgeCount ->
            updateBadgeCount(number, message, smsActualTime, badgeCount)
        }
        return notificationFlow.flatMapCompletable { notification -> showNotification(number, notification) }
    }

    private fun updateBadgeCount(number: String, message: String, smsActualTime: Long, badgeCount: Long): Single<Notification> {
        Timber.d("badge count is $badgeCount")
        // toInt truncates, so a count above Int.MAX_VALUE would wrap.
        return messageStore.createMessageNotification(number, message, badgeCount.toInt(), smsActualTime)
    }

    private fun showNotification(number: String, notification: Notification): Completable {
        // From API 26 on, all cached message notifications are posted together with a summary.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Completable.fromAction { notifyLegacy(number, notification) }
        } else {
            Completable.fromAction { notifyWithCache(number, notification) }
        }
    }

    private fun notifyLegacy(number: String, notification: Notification) {
        // Normalising with toDialable before hashing lets differently formatted forms of one
        // number share the same notification id, so a new message replaces the older one.
        val notificationId = PhoneNumberFacade.toDialable(number).hashCode()
        notificationManager.notify("sms", notificationId, notification)
    }

    private fun notifyWithCache(number: String, notification: Notification) {
        val notificationId = PhoneNumberFacade.toDialable(number).hashCode()
        // Keyed by the same id as notifyLegacy; a later message from the same number overwrites
        // the cached entry.
        notificationCache[notificationId] = notification

        val summary = messageStore.createDefaultMessageNotification()
        // The whole cache is passed each time, so every number that has messaged so far stays in
        // the group alongside the summary.
        notificationManager.showGroupNotification("sms", notificationCache, summary)
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by all receiver instances for the life of
         * the process and is never cleared here; HashMap is not synchronised.
         */
        val notificationCache = HashMap<Int, Notification>()
    }

}
