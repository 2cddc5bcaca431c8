/*
 * Implements the SIP server binder stub that SipService returns from onBind, and turns each remote
 * request into work on the owning SipService: registration, account teardown, calls, DTMF, mute
 * and instant messages. Call-control requests mostly log and then delegate to service.callState.
 * Reinvite and hold instead look the call up in service.callStore and act on it directly.
 * configure fills the shared SipConfig that registerAccount, tryConfigureAccount and
 * prepareEndpoint read later. registerAccount installs a SipStateListener as
 * service.notifyCallback, and that listener is how later PJSIP events reach the remote callbacks.
 */
package com.mj.callapp.device.sip

import android.content.Context
import com.mj.callapp.data.CallAppRealmMigration
import com.mj.callapp.device.utils.PjsipThreadRegistrar
import com.mj.callapp.device.utils.addTo
import app.phone.simpleClassName
import io.realm.Realm
import io.realm.RealmConfiguration
import app.model.RegistrationState
import org.pjsip.pjsua2.BuddyConfig
import org.pjsip.pjsua2.SendInstantMessageParam
import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.SipHeaderVector
import org.pjsip.pjsua2.SipTxOption
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.UUID

/**
 * Keeps no state of its own; every request reads or changes state on service or on the shared
 * SipConfig.
 */
class SipEventListener(private val service: SipService) : SipServerInterface.SipServerStub() {

    /**
     * Returns true only when call info is available, the call role is 0, the last SIP status is
     * 180 (Ringing) and no media is attached yet. A missing CallInfo gives false.
     * notifyCallStateInternal uses this check to decide whether a RINGING state makes the call
     * state ring.
     */
    internal fun isIncomingUnanswered(call: SipCall): Boolean {
        val call2 = call.getCallInfoOrNull()
        return (call2 != null
                && call2.getRole() == 0
                && call2.getLastStatusCode() == 180
                && call2.getMedia().isEmpty())
    }


    /**
     * Only logs and forwards. SipService.notifyAboutCanceledCall reports DISCONNECTED to the state
     * callback and then releases the call in callState.
     */
    override fun notifyAboutCanceledCall(callId: String, rtpcReport: String, codecReport: String, releaseCode: String) {
        Timber.d("notifyAboutCanceledCall callId=" + callId + "; callState=" + service.callState.simpleClassName)
        service.notifyAboutCanceledCall(callId, rtpcReport, codecReport, releaseCode)
    }

    /**
     * Returns the id of the process that runs this binder.
     */
    override val pid: Int
        get() = android.os.Process.myPid()

