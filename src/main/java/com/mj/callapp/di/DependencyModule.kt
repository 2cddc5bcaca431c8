/*
 * Registers the app's Koin bindings in one module, mapping interfaces from the app, API and SIP
 * packages to their concrete Android-backed implementations. Because createdAtStart is false,
 * every single is built lazily on first request and then shared, while the factory entry yields a
 * fresh object each time. Each untyped get() is resolved from the constructor parameter type, so
 * the set of available bindings, including ones supplied by other modules, decides whether
 * resolution succeeds at runtime.
 */
package com.mj.callapp.di

import app.account.AccountDataObservableUseCase
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import app.api.ChooseNewTnRepository
import app.api.E911AddressRepository
import app.api.RingtoneSettingsRepository
import app.api.SyncSettings
import app.api.UserApi
import app.auth.AccountDataStore
import app.choosenewtn.ChooseNewTnApi
import app.choosenewtn.ChooseNewTnRepositoryImpl
import com.google.gson.Gson
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.background.CallNotificationFactory
import com.mj.callapp.data.DatabaseInitializer
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.util.AuthRequestBuilder
import com.mj.callapp.data.util.FraudLogReporter
import com.mj.callapp.data.util.ResponseDecoder
import com.mj.callapp.device.media.BluetoothScoRouter
import com.mj.callapp.device.media.StreamPlayer
import com.mj.callapp.device.utils.CallSoundPlayer
import com.mj.callapp.device.utils.WorkCanceller
import com.mj.callapp.ui.fcm.FcmNotificationScheduler
import com.mj.callapp.ui.fcm.VoicemailCounterNotifier
import com.mj.callapp.ui.gui.dialer.NumberMatcher
import com.mj.callapp.ui.gui.troublereport.ReportUtility
import com.mj.callapp.ui.gui.voicemail.VoicemailFabHelper
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallStarter
import com.mj.callapp.ui.utils.PermissionDialogHelper
import com.mj.callapp.ui.utils.SipSmsRegistrar
import app.analytics.Analytics
import app.analytics.CallLogRepository
import app.device.info.DeviceInfoManager
import e911.E911AddressManager
import io.reactivex.disposables.CompositeDisposable
import logging.AndroidLogSaver
import app.logs2.IssueLogFileProvider
import app.logs2.LogsSource
import app.logs2.LogsWithCredentialsSubmitter
import notification.AnalyticsTrackerImpl
import notification.Notifications
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder
import app.call.state2.FirstRunPrefs
import app.call.state2.RingtonePrefs
import e911.E911AddressRemoteService
import app.service2.CallControls
import app.service2.CallManager
import app.service2.LogSaver
import app.service2.AudioPlayer
import app.service2.SipCompletableRetry
import app.service2.SipSingleRetry
import app.sip.usecase.RegisterSipWithSmsUseCase

private val appModule = module(createdAtStart = false) {
    // A factory, so each injection of FcmNotificationScheduler constructs a new
    // VoicemailCounterNotifier with its five dependencies resolved anew.
    factory<FcmNotificationScheduler> { VoicemailCounterNotifier(get(), get(), get(), get(), get()) }
    single<PermissionDialogHelper> { PermissionDialogHelper() }
    single<RingtoneSettingsRepository> { RingtonePrefs(androidContext()) }
    // Explicit type arguments fix which binding each slot receives; the remaining get() is
    // inferred from the constructor signature.
    single<E911AddressRepository> { E911AddressManager(get<E911AddressRemoteService>(), get<UserApi>(), get<DeviceLocalSource>(), get(), get<Context>()) }
    single<CallLogRepository> { WorkCanceller(get()) }
    single<CallNotificationFactory> { CallNotificationFactory(androidContext(), get(), get(), get()) }
    // This single and the Analytics one below each construct their own AnalyticsTrackerImpl, so
    // the two interfaces are not served by the same instance.
    single<Notifications> { AnalyticsTrackerImpl(androidContext()) }
    single<SyncSettings> { FirstRunPrefs(androidContext()) }
    single<Analytics> { AnalyticsTrackerImpl(androidContext()) }
    // The tracker is built only on first request, using the Matomo singleton for the application
    // context.
    single<Tracker> {
        TrackerBuilder.createDefault("https://piwik.tracking.example/piwik.php", 59)
            .build(Matomo.getInstance(androidContext()))
    }
    single<AnalyticsTracker> { AnalyticsTracker(get()) }
    // One MediaPlayer is shared by every component that injects it, so its state carries across
    // users.
    single { MediaPlayer() }
    single<CallStarter> { CallStarter(get(), get(), get(), get(), get(), get(), get<NumberMatcher>()) }
    single<AudioPlayer> { StreamPlayer(get(), get(), androidContext()) }
    single<SipSingleRetry> { SipSingleRetry(get(), get()) }
    single<SipCompletableRetry> { SipCompletableRetry(get(), get()) }

    // The system AudioManager is fetched once from the application context and cast to its
    // concrete type.
    single<AudioManager> { androidContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    single<CallControls> { CallSoundPlayer(androidContext()) }
    single<CallManager> { BluetoothScoRouter(get(), get(), androidContext()) }
    single<SipSmsRegistrar> { SipSmsRegistrar(androidContext(), get<RegisterSipWithSmsUseCase>(), get()) }
    single<ResponseDecoder> { ResponseDecoder(get<Gson>()) }
    single<AuthRequestBuilder> { AuthRequestBuilder(get(), get<DeviceInfoManager>(), get(), get()) }
    single<VoicemailFabHelper> { VoicemailFabHelper() }
    single<DatabaseInitializer> { DatabaseInitializer(get(), get<AccountDataObservableUseCase>()) }
    single<LogSaver> { AndroidLogSaver(get()) }
    single<ChooseNewTnRepository> { ChooseNewTnRepositoryImpl(get<ChooseNewTnApi>(), get<AccountDataStore>(), get<DeviceLocalSource>(), get()) }
    single<ReportUtility> {
        ReportUtility(
            get<LogsSource>(),
            get<IssueLogFileProvider>(),
            get<LogsWithCredentialsSubmitter>(),
            get()
        )
    }
    // A single app-wide CompositeDisposable; once disposed, RxJava disposes any disposable added
    // to it afterwards straight away.
    single<CompositeDisposable> { CompositeDisposable() }
    single<FraudLogReporter> {
        // The lambda is converted to FraudLogReporter and looks up AnalyticsTracker on each
        // report. AnalyticsEvent.valueOf throws IllegalArgumentException when logCategory does not
        // exactly match an enum constant name.
        FraudLogReporter { action, logCategory, fromScreen, name ->
            get<AnalyticsTracker>().trackEvent(action, AnalyticsEvent.valueOf(logCategory), fromScreen, name = name)
        }
    }
}

/**
 * Exposes the private module so that Koin startup code can load it.
 */
object DependencyModule { fun getModule() = appModule }
