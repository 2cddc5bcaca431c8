/*
 * This listener handles the result of one SIP registration attempt. It publishes the credit, the
 * initial delay and the state through the service's subjects and stores the state on the service.
 * On ACCESS_DENIED it either reruns provisioning or recovers and resets the application. It then
 * finishes the Single emitter for that attempt. The completed flag is shared by reference with
 * whoever created the listener, and it makes sure the emitter is finished at most once. Later
 * callbacks still update the subjects and the state.
 */
package com.mj.callapp.device.sip

import app.analytics.events.AnalyticsEvent
import com.mj.callapp.device.utils.addTo
import io.reactivex.SingleEmitter
import kotlin.jvm.internal.Ref
import app.model.RegistrationState
import org.matomo.sdk.extra.TrackHelper
import timber.log.Timber

class RegistrationResultListener(
    private val reason: String,
    private val registrationId: String,
    private val sipService: SipServiceWrapperImplementation,
    private val completed: Ref.BooleanRef,
    private val emitter: SingleEmitter<RegistrationState>
) : RegistrationResultInterface.RegistrationResultStub() {

    override fun onRegistrationResult(state: Int, credit: String, initDelayTime: Int) {
        Timber.d(
            "SIP registration reason: $reason, registrationId=$registrationId. onRegistered $state credit $credit"
        )
        sipService.messageSubject.onNext(credit)
        sipService.keyEventSubject.onNext(initDelayTime)
        // Subscribers to registrationStateSubject are notified before the registrationState field
        // is updated, so during that notification the field can still hold the previous state.
        sipService.registrationStateSubject.onNext(RegistrationState.fromValue(state))
        sipService.registrationState = RegistrationState.fromValue(state)
        // Recovery starts before the emitter check below, and it also runs on repeated callbacks
        // after the emitter has already completed.
        if (sipService.registrationState == RegistrationState.ACCESS_DENIED) {
            Timber.w("SIP registration reason: $reason, registrationId=$registrationId. ACCESS DENIED")
            // The `== true` comparison sends a null lastConfiguration, or a null flag, to the
            // reset branch.
            when (sipService.lastConfiguration?.reprovOnFailue == true) {
                true -> sipService.runProvisioning(
                    reason = "re-$reason",
                    event = AnalyticsEvent.SIP_REGISTRATION_ACCESS_DENIED,
                    messages = "SIP registration reason: $reason, registrationId=$registrationId. Refresh session success when REGISTER state is ACCESS_DENIED" to "SIP registration reason: $reason, registrationId=$registrationId. Refresh session failed when REGISTER state is ACCESS_DENIED"
                )
                else -> sipService.recoverFromErrorUseCase().execute()
                    .andThen(sipService.resetApplicationUseCase.execute())
                    .subscribe(
                        {
                            Timber.d("SIP registration reason: $reason, registrationId=$registrationId. Reset application success when REGISTER state is ACCESS_DENIED")
                            // The Matomo event is recorded only after both the recovery and the
                            // reset complete successfully.
                            TrackHelper.track()
                                .event("sip register:401", "automatic_sign_out").name("main")
                                .with(sipService.tracker)
                            sipService.syncSettings().setAutoSync(true)
                            sipService.syncSettings().setAutoSyncEnabled(false)
                        },
                        {
                            Timber.e(
                                it,
                                "SIP registration reason: $reason, registrationId=$registrationId. Reset application failed when REGISTER state is ACCESS_DENIED"
                            )
                        }
                    )
                    .addTo(sipService.disposables)
            }
        }

        // The lock is this listener, so it serializes only this listener's callbacks; among them,
        // checking and setting completed happen as one step.
        synchronized(this) {
            if (!completed.element) {
                completed.element = true
                // Only CANT_SEND_REGISTER fails the Single. Every other state, ACCESS_DENIED
                // included, is emitted as success. For example, an ACCESS_DENIED result both
                // starts recovery and succeeds with ACCESS_DENIED.
                if (RegistrationState.fromValue(state) == RegistrationState.CANT_SEND_REGISTER) {
                    Timber.d("SIP registration reason: $reason, registrationId=$registrationId. RegistrationResultInterface callback: could not send SIP REGISTER")
                    emitter.onError(SipRegistrationException("Register command failed"))
                } else {
                    emitter.onSuccess(RegistrationState.fromValue(state))
                }
            }
        }
    }
}
