/*
 * Handles the hang-up, mute and loudspeaker buttons of the in-call notification, one intent at a
 * time on the IntentService worker thread. Each action string maps to an injected use case. Its Rx
 * result is subscribed on the io scheduler and observed on the main thread, so the success and
 * error handlers, which log and show a Toast, run there. Hang-up first fetches the current calls
 * and ends the active one. Loudspeaker reads the current audio route once and picks a routing use
 * case from it. Intents with a null or unknown action are ignored.
 */
package com.mj.callapp.background

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Intent
import android.widget.Toast
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model.CurrentCall
import org.koin.android.ext.android.inject
import app.service2.CallManager
import calls.CallListRepository
import app.sound.AudioEventSource
import app.sound.RouteCallToSpeakerUseCase
import app.sound.RouteCallToEarPieceUseCase
import app.sound.SoundEnabledChecker
import timber.log.Timber
import app.sip.usecase.ToggleMuteMicrophoneUseCase
import app.sip.usecase.HangupCallUseCase

/**
 * Receiver for any of the in call notification action such as hang up, mute and speaker
 */
class CallNotificationActionService : IntentService(CallNotificationActionService::class.java.simpleName) {

    val callManager: CallNotificationFactory by inject()
    val audioRouter: notification.Notifications by inject()
    val callSession: CallListRepository by inject()
    /**
     * Holds the HangupCallUseCase; hangupCalls invokes it with the active call's id.
     */
    private val muteController: HangupCallUseCase by inject()
    /**
     * Emits the current audio route; the loudspeaker action takes only its first value.
     */
    private val loudspeakerController: AudioEventSource by inject()
    private val microphoneController: ToggleMuteMicrophoneUseCase by inject()
    private val audioSourceController: RouteCallToEarPieceUseCase by inject()
    private val speakerController: RouteCallToSpeakerUseCase by inject()
    /**
     * Checked before any route change; when it reports sound disabled, the loudspeaker action
     * completes without rerouting.
     */
    private val audioState: SoundEnabledChecker by inject()
    val analytics: AnalyticsTracker by inject()

    /**
     * CheckResult is suppressed because the Disposables are not kept, so each subscription runs
     * until its source terminates.
     */
    @SuppressLint("CheckResult")
    override fun onHandleIntent(intent: Intent?) {
        intent?.action?.let {
            when (it) {
                "action.loudspeaker" -> {
                    // firstOrError turns the route stream into a single value. If the stream
                    // completes empty, it becomes an error that reaches onLoudspeakerError.
                    loudspeakerController.execute()
                        .firstOrError()
                        .flatMapCompletable { audioSource: CallManager.AudioRoute ->
                            resolveAudioSource(audioSource)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { onLoudspeakerSent() },
                            { onLoudspeakerError(it) }
                        )
                }
                "action.hangup" -> {
                    // One snapshot of the current calls: the hangup is for the call resolved
                    // from it.
                    callSession.fetchCalls()
                        .flatMapCompletable { calls: List<CurrentCall> ->
                            hangupCalls(calls)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { onHangupSent() },
                            { onHangupError(it) }
                        )
                    // The event is tracked as soon as the chain is subscribed, before the hang-up
                    // finishes and whether or not it succeeds.
                    analytics.trackEvent("end_call", AnalyticsEvent.CALL, "call")
                }
                "action.mute" -> {
                    // Handled like the other actions: success only logs, and an error shows a
                    // failure Toast.
                    microphoneController.invoke()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { onMuteToggleSent() },
                            { onToggleMuteError(it) }
                        )
                }
            }
        }
    }

    private fun onMuteToggleSent() {
        Timber.d("mute/unmute mic sent")
    }

    private fun onToggleMuteError(it: Throwable) {
        Timber.e(it, "Couldn't send toggle mute microphone")
        // The Toast can be shown here because observeOn delivers this error on the main thread.
        Toast.makeText(this, AppResources.StringResources.toggle_mute_failed, Toast.LENGTH_SHORT).show()
    }

    private fun hangupCalls(calls: List<CurrentCall>): Completable {
        // If findActiveCall returns null, the !! throws inside flatMapCompletable, and RxJava
        // delivers that as an error to onHangupError.
        val currentCall = CurrentCall.findActiveCall(calls)!!
        return muteController(currentCall.callId)
    }

    private fun onHangupSent() {
        Timber.d("Call hangup sent")
    }

    private fun onHangupError(it: Throwable) {
        Timber.e(it, "Couldn't stop call")
        Toast.makeText(this, AppResources.StringResources.hangup_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns an already-completed Completable when sound is disabled or the route is
     * BLUETOOTH_SCO, so onLoudspeakerSent still logs with nothing rerouted; only other routes
     * choose between the two routing use cases.
     */
    private fun resolveAudioSource(audioSource: CallManager.AudioRoute): Completable {
        return if (audioState.isSoundEnabled()) {
            if (audioSource == CallManager.AudioRoute.BLUETOOTH_SCO) {
                return Completable.complete()
            }

            // On loudspeaker RouteCallToEarPieceUseCase runs. Any other route runs RouteCallToSpeakerUseCase.
            when (audioSource) {
                CallManager.AudioRoute.LOUD_SPEAKER -> {
                    audioSourceController()
                }

                else -> {
                    speakerController()
                }
            }
        } else {
            return Completable.complete()
        }
    }

    private fun onLoudspeakerSent() {
        Timber.d("Toggle loudspeaker sent")
    }

    private fun onLoudspeakerError(it: Throwable) {
        Timber.e(it, "Couldn't send toggle loudspeaker")
        Toast.makeText(this, AppResources.StringResources.toggle_loudspeaker_failed, Toast.LENGTH_SHORT).show()
    }
}
