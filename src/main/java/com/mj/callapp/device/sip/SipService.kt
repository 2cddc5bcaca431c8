/*
 * Android service that hosts the PJSIP endpoint and the one SIP account, and acts as the
 * SipServiceHost that call states, listeners and the binder share. onCreate builds the helpers,
 * restores the saved call state and releases calls left from an earlier process; after that,
 * onBind hands out a SipEventListener that drives everything. Registration runs from
 * SipEventListener.registerAccount to tryConfigureAccount to registerSip. registerSip prepares the
 * endpoint on first use, then creates or modifies the account for the registrar URL at
 * accountIndex. setCallState writes each call-state change to shared preferences as a class name
 * plus Gson JSON, which restoreCallState reads back.
 */
package com.mj.callapp.device.sip

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.DeadObjectException
import android.os.IBinder
import androidx.preference.PreferenceManager
import app.call.state.CallState
import app.call.state.IdleCallState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mj.callapp.device.utils.CallSoundPlayer
import com.mj.callapp.device.utils.PjsipThreadRegistrar
import io.reactivex.disposables.CompositeDisposable
import app.message.RealmMessageIdStore
import app.model.CallState as CallStatus
import app.model.RegistrationState
import app.model.SipCommand
import app.model.SipErrorCode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.AuthCredInfo
import org.pjsip.pjsua2.CodecInfo
import org.pjsip.pjsua2.Endpoint
import org.pjsip.pjsua2.EpConfig
import org.pjsip.pjsua2.LogEntry
import org.pjsip.pjsua2.LogWriter
import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.StringVector
import org.pjsip.pjsua2.TransportConfig
import app.call.state2.FirstRunPrefs
import app.call.state2.RingtonePrefs
import app.api.RingtoneSettingsRepository
import app.api.SyncSettings
import app.api.ValueStore
import app.service2.CallControls
import timber.log.Timber
import java.lang.reflect.Type
import java.util.Random

/**
 * Handy Sip service implementation
 */
class SipService : Service(), SipServiceHost {

    /**
     * Set by configure. When it is non-null and non-empty, it is appended as pid= to the X-Mobile
     * header.
     */
    internal var processId: String? = null
    /**
     * Holds the last non-empty enticeBlob given to registerAccount, and is exposed through
     * enticeBlobValue.
     */
    private var enticeBlob: String? = null
    internal var callOnHoldCallback: CallOnHoldStateInterface? = null
    /**
     * Flipped by toggleMute() before the change is applied to the calls, and flipped back if applying it
     * fails. The microphone listener is told on every flip.
     */
    private var muted = false
    internal var microphoneCallback: MuteMicrophoneStateListener? = null
    internal var registrationCallback: RegistrationResultInterface? = null
    internal var commandErrorCallback: CommandErrorListener? = null
    /**
     * Created lazily by registerSip, and released and set to null by SipEventListener.unregister.
     * The account property throws while it is null.
     */
    internal var sipAccount: SipAccount? = null
    private var endpointPrepared = false
    /**
     * Set to a SipStateListener by registerAccount and cleared by unregister; it is exposed as
     * callListener.
     */
    internal var notifyCallback: SipCallCallback? = null
    /**
     * Assigned in onCreate by restoreCallState, before anything can read it. setCallState logs the
     * old value, so it must already be set before setCallState runs.
     */
    internal lateinit var callState: CallState
    private lateinit var soundManagerLocal: CallControls
    /**
     * Assigned through setCallStore in onCreate. restartRingtone and the mute helpers read it.
     */
    lateinit var pendingCalls: CallStore
    private lateinit var messageIdviaSipLocal: ValueStore
    private lateinit var sharedPrefs: SharedPreferences
    /**
     * Index into SipConfig.urls of the registrar being tried. registerAccount's loop and
     * SipStateListener.onTimeout advance it during failover, and tryConfigureAccount resets it to
     * 0 once every URL has failed.
     */
    internal var accountIndex = 0
    private lateinit var registrationHeaderForVMRepositoryLocal: SyncSettings
    private lateinit var ringtonePreferenceRepositoryLocal: RingtoneSettingsRepository
    internal var callStateCallback: CallStateInterface? = null
    private lateinit var gson: Gson
    internal val disposables = CompositeDisposable()
    override val endpoint = Endpoint()
    /**
     * The registrar URL in use, without the sip: prefix. registerSip adds the prefix, and
     * sendMessage builds buddy URIs from it through accountId.
     */
    private var registrarUri = ""
    internal val callStateMapper = CallStateMapper()
    /**
     * Written from binder threads and from io-scheduler actions in SipStateListener. While it is
     * REGISTRATION_IN_PROGRESS, registerAccount skips repeat requests that carry no enticeBlob.
     */
    internal var registrationState = RegistrationState.UNREGISTERED
    /**
     * Passed to libInit in prepareEndpoint; configure also writes its user agent.
     */
    internal val endpointConfig = EpConfig()
    private val transportConfig = TransportConfig()
    /**
     * The single binder returned from every onBind. It is given this service, so every remote
     * request lands here.
     */
    private val binder = SipEventListener(this)
    private val logWriter = PjsipLogWriter()
    /**
     * Codec ids that prepareEndpoint gives explicit priorities, from 255 for PCMU down to 200 for
     * iLBC.
     */
    private val pcmuCodecId = "PCMU/8000"
    private val pcmaCodecId = "PCMA/8000"
    private val g729CodecId = "G729/8000"
    private val g722CodecId = "G722/16000"
    private val gsmCodecId = "GSM/8000"
    private val ilbcCodecId = "iLBC/8000"

