/*
 * Receives Firebase Cloud Messaging data messages, turns each data map into a DataNotification
 * with a Gson round trip, and routes it by msgType to the SMS, incoming call, missed call,
 * voicemail or custom-data handling. Control runs from onMessageReceived to
 * agreementRepository.isAccepted(). When the agreement is accepted, processAcceptedNotification
 * passes on only registration emissions whose sipLogin equals the message target, then calls
 * handlePayload. When it is not accepted, handleSmsOrCall handles only SMS and call types. Most
 * work is done in Rx streams whose disposables go to RxExtensions.addToGlobal, but the missed-call
 * status lookup blocks the calling thread. onNewToken re-registers SIP with a fresh push token.
 */
package com.mj.callapp.ui.fcm

import android.os.PowerManager
import android.widget.Toast
import app.account.AgreementRepository
import app.account.SipCredentialsObservableUseCase
import app.model.CallLogEntry
import app.model.RegistrationState
import app.notification.CallMessage
import app.notification.ContentDescription as CustomNotification
import app.notification.DataNotification
import app.notification.MissCallDescription
import app.notification.NotificationType
import app.notification.SmsDescription
import app.notification.VoicemailDescription
import app.phone.describeException
import app.phone.describeThread
import app.sip.usecase.CancelCallUseCase
import app.sip.usecase.ObserveCallsUseCase
import app.sip.usecase.RegisterSipUseCase
import calls.CallListRepository
import calls.CallDeleter
import calls.CallStatusQuery
import calls.CallTimeUpdater
import app.api.CnamLocalRepository as CnamRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.mj.callapp.AppResources
import com.mj.callapp.NavigationBinder
import com.mj.callapp.RxExtensions
import com.mj.callapp.background.CallNotificationFactory
import com.mj.callapp.ui.PermissionChecker
import com.mj.callapp.ui.gui.contacts.enabled
import com.mj.callapp.ui.utils.SipSmsRegistrar
import app.api.ContactRepository as ContactsFetcher
import contacts.usecase.PullAllRemoteContacts
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.Date
import notification.Notifications
import org.koin.android.ext.android.inject
import push.PushTokenQuery
import timber.log.Timber

/**
 * Every collaborator is injected lazily by Koin through by inject(), so each dependency is
 * resolved the first time its property is read, not when the service is created.
 */
class FcmService : FirebaseMessagingService() {

    /**
     * Set to true only for the synchronous part of handleMissedCall; triggerOnRefIdMissed reads it
     * while building its stream, not when that stream emits.
     */
    private var handlingMissedCall = false

    private val callStatusQuery: CallStatusQuery by inject()
    private val pushTokenQuery: PushTokenQuery by inject()
    private val cnamRepo: CnamRepository by inject()
    private val smsRepo: SipSmsRegistrar by inject()
    private val sipStateObservable: ObserveCallsUseCase by inject()
    private val callStatusUpdater: CallTimeUpdater by inject()
    private val callDeleter: CallDeleter by inject()
    private val currentRegistration: SipCredentialsObservableUseCase by inject()
    private val cancelCallUseCase: CancelCallUseCase by inject()
    private val sipReRegistrator: RegisterSipUseCase by inject()
    private val fcmVoicemailNotificationMonitor: FcmNotificationScheduler by inject()
    private val contactsInteractor: ContactsFetcher by inject()
    private val notifications: Notifications by inject()
    private val callNotifications: CallNotificationFactory by inject()
    private val agreementRepository: AgreementRepository by inject()
    private val callListRepo: CallListRepository by inject()
    private val contactsUpdater: PullAllRemoteContacts by inject()
    private val badgeManager: NavigationBinder by inject()
    /**
     * Used twice per message: it serializes the RemoteMessage data map to JSON, then reads that
     * JSON back as a DataNotification.
     */
    private val mGson = Gson()