    /**
     * Sends body as a one-off instant message to sip:<phoneNumber>@<accountId>, where accountId is
     * the registrar URL picked during registration. Every failure is caught at the end and only
     * logged, including the not-registered case, so the caller never sees an error.
     */
    override fun sendMessage(phoneNumber: String, body: String) {
        // Registers the calling binder thread with PJSIP before any pjsua2 object is created on
        // it.
        PjsipThreadRegistrar.registerThread(null)
        try {
            Timber.d("SipService.sendMessage()")
            if (!service.isRegistered()) {
                throw IllegalStateException("Must be registered to SIP to send message: ${service.registrationState.name}")
            }
            // Subscription is off, because the buddy exists only to carry this single message.
            val buddyConfig = BuddyConfig()
            buddyConfig.setUri("sip:$phoneNumber@${service.accountId}")
            buddyConfig.setSubscribe(false)
            val buddyWrapper = BuddyWrapper(buddyConfig, service)
            val sip = SendInstantMessageParam()
            sip.setContent(body)
            val value = SipHeader()
            // The pattern gives a two-digit year, month, day, 24-hour time to the second and a
            // numeric zone offset. Locale.US keeps the digits ASCII whatever the device locale is.
            val formattedTimestamp = SimpleDateFormat("yyMMddHHmmssZ", Locale.US).format(Date())
            Timber.d("Formatted timestamp is $formattedTimestamp")
            value.setHName("X-Msg-Info")
            // A new random UUID is made for each message. The same id goes into the X-Msg-Info
            // header, as type=sms;id=<uuid>;time=<timestamp>, and into messageIdStore keyed by
            // phoneNumber.
            val messageId = UUID.randomUUID().toString()
            value.setHValue(String.format(Locale.US, "type=sms;id=%s;time=%s", messageId, formattedTimestamp))
            val sipheadervector = SipHeaderVector()
            sipheadervector.add(value)
            val siptxoption = SipTxOption()
            siptxoption.setHeaders(sipheadervector)
            sip.setTxOption(siptxoption)

            // The Realm file name is built from a key stored in the mj_user_db preferences. The
            // default Realm configuration (schema version 34 with CallAppRealmMigration) is set
            // again on every send, before messageIdStore.setValue is subscribed.
            val sharedPreferences = service.getApplicationContext().getSharedPreferences("mj_user_db", Context.MODE_PRIVATE)
            val dbKey = sharedPreferences.getString("shared.prefs.user.dbkey", "")
            Realm.init(service.getApplicationContext())
            Realm.setDefaultConfiguration(RealmConfiguration.Builder().name("mj_user_db_$dbKey.realm").schemaVersion(34).migration(CallAppRealmMigration()).build())
            // The save runs asynchronously and is tracked in service.disposables. Its outcome is
            // only logged and does not hold back or cancel the send.
            service.messageIdStore.setValue(phoneNumber, messageId)
                    .subscribe({ Timber.d("Saved msgid with did in db-success") }, { Timber.e(it, "Error saving SMS in db" + it.message) })
                    .addTo(service.disposables)
            // The buddy is created against the current sipAccount and used for a single send. It
            // is deleted in finally, so it is released even when create or send throws.
            try {
                buddyWrapper.create(service.sipAccount, buddyConfig)
                buddyWrapper.sendInstantMessage(sip)
                Timber.d("sipBuddy.sendInstantMessage(prm) is called")
            } finally {
                buddyWrapper.delete()
            }
        } catch (e: Throwable) {
            Timber.e(e, "Error sending message in SipService")
        }
    }

    override val isConfigured: Boolean get() = SipConfig.isReady

    /**
     * Reinvites the call, first setting flag 1 on the option when z is true. An unknown callId
     * throws NoSuchElementException to the caller, because nothing here catches it.
     */
    override fun reinviteCall(s: String?, z: Boolean) {
        Timber.d("reinviteCall callId=${s}; isUnHold=${z} callState=${service.callState.simpleClassName}")
        val callOpParam = createCallOpParam(true)
        if (z) {
            callOpParam.getOpt().setFlag(1)
        }
        (service.callStore.getCall(s) ?: throw NoSuchElementException("Call with callId=$s; doesn't exist")).reinvite(callOpParam)
    }

    /**
     * Tears down the current account and reports UNREGISTERED. When no account exists it does
     * nothing and sends no report.
     */
    override fun unregister() {
        Timber.d("sip unregister()")
        try {
            val sipAccount = service.sipAccount
            if (sipAccount != null) {
                val bp = sipAccount.getInfo().toString()
                Timber.d("sip unregister() info: " + bp + " " + sipAccount.isValid())
                // Cleared first, so service.callListener returns null from this point on, while
                // the account is deleted.
                service.notifyCallback = null
                sipAccount.deleteAccount()
                sipAccount.delete()
                service.sipAccount = null
                // The state and the registration callback are updated before the calls are hung
                // up. An exception in any step is caught and logged, and the remaining steps are
                // skipped.
                service.registrationState = RegistrationState.UNREGISTERED
                service.runOnCallback {
                    service.registrationCallback?.onRegistrationResult(service.registrationState.value, "", 0)
                }
                service.endpoint.hangupAllCalls()
            }
        } catch (e: Exception) {
            Timber.e(e, "sip unregister() Problem in unregistering Sip")
        }
    }


    override fun toggleMute() {
        service.callState.toggleMute()
    }