    /**
     * Stops both the three-way and the normal ringtone, so whichever one was playing falls silent.
     */
    override fun stopRingtone() {
        Timber.d("CW3 stopRingtone")
        soundManager.stopThreeWayCallRingtone()
        soundManager.stopRingtone()
    }

    fun isRegistered(): Boolean {
        return registrationState == RegistrationState.REGISTERED
    }

    override val context: Context
        get() = this

    override val accountId: String
        get() = registrarUri

    /**
     * Example: with muted false, setMuted(true) tells the listener true and then every call is
     * muted. If that throws, setMuted(false) tells the listener false again.
     */
    override fun toggleMute() {
        setMuted(!muted)
        try {
            setMicrophoneMuted(muted)
        } catch (e: Exception) {
            Timber.e(e, "Couldn't change mute microphone state")
            setMuted(!muted)
        }
    }

    /**
     * When pendingCalls is empty, the normal ringtone is chosen again from the current
     * system-default preference and played. Otherwise the three-way call ringtone plays.
     */
    override fun restartRingtone() {
        Timber.d("RESTARTRINGTONE restartRingtone()" + "size: " + pendingCalls.count + " ")
        stopRingtone()
        if (pendingCalls.isEmpty()) {
            soundManagerLocal.chooseRingtone(ringtonePreferenceRepositoryLocal.isSystemDefaultRingtone())
            soundManager.playRingtone()
        } else {
            soundManager.startThreeWayCallRingtone()
        }
    }

    override val messageIdStore: ValueStore
        get() = messageIdviaSipLocal

    /**
     * Throws instead of returning null, so a caller gets either a non-null account or an
     * exception.
     */
    override val account: SipAccount
        get() = sipAccount ?: throw NullPointerException("SIP account shouldn't be null")

    override val application2: Application
        get() = application

    override val rebootFlags: SyncSettings
        get() = registrationHeaderForVMRepositoryLocal

    fun hasRebootPending(): Boolean {
        return rebootFlags.isEnabled()
    }

    var enticeBlobValue: String?
        get() = enticeBlob
        set(value) {
            enticeBlob = value
        }

    /**
     * registerSip reads this to decide whether the REGISTER id URI carries ;reboot=1, and then
     * calls setRebootFlag(false).
     */
    fun isRebootHeaderSet(): Boolean {
        return rebootFlags.isAutoSync()
    }

    fun setRebootHeader(z: Boolean) {
        rebootFlags.setAutoSyncEnabled(z)
    }

    override fun setCallStore(v: CallStore) {
        pendingCalls = v
    }

    private fun setRebootFlag(z: Boolean) {
        rebootFlags.setAutoSync(z)
    }