    /**
     * Compares msgType against each NotificationType value in turn; a type that matches none of
     * them is dropped without logging.
     */
    private fun handlePayload(notification: DataNotification, remoteMessage: RemoteMessage) {
        Timber.d("handlePaylod remoteMessage ${remoteMessage}")
        if (notification.msgType == NotificationType.SMS.value) {
            val smsNotification = SmsDescription()
            // A null badge becomes 0, but a badge string that is not numeric makes toInt throw
            // NumberFormatException before the SMS is saved.
            smsNotification.badge = notification.badge?.toInt() ?: 0
            smsNotification.text = notification.text ?: ""
            smsNotification.sound = notification.sound
            saveSmsNotification(smsNotification, notification.serverTimeTimeStamp)
        } else if (notification.msgType == NotificationType.CALL.value) {
            // Spins until Realm.getDefaultInstance() returns non-null. The instance is closed at once because it
            // only serves as a readiness check before call handling starts.
            var realm = Realm.getDefaultInstance()
            while (realm == null) {
                Timber.i("Waiting for realm initialization before starting incoming call handling")
                Thread.yield()
                realm = Realm.getDefaultInstance()
            }
            // Closing here keeps the readiness check from holding a Realm instance open on this
            // thread.
            realm.close()
            val callMessageDescription = CallMessage()
            // entice must be present for calls, because handleCallMessage asserts it non-null when
            // it starts SIP registration.
            callMessageDescription.entice = notification.entice
            callMessageDescription.text = notification.text
            callMessageDescription.number = notification.number
            callMessageDescription.sound = notification.sound
            callMessageDescription.shakenResult = notification.shakenResult
            handleCallMessage(callMessageDescription)

        } else if (notification.msgType == NotificationType.MISSED_CALL.value) {
            // A missed call whose reason is exactly the string "2" is neither saved nor notified,
            // because this return happens before the call log and the notification.
            if (notification.reason == "2") {
                Timber.d("Missed call is not saved")
                return
            }
            // Falls back to the device clock when getSentTime() returns 0.
            val sentTime =
                if (remoteMessage.sentTime != 0L) remoteMessage.sentTime else System.currentTimeMillis()

            val description = MissCallDescription()
            description.number = notification.number ?: ""
            description.sound = notification.sound
            description.text = notification.text ?: ""
            // Reason "2" has already returned above, so any other numeric string is stored as an
            // Int and null becomes 0.
            description.reason = notification.reason?.toInt() ?: 0
            description.refid = notification.refid
            description.shakenResult = notification.shakenResult
            handleMissedCall(description, sentTime)

        } else if (notification.msgType == NotificationType.VOICEMAIL.value) {
            // Uses the same sentTime fallback as the missed-call branch, so the voicemail is
            // stamped with the device clock when Firebase reports 0.
            val sentTime =
                if (remoteMessage.sentTime != 0L) remoteMessage.sentTime else System.currentTimeMillis()
            val description = VoicemailDescription()
            description.text = notification.text ?: ""
            description.sound = notification.sound
            description.badge = notification.badge?.toInt() ?: 0
            handleVoicemailMessage(description, sentTime)

        } else if (notification.msgType == NotificationType.CD.value) {
            // Only the type, cnam and source fields are passed on; the other fields of the
            // notification are ignored for this type.
            handleCustomNotificationFields(
                notification.type,
                notification.cnam,
                notification.source
            )
        }
    }

    /**
     * Works on flat DataNotification fields. The top-level contacts flag enabled chooses between
     * pulling all remote contacts and only marking the local cache as modified. A type other than
     * the two strings checked here does nothing.
     */
    private fun handleCustomNotificationFields(
        contactshType: String?,
        callerName: String?,
        source: String?
    ) {
        Timber.d(
            "onCustomNotificationReceived: cnam:"
                    + callerName + " source:" + source + " contacts type: " + contactshType
        )
        if (contactshType == "featuresUpdate") {
            if (callerName != null) {
                // No scheduler is set, so insertCnam runs on whatever thread the repository
                // chooses, or on the caller's thread.
                RxExtensions.addToGlobal(cnamRepo.insertCnam(callerName).subscribe(
                    { Timber.d("New cnam value saved") },
                    { e -> Timber.e(e) })
                )
            }
        } else if (contactshType == "contactsUpdated") {
            // When remote contacts are turned off, updateModifiedSince(true) is called instead of
            // running a full pull.
            if (!enabled) {
                RxExtensions.addToGlobal(contactsInteractor.updateModifiedSince(true).subscribe(
                    { Timber.d("Contacts cache invalidated") },
                    { e -> Timber.e(e) })
                )
            } else {
                Timber.d("Fetch Remote")
                // subscribeOn(Schedulers.io()) keeps the full remote contact pull off the thread
                // that delivered the message.
                RxExtensions.addToGlobal(contactsUpdater.execute().subscribeOn(Schedulers.io())
                    .subscribe(
                        { Timber.d("Contacts fetched") },
                        { e -> Timber.e(e) })
                )
            }
        }
    }

