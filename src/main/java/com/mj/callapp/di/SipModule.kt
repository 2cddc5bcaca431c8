/*
 * Wires SipService to a single SipServiceWrapperImplementation, built from account, call, push,
 * location, analytics and fraud-reporting dependencies that are resolved from other Koin
 * definitions. The instance is created on first request and then shared.
 */
package com.mj.callapp.di

import android.content.Context
import app.account.RefreshTokenUseCase
import app.account.ResetAfterLogoutUseCase
import app.account.TrackCredentialsPresenceUseCase
import app.api.AccountApi
import app.api.UserApi
import app.sip.usecase.SipConfigurationProvider
import app.service2.SipService
import calls.CallDeleter
import calls.CallStatsAdder
import com.mj.callapp.data.util.FraudLogReporter
import com.mj.callapp.data.util.LocationProvider
import com.mj.callapp.device.sip.SipServiceWrapperImplementation
import calls.CallListRepository
import calls.CallListRepository as CallMetadataRepository
import calls.CallListRepository as CallEventRepository
import calls.CallListRepository as CallStatusRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import org.matomo.sdk.Tracker
import push.PushTokenQuery

private val module =
    module {

        // Consumers get this under SipService only; the concrete wrapper type is not bound.
        single<SipService> {
            // Arguments are positional and must match the constructor order. CallStatusRepository,
            // CallMetadataRepository, CallEventRepository and CallListRepository are import
            // aliases of one type, so all four resolve to the same registered CallListRepository
            // instance.
            SipServiceWrapperImplementation(
                get<Context>(),
                get<TrackCredentialsPresenceUseCase>(),
                get<SipConfigurationProvider>(),
                get<CallStatusRepository>(),
                get<CallMetadataRepository>(),
                get<CallEventRepository>(),
                get<RefreshTokenUseCase>(),
                get<CallStatsAdder>(),
                get<AccountApi>(),
                get<ResetAfterLogoutUseCase>(),
                get<CallDeleter>(),
                get<PushTokenQuery>(),
                get<CallListRepository>(),
                get<LocationProvider>(),
                get<UserApi>(),
                get<Tracker>(),
                get<FraudLogReporter>()
            )
        }
    }

fun getSipModule(): Module = module
