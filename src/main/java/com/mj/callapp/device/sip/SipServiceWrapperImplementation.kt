/*
 * Wraps a SIP service that runs behind an Android binder and exposes it as RxJava Completable,
 * Single and Observable calls. On construction it starts a dispatcher HandlerThread, clears two
 * persisted preference entries, ends any matching remote process, binds the service and pushes SIP
 * configuration whenever credentials are present. Binding state flows through connectionSubject,
 * and most commands first wait for it (10 seconds at most) and may also require a REGISTERED state
 * before calling through. register chains configuration, service wait, push token, credentials and
 * a registerAccount call that receives listener objects built around this instance.
 * runProvisioning refreshes the session, optionally using a location country code, and then
 * registers.
 */
package com.mj.callapp.device.sip

import app.account.RefreshTokenUseCase
import app.account.ResetAfterLogoutUseCase
import app.account.TrackCredentialsPresenceUseCase
import app.analytics.events.AnalyticsEvent
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.HandlerThread
import android.os.IBinder
import android.os.Process
import androidx.preference.PreferenceManager
import app.api.AccountApi
import app.api.SyncSettings
import app.api.UserApi
import calls.CallDeleter
import calls.CallStatsAdder
import com.mj.callapp.data.util.BackgroundProvisionState
import com.mj.callapp.data.util.FraudLogReporter
import com.mj.callapp.data.util.launchOrReprovision
import com.mj.callapp.data.util.LocationProvider
import com.mj.callapp.device.utils.addTo
import calls.CallListRepository
import app.errors.FraudAccountException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.model.ConfirmationMessage
import app.model.RegistrationState
import app.model.SipConfiguration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.matomo.sdk.Tracker
import org.matomo.sdk.extra.TrackHelper
import push.PushTokenQuery
import app.service2.SipService as SipServiceWrapper
import app.sip.usecase.RecoverFromErrorUseCase
import app.sip.usecase.SipConfigurationProvider
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Many collaborators are internal rather than private, so code in the same module, such as the
 * listener objects built with this instance in register, can reach them.
 */