    /**
     * Same branching as handleCustomNotificationFields, but the caller name comes from the nested
     * args.newFeatureValues path, and a null anywhere on that path skips the save.
     */
    private fun onCustomNotificationReceived(notification: CustomNotification) {
        Timber.d("onCustomNotificationReceived: $notification contacts type: ${notification.type}")
        if (notification.type == "featuresUpdate") {
            val cnam = notification.args?.newFeatureValues?.callerName
            if (cnam != null) {
                RxExtensions.addToGlobal(cnamRepo.insertCnam(cnam).subscribe(
                    { Timber.d("New cnam value saved: $cnam") },
                    { e -> Timber.e(e, "Error saving cnam: $cnam") })
                )
            }
        } else if (notification.type == "contactsUpdated") {
            if (enabled) {
                Timber.d("Fetch Remote")
                RxExtensions.addToGlobal(contactsUpdater.execute().subscribeOn(Schedulers.io())
                    .subscribe(
                        { Timber.d("Contacts fetched") },
                        { e -> Timber.e(e) })
                )
            } else {
                RxExtensions.addToGlobal(contactsInteractor.updateModifiedSince(true).subscribe(
                    { Timber.d("Contacts cache invalidated") },
                    { e -> Timber.e(e) })
                )
            }
        }
    }

    /**
     * Asks callStatusQuery, through a blocking call, whether refid matches a call that already
     * exists. If it does, triggerOnRefIdMissed updates that entry; if not, saveMissedCall writes a
     * new entry. In both cases the flag is cleared and the notification is shown.
     */
    private fun handleMissedCall(missedCallDescription: MissCallDescription, sentTime: Long) {
        handlingMissedCall = true
        Timber.d("There was a miss call: ${missedCallDescription.shakenResult}")
        if (callStatusQuery.execute(missedCallDescription.refid).blockingGet()) {
            triggerOnRefIdMissed(missedCallDescription, sentTime)
        } else {
            saveMissedCall(missedCallDescription, sentTime)
        }
        handlingMissedCall = false
        notifyMissedCall(missedCallDescription, sentTime)
    }

    /**
     * The notification id is the hash of refid under the tag "miss", so two notifications with the
     * same refid share an id; the notify call runs on the main thread.
     */
    private fun notifyMissedCall(missedCallDescription: MissCallDescription, sentTime: Long) {
        RxExtensions.addToGlobal(callNotifications.createShakenResultNotification(
            missedCallDescription.number,
            missedCallDescription.shakenResult.orEmpty(),
            sentTime
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { notifications.notify("miss", missedCallDescription.refid.hashCode(), it) },
                { Timber.e(it, "FcmService: Error showing notification for missed call") }
            )
        )
    }

    /**
     * The badges are refreshed right after the repository receives the SMS, so the counts include
     * the new message.
     */
    private fun saveSmsNotification(smsNotification: SmsDescription, serverTime: String) {
        smsRepo.onSmsReceived(smsNotification, serverTime)
        badgeManager.refreshBadges()
    }

    /**
     * Timing and display of the voicemail notification are left to the scheduler; only its
     * disposable is kept here.
     */
    private fun handleVoicemailMessage(description: VoicemailDescription, sentTime: Long) {
        Timber.d("onVoicemailMessageReceived: $description in ${describeThread()}")
        RxExtensions.addToGlobal(fcmVoicemailNotificationMonitor.schedule(description, sentTime))
    }

    // Re-registers to SIP unless the current registration state is already REGISTERED.
    private fun registerIfNecessary(): Result<RegistrationState> {
        var result = runCatching {
            sipStateObservable.execute()
                .doOnSubscribe { Timber.d("registerIfIfNecessary: subscribed") }
                .doOnComplete { Timber.d("registerIfIfNecessary: completed") }
                .doOnDispose { Timber.e(IllegalStateException(), "registerIfIfNecessary: disposed") }
                .doOnEach { Timber.d("registerIfIfNecessary: notification: $it") }
                .firstOrError()
                .blockingGet()
        }
        // A failed state lookup counts the same as any state other than REGISTERED, and both lead
        // to re-registration.
        if (result.isSuccess && result.getOrNull() == RegistrationState.REGISTERED) {
            Timber.d("No need to re-register")
        } else {
            Timber.d("In state: $result, doing re-register")
            // The returned Result then reflects the re-registration (token fetch plus register),
            // not the state that was read first.
            result = runCatching {
                pushTokenQuery.get()
                    .flatMap { token -> sipReRegistrator.execute(token, "", "fcm-notification") }
                    .blockingGet()
            }
        }
        return result
    }

