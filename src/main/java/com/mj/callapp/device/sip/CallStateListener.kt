/*
 * Turns call-state callbacks from the SIP service into updates of the call log and the
 * current-call list. Disconnected, failed and access-denied states run a chained log-duration
 * update, state update and removal, then watch the call list to take a lone held call off hold.
 * Ringing and calling are ignored, and any other state only updates the stored state and resets
 * its start time. Access denied additionally triggers reprovisioning or an application reset,
 * chosen from the last configuration.
 */
package com.mj.callapp.device.sip

import app.analytics.events.AnalyticsEvent
import com.mj.callapp.device.utils.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.model.CallState
import app.model.CurrentCall
import org.matomo.sdk.extra.TrackHelper
import app.phone.describeException
import timber.log.Timber

class CallStateListener(
    private val wrapper: SipServiceWrapperImplementation) : CallStateInterface.Stub() {

    /**
     * Collects the subscriptions started in onCallState, except the unhold call, which goes to the
     * wrapper's disposables.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    companion object
    {
        // Only forwards to the private logger. It runs from doOnComplete, which fires even when
        // the log update's error was swallowed.
        fun logCallLogEntryDuration(
            callId: String,
            duration: Long,
            releaseCode: String,
            xrtpReport: String,
            codecsInfo : String) {
            logCallLogUpdate(callId, duration, releaseCode, xrtpReport, codecsInfo)
        }

        private fun logCallLogUpdate(callId: String, duration: Long, releaseCode: String, xrtpReport: String, codecsInfo: String) {
            Timber.i("Updated call log entry duration for $callId to duration=$duration" +
                    ", also releaseCode=$releaseCode" +
                    ", xrtp=$xrtpReport, codecReport=$codecsInfo")
        }
    }

    /**
     * callState is the raw integer id: it is matched against CallState stateId values and
     * converted with fromStateId for updates and logs.
     */
    override fun onCallState(
        callId: String,
        callState: Int,
        callDuration: Long,
        xrtp: String,
        codecReport: String,
        releaseCode: String
    ) {
        Timber.d("XX onCallState callId=$callId; callState=$callState ${CallState.fromStateId(callState)}, callDuration=$callDuration, xrtpReport=$xrtp, codecsInfo = $codecReport")

        when (callState) {
            CallState.DISCONNECTED.stateId,
            CallState.CALL_FAILED.stateId,
            CallState.ACCESS_DENIED.stateId -> {
                Timber.d("Updating terminated or failed call $callId in state $callState")
                // isActive is set here and cleared at the end of this branch, so wasActive below
                // reads this true value.
                wrapper.isActive = true

                // Each step ends in onErrorComplete returning true, so a failure is logged, turned
                // into completion, and the next step still runs.
                val updateCallLogEntryDuration =
                    wrapper.updateCallLogEntryDurationUseCase.execute(
                        callId = callId,
                        parameters = Pair(callDuration, releaseCode),
                        xrtp = xrtp,
                        codecs = codecReport)
                    .onErrorComplete { error ->
                    Timber.d("XX onCallState callState=${CallState.fromStateId(callState)}" +
                                "; duration=$callDuration updateCallLogEntryDurationUseCase ${error::class.java.simpleName} ${error.message}")
                        true
                    }
                    .doOnComplete {
                        logCallLogEntryDuration(callId, callDuration, releaseCode, xrtp, codecReport)
                    }

                // The third argument is the flag the else branch names resetStartTime.
                val updateCallState = wrapper.updateCurrentCallUseCase
                    .updateState(callId, CallState.fromStateId(callState), true)
                    .onErrorComplete { error ->
                        Timber.w(error, "Ignoring call status update failure for call $callId: ${error::class.java.simpleName} ${error.message}")
                        true
                    }.doOnComplete {
                        Timber.i("Updated call state for $callId to $callState")
                    }

                // Runs strictly in order: call log duration, then call state, then removal from
                // the current calls.
                val combinedCompletable = updateCallLogEntryDuration
                    .andThen(updateCallState)
                    .andThen(wrapper.removeCurrentCallUseCase.remove(callId)
                        .onErrorComplete { error ->
                            Timber.d(
                                "XX onCallState removeCurrentCallUseCase ${error::class.java.simpleName} ${error.message}")
                            true
                        }.doOnComplete {
                            Timber.i("Removed current call $callId")
                        })

                // Every step swallows its own error, so this error callback only sees failures
                // outside those handlers, such as one thrown in a doOnComplete.
                combinedCompletable.subscribe({
                    Timber.d("XX onCallState all updates successful completed for call $callId")
                }, {error ->
                    Timber.e(error,"XX onCallState ${error::class.java.simpleName} ${error.message}")
                }).addTo(disposables)

                // After a call ends, if exactly one call remains and it is on hold, it is taken
                // off hold. This happens only if isActive was true when the call ended.
                val wasActive = wrapper.isActive
                // Waits for the first call list that no longer contains this call, so the check
                // sees the list after removal; take(1) ends it after that list.
                wrapper.trackCurrentCallsUseCase.observeCalls()
                    .filter { calls: List<CurrentCall> -> calls.none { call: CurrentCall -> call.callId == callId } }
                    .take(1)
                    .subscribeOn(Schedulers.io())
                    .subscribe { ongoingCalls: List<CurrentCall> ->
                        if (ongoingCalls.size == 1 && wasActive) {
                            // With one call left, shouldHold is false only when that call is
                            // ON_HOLD. For example, [B: ON_HOLD] unholds B, while [B: CONFIRMED]
                            // does nothing.
                            val shouldHold = ongoingCalls.none { call: CurrentCall -> call.state === CallState.ON_HOLD }
                            Timber.d("onClickUnholdCall should hold = $shouldHold")
                            if (!shouldHold) {
                                val currentCall = ongoingCalls[ongoingCalls.size - 1]
                                // false releases the hold.
                                wrapper.holdCall(currentCall.callId, false)
                                    .subscribe({
                                        Timber.d("unhold was successful")
                                    }, { throwable: Throwable ->
                                        Timber.e(throwable, "unhold was failed: ${describeException(throwable)}")
                                    })
                                    .addTo(wrapper.disposables)
                            }
                        }
                    }
                    .addTo(disposables)
                // Runs right after subscribing. The observer runs later on the io scheduler and
                // uses the captured wasActive.
                wrapper.isActive = false
            }
            CallState.RINGING.stateId, CallState.CALLING.stateId -> {
                // No update for ringing or calling states.
            }
            else ->                 wrapper.updateCurrentCallUseCase.updateState(
                callId = callId,
                newState = CallState.fromStateId(callState),
                resetStartTime = true)
                .subscribe({
                    Timber.d("Updated call state for $callId to non-ringing state $callState")
                }) { error: Throwable ->
                    Timber.e(error, "Error updating call state for $callId to non-ringing state $callState: ${error::class.java.simpleName} ${error.message}")
                }
                .addTo(disposables)
        }

        // Runs after the when, so an access-denied call is both cleaned up above and handled here.
        if (callState == CallState.ACCESS_DENIED.stateId) {
            Timber.d("SipService: Reprov On Failure true.")
            // Only an explicit true picks reprovisioning; a missing configuration falls to the
            // reset path.
            if (wrapper.lastConfiguration?.reprovOnFailue == true) {
                wrapper.runProvisioning(
                    reason = "call-access-denied",
                    event = AnalyticsEvent.SIP_CALL_ACCESS_DENIED,
                    messages = Pair(
                        "Refresh session success when call state is ACCESS_DENIED",
                        "Refresh session failed when call state is ACCESS_DENIED"
                    )
                )
            } else {
                // Error recovery runs first, then the application reset. On success a sign-out
                // event is tracked and the sync settings are changed.
                wrapper.recoverFromErrorUseCase().execute()
                wrapper.resetApplicationUseCase.execute()
                    .subscribe({
                        Timber.d("Reset application success when call state is ACCESS_DENIED")
                        TrackHelper.track().event("sip :401", "automatic_sign_out").name("main").with(wrapper.tracker)
                        wrapper.syncSettings().setAutoSync(true)
                        wrapper.syncSettings().setAutoSyncEnabled(false)
                    }, { error ->
                        Timber.e(error, "Reset application failed when call state is ACCESS_DENIED")
                    }).addTo(disposables)
            }
        }
    }
}
