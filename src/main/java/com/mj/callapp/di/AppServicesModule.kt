/*
 * Builds a Koin module of app-wide singletons for contacts, navigation, voicemail, dialer,
 * billing, E911 and location services, and binds several of them to the interface types that
 * consumers ask for. Each definition is created lazily on first request and then shared.
 */
package com.mj.callapp.di

import android.content.Context
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.NavigationEvents
import com.mj.callapp.background.LocationFetcherImpl
import com.mj.callapp.data.util.LocationProvider
import com.mj.callapp.ui.gui.contacts.ContactCountPolicy
import com.mj.callapp.ui.gui.contacts.ContactsBooleanOps
import com.mj.callapp.ui.gui.contacts.DevicesOnlyContactSource
import com.mj.callapp.ui.gui.dialer.DialerEmergencyChecker
import com.mj.callapp.ui.gui.dialer.NumberMatcher
import com.mj.callapp.ui.gui.voicemail.VoicemailStateStub
import com.mj.callapp.ui.utils.AnalyticsTracker
import app.api.E911AddressPreferenceRepository
import app.api.CallRatingSettingsRepository
import callrating.CallRatingSettings
import contacts.usecase.InitContactsSilently
import e911.E911PreferencesStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val module =
    module {
        single { ContactsBooleanOps() }
        single { NavigationEvents() }
        single { VoicemailStateStub() }
        single { ContactCountPolicy() }
        // Bound only under NumberMatcher, so injecting DialerEmergencyChecker by its own type does
        // not resolve.
        single<NumberMatcher> { DialerEmergencyChecker() }
        // InitContactsSilently must be registered in a loaded module, or creating this singleton
        // fails when it is first requested.
        single { DevicesOnlyContactSource(get<InitContactsSilently>()) }
        single { ReactivePlayBilling(get<Context>()) }
        // androidContext() resolves the Context given to Koin at startup and throws if none was
        // registered.
        single<E911AddressPreferenceRepository> { E911PreferencesStore(androidContext()) }
        single<CallRatingSettingsRepository> { CallRatingSettings(get<Context>()) }
        single<LocationProvider> { LocationFetcherImpl(androidContext(), get<AnalyticsTracker>()) }
    }

/**
 * Returns the same Module object on each call, so loading it twice adds the same definitions
 * again.
 */
fun getAppServicesModule(): Module = module