    /**
     * Applies z to every non-null call in pendingCalls. An exception from any call stops the loop
     * and goes to the caller.
     */
    private fun setMicrophoneMuted(z: Boolean) {
        for ((_, value) in pendingCalls.calls) {
            if (value != null) {
                value.muteMicrophone(z)
            }
        }
    }

    /**
     * Reapplies the current mute flag to every call. Failures are only logged and the flag is left
     * unchanged, unlike toggleMute().
     */
    override fun reapplyMute() {
        try {
            setMicrophoneMuted(muted)
        } catch (e: Exception) {
            Timber.e(e, "Couldn't change mute microphone state")
        }
    }

    /**
     * Reports DISCONNECTED with zero duration to the remote state callback, then lets the call
     * state release the call.
     */
    override fun notifyAboutCanceledCall(callId: String, rtpcReport: String, codecReport: String, releaseCode: String) {
        Timber.d("SipService.notifyAboutCanceledCall callId=" + callId + "; callState=(DISCONNECTED)")
        runOnCallback {
            callStateCallback?.onCallState(callId, CallStatus.DISCONNECTED.value, 0L, rtpcReport, codecReport, releaseCode)
        }
        callState.disconnected(callId)
    }

    override val callListener: SipCallCallback?
        get() = notifyCallback

    override val callStore: CallStore
        get() = pendingCalls

