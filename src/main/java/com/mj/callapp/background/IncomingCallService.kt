/*
 * Runs as a started lifecycle service that shows and maintains the incoming-call notification with
 * id 3. Each start command copies caller details from the intent extras into fields. It then
 * either handles a reject action or builds a notification whose pending intents carry those same
 * extras to the call screens, or back to this service. A subscription to the call list cancels
 * notification 3 once calls end or become active. Screen-off and volume broadcasts, registered in
 * onCreate and released in onDestroy, are forwarded as key events 2 and 1.
 */
package com.mj.callapp.background

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresPermission
import androidx.lifecycle.LifecycleService
import app.model.CallState
import app.model.CurrentCall
import app.phone.PhoneNumberFacade
import app.sip.usecase.NotifyKeyEventUseCase
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.call.incoming.IncomingCallAction
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity
import com.mj.callapp.ui.gui.call.incoming.IncomingCallController
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import notification.Notifications
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import calls.CallListRepository
import timber.log.Timber

class IncomingCallService : LifecycleService(), KoinComponent {

    /**
     * Koin resolves these lazily on first access, so no dependency is looked up until a start
     * command or broadcast uses it.
     */
    private val notifier: CallNotificationFactory by inject()
    private val notifications: Notifications by inject()
    private val callListRepository: CallListRepository by inject()
    /**
     * Holds the call-list subscriptions made by observeCurrentCalls; they live until onDestroy
     * disposes them.
     */
    private val disposables = CompositeDisposable()
    private val notifyKeyEventUseCase: NotifyKeyEventUseCase by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * SupervisorJob keeps one failed notification build from cancelling later ones in the same
     * scope; onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * These four fields persist across start commands and are only overwritten when the new intent
     * carries the matching extra, so an intent missing one keeps the earlier value.
     */
    private var callId: String? = null
    private var contactNumber: String? = null
    private var shakenResult: String? = null
    private var callerName: String? = null

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        Timber.d("onBind() returns binder (not null)")
        // Returning null means a bind request gets no binder; the service is meant to be started,
        // not bound.
        return null
    }

    override fun onCreate() {
        Timber.d("onCreate()")
        super.onCreate()

        // Each receiver registered here must be unregistered in onDestroy, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(screenOffReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        val filter = IntentFilter(VOLUME_CHANGED_ACTION)
        registerReceiver(volumeChangeReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a pending contact lookup or call-list await from posting a
        // notification after the service is gone.
        scope.cancel()
        disposables.dispose()
        unregisterReceiver(screenOffReceiver)
        unregisterReceiver(volumeChangeReceiver)
    }

    @RequiresPermission(Manifest.permission.POST_NOTIFICATIONS)
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.d("onStartCommand() intent action : ${intent?.action} Intent extras: ${intent?.extras?.keySet()?.joinToString()}")

        // Runs before the action check, so the call list is observed even when the intent is a
        // reject.
        observeCurrentCalls()
        // Extras are read before branching, so both the reject path and the notification use this
        // intent's values.
        intent?.let { readIntentExtras(it) }
        // This action arrives from the notification's reject button, whose PendingIntent targets
        // this service rather than an activity.
        if (intent?.action == IncomingCallAction.REJECT.action) {
            IncomingCallController.rejectIncomingCall(this)
            // START_NOT_STICKY tells the system not to recreate the service with a null intent if
            // it is killed.
            return START_NOT_STICKY
        }
        // Because the fields persist, a number from an earlier start command also counts here.
        if (this.contactNumber != null) {
            showIncomingCallNotification()
        } else {
            Timber.d("phoneNumber is null — finishing IncomingCallActivity")
            analyticsTracker.trackEvent("contactPhoneisNUll", AnalyticsEvent.INCOMING_CALLS, "IncomingCallService")
        }
        return START_NOT_STICKY
    }

    /**
     * Snapshots the current field values as extras when the intent is built, so later changes to
     * the fields do not reach an already built intent.
     */
    private fun buildIntent(
        context: Context,
        targetClass: Class<*>,
        action: IncomingCallAction,
        isBackgroundRequired: Boolean = false
    ): Intent {
        return Intent(context, targetClass).apply {
            this.action = action.action
            putExtra("contact_number_extra", this@IncomingCallService.contactNumber)
            putExtra("call_id_extra", this@IncomingCallService.callId)
            putExtra("call_shaken_result_extra", shakenResult)
            putExtra("incoming.call.caller_name", callerName)
            // Service targets skip the activity flags; an activity started from a service context
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (!isBackgroundRequired) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            }
        }
    }

    /**
     * isBackgroundRequired chooses getService over getActivity and must match the target class of
     * the intent passed in.
     */
    private fun createPendingIntent(context: Context, intent: Intent, isBackgroundRequired: Boolean = false): PendingIntent {
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return if (isBackgroundRequired) {
            // The request code is the current millisecond count truncated to Int, so it can be
            // negative. Without FLAG_NO_CREATE these factory calls return a PendingIntent, which
            // the non-null assertions rely on.
            PendingIntent.getService(context, System.currentTimeMillis().toInt(), intent, flags)!!
        } else {
            PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, flags)!!
        }
    }

    private fun observeCurrentCalls() {
        callListRepository
            .observeCalls()
            .subscribe(
                { calls ->
                    Timber.d("XXX trackCurrentCallsUseCase calls.size=${calls.size}")
                    // Example: one CONFIRMED call gives size 1 and goes to sendCurrentCallState,
                    // which cancels the notification. A CONFIRMED call plus a new INCOMING one
                    // gives size 2 and goes to handleTwoCalls, which leaves the notification up.
                    when (calls.size) {
                        0 -> { // no call session left, drop the incoming call notification
                            // Id 3 is the notification that showIncomingCallNotification posts.
                            notifications.cancel(3)
                        }

                        1 -> { // Only one CurrentCall
                            sendCurrentCallState(calls.first())
                        }

                        2 -> { // First call, then another call comes so things get more complicated
                            handleTwoCalls(calls)
                        }

                        else -> { // three or more calls
                            Timber.d("Too many calls ${calls.size}")
                        }
                    }
                },
                { error -> Timber.e(error, "Error observing current call state ${error.message}") }
            )
            .let {
                it.addTo(disposables)
            }
    }

    private fun sendCurrentCallState(
        currentCall: CurrentCall
    ) {
        Timber.d("XXX send CurrentCallState: callState=${currentCall.state.name} callId=${currentCall.callId}")
        when (currentCall.state) {
            // The call is still ringing or being set up, so the notification stays visible.
            CallState.INCOMING, CallState.CONNECTING -> {
                Timber.d("do nothing on ${currentCall.state}")
            }

            // The call was answered, held or ended, so the ringing notification no longer applies.
            CallState.ON_HOLD,
            CallState.CONFIRMED,
            CallState.DISCONNECTED,
            CallState.CALL_FAILED -> {
                notifications.cancel(3)
            }

            CallState.CALLING -> {
                /**
                 * CALLING is a state related to outgoing Call
                 **/
                throw Exception("This is incoming call but state is for outgoing call")
            }
            else -> {
                // Any other state is unexpected for an incoming call
                Timber.d("Not implemented yet! probably incorrect state: ${currentCall.state}")
            }
        }
    }
    private fun handleTwoCalls(
        calls: List<CurrentCall>
    ) {
        Timber.d("XXX two calls: $calls")
        // check the states
        if (calls.any { it.state == CallState.INCOMING }) {
            Timber.d("Two calls - for which one call is in INCOMING state")
        } else {
            // Branch order matters. CONFIRMED plus DISCONNECTED matches the first branch and
            // cancels the notification. DISCONNECTED plus CALL_FAILED matches only the second
            // branch and is logged. ON_HOLD plus ON_HOLD matches neither and throws, which ends
            // the subscription through its error handler.
            when {
                // call in conversation
                calls.any {
                    it.state in
                        setOf(CallState.CONFIRMED, CallState.CONNECTING)
                } -> {
                    notifications.cancel(3)
                }

                calls.any {
                    it.state in
                        setOf(CallState.DISCONNECTED, CallState.CALL_FAILED)
                } -> { // just do nothing
                    Timber.d("do nothing! on state pair: ${calls[0].state} & ${calls[1].state}")
                }

                else -> {
                    throw Exception("Fatal state: not expected combination fo states $calls ")
                }
            }
        }
    }

    private val volumeChangeReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                // The action string is checked again here because this receiver is registered only
                // for that action but can be handed any intent.
                if (intent?.action == VOLUME_CHANGED_ACTION) {
                    // Every volume-change broadcast calls notifyKeyEvent with event 1.
                    notifyKeyEventUseCase.notifyKeyEvent(1)
                }
            }
        }

    private val screenOffReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                // The nullable equals extension returns false for a null action instead of
                // throwing.
                if (intent?.action.equals(Intent.ACTION_SCREEN_OFF, ignoreCase = false)) {
                    // Screen off calls notifyKeyEvent with event 2.
                    notifyKeyEventUseCase.notifyKeyEvent(2)
                }
            }
        }

    /**
     * Null extras are ignored rather than clearing the fields, which is why values carry over
     * between start commands.
     */
    private fun readIntentExtras(intent: Intent) {
        intent.getStringExtra("contact_number_extra")?.let {
            contactNumber = it
        }

        intent.getStringExtra("call_id_extra")?.let {
            callId = it
        }

        intent.getStringExtra("call_shaken_result_extra")?.let {
            shakenResult = it
        }

        intent.getStringExtra("incoming.call.caller_name")?.let {
            callerName = it
        }
    }

    @RequiresPermission(Manifest.permission.POST_NOTIFICATIONS)
    private fun showIncomingCallNotification() {
        Timber.d("showIncomingCallNotification()")

        // The full-screen intent opens the incoming-call screen; CLEAR_TOP brings an existing
        // instance to the front instead of stacking a new one above it.
        val incomingIntent = Intent(this, IncomingCallActivity::class.java).apply {
            putExtra("contact_number_extra", contactNumber)
            putExtra("call_id_extra", callId)
            putExtra("call_shaken_result_extra", shakenResult)
            putExtra("incoming.call.caller_name", callerName)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val incomingPendingIntent = PendingIntent.getActivity(
            this,
            System.currentTimeMillis().toInt(),
            incomingIntent,
            PendingIntent.FLAG_MUTABLE
        )

        val acceptIntent = buildIntent(
            context = this,
            targetClass = CallActivity::class.java,
            action = IncomingCallAction.ACCEPT
        )

        // Routes back into onStartCommand, where the REJECT action is handled without opening any
        // UI.
        val rejectIntent = buildIntent(
            context = this,
            targetClass = IncomingCallService::class.java,
            action = IncomingCallAction.REJECT,
            isBackgroundRequired = true
        )

        // The hold and reject variants are used only when a second call is waiting.
        val holdAcceptIntent = buildIntent(
            context = this,
            targetClass = CallActivity::class.java,
            action = IncomingCallAction.HOLD_AND_ACCEPT
        )

        val rejectAcceptIntent = buildIntent(
            context = this,
            targetClass = CallActivity::class.java,
            action = IncomingCallAction.REJECT_AND_ACCEPT
        )

        val caller = PhoneNumberFacade.toDialable(contactNumber ?: "Anonymous")
        scope.launch {
            // This looked-up name shadows the field; it is used for the notification text, while
            // the action intents keep carrying the field value from the extras.
            val callerName = IncomingCallController.lookupContactName(caller)

            // The call list is read on the main thread, and the notification is built and shown
            // there.
            withContext(Dispatchers.Main) {
                val calls = callListRepository.observeCalls()
                    .firstOrError().await()
                // Example: an existing CONFIRMED call plus the new INCOMING one gives size 2 with
                // INCOMING, so call-waiting texts are used with hold-and-accept and
                // reject-and-accept buttons. A lone INCOMING call gives size 1, so the buttons are
                // accept into CallActivity and reject back to this service.
                val isBusyCall = calls.size == 2 && calls.any { it.state == CallState.INCOMING }

                val (title, body) = if (isBusyCall) {
                    getString(R.string.call_waiting_title) to getString(R.string.call_waiting_text)
                } else {
                    getString(R.string.incoming_call_title) to getString(R.string.incoming_call_text)
                }

                val firstActionIntent = if (isBusyCall) {
                    createPendingIntent(this@IncomingCallService, holdAcceptIntent)
                } else {
                    createPendingIntent(this@IncomingCallService, acceptIntent)
                }

                val secondActionIntent = if (isBusyCall) {
                    createPendingIntent(this@IncomingCallService, rejectAcceptIntent)
                } else {
                    // Passing true makes the PendingIntent target the service, matching
                    // rejectIntent's target class.
                    createPendingIntent(this@IncomingCallService, rejectIntent, true)
                }

                // If building or showing the CallStyle notification throws, a standard
                // notification with the same texts and actions is tried instead, under the same
                // id.
                try {
                    val n = notifier.buildCallStyleNotification(
                        callerName = callerName,
                        title = title,
                        contentString = body,
                        fullScreen = incomingPendingIntent!!,
                        acceptIntent = firstActionIntent,
                        rejectIntent = secondActionIntent,
                        isBusyCall = isBusyCall
                    )
                    // 3 is the incoming call notification id
                    notifications.show(3, n)
                } catch (callStyleEx: Exception) {
                    Timber.e(callStyleEx, "Supposing CallStyle notification failed – falling back to standard notification.")
                    try {
                        val fallback = notifier.buildStandardNotification(
                            callerName = callerName,
                            title = title,
                            contentString = body,
                            fullScreen = incomingPendingIntent!!,
                            answerIntent = firstActionIntent,
                            rejectIntent = secondActionIntent
                        )
                        notifications.show(3, fallback)
                    } catch (fallbackEx: Exception) {
                        // If both attempts fail, the error is only logged and no incoming-call
                        // notification is shown for this start command.
                        Timber.e(fallbackEx, "Fallback notification also failed.")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The action name is written as a literal and used both for the filter in onCreate and for
         * the check in the receiver.
         */
        private const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    }
}
