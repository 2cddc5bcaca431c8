/*
 * Handles delivery confirmations for outgoing SIP messages. An unauthorized result leads to
 * recovery: reprovisioning when the last configuration asks for it, otherwise error recovery, an
 * application reset, a tracked sign-out event and sync settings changes. Any other result is
 * published on the wrapper's event subject as a ConfirmationMessage carrying the status and body.
 */
package com.mj.callapp.device.sip

import app.analytics.events.AnalyticsEvent
import com.mj.callapp.device.utils.addTo
import com.mj.callapp.device.utils.booleanPair
import io.reactivex.disposables.CompositeDisposable
import app.model.ConfirmationMessage
import org.matomo.sdk.extra.TrackHelper
import timber.log.Timber

class MessageConfirmationHandler(private val wrapper: SipServiceWrapperImplementation) :
    MessageConfirmationListener.Stub() {

    override fun onMessageConfirmation(
        phoneNumber: String,
        status: Boolean,
        body: String,
        isUnauthorized: Boolean) {
        Timber.d("onMessageConfirmation $status $isUnauthorized ${wrapper.lastConfiguration?.reprovOnFailue}")
        // Created for each callback and holds only the reset subscription; it is not shared with
        // other callbacks.
        val disposables = CompositeDisposable()
        // The second flag comes from a nullable configuration, and the == true check below means
        // only an explicit true selects reprovisioning.
        val (unAuthorized, reProvOnFailure) = booleanPair(
            isUnauthorized,
            wrapper.lastConfiguration?.reprovOnFailue)
        Timber.d("onMessageConfirmation unAuthorized $unAuthorized reProvOnFailure $reProvOnFailure")
        if (unAuthorized) {
            if (reProvOnFailure == true) {
                wrapper.runProvisioning (
                    reason = "message-confirmation-access-denied",
                    event = AnalyticsEvent.SIP_MESSAGE_ACCESS_DENIED,
                    messages = Pair(
                        "Refresh session success when pjsip status code for message is PJSIP_SC_UNAUTHORIZED",
                        "Refresh session failed when pjsip status code for message is PJSIP_SC_UNAUTHORIZED"
                    )
                )
            } else {
                wrapper.recoverFromErrorUseCase().execute()
                wrapper.resetApplicationUseCase.execute()
                    .subscribe({
                        Timber.d("Reset application success when pjsip status code for message is PJSIP_SC_UNAUTHORIZED")
                        TrackHelper.track().event("sip sms:401", "automatic_sign_out").name("sms").with(wrapper.tracker)
                        wrapper.syncSettings().setAutoSync(true)
                        wrapper.syncSettings().setAutoSyncEnabled(false)
                    }, { error ->
                        Timber.e(error, "Reset application failed when pjsip status code for message is PJSIP_SC_UNAUTHORIZED")
                    }).addTo(disposables)
            }
        } else {
            // status is forwarded as success, so deliveries that failed for other reasons still
            // reach subscribers.
            wrapper.eventSubject.onNext(
                ConfirmationMessage(
                    phoneNumber,
                    success = status,
                    body = body
                )
            )
        }
    }
}