    /**
     * Toggles only while muted, so calling it while unmuted does nothing and sends no
     * notification.
     */
    override fun unmute() {
        if (muted) {
            toggleMute()
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        Timber.d("SipService: onBind(): " + SipConfig)
        return binder
    }

    /**
     * The order matters here. gson and sharedPrefs must exist before CallStore and
     * restoreCallState use them. callState must be restored before the loop below calls notifyAboutCanceledCall,
     * which calls callState.disconnected.
     */
    override fun onCreate() {
        Timber.d("SipService: onCreate()")
        super.onCreate()
        // Gson serializes only @Expose fields, so call-state fields without that annotation are
        // neither saved nor restored.
        gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(SipServiceHost::class.java, ContextInstanceCreator(this)).create()
        ringtonePreferenceRepositoryLocal = RingtonePrefs(this)
        soundManagerLocal = CallSoundPlayer(this)
        soundManagerLocal.chooseRingtone(ringtonePreferenceRepositoryLocal.isSystemDefaultRingtone())
        // Backs messageIdStore, which sendMessage uses to record message ids.
        messageIdviaSipLocal = RealmMessageIdStore(this)
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        registrationHeaderForVMRepositoryLocal = FirstRunPrefs(this)
        setCallStore(CallStore(sharedPrefs, gson))
        restoreCallState()
        pendingCalls.readCalls()
        // Calls persisted by an earlier process are released as cancelled. callStateCallback is
        // still null in a fresh service, so only callState.disconnected takes effect.
        for (s in pendingCalls.calls.keys) {
            Timber.d("notifyCanceledCall callId=" + s + ";")
            notifyAboutCanceledCall(s, "", "", "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels the Completables and message-id saves still tracked by the listeners
        // and sendMessage.
        disposables.dispose()
        Timber.e("sip service was destroyed!!!!!!!!!")
    }

    /**
     * Every state change is saved at once, so restoreCallState in a later onCreate resumes from
     * the most recent state.
     */
    override fun setCallState(state: CallState) {
        Timber.d("setState: previous: ${callState} new: ${state}")
        this.callState = state
        persistCallState()
    }

    override val soundManager: CallControls
        get() = soundManagerLocal

    override val ringtonePrefs: RingtoneSettingsRepository
        get() = ringtonePreferenceRepositoryLocal

    /**
     * Sets up the PJSIP library in this order: create, configure user agent, nameservers and
     * logging, initialise, register the thread, open the transport, start, then adjust codec
     * priorities. registerSip calls it only while endpointPrepared is false. The flag is set only
     * at the very end, so a failure partway leaves it false and the next registration runs this
     * again.
     */
    private fun prepareEndpoint() {
        Timber.d("prepareEndpoint()")
        this.endpoint.libCreate()
        val uaConfig = endpointConfig.getUaConfig()
        uaConfig.setMwiUnsolicitedEnabled(true)
        uaConfig.setUserAgent(SipConfig.sipProxy)
        val vector = StringVector()
        // Entries of SipConfig.transports become the nameserver list; when the list is empty, no
        // nameserver is set.
        if (SipConfig.transports.iterator().hasNext()) {
            val iterator = SipConfig.transports.iterator()
            while (iterator.hasNext()) {
                vector.add(iterator.next() as String?)
            }
            uaConfig.setNameserver(vector)
        }
        val logConfig = this.endpointConfig.getLogConfig()
        logConfig.setWriter(this.logWriter)
        logConfig.setLevel(9)
        logConfig.setConsoleLevel(9)
        logConfig.setFileFlags(4360)
        // Clear the decoration bits 0x110e from the log lines
        logConfig.setDecor(logConfig.getDecor() and 0x110eL.inv())
        this.endpoint.libInit(endpointConfig)
        PjsipThreadRegistrar.registerThread(null)
        // Pick a random local port within the configured range
        this.transportConfig.setPort((if (SipConfig.minPort >= SipConfig.maxPort) SipConfig.maxPort else SipConfig.minPort + Random().nextInt(SipConfig.maxPort - SipConfig.minPort)).toLong())
        this.endpoint.transportCreate(1, transportConfig)
        Timber.d("Created PJSIP_TRANSPORT_UDP transport")
        this.endpoint.libStart()
        // Codecs whose id starts with AMR/8000 or G7221 are collected first and then given
        // priority 0, which the log reports as disabling them.
        val codecEnum2 = this.endpoint.codecEnum2()
        val listOf = listOf("AMR/8000", "G7221")
        val arrayList = java.util.ArrayList<Any>()
        for (obj in codecEnum2) {
            val codecInfo = obj as CodecInfo
            if (listOf.isNotEmpty()) {
                val it = listOf.iterator()
                while (it.hasNext()) {
                    if (codecInfo.getCodecId().startsWith(it.next())) {
                        arrayList.add(obj)
                        break
                    }
                }
            }
        }
        val iterator4: Iterator<*> = arrayList.iterator()
        while (iterator4.hasNext()) {
            val codecInfo2 = iterator4.next() as CodecInfo
            Timber.d("Disabling codec " + codecInfo2.getCodecId() + ":" + codecInfo2.getDesc())
            this.endpoint.codecSetPriority(codecInfo2.getCodecId(), 0)
        }
        // PCMU is ranked first and iLBC last. An exception from any single call skips the rest of
        // the list and is only logged.
        try {
            this.endpoint.codecSetPriority(pcmuCodecId, 255)
            this.endpoint.codecSetPriority(pcmaCodecId, 254)
            this.endpoint.codecSetPriority(g729CodecId, 253)
            this.endpoint.codecSetPriority(g722CodecId, 252)
            this.endpoint.codecSetPriority(gsmCodecId, 251)
            this.endpoint.codecSetPriority(ilbcCodecId, 200)
        } catch (e: Exception) {
            Timber.e(e, "Couldn't set opus codec priority")
        }
        Timber.d("Enabled codecs & priorities:")
        for (codecInfo3 in codecEnum2) {
            Timber.d(codecInfo3.getCodecId() + ":" + codecInfo3.getPriority().toInt())
        }
        this.endpointPrepared = true
    }

    /**
     * Rebuilds the call state from what persistCallState wrote: the wrapper holds a class name and
     * that class's JSON, and Class.forName picks the type to deserialize into. When nothing is
     * saved, a fresh IdleCallState is taken from the Koin scope with this service as its
     * parameter.
     */
    @OptIn(KoinInternalApi::class)
    private fun restoreCallState() {
        val string = sharedPrefs.getString("call.state.shared.preferences.id", "")
        // An empty stored string means no state has been saved yet.
        val hasSavedState = string?.let { it.length > 0 }!!
        this.callState = if (hasSavedState) {
            val json = gson.fromJson(string, SipServiceStateData::class.java)
            gson.fromJson<Any>(json.callStateJson, Class.forName(json.callStateClass) as Type) as CallState
        } else {
            val createCallStateParams = { this.createCallStateParams() }
            getKoinScope().get(IdleCallState::class, null, createCallStateParams) as CallState
        }
    }

    /**
     * Runs a remote callback. If the remote process has died (DeadObjectException), this whole
     * process is killed; any other exception goes to the caller.
     */
    internal fun runOnCallback(function: () -> Unit) {
        try {
            function()
        } catch (e: DeadObjectException) {
            Timber.w(e, "SipService: Couldn't run callback")
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    private fun createCallStateParams(): ParametersHolder = org.koin.core.parameter.parametersOf(this)

    /**
     * Saves a SipServiceStateData, made of the state's canonical class name and its Gson JSON,
     * under the key restoreCallState reads. apply() writes it asynchronously.
     */
    private fun persistCallState() {
        val callStateClassName = callState.javaClass.canonicalName!!
        val toJson = gson.toJson(callState)
        val callStateData = SipServiceStateData(callStateClassName, toJson)
        sharedPrefs.edit()
                ?.putString("call.state.shared.preferences.id", gson.toJson(callStateData))
                ?.apply()
    }

    /**
     * Updates the flag and tells the microphone listener through runOnCallback.
     */
    private fun setMuted(z: Boolean) {
        muted = z
        runOnCallback { microphoneCallback?.onMuteMicrophoneStateChanged(z) }
    }

    /**
     * Registers against SipConfig.urls[accountIndex], using the login, password, FCM token, entice
     * blob and cnam in that order. It returns true when registerSip finished without throwing,
     * which means the account was created or modified; the server's answer arrives later in
     * SipStateListener.onTimeout. It returns false on an exception. When accountIndex is past the
     * list, it reports CANT_SEND_REGISTER and SIP_COMMAND_FAILED instead.
     */
    internal fun tryConfigureAccount(s: String, s1: String, s2: String, s3: String, s4: String): Boolean {
        Timber.d("SipService: tryToConfigureAccount " + SipConfig.urls)
        if (accountIndex < SipConfig.urls.size) {
            registrarUri = SipConfig.urls[accountIndex]
            Timber.d("Trying to register to: $registrarUri")
            try {
                registerSip(s, s1, s2, s3, s4)
                return true
            } catch (e: Exception) {
                Timber.e(e, "Registration error")
            }
            return false
        }
        runOnCallback {
            Timber.e("Ran out of " + SipConfig.urls.size + " SIP server URLs")
            registrationCallback?.onRegistrationResult(RegistrationState.CANT_SEND_REGISTER.value, "", 0)
            commandErrorCallback?.onCommandError(SipErrorCode.SIP_COMMAND_FAILED.value, SipCommand.REGISTER.value)
            // The reset runs inside the callback block, after the two reports.
            accountIndex = 0
        }
        return false
    }

    /**
     * Builds the AccountConfig for the current registrar from login s, password s1, FCM token s2
     * and entice blob s3, and then creates or modifies the one account.
     */
    private fun registerSip(s: String, s1: String, s2: String, s3: String, s4: String) {
        if (sipAccount == null) {
            sipAccount = SipAccount(this)
        }
        Timber.d("Starting register to sip")
        if (!endpointPrepared) {
            try {
                prepareEndpoint()
            } catch (e: Exception) {
                Timber.e(e, "Problem in preparing endpoint in sipService")
            }
        }
        val config = AccountConfig()
        // Example: login 1001 and domain d give sip:1001@d;reboot=1 while the reboot header is
        // set, and sip:1001@d otherwise. setRebootFlag(false) is called straight after the reboot
        // form is used.
        if (isRebootHeaderSet()) {
            Timber.d("REGISTER header with reboot h")
            config.setIdUri("sip:" + s + "@" + SipConfig.sipDomain + ";reboot=1")
            setRebootFlag(false)
        } else {
            Timber.d("REGISTER header without reboot h")
            config.setIdUri("sip:" + s + "@" + SipConfig.sipDomain)
        }
        // Sends a UDP keep-alive every 5 seconds.
        config.getNatConfig().setUdpKaIntervalSec(5)
        Timber.d("cnam in getIdUri: " + config.getIdUri())
        val regConfig = config.getRegConfig()
        regConfig.setRegistrarUri("sip:$registrarUri")
        // A registration expiry of 86400 seconds (one day) is set only when rtpMinPort is
        // positive; otherwise the existing timeout stays.
        if (SipConfig.rtpMinPort > 0) {
            regConfig.setTimeoutSec(86400)
        }
        regConfig.getTimeoutSec()
        val headers = regConfig.getHeaders()
        // Each hosts entry is a name:value pair split at colons. X-A:1 gives header X-A with value
        // 1, and X-A:1:2 keeps only 1. An entry with no colon throws, and tryConfigureAccount
        // catches that as a registration error.
        for (s5 in SipConfig.hosts) {
            val header = SipHeader()
            val sp = Regex(":").split(s5, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            header.setHName(sp[0])
            val sp2 = Regex(":").split(s5, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            header.setHValue(sp2[1])
            headers.add(header)
        }
        // X-Mobile carries the FCM token and entice blob. The Current-time header carries the
        // wall-clock time in milliseconds.
        headers.add(buildXMobileHeader(s2, s3))
        var header = SipHeader()
        header.setHName("Current-time")
        header.setHValue(System.currentTimeMillis().toString())
        headers.add(header)
        val info = AuthCredInfo(SipConfig.sipUsername, SipConfig.sipPassword, s, 16, s1)
        info.setAkaK(s1)
        info.setMjEncryption(true)
        // The credential list is cleared before adding, so only this one credential is configured.
        config.getSipConfig().getAuthCreds().clear()
        config.getSipConfig().getAuthCreds().add(info)
        Timber.d("getIdUri2: " + config.getIdUri())
        val account = sipAccount!!
        // An account that already exists is modified in place for the new registrar; otherwise it
        // is created.
        if (account.isValid()) {
            account.modify(config)
        } else {
            account.create(config)
        }
    }

    /**
     * Returns the text after s1= up to the end of that line, or empty when the parameter is
     * absent. Example: for text whose second line is p-credit=12.5, the result is 12.5. With
     * several occurrences, the first one wins.
     */
    internal fun extractHeaderParam(s: String, s1: String): String {
        val split: List<String> = s.split("$s1=")
        return if (split.size >= 2) split[1].split("\n")[0] else ""
    }

    /**
     * Example with token T, blob B and no process id: gtoken="T";os=Android<release>;entice=B; and
     * with process id P, the trailing ; becomes ;pid=P. An empty blob drops the entice part,
     * leaving two semicolons in a row.
     */
    private fun buildXMobileHeader(s: String, s1: String): SipHeader {
        val header = SipHeader()
        header.setHName("X-Mobile")
        val str = "Android" + Build.VERSION.RELEASE
        header.setHValue(
            if (processId == null || processId!!.length == 0) "gtoken=\"" + s + "\";os=" + str + ';' + (if ("" == s1) "" else "entice=$s1") + ';' else "gtoken=\"" + s + "\";os=" + str + ';' + (if ("" == s1) "" else "entice=$s1") + ";pid=" + processId
        )
        Timber.d("fcm token = $s")
        return header
    }

    /**
     * Forwards every PJSIP log line to Timber under the PJSIP tag, using the entry's level as the
     * log priority. A null entry logs an empty message at priority 3.
     */
    class PjsipLogWriter : LogWriter() {
        override fun write(logEntry: LogEntry?) {
            Timber.tag("PJSIP")
            Timber.log(logEntry?.getLevel() ?: 3, logEntry?.getMsg() ?: "")
        }
    }

    /**
     * Registered with Gson in onCreate, so whenever Gson needs a SipServiceHost instance it gets
     * this service.
     */
    inner class ContextInstanceCreator(val context: SipServiceHost) : InstanceCreator<SipServiceHost> {
        override fun createInstance(type: Type): SipServiceHost {
            return context
        }
    }

    data class SipServiceStateData(
            @SerializedName("callStateClass")
            @Expose
            val callStateClass: String,
            @SerializedName("callState")
            @Expose
            val callStateJson: String
    )

    companion object SipServiceCompanion {
        var configMap: HashMap<String, String> = HashMap()
    }
}