    override fun acceptCallAndHangUpOther(callId: String) {
        Timber.i("acceptCallAndHangUpOther callId=" + callId + "; callState=" + service.callState.simpleClassName)
        service.callState.acceptCallAndHangUpOther(callId)
    }

    override fun acceptCallAndHoldOther(callId: String) {
        Timber.i("acceptCallAndHoldOther callId=" + callId + "; callState=" + service.callState.simpleClassName)
        service.callState.acceptCallAndHoldOther(callId)
    }

    /**
     * Synchronized on this binder, so concurrent registration requests run one after another. The
     * callbacks and a new SipStateListener holding these credentials are installed on every call,
     * even when the method then returns early.
     */
    @Synchronized
    override fun registerAccount(sipLogin: String, sipPassword: String, fcmToken: String, enticeBlob: String, cnam: String,
                          z: Boolean, registrationCallback: RegistrationResultInterface,
                          incomingCallCallback: IncomingCallListener,
                          incomingCallAnsweredCallback: IncomingCallAnsweredInterface,
                          callStateCallback: CallStateInterface,
                          callOnHoldStateCallback: CallOnHoldStateInterface,
                          incomingMessageCallback: IncomingMessageListener,
                          messageConfirmationCallback: MessageConfirmationListener,
                          microphoneStateCallback: MuteMicrophoneStateListener,
                          notifyCallback: NotifyListener,
                          commandErrorCallback: CommandErrorListener,
                          notifyMJCallOnCarrierCallExistsCallback: CarrierCallExistsNotifier) {
        Timber.d("SipService: Sip register sipLogin " + sipLogin + " sipPassword *** fcmToken " + fcmToken
                + " enticeBlob " + enticeBlob + " cnam " + cnam)
        service.callStateCallback = callStateCallback
        service.callOnHoldCallback = callOnHoldStateCallback
        service.microphoneCallback = microphoneStateCallback
        service.registrationCallback = registrationCallback
        service.commandErrorCallback = commandErrorCallback
        service.notifyCallback = SipStateListener(service, sipLogin, sipPassword, fcmToken, enticeBlob, cnam,
                registrationCallback, incomingCallAnsweredCallback, incomingCallCallback, this, callStateCallback,
                callOnHoldStateCallback, incomingMessageCallback, messageConfirmationCallback, notifyCallback,
                notifyMJCallOnCarrierCallExistsCallback)
        Timber.d("handle Register to sip")
        // A registration already under way is not restarted unless a non-empty enticeBlob is
        // given. A non-empty blob always starts a new attempt and is stored on the service.
        if (service.registrationState == RegistrationState.REGISTRATION_IN_PROGRESS && enticeBlob.length == 0) {
            Timber.d("Registration in progress")
            return
        }
        service.registrationState = RegistrationState.REGISTRATION_IN_PROGRESS
        if (enticeBlob.length > 0) {
            Timber.d("XXX new enticeBlob=" + enticeBlob + " [old=" + service.enticeBlobValue + "]")
            service.enticeBlobValue = enticeBlob
        }
        // Example: with two URLs the loop runs i = 0, 1, 2 and stops at the first i where
        // tryConfigureAccount returns true, meaning registerSip did not throw. At i = 2
        // tryConfigureAccount reports CANT_SEND_REGISTER and resets accountIndex. With no URLs
        // configured, only that failure pass runs.
        val size = SipConfig.urls.size
        // The last pass (index == size) reports that every server URL has been tried
        for (i in 0..size) {
            service.accountIndex = i
            if (service.tryConfigureAccount(sipLogin, sipPassword, fcmToken, enticeBlob, cnam)) {
                return
            }
        }
    }

    override fun swapCalls() {
        service.callState.swapCalls()
    }

    override fun acceptCall(callId: String) {
        // Registers the binder thread with PJSIP before the call state answers the call.
        PjsipThreadRegistrar.registerThread(null)
        Timber.i("acceptCall callId=" + callId + "; callState=" + service.callState.simpleClassName)
        service.callState.acceptCall(callId)
    }