    /**
     * Holds a partial wake lock so the CPU stays awake while the push token is fetched and SIP
     * registration runs asynchronously. The lock is acquired with no timeout and is released only
     * in doFinally.
     */
    private fun handleCallMessage(callMessageDescription: CallMessage) {
        Timber.d("onCallMessageReceived: $callMessageDescription entice ${callMessageDescription.entice}")
        val pm = getSystemService(POWER_SERVICE);
        val wakeLock =
            (pm as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag")
        wakeLock.acquire()
        // observeOn(Schedulers.io()) moves the flatMap, and so the registration call, onto an io
        // thread after the token arrives.
        RxExtensions.addToGlobal(pushTokenQuery.get()
            .observeOn(Schedulers.io())
            .flatMap { token ->
                Timber.i(
                    "Starting SIP registration for call [$callMessageDescription]"
                            + " with token $token"
                )
                // If entice is null, the !! throws inside flatMap; the error reaches the error
                // callback and doFinally still releases the wake lock.
                sipReRegistrator.execute(
                    token,
                    callMessageDescription.entice!!,
                    "call-message-received"
                )
            }
            .doFinally { if (wakeLock.isHeld) wakeLock.release() }
            .subscribe(
                { Timber.d("Register on Fcm sent successfully!") },
                { e -> Timber.e(e, "Error sending register! " + e.cause) })
        )

    }

    private fun handleRecentCallError(err: Throwable) {
        Timber.e(err)
    }

    /**
     * Runs when the agreement is not accepted, with no check of the message target. Only SMS and
     * CALL are handled; number and entice are asserted non-null, so a call message missing either
     * one throws in the isAccepted subscriber.
     */
    private fun handleSmsOrCall(notification: DataNotification) {
        if (notification.msgType == NotificationType.SMS.value) {
            val smsNotification = SmsDescription()
            smsNotification.badge = notification.badge?.toInt() ?: 0
            smsNotification.text = notification.text ?: ""
            smsNotification.sound = notification.sound
            saveSmsNotification(smsNotification, notification.serverTimeTimeStamp)
        } else if (notification.msgType == NotificationType.CALL.value) {
            val src = notification.number!!
            val refid = notification.entice!!
            registerFromCall(src, refid)
        }
    }

    /**
     * Builds an incoming, missed, unseen CallLogEntry with callId set to refid and no startTime,
     * then passes it to callDeleter.execute, the same call saveMissedCall uses.
     */
    private fun registerFromCall(src: String, refid: String) {
        RxExtensions.addToGlobal(callDeleter.execute(
            CallLogEntry().apply {
                phoneNumber = src
                callType =
                    CallLogEntry.CallType.INCOMING
                missed = true
                wasSeen = false
                callId = refid
            }
        ).subscribe(
            { Timber.d("Saved recent call") },
            { e -> handleRecentCallError(e) })
        )
    }

    private fun logOngoingCallsUpdated(missedCallDescription: MissCallDescription) {
        Timber.d(
            "Successfully updated any ongoing calls to missed status: $missedCallDescription"
        )
    }

    private fun logExistingCallMissed(missedCallDescription: MissCallDescription) {
        Timber.d(
            "Successfully set existing call entry as missed: $missedCallDescription"
        )
    }

    /**
     * Unlike registerFromCall, it sets startTime from sentTime and stores the shakenResult, using
     * an empty string when it is null.
     */
    private fun saveMissedCall(missedCallDescription: MissCallDescription, sentTime: Long) {
        val entry = CallLogEntry()
        entry.phoneNumber = missedCallDescription.number
        entry.callType = CallLogEntry.CallType.INCOMING
        entry.missed = true
        entry.wasSeen = false
        entry.callId = missedCallDescription.refid
        entry.startTime = Date(sentTime)
        entry.shakenResult = missedCallDescription.shakenResult ?: ""
        RxExtensions.addToGlobal(callDeleter.execute(entry)
            .doOnComplete {
                Timber.d("Saved missed call $missedCallDescription among recent calls")
            }
            .doOnError { Timber.e(it, "Error saving missed call $missedCallDescription among recent calls") }
            .subscribe())
    }

    /**
     * Starts two independent streams with no order between them. The first cancels the matching
     * call if it is still in progress; the second records sentTime on the existing entry through
     * callStatusUpdater.
     */
    private fun triggerOnRefIdMissed(
        missedCallDescription: MissCallDescription,
        sentTime: Long
    ) {
        RxExtensions.addToGlobal(
            (if (handlingMissedCall) callListRepo.observeCalls().flatMapCompletable { ongoingCalls ->
                if (ongoingCalls.any { it.callId == missedCallDescription.refid }) {
                    Timber.d("Received missed call notification [$missedCallDescription] during call")
                    cancelCallUseCase
                        .execute(missedCallDescription.refid)
                } else Completable.complete()
            } else Completable.complete())
                .subscribe(
                    { logOngoingCallsUpdated(missedCallDescription) },
                    { Timber.e(it, "Error updating ongoing calls to missed status: $missedCallDescription") }
                )
        )

        // Receives the refid and sentTime from the message, so the existing entry gets the server
        // send time, or the device clock when Firebase reported 0.
        RxExtensions.addToGlobal(callStatusUpdater.execute(missedCallDescription.refid, sentTime)
            .subscribe(
                { logExistingCallMissed(missedCallDescription) },
                { Timber.e(it, "Error setting existing call as missed: $missedCallDescription") }
            )
        )
    }

    override fun onDestroy() {
        Timber.d("MJFCM: service destroyed")
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("MJFcm message From: ${remoteMessage.from}, sentTime: ${remoteMessage.sentTime}")
        val messageBody = remoteMessage.data.toString()
        Timber.d("MJFcm messageBody ${remoteMessage.data}")
        if (messageBody.isEmpty()) return
        val notification: DataNotification
        try {
            // The map is serialized to a JSON object first, so Gson maps its keys onto
            // DataNotification fields the same way it would for any JSON payload.
            notification = mGson.fromJson(
                mGson.toJson(remoteMessage.data),
                DataNotification::class.java
            )
            Timber.d("MJFcm message ServerTime : ${notification.serverTimeTimeStamp}")
        } catch (e: Exception) {
            // Gson syntax errors are only logged at debug level; any other failure is also written
            // to the Crashlytics log. In both cases the message is dropped.
            if (e is MalformedJsonException || e is JsonSyntaxException) {
                Timber.d("Couldn't parse notification: $messageBody; ${describeException(e)}")
            } else {
                FirebaseCrashlytics.getInstance().log("Couldn't parse notification: $messageBody")
                Timber.e(e, "Couldn't parse notification: $messageBody")
            }
            return
        }
        // The acceptance result chooses the path: full handling for accepted users, and the
        // limited SMS and call fallback otherwise.
        val disposable = agreementRepository.isAccepted()
            .subscribe({ accept: Boolean ->
                if (accept) {
                    Timber.d("Fcm Agreement Accepted")
                    processAcceptedNotification(notification, remoteMessage)
                } else handleSmsOrCall(notification)
            }, { e -> Timber.e(e, "MJFCM: Error handling FCM notification: $notification") })
        RxExtensions.addToGlobal(disposable)

    }

    private fun processAcceptedNotification(
        notification: DataNotification,
        remoteMessage: RemoteMessage
    ) {
        // Emissions whose sipLogin differs from notification.target are filtered out, so a message
        // sent to another login is ignored. handlePayload runs once for each matching emission.
        RxExtensions.addToGlobal(
            currentRegistration.execute()
                .filter { notification.target == it.sipLogin }
                .subscribe(
                    {
                        Timber.d("MJFCM: received notification: data notification = [$notification], remote message = [$remoteMessage]")
                        handlePayload(notification, remoteMessage)
                        // The message's display notification part is only logged; all handling
                        // uses the data payload.
                        if (remoteMessage.notification != null) {
                            Timber.d("MJFCM: Message Notification Body: ${remoteMessage.notification?.body}")
                        }
                    },
                    {
                        Timber.e(
                            it,
                            "MJFCM: Error handling FCM notification: notification = [$notification], remote message = [$remoteMessage]"
                        )
                    })
        )
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken: fcmToken: $token")
        // Registers only when call permissions are granted, passing the new token with an empty
        // entice and the reason "new-token".
        if (PermissionChecker().hasCallPermissions(this)) { //don't re-register if permissions not granted
            RxExtensions.addToGlobal(
                sipReRegistrator.execute(
                    token,
                    "",
                    "new-token"
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { Timber.d("Register to SIP result: $it") },
                        {
                            Timber.e(it, "Couldn't register to SIP")
                            Toast.makeText(
                                application,
                                application.getString(AppResources.StringResources.sip_registration_failed),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    ))
        }
    }

}