class SipServiceWrapperImplementation(
    internal val context: Context,
    private val trackCredentialsPresenceUseCase: TrackCredentialsPresenceUseCase,
    private val getSipConfigurationUseCase: SipConfigurationProvider,
    internal val updateCurrentCallUseCase: CallListRepository,
    internal val addCurrentCallUseCase: CallListRepository,
    internal val removeCurrentCallUseCase: CallListRepository,
    private val refreshSessionUseCase: RefreshTokenUseCase,
    internal val updateCallLogEntryDurationUseCase : CallStatsAdder,
    private val sipCredentialsRepository : AccountApi,
    internal val resetApplicationUseCase : ResetAfterLogoutUseCase,
    internal val saveRecentCallUseCase : CallDeleter,
    private val getPushTokenUseCase : PushTokenQuery,
    internal val trackCurrentCallsUseCase : CallListRepository,
    private val locationDetailsProvider : LocationProvider,
    private val accountDataRepository : UserApi,
    internal val tracker: Tracker,
    private val fraudLogForProvisioning: FraudLogReporter



) : SipServiceWrapper, KoinComponent {
    /**
     * Resolved through Koin only on the first call of recoverFromErrorUseCase, not at
     * construction.
     */
    private val lazyHelper: Lazy<RecoverFromErrorUseCase> = inject()
    private val lazyFlags: Lazy<SyncSettings> = inject()


    companion object {
        const val NUMBER = "number"
        const val SMS_ACTUAL_TIME = "sms.actual.time"
        const val MESSAGE = "message"
        const val ACTION_INCOMING_SMS = "com.mj.callapp.background.receivers_INC_SMS"
        const val ACTION_INCOMING_CALL = "com.mj.callapp.background.receivers_INC_CALL"
        const val ACTION_MISSED_CALL = "com.mj.callapp.background.receivers_MISS_CALL"
        const val INCOMING_CALL_ID = "incoming.call.id"
        const val INCOMING_CALL_NUMBER = "incoming.call.number"
        const val INCOMING_CALL_SHAKEN_RESULT = "incoming.call.shaken.result"
        const val INCOMING_CALL_CALLER_NAME = "incoming.call.caller_name"
    }

    /**
     * BehaviorSubjects replay their latest value to each new subscriber. These are internal so
     * code outside this class in the module can push into them.
     */
    internal val messageSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
    internal val keyEventSubject = io.reactivex.subjects.BehaviorSubject.create<Int>()
    internal val registrationStateSubject = io.reactivex.subjects.BehaviorSubject.create<RegistrationState>()
    private var serviceConnection: ServiceConnection? = null
    private var sipService: SipServerInterface? = null
    /**
     * Mirrors registrationStateSubject as a plain field so connectSipService can check it
     * synchronously; set back to UNKNOWN on every service connection.
     */
    internal var registrationState = RegistrationState.UNKNOWN
    /**
     * Set only after configure has been sent to a bound service; register reuses it and skips
     * fetching configuration again.
     */
    internal var lastConfiguration: SipConfiguration? = null
    /**
     * Keeps a reference to the most recent registration callback handed to the service.
     */
    private var registrationCallback: RegistrationResultInterface.RegistrationResultStub? = null


    internal fun  recoverFromErrorUseCase(): RecoverFromErrorUseCase{
            return lazyHelper.value
    }

    fun syncSettings() : SyncSettings{
        return lazyFlags.value
    }





    /**
     * A PublishSubject does not replay, so subscribers of transportConfirmation see only events
     * emitted after they subscribe.
     */
    internal val eventSubject = io.reactivex.subjects.PublishSubject.create<ConfirmationMessage>()
    /**
     * True on onServiceConnected, false on onServiceDisconnected. It has no initial value, so the
     * wait helpers block until the first callback arrives.
     */
    private val connectionSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    internal val serviceStatusSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    val disposables = CompositeDisposable()
    /**
     * Its looper backs the scheduler used by register and createCall; it must be started before
     * any of those run, which init ensures.
     */
    private val dispatcherThread = HandlerThread("SipServiceDispatcherThread", Thread.MAX_PRIORITY)
    var isActive = false
    /**
     * Order matters: persisted call state is cleared, a leftover remote process is ended, the
     * service is bound, and then configuration is refreshed. Configuration pushed before binding
     * finishes is skipped by updateSipServiceConfiguration, and register pushes it again once the
     * service is connected.
     */
    private fun initSipService(){
        val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        // Clear the persisted pending calls and call state
        preferences.edit().remove("pending.calls.shared.preferences.id").apply()
        // Each removal is its own edit, applied asynchronously.
        preferences.edit().remove("call.state.shared.preferences.id").apply()
        // Ends any process left from an earlier run before the new bind.
        killRemoteSipProcess()
        bindSipServiceWithConfiguration()
        refreshSipConfig()
    }

    /**
     * The dispatcher thread starts first so its looper exists before any scheduler is built on it.
     */
    init {
        dispatcherThread.start()
        initSipService()

        }

    /**
     * Matches processes by name prefix and the ":remote" suffix; a null process list is treated as
     * empty. Process.killProcess only affects processes the app is allowed to signal, normally
     * those with the same uid.
     */
    private fun killRemoteSipProcess() {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in am.runningAppProcesses ?: listOf()) {
            if (appProcess.processName!!.startsWith("com.ralretra") && appProcess.processName!!.endsWith(
                    ":remote"
                )
            ) {
                Timber.d("SipService process is already running, killing it")
                Process.killProcess(appProcess.pid)
            }
        }
    }


    /**
     * For each credential-presence emission, a configuration is fetched only when the value is
     * true; false carries a null configuration and does nothing. An error ends the subscription
     * and is only logged. The subscription lives in disposables, so close stops it.
     */
    private fun refreshSipConfig() {
        val disposable = trackCredentialsPresenceUseCase.execute()
            .flatMapSingle { hasCredentials ->
                if (hasCredentials) getSipConfigurationUseCase.execute().map { Pair<Boolean, SipConfiguration?>(hasCredentials, it) }
                else Single.just(Pair<Boolean, SipConfiguration?>(hasCredentials, null))
            }
            .subscribe({ (hasCredentials, sipConfiguration) ->
                    if (hasCredentials) updateSipServiceConfiguration(sipConfiguration!!)
            }, { Timber.e(it, "refreshSipConfig: error tracking credentials") })
        // Added to disposables so close, and through it disconnect, can dispose this subscription.
        disposable.addTo(disposables)
    }



    /**
     * Creates a new ServiceConnection on each call and overwrites serviceConnection; register
     * calls this again when sipService is null. The connection arrives later through the
     * callbacks, not when bindService returns.
     */
    private fun bindSipServiceWithConfiguration() {
        Timber.d("bindSipServiceWithConfiguration()")

        val serviceIntent = Intent(context, SipService::class.java)

        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                Timber.d("On service connected")
                // A fresh binding starts as UNKNOWN, so connectSipService(true) fails with
                // NotRegisteredException until a registration result sets REGISTERED.
                registrationStateSubject.onNext(RegistrationState.UNKNOWN)
                registrationState = RegistrationState.UNKNOWN
                // Turns the raw IBinder into the SipServerInterface proxy used by every command.
                sipService = SipServerInterface.SipServerStub.asInterface(service)
                connectionSubject.onNext(true)

            }

            // Android calls this when the hosting process goes away while the binding stays in
            // place. sipService is cleared so commands wait for the next connection.
            override fun onServiceDisconnected(name: ComponentName) {
                Timber.d("On service disconnected")
                TrackHelper.track().event("SERVICE_DISCONNECTION", "Sip service disconnected").name("main").with(tracker)
                connectionSubject.onNext(false)
                sipService = null

            }
        }

        serviceConnection = connection

        context.bindService(serviceIntent, connection, 1)
    }

    /**
     * Waits for the binding when sipService is null; a timeout becomes
     * IllegalStateException("sipService connection timed out"). The sipService check runs when
     * this method is called, while the registration check runs when the wait completes. A throw
     * inside doOnComplete reaches subscribers as onError. For example, hangUpCall passes false and
     * still runs while UNREGISTERED, whereas acceptCall passes true and fails with
     * NotRegisteredException.
     */
    private fun  connectSipService(requireRegistration: Boolean = true): Completable{
        val task = if(sipService == null){
            try {
                waitForServiceConnectedWithTimeout()
                    .onErrorResumeNext { t ->
                        Completable.error(if (t is TimeoutException) IllegalStateException("sipService connection timed out") else t)
                    }
            }catch (e: Exception){
                // Building the Completable is lazy, so this catch only covers failures while the
                // chain is assembled. Errors after subscription go through onErrorResumeNext
                // above.
                val anException = when (e) {
                     is TimeoutException -> IllegalStateException("sipService connection timed out")
                    else -> {
                         Timber.e(e, "sipService connection failure. Unexpected error")
                        e
                    }

                }
                Completable.error(anException)
            }

        }else{
            Completable.complete()
        }

       return  task.doOnComplete {
            if(requireRegistration && registrationState != RegistrationState.REGISTERED){
                throw NotRegisteredException("Not registered to SIP")
            }
        }
    }

    /**
     * Ends the service process using the pid the service reports, waits for the disconnect
     * callback, unbinds, re-runs initSipService, waits for the new connection and refreshes
     * configuration once more. When sipService is null nothing is ended, and the wait completes
     * only if connectionSubject's latest value is already false.
     */
    override fun disconnect(): Completable {
        Timber.d("Restarting SIP service")
        sipService?.also { cc ->
            Process.killProcess(cc.pid)
        }

        return waitForServiceDisconnected()
            .andThen(Completable.fromAction { close(); initSipService() })
            .andThen(waitForServiceConnected())
            .andThen(Completable.fromCallable { refreshSipConfig() })

    }

    /**
     * Unbinding failures are only logged. disposables.clear disposes the current subscriptions but
     * leaves the container usable, which disconnect needs because it adds to it again.
     */
    override fun close() {
        try {
            serviceConnection?.also {
                context.unbindService(it)
            }
            serviceConnection = null
        } catch (e: Exception) {
            Timber.e(e, "Error unbinding from SIP service")
        }

        disposables.clear()
    }

    /**
     * Needs only a bound service, not registration. As in the other commands, the log line runs
     * when the method is called, while the service call runs only on subscription.
     */
    override fun notifyAboutCanceledCall(callId: String, rtpcReport: String, codecReport: String, releaseCode: String): Completable {
        val completable = connectSipService(false)
            .andThen(Completable.fromCallable {
                sipService?.notifyAboutCanceledCall(callId, rtpcReport, codecReport,releaseCode)})
        Timber.d("notifyAboutCanceledCall callId=$callId;")
        return completable
    }

    override fun sendMessage(did: String, body: String): Completable {
        val completable = connectSipService(true)
            .andThen(Completable.fromAction { sipService?.sendMessage(did, body) })
        Timber.d("sendMessage()")
        return completable
    }

    override fun reinviteCall(callId: String, unhold: Boolean): Completable {

        val completable = connectSipService(true)
            .andThen(Completable.fromCallable { sipService?.reinviteCall(callId, unhold) })
        Timber.d("reinviteCall callId=$callId unhold=$unhold;")

            return completable

    }

    /**
     * Does not wait for a binding; if sipService is null at subscription, the call does nothing
     * and completes.
     */
    override fun unregister(): Completable {
        val completable = Completable.fromCallable { sipService?.unregister() }
        Timber.d("unregister()")
        return completable


    }

    override fun callInfo(): Observable<String> {
        return messageSubject
    }

    /**
     * Unlike most commands, this fails at once when unbound instead of waiting up to 10 seconds
     * for a connection.
     */
    override fun toggleMute(): Completable {
        return if (sipService == null) {
            Completable.error(IllegalStateException("sipService is not connected"))
        } else {
            connectSipService(true)
                .andThen(Completable.fromCallable { sipService?.toggleMute() })
        }
    }

    override fun observeConnected(): Observable<Boolean> {
        return serviceStatusSubject
    }

    /**
     * Each call gets a random registrationId for its log lines. Steps after observeOn run on the
     * dispatcher thread. The result Single succeeds only through the emitter passed to
     * RegistrationResultListener, so it completes when the service calls back, not when
     * registerAccount returns.
     */
    @SuppressLint("CheckResult")
    override fun register(
        fcmToken: String,
        entice: String,
        cnam: String,
        forceRegistration: Boolean,
        reason: String
    ): Single<RegistrationState> {
        val registrationId = UUID.randomUUID().toString()
        Timber.d("Registering sip for reason: $reason, registrationId=$registrationId")

        // Shared with RegistrationResultListener; doOnError reads it and skips the
        // CANT_SEND_REGISTER update when it is set.
        val isDisposed = Ref.BooleanRef()

        // Reuses lastConfiguration when present. Otherwise it fetches a configuration and pushes
        // it, which does nothing if the service is not bound yet; the step below then pushes it
        // again.
        return (lastConfiguration?.let { Single.just(it) } ?: run {
            Timber.d("SIP registration reason: $reason, registrationId=$registrationId. Fetching configuration...")
            getSipConfigurationUseCase.execute().doOnSuccess {
                Timber.d("SIP registration reason: $reason, registrationId=$registrationId. Updating configuration...")
                updateSipServiceConfiguration(it)
            }
        })
            .observeOn(AndroidSchedulers.from(dispatcherThread.looper))
            .flatMap {
                // Rebinds when the service dropped, then waits up to 10 seconds for
                // connectionSubject to report true.
                if (sipService == null) {
                    bindSipServiceWithConfiguration()
                }

                Timber.d("SIP registration reason: $reason, registrationId=$registrationId. Waiting for SIP service...")
                waitForServiceConnectedWithTimeout()
                    .doOnComplete {
                        // Only an explicit false triggers this; a null sipService, which makes
                        // this null, skips the push.
                        if (sipService?.isConfigured == false) {
                            updateSipServiceConfiguration(it)
                        }
                    }
                    .toSingle { Single.just(it) }


           }
            .flatMap {
                Timber.d("SIP registration reason: $reason, registrationId=$registrationId. Checking for FCM token")
                // An empty token is fetched through PushTokenQuery, and that fallback is recorded
                // as a tracker event.
                if (fcmToken.isEmpty()) {
                    Timber.d("SIP registration reason: $reason, registrationId=$registrationId. Need to retrieve FCM token")
                    TrackHelper.track().event("FCM_TOKEN","fcm_token_empty_for_register").name("SipServiceWrapperImplementation").with(tracker)
                    getPushTokenUseCase.get()
                } else {
                    Timber.d("SIP registration reason: $reason, registrationId=$registrationId. FCM token is already available: $fcmToken")
                    Single.just(fcmToken)
                }

            }
            .flatMap { pns ->
                Timber.d("SIP registration reason: $reason, registrationId=$registrationId. Retrieving SIP credentials for registration")
                // Pairs the account credentials with the push token for the registerAccount call.
                sipCredentialsRepository
                    .getAccount()
                    .doOnSuccess {
                        Timber.d("SIP registration reason: $reason, registrationId=$registrationId. Successfully retrieved SIP credentials")
                    }
                    .map{
                        Pair(it, pns)
                    }
            }
            .flatMap { (credentials, pns) ->
                Timber.d("SIP registration reason: $reason, registrationId=$registrationId. sipLogin=${credentials.sipLogin} ||")
                // Exceptions thrown inside Single.create are passed to the emitter as errors, so a
                // null sipLogin or sipPassword ends the chain through doOnError.
                Single.create<RegistrationState> { emitter ->
                    Timber.i("SIP registration reason: $reason, registrationId=$registrationId. Registering with $entice on thread ${Thread.currentThread().name}")

                    sipService?.also { ss ->
                        val callback = RegistrationResultListener(reason, registrationId, this@SipServiceWrapperImplementation, isDisposed, emitter)
                        registrationCallback = callback
                            ss.registerAccount(
                            credentials.sipLogin!!,
                            credentials.sipPassword!!,
                            pns,
                            entice,
                            cnam,
                            forceRegistration,
                            callback,
                            RecentCallIncomingListener(this@SipServiceWrapperImplementation),
                            IncomingCallAnsweredListener(this@SipServiceWrapperImplementation),
                            CallStateListener(this@SipServiceWrapperImplementation),
                            CallHoldListener(this@SipServiceWrapperImplementation),
                            IncomingSmsForwarder(this@SipServiceWrapperImplementation),
                            MessageConfirmationHandler(this@SipServiceWrapperImplementation),
                            RegistrationStateListener(this@SipServiceWrapperImplementation),
                            NotifyEventListener(this@SipServiceWrapperImplementation),
                                NoOpRegistrationListener(),
                                CarrierCallExistsListener(this@SipServiceWrapperImplementation)

                        )
                    } ?: emitter.onError(IllegalStateException("sipService is not connected"))
                }.subscribeOn(AndroidSchedulers.from(dispatcherThread.looper))
            }
            .doOnError {
                // Marks the state as CANT_SEND_REGISTER on both the subject and the field, unless
                // the shared flag is set.
                if (!isDisposed.element) {
                    Timber.e(it,"Exception thrown: can't send SIP register")
                    registrationStateSubject.onNext(RegistrationState.CANT_SEND_REGISTER)
                    registrationState = RegistrationState.CANT_SEND_REGISTER
                }
            }
            .doOnDispose {
                // A fresh exception is logged so the entry carries a stack trace showing where
                // disposal came from.
                Timber.e(IllegalStateException(),"SIP registration sequence disposed for $reason: $registrationId")
            }
    }



    /**
     * onErrorReturn only takes effect if the subject itself emits an error.
     */
    override fun getAccount(): Observable<RegistrationState> {
        return registrationStateSubject
            .onErrorReturn { RegistrationState.UNKNOWN }
    }

    override fun registerResult(): Observable<RegistrationState> {
        TODO("not implemented")
    }

    override fun observeStatusCode(): Observable<Int> {
        return keyEventSubject
    }

    override fun acceptCallAndHangUpOther(callId: String): Completable {
        val completable = connectSipService(true)
            .andThen(Completable.fromCallable { sipService?.acceptCallAndHangUpOther(callId) })
        Timber.d("acceptCallAndHangUpOther callId=$callId;")
        return completable
    }

    override fun start(): Completable {
        TODO("Not yet implemented")

    }

    override fun acceptCallAndHoldOther(callId: String): Completable {
        val completable = connectSipService(true)
            .andThen(Completable.fromCallable { sipService?.acceptCallAndHoldOther(callId) })
        Timber.d("acceptCallAndHoldOther callId=$callId;")
        return completable
    }

    /**
     * Runs in a new IO CoroutineScope that is not stored, so close does not cancel it. A profile
     * fetch failure counts as trackLocation not being 1. With trackLocation == 1 a country code is
     * requested: a non-null code is passed on, and null goes through launchOrReprovision, which
     * marks background provisioning as done and registers without a code.
     */
    fun runProvisioning(reason: String, event: AnalyticsEvent, messages: Pair<String, String>) : Unit {
        CoroutineScope(Dispatchers.IO).launch {
            val isTrackLocationTrue = try {
                val accData = accountDataRepository.getProfile().await()

                // Check if trackLocation == 1
                accData.trackLocation == 1
            } catch (e: Throwable) {
                // Log error if accData retrieval fails
                Timber.e(e, "Error fetching account data")
                false
            }

            Timber.d("SipService: value of trackLocation is $isTrackLocationTrue")

            if (isTrackLocationTrue) {
                locationDetailsProvider.requestLocation(event.value, "RE_PROVISION", "SipService") { countryCode ->
                    if (countryCode != null) {
                        fetchAndRegister(countryCode, reason, event, messages)
                    } else {
                        launchOrReprovision(reason, event, messages) {
                            BackgroundProvisionState.provisioned = true
                            fetchAndRegister("", reason, event, messages)
                        }
                    }
                    Timber.d("Fetched country code: $countryCode")
                }
            } else {
                // Call fetchAndRegister directly if trackLocation is not true
                fetchAndRegister("", reason, event, messages)
            }
        }
    }






    override fun transportConfirmation(): Observable<ConfirmationMessage> {
        return eventSubject
    }

    override fun swapCalls(): Completable {
       return if (sipService == null) {
            Completable.error(IllegalStateException("sipService is not connected"))
        } else {
            connectSipService(true)
                .andThen(Completable.fromCallable { sipService?.swapCalls() })
        }
    }

    override fun acceptCall(callId: String): Completable {
        val completable =  connectSipService(true)
            .andThen(Completable.fromCallable { sipService?.acceptCall(callId) })
        Timber.d("acceptCall callId=$callId;")
        return completable
    }

    /**
     * The id comes from the service's createCall after a registered connection. sipService is read
     * with !! at that moment, so losing the binding in between ends the Single with an error.
     * subscribeOn starts the subscription on the dispatcher thread.
     */
    override fun createCall(number: String): Single<String> {
        Timber.d("createCall: $number")
        return connectSipService(true)
            .toSingle {
                Timber.d("Creating call with $number on ${Thread.currentThread().name}")
                sipService!!.createCall(number)
            }.subscribeOn(AndroidSchedulers.from(dispatcherThread.looper))
    }

    override fun sendDtmf(dtmf: String): Completable {
       val completable = connectSipService(true).andThen(
           Completable.fromCallable { sipService?.sendDtmf(dtmf) })
        return completable
    }

    /**
     * Requires only a bound service, so calls can be ended after registration is lost.
     */
    override fun hangUpCall(callId: String): Completable {
        val completable =connectSipService(false)
                .andThen(Completable.fromCallable { sipService?.hangUpCall(callId) })
            Timber.i("hangUpCall callId=$callId;")

            return completable
    }



    /**
     * Sends the key event right away, when the method is called, not on subscription. Failures are
     * only logged, and the returned Completable always completes.
     */
    override fun notifyKeyEvent(keyCode: Int): Completable {
        Timber.d("notifyKeyEvent  %s", keyCode )

        try{
            sipService?.notifyKeyEvent(keyCode)
        }catch (e: Exception){
            Timber.d("Notify key event failed $e")
        }


        return  Completable.complete()

    }

    override fun holdCall(callId: String, hold: Boolean)
            : Completable {
        val completable = connectSipService(true).andThen(
            Completable.fromCallable { sipService?.holdCall(callId, hold) }
        )
        Timber.d("holding call callId=$callId; hold=$hold")
        return completable
    }

    /**
     * Does nothing while unbound. lastConfiguration is updated only after configure returns, so a
     * failing binder call leaves the previous configuration in place. tryNextServerCodes is sent
     * as strings, so a code such as 503 becomes "503".
     */
    private fun updateSipServiceConfiguration(config: SipConfiguration) {
        Timber.d("---- updateSipServiceConfiguration $config")
        sipService?.also { ss ->
            ss.configure(
                config.headers,
                config.url,
                config.minPort,
                config.maxPort,
                config.credentialsScheme,
                config.credentialsRealm,
                config.sipDomain,
                config.nameServers,
                config.sipAlias,
                config.sipToken,
                "mje/5.3.8.170181A0",
                config.sipClientTransactionTimeoutOverride,
                config.sipRegistrationExpiresDelta,
                config.sipSessionTimerDefault,
                config.sipSessionTimerRefresher,
                config.sipUnavailableDurationOnNoReply,
                config.sipVoiceMailAddress,
                config.sipCallerId,
                config.tryNextServerCodes.map { it.toString() },
                config.reprovOnFailue,
                config.pushServerID
            )
            lastConfiguration = config
        }
    }


    /**
     * Completes on the first true value. Because the subject replays its latest value, this
     * completes at once when already connected. There is no timeout, so disconnect can wait
     * indefinitely.
     */
    private fun  waitForServiceConnected() : Completable{
        return connectionSubject.filter { it }.take(1).ignoreElements()
    }

    /**
     * Emits TimeoutException after 10 seconds without a connection, which connectSipService turns
     * into IllegalStateException.
     */
    private fun waitForServiceConnectedWithTimeout(): Completable{
        return  waitForServiceConnected()
            .timeout(10, TimeUnit.SECONDS)

    }

    /**
     * Completes on the first false value, including a replayed one.
     */
    private fun waitForServiceDisconnected(): Completable{
        return  connectionSubject
                .filter { !it }
                .take(1)
                .ignoreElements()
    }


    /**
     * An empty countryCode is passed as null. After the session refresh, register gets an empty
     * push token, so it fetches one itself. Success logs pair.first. A FraudAccountException logs
     * pair.second and reports the block. Other errors are not logged here.
     */
    private fun fetchAndRegister( countryCode: String = "", source: String, analyticsEvent: AnalyticsEvent, pair: Pair<String, String>) {

        refreshSessionUseCase.execute(null, countryCode.takeIf { it.isNotEmpty() }, analyticsEvent)
            .flatMap {
                register("", "", "", false, source)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                Timber.d(pair.first)
            }, {
                if (it is FraudAccountException ){
                    Timber.e(it, pair.second)
                      fraudLogForProvisioning.reportBlocked("RE_PROVISION", analyticsEvent.value, it.account?.errorMessage, countryCode, "SipServiceWrapperImplementation")

                }
            })
            .also { it.addTo(disposables) }
    }


}