    override fun createCall(number: String): String {
        Timber.i("Create call")
        // The current state object creates the call; only its callId is returned to the remote
        // caller.
        val callId = service.callState.createCall(number)
        Timber.i("Create call callId=" + callId.callId + "; callState=" + service.callState.simpleClassName)
        return callId.callId
    }

    override fun sendDtmf(dtmf: String) {
        service.callState.sendDtmf(dtmf)
    }

    override fun hangUpCall(callId: String) {
        Timber.i("hangUpCall callId=" + callId + "; callState=" + service.callState.simpleClassName)
        service.callState.hangUpCall(callId)
    }

    override fun notifyKeyEvent(i: Int) {
        service.callState.notifyKeyEvent(i)
    }

    /**
     * Holds the call when z is true and releases the hold when z is false; in both cases setHold
     * receives createCallOpParam(z). On release the call is first marked with
     * setUnholdRequested(true). A missing callId throws NoSuchElementException at the first
     * lookup.
     */
    override fun holdCall(s: String?, z: Boolean) {
        Timber.d("holdCall callId=" + s + "; will be " + (if (z) "" else "un") + "hold " + " callState=" + service.callState.simpleClassName)
        if (!z) {
            (service.callStore.getCall(s) ?: throw NoSuchElementException("Call with callId=$s; doesn't exist")).setUnholdRequested(true)
        }
        val call = service.callStore.getCall(s) ?: throw NoSuchElementException("Call with callId=$s; doesn't exist")
        call.setHold(createCallOpParam(z))
    }

    /**
     * Replaces the shared SipConfig with the positional arguments, turning null lists into empty
     * lists and leaving the ports and strings unchecked. list supplies hosts, which registerSip
     * turns into extra REGISTER headers. list1 supplies the registrar URLs, list2 the transports,
     * list3 the error codes, and s9 the process id used in the X-Mobile header.
     */
    override fun configure(list: List<String>?, list1: List<String>?, i: Int, i1: Int, s: String?, s1: String?, s2: String?, list2: List<String>?, s3: String?, s4: String?, s5: String?, i2: Int, i3: Int, i4: Int, s6: String?, i5: Int, s7: String?, s8: String?, list3: List<String>?, z: Boolean, s9: String) {
        Timber.d("SipService: --- updateSipConfiguration() url=" + list1 + "; headers=" + list + "; userAgent=" + s5 + " sipAlias=" + s3)

        SipConfig.hosts = ArrayList(list ?: listOf<String>())
        SipConfig.transports = ArrayList(list2 ?: listOf<String>())


        SipConfig.urls = ArrayList(list1 ?: listOf<String>())
        SipConfig.minPort = i
        SipConfig.maxPort = i1
        SipConfig.sipDomain = s2
        SipConfig.sipUsername = s
        SipConfig.sipPassword = s1
        SipConfig.sipProxy = s5
        SipConfig.listenPort = i2
        SipConfig.rtpMinPort = i3
        SipConfig.rtpMaxPort = i4
        SipConfig.turnServer = s6
        SipConfig.stunPort = i5
        SipConfig.stunServer = s7
        SipConfig.outboundProxy  = s8

        service.processId = s9

        // The error codes are rebuilt from scratch, and entries that are not integers are dropped.
        // For example, 486, x, 503 becomes 486, 503.
        SipConfig.errorCodes.clear()
        if (list3 != null) {
            val errorCodesIntList: List<Int> = list3.mapNotNull {
                it.toIntOrNull()
            }
            errorCodesIntList.forEach { l ->
                SipConfig.errorCodes.add(l)
            }
        }

        Timber.d("SipService: --- updateSipConfiguration()2 url=" + SipConfig.urls + "; headers=" + SipConfig.hosts + "; userAgent=" + SipConfig.sipProxy)
        // The user agent comes from s5, which is stored as SipConfig.sipProxy, and is written into
        // endpointConfig. prepareEndpoint passes endpointConfig to libInit only on its single run.
        service.endpointConfig.getUaConfig().setUserAgent(SipConfig.sipProxy)
    }

}
