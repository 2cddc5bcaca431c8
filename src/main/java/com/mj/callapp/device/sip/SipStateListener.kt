/*
 * Receives SIP account, call and message events as a SipCallCallback and forwards them to the
 * remote listeners given to registerAccount, while also driving service.callState and registration
 * failover. Several handlers run their remote call inside a Completable on the io scheduler,
 * tracked in service.disposables, and go through service.runOnCallback. Registration results
 * arrive in onTimeout. It may retry the next registrar URL or re-register with the reboot header,
 * and then maps the status code to a RegistrationState. Call state changes go through onCallUpdate
 * to notifyCallStateInternal, which tells the remote listener first and the call state machine
 * second.
 */
package com.mj.callapp.device.sip

import com.mj.callapp.device.utils.addTo
import app.phone.PhoneNumberFacade
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import app.model.CallState as CallStatus
import app.model.RegistrationState
import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.OnCallTsxStateParam
import com.mj.callapp.R
import timber.log.Timber
import java.util.regex.Pattern

/**
 * Keeps the login, password, FCM token, entice blob and cnam from registerAccount, so onTimeout
 * can call tryConfigureAccount again with the same values.
 */
class SipStateListener(private val service: SipService,
                       private val sipLogin: String,
                       private val sipPassword: String,
                       private val fcmToken: String,
                       private val enticeBlob: String,
                       private val cnam: String,
                       private val registrationCallback: RegistrationResultInterface,
                       private val incomingCallAnsweredCallback: IncomingCallAnsweredInterface,
                       private val incomingCallCallback: IncomingCallListener,
                       private val sipEventListener: SipEventListener,
                       private val callStateCallback: CallStateInterface,
                       private val callOnHoldStateCallback: CallOnHoldStateInterface,
                       private val incomingMessageCallback: IncomingMessageListener,
                       private val messageConfirmationCallback: MessageConfirmationListener,
                       private val notifyCallback: NotifyListener,
                       private val notifyMJCallOnCarrierCallExistsCallback: CarrierCallExistsNotifier
                       ) : SipCallCallback {

    /**
     * Reports the call to the carrier-call notifier with the number parsed from the remote
     * contact. When the call info, the contact or the parsed number is missing, nothing is sent.
     */
    override fun onCallConnected(call: SipCall,
                                 shakenResult: String,
                                 callerId: String
    ) {

        Timber.d("notifyAboutMJCallIfCarrierCallExistsAlready()")

        val remoteNumber = call.getCallInfoOrNull()?.getRemoteContact()?.let {
            PhoneNumberFacade.extractSipNumber(it)
        }

        remoteNumber?.let {
            notifyMJCallOnCarrierCallExistsCallback.onCarrierCallExists(
                call.callId,
                it,
                shakenResult,
                callerId)
        }


    }


    override fun onError(buddy: BuddyWrapper) {

    }

    /**
     * The listener call runs inside a Completable tracked by service.disposables. On success,
     * service.reapplyMute() reapplies the current mute flag to every call.
     */
    override fun onCallHeld(call: SipCall, z: Boolean) {
        Completable.fromAction {
            Timber.d("notifyCallOnHoldState ${call.callId} - $z")
            service.runOnCallback {
                callOnHoldStateCallback.setOnHold(call.callId, z)
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    service.reapplyMute()
                    Timber.d("notifyCallOnHoldState completed")
                }, {
                    Timber.e(it, "notifyCallOnHoldState not completed")
                })
                .addTo(service.disposables)
    }

    /**
     * Reports a failed call with zero duration: 401 as ACCESS_DENIED and every other code as
     * CALL_FAILED. After the report, the call state rolls the call back.
     */
    override fun onCallEvent(i1: Int, call: SipCall, rtpcReport: String, codecReport: String, releaseCode: String) {
        service.runOnCallback {
            val callStatus = if (i1 == 401) CallStatus.ACCESS_DENIED else CallStatus.CALL_FAILED
            callStateCallback.onCallState(call.callId, callStatus.value, 0L, rtpcReport, codecReport, releaseCode)
        }
        service.callState.rollbackFailedCall(call.callId)
    }

    /**
     * Handles a registration result: i1 is the SIP status code and l1 the expiry, and reason is
     * searched for mwi and p-credit values.
     */
    override fun onTimeout(i1: Int, reason: String, l1: Long) {
        Timber.d("Registration code: $i1 expiration=$l1")

        var mwi = -1

        // Takes the text between mwi= and the next ;cm as the waiting-message count. With several
        // matches the last one wins, and with none the count stays -1. Example: mwi=3;cm gives 3.
        // A non-numeric value throws NumberFormatException here, before any state changes.
        Pattern.compile("mwi=(.*?);cm").matcher(reason).run {
            while (find()) {
                Timber.d("onRegState:mwi:" + this.group(1))
                mwi = this.group(1)!!.toInt()
            }
        }

        // On 408, 502 or 599, the next registrar URL is tried at once on this thread. Once the
        // index passes the end of the list, tryConfigureAccount reports the failure and resets it.
        if (i1 == 502 || i1 == 408 || i1 == 599) {
            service.accountIndex++
            service.tryConfigureAccount(
                sipLogin, sipPassword, fcmToken, enticeBlob,
                cnam
            )
        }

        // On the io thread, if neither reboot setting is on, the reboot header is switched on and
        // registration is repeated against the current URL. The status mapping below runs in
        // either case.
        Completable.fromAction {
            Timber.d("REGISTER header FIRST in onNotify" + service.isRebootHeaderSet())
            Timber.d("REGISTER header CHECKED in onNotify" + service.hasRebootPending())
            if (!service.isRebootHeaderSet() && !service.hasRebootPending()) {
                Timber.d("REGISTER header without reboot parm FIRST" + service.isRebootHeaderSet())
                Timber.d("REGISTER header without reboot parm CHECKED" + service.hasRebootPending())
                service.setRebootHeader(true)
                service.tryConfigureAccount(sipLogin, sipPassword, fcmToken, enticeBlob, cnam)
            }
            // Example: 200 with expiry 0 gives UNREGISTERED, and 200 with any other expiry gives
            // REGISTERED. 401 gives ACCESS_DENIED, 403 and 404 give DISABLED, and everything else
            // gives ERROR. The listener then receives the state, the p-credit value (empty when
            // absent) and the mwi count.
            service.registrationState = when (i1) {
                200 -> if (l1 == 0L) RegistrationState.UNREGISTERED else RegistrationState.REGISTERED
                401 -> RegistrationState.ACCESS_DENIED
                403, 404 -> RegistrationState.DISABLED
                else -> {
                    Timber.d("Sip registration error: $i1")
                    RegistrationState.ERROR
                }
            }
            service.runOnCallback {
                registrationCallback.onRegistrationResult(
                    service.registrationState.value, service.extractHeaderParam(reason, "p-credit"), mwi)
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.d("notifyRegState completed")
                }, {
                    Timber.e(it, "notifyRegState not completed")
                })
                .addTo(service.disposables)
    }

    /**
     * b1 must be non-null; a null value throws NullPointerException before any work is done.
     */
    override fun onCallMedia(call: SipCall, b1: Boolean?, s: String, s1: String) {
        onCallMediaInternal(call, b1!!, s, s1)
    }

    /**
     * Reports an incoming call. When z is true, the number shown is the anonymous-caller string.
     * Otherwise the number comes from the remote contact, falling back to that string when the
     * call info or the contact is missing.
     */
    fun onCallMediaInternal(call: SipCall,
                            z: Boolean,
                            shakenResult: String,
                            callerId: String
    ) {
        Timber.d("INCOMINGCALL notifyIncomingCall ${call.callId} ${service.callState}")
        val phoneNumber: String = if (z) {
            service.getString(R.string.anonymous_caller)
        } else {
            val callInfo = call.getCallInfoOrNull()
            callInfo?.getRemoteContact()?.let { PhoneNumberFacade.extractSipNumber(it) }
                    ?: service.getString(R.string.anonymous_caller)
        }

        Completable.fromAction {
            val callState = service.callState
            // If the current call state takes the call, the answered callback fires first. The
            // incoming-call callback fires afterwards in every case.
            if (callState.takeIncomingCall(call)) {
                Timber.d("3WAYINCOMING taking call ${call.callId} }")
                service.runOnCallback {
                    incomingCallAnsweredCallback.onIncomingCallAnswered(call.callId, phoneNumber,
                        shakenResult, callerId)
                }
            }
            service.runOnCallback { incomingCallCallback.onIncomingCall(call.callId, phoneNumber,
                shakenResult, callerId) }
        }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.d("notifyIncomingCall completed")
                }, {
                    Timber.e(it, "notifyIncomingCall not completed")
                })
                .addTo(service.disposables)
    }

    /**
     * Only tells the call state that the audio changed; no remote callback is made.
     */
    override fun onCallEnded(call: SipCall) {
        service.callState.onAudioStateChanged()
    }

   override fun onTransactionState(prm: OnCallTsxStateParam, callId: String) {
        Timber.d("Ended Call??")
       // Logs the transaction method and status text and does nothing else.
       Timber.d("onCallTsxState " + prm.getE().getBody().getTsxState().getTsx().getMethod() + " - " + prm.getE().getBody().getTsxState().getTsx().getStatusText())
    }

    /**
     * Forwards to the message-confirmation listener. b1 must be non-null, or NullPointerException
     * is thrown.
     */
    override fun onRegistrationState(s: String, z: Boolean, s1: String, b1: Boolean?) {
        onMessageInternal(s, z, s1, b1!!)
    }

    fun onMessageInternal(phoneNumber: String,
                          z: Boolean,
                          body: String,
                          z1: Boolean) {
        Completable.fromAction {
            service.runOnCallback {
                messageConfirmationCallback.onMessageConfirmation(phoneNumber, z, body, z1)
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.d("notifyInstantMessage completed")
                }, {
                    Timber.e(it, "notifyInstantMessage not completed")
                })
                .addTo(service.disposables)
    }

    /**
     * Delivers phoneNumber, body and l1 to incomingMessageCallback on the io thread.
     */
    override fun onIncomingCall(phoneNumber: String, body: String, l1: Long) {
        Completable.fromAction {
            service.runOnCallback {
                incomingMessageCallback.onIncomingMessage(phoneNumber, body, l1)
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.d("notifyInstantMessage completed")
                }, {
                    Timber.e(it, "notifyInstantMessage not completed")
                })
                .addTo(service.disposables)
    }

    /**
     * Passes the raw message, which may be null, to the notify listener on the calling thread.
     */
    override fun onMessage(message: String?) {
        service.runOnCallback { notifyCallback.onNotify(message) }
    }

    /**
     * The PJSIP state is read here on the event thread, before the work moves to the io scheduler.
     * Without call info the state defaults to 0 and no duration is available.
     */
    override fun onCallUpdate(call: SipCall, rtpcReport: String, codecReport: String, releaseCode: String) {
        val call2 = call.getCallInfoOrNull()
        Timber.d("notifyCallState callState=" + call2?.getState())
        var i = 0
        if (call2 != null) {
            i = call2.getState()
        }
        Completable.fromAction {
            notifyCallStateInternal(call, call2, i, rtpcReport, codecReport, releaseCode)
        }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.d("notifyCallState completed")
                }, {
                    Timber.e(it, "notifyCallState not completed")
                })
                .addTo(service.disposables)
    }

    /**
     * Maps the PJSIP state to a CallStatus, tells the listener when call info is present, and then
     * updates the call state machine.
     */
    private fun notifyCallStateInternal(call: SipCall,
                                        call2: CallInfo?,
                                        i: Int,
                                        rtpcReport: String,
                                        codecReport: String,
                                        releaseCode: String
    ) {
        val intValue = service.callStateMapper.toCallState(i)

        Timber.d("notifyCallState " + intValue.name + " - " + call.callId)
        if (call2 != null) {
            service.runOnCallback {
                // The duration in milliseconds is seconds times 1000 plus milliseconds; for
                // example, 12 s and 345 ms give 12345.
                callStateCallback.onCallState(call.callId, intValue.value,
                        call2.getConnectDuration().getSec() * 1000L + call2.getConnectDuration().getMsec(), rtpcReport, codecReport, releaseCode)
            }
        }
        Timber.d("notifyCallState action callState=" + call2?.getState())
        when (intValue) {
            CallStatus.INCOMING,
            CallStatus.ON_HOLD,
            CallStatus.CALLING,
            CallStatus.AUDIO_COMING,
            CallStatus.UNKNOWN,
            CallStatus.CONNECTING -> Timber.d("do nothing on session call state: " + intValue.name)
            // Ringing reaches the call state only when isIncomingUnanswered holds, so RINGING for
            // any other call is ignored.
            CallStatus.RINGING -> {
                if (sipEventListener.isIncomingUnanswered(call)) {
                    service.callState.ringing()
                }
            }
            CallStatus.CONFIRMED -> service.callState.confirmed(call.callId)
            // A normal disconnect and a failure release the call in the same way.
            CallStatus.DISCONNECTED, CallStatus.CALL_FAILED -> service.callState.disconnected(call.callId)
            CallStatus.ACCESS_DENIED -> TODO()
            CallStatus.CALL_FAILED_403 -> TODO()
            CallStatus.CALL_FAILED_404 -> TODO()
            CallStatus.CALL_FAILED_408 -> TODO()
        }
    }
}
