/*
 * Binds each domain interface to one implementation built from other Koin definitions, so code
 * that asks for the interface type never names the class behind it.
 */
package com.mj.callapp.di

import app.api.AddressBook
import app.api.VoicemailCacheRepository
import app.api.VoicemailRepository
import app.api.CnamRepository
import app.api.ConfigApi
import app.api.ContactRepository
import app.api.HistoryDao
import app.api.IapRepository
import app.api.NotifierApi
import app.api.SipConfigurationRepository
import app.api.FeaturesRepository
import app.api.ReceiptApi
import app.callforwarding.CallForwardingRepositoryImpl
import app.callforwarding.GetCallForwardingUseCase
import app.callforwarding.SetCallForwardingUseCase
import app.features.FeaturesRepositoryImpl
import app.service.CallForwardingApi
import androidx.preference.PreferenceManager
import retrofit2.Retrofit
import app.billing.IapNotifier
import app.blocking.BlockedNumberRepository
import app.call.state2.SipConfigurationRepositoryImpl
import app.cnam.CnamStubRepository
import app.iap.IapRepositoryImpl
import com.mj.callapp.data.contacts.ContactRepositoryImpl
import com.mj.callapp.data.recents.CallLogsRepositoryImpl
import com.mj.callapp.data.sms.SmsPaymentRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import voicemail.VoicemailCountRepository
import voicemail.VoicemailRepositoryImpl

/**
 * The repositories behind the app's domain interfaces that talk to the backend (through the
 * Retrofit services of NetworkModule) and keep a local copy. Singles: one repository per process.
 */
object ApiModule {

    fun getModule(): Module = module {
        // Each get() is resolved by the constructor parameter's type from the loaded modules. A
        // missing definition fails only when this single is first created.
        single<SipConfigurationRepository> { SipConfigurationRepositoryImpl(get()) }
        single<ConfigApi> { SmsPaymentRepository(get(), get(), get(), get(), get(), get()) }
        single<VoicemailRepository> { VoicemailRepositoryImpl(get(), get(), get(), get(), get()) }
        single<VoicemailCacheRepository> { VoicemailCountRepository(get()) }
        single<IapRepository> { IapRepositoryImpl(get(), get(), get(), get(), get(), get()) }
        single<NotifierApi> { IapNotifier(get(), get(), get(), get()) }
        single<AddressBook> { BlockedNumberRepository(get(), get(), get()) }
        single<CnamRepository> { CnamStubRepository(get(), get(), get()) }
        // androidContext() works only when the Koin application was started with an Android
        // context.
        single<ContactRepository> { ContactRepositoryImpl(androidContext(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single<HistoryDao> { CallLogsRepositoryImpl(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Retrofit builds the implementation from the annotations on the CallForwardingApi
        // interface; the Retrofit instance itself is resolved from another definition.
        single<CallForwardingApi> { get<Retrofit>().create(CallForwardingApi::class.java) }
        single<ReceiptApi> { CallForwardingRepositoryImpl(get(), get(), get(), get(), get()) }
        // Uses the app's default shared preferences file, the same one the androidx preference
        // screens read and write.
        single<FeaturesRepository> { FeaturesRepositoryImpl(get(), get(), get(), PreferenceManager.getDefaultSharedPreferences(androidContext()), get()) }
        // Unlike the singles above, these factories give a new use case object on each request,
        // while whatever each receives from get() is whatever that definition supplies.
        factory { GetCallForwardingUseCase(get()) }
        factory { SetCallForwardingUseCase(get()) }
    }
}
