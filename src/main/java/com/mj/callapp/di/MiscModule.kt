package com.mj.callapp.di

import app.feature.AccountNumberProvider
import app.feature.CachedFeaturesProvider
import app.service2.AudioPlayer
import app.sound.AudioEventSource
import app.sound.AudioStateSource
import app.sound.RouteCallToSpeakerUseCase
import app.sound.RouteCallToEarPieceUseCase
import app.sound.StartBluetoothScoUseCase
import app.sound.SetModeInCommunicationUseCase
import app.sound.SetModeNormalUseCase
import app.sound.SoundEnabledChecker
import app.sound.SoundSignPlayer
import billing.BillingManager
import billing.IapConverter
import billing.IapStore
import billing.StateStore
import com.mj.callapp.NavigationBinder
import com.mj.callapp.device.media.StreamPlayer
import com.mj.callapp.ui.CallScreenNavigator
import com.mj.callapp.ui.gui.iap.IapOutOfBandHandler
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The rest: call audio actions, the billing stores and the IAP out-of-band handler, the account's
 * number and features, and the navigation to the call screen.
 */
object MiscModule {

    fun getModule(): Module = module {
        factoryOf(::AudioEventSource)
        factoryOf(::AudioStateSource)
        factoryOf(::RouteCallToSpeakerUseCase)
        factoryOf(::RouteCallToEarPieceUseCase)
        factoryOf(::StartBluetoothScoUseCase)
        factoryOf(::SetModeInCommunicationUseCase)
        factoryOf(::SetModeNormalUseCase)
        factoryOf(::SoundEnabledChecker)
        factoryOf(::SoundSignPlayer)
        // The voicemail player is DependencyModule's AudioPlayer single, asked for by its class.
        single { get<AudioPlayer>() as StreamPlayer }

        singleOf(::BillingManager)
        singleOf(::IapStore)
        singleOf(::StateStore)
        singleOf(::IapConverter)
        factoryOf(::IapOutOfBandHandler)

        factoryOf(::AccountNumberProvider)
        factoryOf(::CachedFeaturesProvider)
        single<NavigationBinder> { CallScreenNavigator(get()) }
    }
}
