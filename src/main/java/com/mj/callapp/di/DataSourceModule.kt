/*
 * Builds the Koin module that binds the app's on-device storage: a Realm user database,
 * preference- and context-backed stores, Realm repositories behind DAO interfaces, an in-memory
 * list of current calls, and model converters. Every binding is a single, so Koin creates each
 * object once, when it is first requested, and hands that same instance to every consumer.
 * Bindings written with get() take their constructor arguments from the Koin graph by parameter
 * type. A type that no loaded module binds fails at the first request, not when the module is
 * loaded.
 */
package com.mj.callapp.di

import androidx.preference.PreferenceManager
import app.api.AccountApi
import app.api.CacheRepository
import app.api.Clearable
import app.api.CnamLocalRepository
import app.api.CredentialsSource
import app.api.DatabaseManager
import app.api.EnticeStorage
import app.api.ItemDao
import app.api.ValueStore
import com.mj.callapp.data.authorization.AccessTokenStore
import app.auth.AccountDataStore
import app.blocking.AnonymousCallPreferences
import app.auth.AgreementStore
import app.auth.CredentialsDataStore
import app.auth.KeyStoreHelper
import app.auth.SipCredentialsRepository
import app.auth.TokenStore
import app.call.repository.CurrentCallsRepository
import app.calls.CallRepository
import app.calls.RealmCallRepository
import app.cnam.CnamDaoRepository
import app.converter.FeaturesConverter
import app.converter.MessageConverter
import app.converter.NumberBlockModelConverter
import app.db.user.RealmUserDatabase
import app.features.FeaturesClearer
import app.mapper.CallMapper
import app.mapper.CredentialsConverter
import app.message.RealmMessageIdStore
import app.message.RealmMessageRepository
import app.prefs.EnticeStore
import app.rx.api.CallRatingStore
import app.rx.api.KeyValueStore
import app.rx.api.RatingStore
import app.sipconfig.RealmSipConfigurationRepository
import app.sipconfig.SipConfigurationDao
import app.storage.CnamDao
import app.storage.FeaturesDao
import app.storage.RealmCnamRepository
import app.storage.RealmFeaturesRepository
import app.storage.repository.KeyValueRepository
import app.telephony.mapping.SipConfigConverter
import app.telephony.mapping.SipConfigConverterImpl
import app.voicemail.data.VoicemailDataSource
import app.voicemail.data.VoicemailRepository
import app.voicemail.mapper.VoicemailConverter
import app.voicemail.mapper.VoicemailConverterImpl
import calls.CallListRepository
import com.mj.callapp.data.authorization.CredentialsRepository
import com.mj.callapp.data.authorization.CredentialsStoreImpl
import com.mj.callapp.data.contacts.ContactsResetter
import contact.mapper.ContactConverter
import contact.mapper.ContactMapperImpl
import contacts.ContactDao
import contacts.ContactsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * What the app keeps on the device: the user's Realm database and its stores, the preference
 * stores, the in-memory list of current calls, and the converters between stored and domain models.
 * All singles, so every consumer works on the same store.
 */
object DataSourceModule {

    /**
     * Each call builds a new Module definition; the objects themselves are made by Koin on demand,
     * not here.
     */
    fun getModule(): Module = module {
        // Realm.init and the user's database: MainApplication starts it (initialize()) before FCM
        // and the receivers.
        single<DatabaseManager> { RealmUserDatabase(androidContext()) }

        // These take no arguments or only the Android context; androidContext() throws if Koin was
        // started without one.
        single { AccountDataStore() }
        single { AgreementStore() }
        single { CredentialsDataStore() }
        single { SipCredentialsRepository() }
        single { KeyStoreHelper(androidContext()) }
        // This TokenStore is a different type from the app.api.TokenStore bound below, so the two
        // singles do not clash.
        single { TokenStore(androidContext()) }
        // The push token, kept in memory for the process.
        single<app.api.TokenStore> { AccessTokenStore() }
        single<CnamDao> { RealmCnamRepository() }
        // From here on, get() resolves each constructor argument by its declared parameter type,
        // from any loaded module.
        single<FeaturesDao> { RealmFeaturesRepository(get()) }
        single<ValueStore> { RealmMessageIdStore(androidContext()) }
        single<KeyValueRepository> { KeyValueStore() }
        single<CallRatingStore> { RatingStore() }
        single<CallRepository> { RealmCallRepository(get()) }
        single<VoicemailDataSource> { VoicemailRepository(get(), get()) }
        single<SipConfigurationDao> { RealmSipConfigurationRepository(get()) }
        single<ItemDao> { RealmMessageRepository(get(), get()) }
        single<ContactDao> { ContactsRepository(get(), get()) }
        // EnticeStore works on the app's default SharedPreferences file, the same one
        // PreferenceManager gives to preference screens.
        single<EnticeStorage> { EnticeStore(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
        single<CnamLocalRepository> { CnamDaoRepository(get()) }
        // Three arguments, each resolved by type; two parameters of the same type would receive
        // the same single.
        single<AccountApi> { CredentialsStoreImpl(get(), get(), get()) }
        single<CredentialsSource> { CredentialsRepository(get()) }
        // Bound only under the interface types, so code asking for ContactsResetter or
        // FeaturesClearer by class finds no binding.
        single<CacheRepository> { ContactsResetter(get()) }
        single<Clearable> { FeaturesClearer(get()) }
        // The calls in progress live in memory only, shared by the SIP service wrapper and the
        // call screens.
        single<CallListRepository> { CurrentCallsRepository() }
        single { AnonymousCallPreferences(androidContext()) }

        // The converters take no constructor arguments; as singles, one instance of each is shared
        // by every consumer.
        single { FeaturesConverter() }
        single { MessageConverter() }
        single { CallMapper() }
        single { CredentialsConverter() }
        single { NumberBlockModelConverter() }
        // The remaining converters are resolvable only through their interface types.
        single<ContactConverter> { ContactMapperImpl() }
        single<VoicemailConverter> { VoicemailConverterImpl() }
        single<SipConfigConverter> { SipConfigConverterImpl() }
    }
}
