/*
 * Sets up each app process when Android creates it, and the process name picks one of two paths.
 * The main process installs a global RxJava error handler, starts Koin with every module and
 * enables Crashlytics. Then, on an IO thread, it waits for the database to initialize before it
 * sets up FCM, the local and system broadcast receivers and the media button receiver. It also
 * queues a log upload if the last run crashed. A process whose name ends in "remote" only loads
 * the native SIP library and starts Koin with the context module, and Koin must already be running
 * before anything is resolved from it.
 */
package com.mj.callapp

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.bluetooth.BluetoothHeadset
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.ralretra.PJSip
import com.mj.callapp.background.CurrentActivityTracker
import com.mj.callapp.background.UploadLogsWorker
import com.mj.callapp.background.receivers.BluetoothButtonReceiver
import com.mj.callapp.background.receivers.IncomingCallReceiver
import com.mj.callapp.background.receivers.MissCallReceiver
import com.mj.callapp.background.receivers.NetworkChangeReceiver
import com.mj.callapp.background.receivers.SmsReceiver
import com.mj.callapp.data.CallAppRealmMigration
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.data.util.ContextInitializer
import com.mj.callapp.databinding.ChatListTabBinding2
import com.mj.callapp.device.utils.doNothing
import com.mj.callapp.di.koinModule
import com.mj.callapp.di.getAppServicesModule
import com.mj.callapp.di.CallAppKoinModule
import com.mj.callapp.di.callModule
import com.mj.callapp.di.getChatModule
import com.mj.callapp.di.DataSourceModule
import com.mj.callapp.di.DependencyModule
import com.mj.callapp.di.MiscModule
import com.mj.callapp.di.NetworkModule
import com.mj.callapp.di.contextModule
import com.mj.callapp.di.getSipModule
import com.mj.callapp.di.SupportModule
import com.mj.callapp.di.ApiModule
import com.mj.callapp.di.getVoicemailItemModule
import com.mj.callapp.di.ViewModelModule
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.main.TokenStorageState
import com.mj.callapp.ui.lifecycle.ReProvisionLifecycleObserver
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.RealmTimberLogger
import app.account.SipCredentialsStreamUseCase
import app.account.TrackCredentialsPresenceUseCase
import app.api.DatabaseManager
import app.device.info.DeviceInfo
import app.phone.describeException
import push.PushTokenSaver
import unnamed.PODAppViewModelModule
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.log.RealmLog
import net.yslibrary.historian.Historian
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Open class: createStartupCompletable, initFcm and initNetworkManager are open, so a subclass can
 * replace the database, FCM and network-receiver steps of startup.
 */
@OptIn(KoinInternalApi::class)
open class MainApplication : Application() {
    /**
     * Resolved from Koin on first use rather than at construction, because Koin is started only
     * inside onCreate. It is first used when a fetched FCM token is saved.
     */
    private val tokenRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<PushTokenSaver>()
    }
    /**
     * Also resolved lazily from Koin, and used only by the FCM callbacks to report token problems.
     * Those callbacks run after the main-process Koin start.
     */
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AnalyticsTracker>()
    }
    /**
     * Assigned at the end of onCreate and registered on the process lifecycle. It is lateinit, so
     * onTerminate checks isInitialized before removing it, since reading it unassigned throws.
     */
    private lateinit var lifeCycleObserver: ReProvisionLifecycleObserver
    /**
     * Collects the subscriptions made for the startup chain and for the crash log upload.
     */
    private val disposables = CompositeDisposable()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed right after the base context is attached and before onCreate runs,
        // so classes from secondary dex files can load during startup.
        MultiDex.install(this)
    }

    /**
     * Order matters here: the theme is applied and the per-process setup (logging, Koin,
     * Crashlytics) runs before preferences, the context holder and the activity tracker. The
     * database-dependent part of initializeForProcess continues asynchronously, so it may still be
     * running when onCreate returns.
     */
    override fun onCreate() {
        //app starup
        Timber.d("MainApplication onCreate()")
        Timber.d("MainApplication AppStartUp "+ DeviceInfo.buildDeviceInfo(applicationContext))
        // To support the vector drawables
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate()
        applyThemePreference()
        initializeForProcess()
        AppPreferences.init(applicationContext)
        ContextInitializer.init(applicationContext)
        registerActivityLifecycleCallbacks(CurrentActivityTracker)
        lifeCycleObserver = ReProvisionLifecycleObserver(applicationContext)
        // Observing through ProcessLifecycleOwner ties the re-provision observer to the whole
        // process's foreground and background state, not to a single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifeCycleObserver)
    }

    override fun onTerminate() {
        super.onTerminate()
        if (this::lifeCycleObserver.isInitialized) {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(lifeCycleObserver)
        }
    }


    /**
     * Finds this process's name by matching its pid against the running app processes. It returns
     * an empty string when that list is null or has no entry for the pid.
     */
    fun getCurrentProcessName(): String {
        val pid = android.os.Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.runningAppProcesses?.forEach { process ->
            if (process.pid == pid) {
                return process.processName
            }
        }
        return ""
    }

    @SuppressLint("LogNotTimber")
    private fun initializeForProcess() {
        // A name ending in "remote" selects the light branch; every other name takes the full
        // main-process startup.
        var processName= getCurrentProcessName()
        Log.d("MainApplication", "process id: $processName")

        // Logging trees are planted first in both branches, so the rest of startup is recorded.
        initTimber()

        if (!processName.endsWith("remote")) {
            Log.d("MainApplication", "local")
            // Errors that RxJava cannot deliver to any subscriber go to logSwallowedError instead
            // of the default handler. This is set only in the main process.
            RxJavaPlugins.setErrorHandler(::logSwallowedError)
            // Koin must start before createStartupCompletable, which resolves DatabaseManager from
            // it.
            initKoin()
            initCrashlytics()
            // Database initialization runs on an IO thread. Only after it completes are Realm
            // logging, FCM and the receivers set up. If it fails, onInitError just logs, so none
            // of them get registered.
            createStartupCompletable()
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        initializeRealmAndServices()
                    }, ::onInitError)
                    .addTo(disposables)
        }else{
            Log.d("MainApplication", "remote")
            // The native SIP library is loaded before Koin starts with only the context module.
            // Crashlytics collection, the database and the receivers are not set up in this
            // process.
            initSip()
            startKoin {
                configureRemoteKoin(this@MainApplication)
            }
        }

    }

    /**
     * Returns the completable that gates the rest of main-process startup. The base version
     * initializes the database resolved from Koin.
     */
    protected open fun createStartupCompletable(): Completable {
        Timber.d("---- initRealm")
        return getKoinScope().get<DatabaseManager>().initialize()
    }

    /**
     * Runs on the IO scheduler thread once the startup completable finishes. Each step is logged
     * before the next, so a stalled startup shows which step it reached. Last, a previous-run
     * crash reported by Crashlytics triggers the log upload.
     */
    private fun initializeRealmAndServices() {
        Timber.i("Realm initialized, adding Realm logger next")
        RealmLog.add(RealmTimberLogger())
        Timber.i("Realm Logger added, initializing FCM next")
        this.initFcm()
        Timber.i("FCM initialized, initializing incoming SMS next")
        this.initIncomingSmsReceiver()
        Timber.i("Incoming SMS initialized, initializing incoming calls next")
        this.initIncomingCallReceiver()
        Timber.i("Incoming calls initialized, initializing missed calls next")
        this.initMissCallReceiver()
        Timber.i("Missed calls initialized, initializing network manager next")
        this.initNetworkManager()
        Timber.i("Network manager initialized, initializing bluetooth next")
        this.initBluetoothButton()
        Timber.i("Bluetooth initialized")
        Timber.i("All initializations done")
        if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
            uploadLogsFromPreviousSession()
        }
    }

    /**
     * A failure to load the native library is caught and logged rather than ending the remote
     * process. It is also reported to Crashlytics, except when a JUnit class is on the call stack.
     */
    private fun initSip() {
        Timber.d("initSip")
        try {
            PJSip.initialize()
            doNothing()
        } catch (removeThisAnnotationIfIImplementedTryingToCatchSpecificException: UnsatisfiedLinkError) {
            Timber.e(removeThisAnnotationIfIImplementedTryingToCatchSpecificException, "Couldn't load PJSip library")
            if (!isRunningUnitTests()) {
                FirebaseCrashlytics.getInstance()
                        .recordException(removeThisAnnotationIfIImplementedTryingToCatchSpecificException)
            }
        }
    }

    private fun initTimber() {
        Timber.d("initTimber")
        initHistorian()
    }

    /**
     * Stores the theme prefs on MainActivity's static field and sets the default night mode.
     * "light" forces day and "dark" forces night; any other stored value, or a missing key,
     * follows the system setting.
     */
    private fun applyThemePreference() {
        MainActivity.sharedPrefs = getSharedPreferences("ThemePreferences", Context.MODE_PRIVATE)
        val themeIs = MainActivity.sharedPrefs!!.getString("themeSelected", "")
        if (themeIs == "light") {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        } else if (themeIs == "dark") {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /**
     * Plants a file logging tree, then tries to add a Historian tree backed by a SQLite file. Any
     * Throwable from the Historian setup is logged and swallowed, so file logging still works
     * without it.
     */
    private fun initHistorian() {
        Timber.plant(FileLoggingTree(this))
        try {
            val historian = Historian.builder(this)
                .name("all_logs.sqlite3")
                .size(10000)
                .logLevel(2)
                .debug(true)
                .build()
            historian.initialize()
            Timber.plant(HistorianTree.create(historian))
            Timber.d("initTimber histrian path=${historian.dbPath()}")
        } catch (historianSetupErrorThatShouldNotAffectTheRestOfTheSystem: Throwable) {
            Timber.e(historianSetupErrorThatShouldNotAffectTheRestOfTheSystem.describeException())
        }
    }

    /**
     * Reads whether credentials are stored, and if so takes the first SIP credentials and queues a
     * log upload labeled with the SIP login. With no credentials the chain switches to
     * Single.never(), so nothing is queued and neither callback runs.
     */
    private fun uploadLogsFromPreviousSession() {
        Timber.d("uploadLogsFromPreviousSession")
        val trackCredentialsEnabled: TrackCredentialsPresenceUseCase = getKoin()
                .get()
        val fetchSipCredentials: SipCredentialsStreamUseCase = getKoin()
                .get()
        trackCredentialsEnabled.execute()
                .firstOrError()
                .flatMap { hasCredentials ->
                    Timber.d("uploadLogsFromPreviousSession  hasCredentials $hasCredentials")
                    if (hasCredentials) fetchSipCredentials.execute()
                            .firstOrError()
                    else Single.never()
                }
                .subscribe({ credentials ->
                    val sipAlias = credentials.sipLogin
                    // Worker input: a fixed issue text marking the previous-session crash, an
                    // empty user description and the SIP alias.
                    val inputData = Data.Builder()
                            .putString("ISSUE_DESCRIPTION", "Issue: Others\n SubIssue: Previous session crashed")
                            .putString("ISSUE_DESCRIPTION_WITH_USER_INPUT", "")
                            .putString("SIP_ALIAS", sipAlias)
                            .build()

                    // The upload waits until some network connection is available.
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                        .build()
                    // Linear backoff with a 10 second base: under WorkManager's linear policy each
                    // retry waits 10 seconds longer, so 10, then 20, then 30 seconds.
                    val oneTimeWorkRequest: OneTimeWorkRequest =
                        OneTimeWorkRequest.Builder(UploadLogsWorker::class.java)
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                            .addTag("upload.logs.work.tag")
                            .setInputData(inputData)
                            .setConstraints(constraints)
                            .build()
                    // Cancelling everything under the same tag first makes this request replace
                    // any pending or running upload instead of running beside it.
                    WorkManager.getInstance(applicationContext)
                        .cancelAllWorkByTag("upload.logs.work.tag")
                    WorkManager.getInstance(applicationContext).enqueue(oneTimeWorkRequest)
                }, { t ->
                    Timber.e(t, "uploadLogsFromPreviousSession error")
                })
                .addTo(disposables)
    }

    /**
     * Initializes Firebase, requests the current messaging token asynchronously (handled by
     * onFcmTokenFetched) and subscribes to the "global" topic without waiting for the token.
     */
    protected open fun initFcm() {
        Timber.d("init fcm")
        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(::onFcmTokenFetched)
        FirebaseMessaging.getInstance().subscribeToTopic("global")
    }

    /**
     * There are three outcomes, each written to MainActivity's fetch state. A failed task gives
     * ErrorFetching, an analytics event and a Crashlytics record when an exception is attached. A
     * non-empty token is saved through the token repository, and an empty one gives EmptyToken.
     */
    private fun onFcmTokenFetched(tokenTask: Task<String>) {
        if (!tokenTask.isSuccessful) {
            Timber.d("Fetching FCM registration token failed ${tokenTask.exception}")

            //Push Notifications Activity
            MainActivity.setFetchState(TokenStorageState.ErrorFetching)
            analytics.trackEvent("fcm_token_retrieval_failed", AnalyticsEvent.FCM_TOKEN_ISSUES, "MainApplication")
            val fcmException = tokenTask.exception
            if (fcmException != null) {
                FirebaseCrashlytics.getInstance().recordException(fcmException)
            }
            return
        }
        // The task succeeded at this point; the non-null assertion throws if its result is still
        // null.
        val newToken = tokenTask.result!!

        if (newToken.isNotEmpty()) {
            // A save success only logs; a save error goes to onFcmTokenSaveError, which sets the
            // fetch state to ErrorSaving and sends an analytics event.
            tokenRepository.execute(newToken.toString())
                    .subscribe(
                            { logSavedFcmToken(tokenTask) },
                            ::onFcmTokenSaveError
                    )
        } else {
            //Push Notifications Activity
            MainActivity.setFetchState(TokenStorageState.EmptyToken)
            analytics.trackEvent("fcm_token_retrieved_empty", AnalyticsEvent.FCM_TOKEN_ISSUES, "MainApplication")
        }
    }

    private fun logSavedFcmToken(tokenTask: Task<String>) {
        Timber.d("Saved fcmToken")
    }

    private fun onFcmTokenSaveError(error: Throwable) {
        Timber.e(error)

        //Push Notifications Activity
        MainActivity.setFetchState(TokenStorageState.ErrorSaving)

        analytics.trackEvent("fcm_token_save_failed", AnalyticsEvent.FCM_TOKEN_ISSUES, "MainApplication")

    }

    private fun initIncomingSmsReceiver() {
        Timber.d("init IncomingSmsReceiver")
        // LocalBroadcastManager delivers only broadcasts sent within this process, so this
        // receiver sees the action only when app code sends it locally.
        val intentFilter = IntentFilter("com.mj.callapp.background.receivers_INC_SMS")
        val msgReceiver = SmsReceiver()
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, intentFilter)
        Timber.d("Broadcast receiver registered for $intentFilter")
    }

    private fun initIncomingCallReceiver() {
        Timber.d("init IncomingCallReceiver")
        // Same local registration pattern as for SMS, with its own action string for incoming
        // calls.
        val intentFilter = IntentFilter("com.mj.callapp.background.receivers_INC_CALL")
        val callReceiver = IncomingCallReceiver()
        LocalBroadcastManager.getInstance(this).registerReceiver(callReceiver, intentFilter)
        Timber.d("Broadcast receiver registered for $intentFilter")
    }

    private fun initMissCallReceiver() {
        Timber.d("init initMissCallReceiver")
        // Missed calls use a third local action, and each registration creates a fresh receiver
        // instance.
        val intentFilter = IntentFilter("com.mj.callapp.background.receivers_MISS_CALL")
        val missCallReceiver = MissCallReceiver()
        LocalBroadcastManager.getInstance(this).registerReceiver(missCallReceiver, intentFilter)
        Timber.d("Broadcast receiver registered for $intentFilter")
    }

    /**
     * Registered with the system rather than locally, for the connectivity change broadcast.
     * initPreviousConnectionType runs before registration, so it finishes before any broadcast can
     * reach the receiver.
     */
    protected open fun initNetworkManager() {
        Timber.d("initNetworkManager")
        val receiver = NetworkChangeReceiver()
        receiver.initPreviousConnectionType(this)
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(receiver, intentFilter)
    }

    /**
     * Makes two registrations: a receiver for Bluetooth headset audio state changes, and the same
     * receiver class handed to AudioManager by component name for media button events.
     */
    private fun initBluetoothButton() {
        Timber.d("initBluetoothButtonReceiver")
        val bluetoothButtonReceiver = BluetoothButtonReceiver()
        val filter = IntentFilter()
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
        registerReceiver(bluetoothButtonReceiver, filter)

        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val compName = ComponentName(this, BluetoothButtonReceiver::class.java)
        audioManager.registerMediaButtonEventReceiver(compName)
    }

    private fun initKoin() {
        Timber.d("initKoin")
        startKoin {
            configureKoin(this@MainApplication)
        }
    }

    /**
     * Main-process Koin setup: Android logger, the application as the Android context and the full
     * module list.
     */
    private fun KoinApplication.configureKoin(application: MainApplication) {
        androidLogger()
        androidContext(application)
        modules(
                listOf(
                        DataSourceModule.getModule(),
                        getVoicemailItemModule(),
                        MiscModule.getModule(),
                        callModule,
                        koinModule,
                        NetworkModule.module,
                        getSipModule(),
                        DependencyModule.getModule(),
                        CallAppKoinModule.getModule(),
                        SupportModule.getModule(),
                        ApiModule.getModule(),
                        getChatModule(),
                        ViewModelModule.getModule(),
                        PODAppViewModelModule,
                        getAppServicesModule(),
                )
        )
    }

    /**
     * The remote process gets only contextModule, so anything resolved there must come from that
     * module.
     */
    private fun KoinApplication.configureRemoteKoin(application: MainApplication) {
        androidLogger()
        androidContext(application)
        this.modules(
            contextModule
        )
    }

    private fun initRealm() {
        Timber.d("---- initRealm")
        Realm.init(this)
        val realmConfig = RealmConfiguration.Builder()
            .schemaVersion(26L)
            .migration(CallAppRealmMigration())
            .build()
        Realm.setDefaultConfiguration(realmConfig)
    }

    private fun initCrashlytics() {
        Timber.d("initCrashlytics")
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }


    /**
     * Logs the startup failure with its message, and nothing retries the startup chain.
     */
    private fun onInitError(error: Throwable) {
        Timber.e(error, "App initialization error: ${error.message}")
    }

    @Suppress("TooGenericExceptionCaught")
    private fun logSwallowedError(error: Throwable) {
        Timber.e(error, "WATCH OUT. IMPORTANT ERROR WAS SWALLOWED!")
    }

    companion object {
        private const val LOOKUP_KEY = "SeB5PR5XDwzJ6V5K9XqV58"
        lateinit var dataBinding: ChatListTabBinding2

        /**
         * Scans the current thread's stack for any class under org.junit. The answer depends on
         * the calling thread, so a call made from a thread that did not start in JUnit code
         * returns false.
         */
        fun isRunningUnitTests(): Boolean {
            // true when a JUnit class is on the current call stack
            val stackTrace = Thread.currentThread().stackTrace
            for (element in listOf(*stackTrace)) {
                if (element.className.startsWith("org.junit.")) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns true only when the active network reports internet capability (API 23 and up) or
         * the active network info says connected (older versions). A missing network or missing
         * capabilities, or any exception, leaves it false.
         */
        fun isConnected(context: Context): Boolean {
            var result = false
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cm?.run {
                        cm.activeNetwork?.let { activeNetwork ->
                            cm.getNetworkCapabilities(activeNetwork)?.run {
                                result = hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            }
                        }
                    }
                } else {
                    cm?.run {
                        cm.activeNetworkInfo?.run {
                            result = isConnected
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.w(e, "CheckConnectivity Exception: %s", e.message)
            }
            return result
        }

        @RequiresApi(Build.VERSION_CODES.M)
        private fun getActiveNetworkTypeApi23(connectivityManager: ConnectivityManager): Pair<Boolean, NetworkType> {
            // The inner return exits the whole function with the capability flag and the transport
            // type. With no active network or no capabilities, the elvis gives (false, NA).
            return connectivityManager.activeNetwork?.let { activeNetwork ->
                connectivityManager.getNetworkCapabilities(activeNetwork)?.let { networkCapabilities ->
                    return Pair(hasInternetCapability(networkCapabilities), getNetworkType(networkCapabilities))
                }
            } ?: Pair(false, NetworkType.NA)
        }

        /**
         * For devices below API 23, maps the legacy type constant to NetworkType, paired with the
         * info's connected flag. No active network gives (false, NA), and an unlisted type gives
         * NA.
         */
        private fun getNetworkTypeLegacy(connectivityManager: ConnectivityManager): Pair<Boolean, NetworkType> {
            val info = connectivityManager.activeNetworkInfo ?: return Pair(false, NetworkType.NA)
            val type = info.type
            val isConnected = info.isConnected

            return Pair(isConnected, when (type) {
                ConnectivityManager.TYPE_BLUETOOTH -> NetworkType.BLUETOOTH
                ConnectivityManager.TYPE_VPN -> NetworkType.VPN
                ConnectivityManager.TYPE_MOBILE -> NetworkType.CELLULAR
                ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
                else -> NetworkType.NA
            })
        }

        private fun hasInternetCapability(capabilities: NetworkCapabilities) = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        /**
         * Uses the capabilities-based path on API 23 and up and the legacy path below. Any
         * exception is logged and yields (false, NA).
         */
        fun checkConnectivity(context: Context): Pair<Boolean,NetworkType> {
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getActiveNetworkTypeApi23(cm)
                else getNetworkTypeLegacy(cm)
            } catch (e: Exception) {
                Timber.w(e, "CheckConnectivity Exception: %s", e.message)
            }
            return Pair(false,NetworkType.NA)
        }

        /**
         * Checks transports in a fixed order and returns the first match. A network with both
         * Wi-Fi and VPN transports therefore reports WIFI, and VPN comes back only when none of
         * the earlier transports is present.
         */
        private fun getNetworkType(capabilities: NetworkCapabilities): NetworkType {
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.VPN
                else -> NetworkType.NA
            }
        }
    }
}
