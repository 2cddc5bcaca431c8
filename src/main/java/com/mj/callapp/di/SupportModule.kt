/*
 * Declares the Koin bindings for log collection and sending, the call-rating survey and the
 * learn-more view model. Everything except CallRatingApi is a factory, so each injection gets a
 * fresh instance with its constructor arguments resolved by type. CallRatingApi is a single, so
 * every rating use case that needs it shares one CallRatingRepository.
 */
package com.mj.callapp.di

import app.logs2.IssueLogFileProvider
import app.logs2.LogDataSender
import app.logs2.LogDataSubmitter
import app.logs2.LogsSource
import app.logs2.LogsWithCredentialsSubmitter
import app.api.CallRatingApi
import app.callrating.SaveRedirectionToPlayStoreUseCase
import app.callrating.CallRatingRepository
import app.callrating.SaveRejectRedirectionUseCase
import app.callrating.SaveDateForSurveyUseCase
import app.callrating.RedirectToStoreCriteriaUseCase
import app.callrating.SaveCallRatingUseCase
import app.callrating.SurveyCriteriaUseCase
import com.mj.callapp.ui.gui.main.LearnMoreViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Support: collecting and sending logs (trouble reports, send-logs form, crash-log upload) and the
 * call-quality rating survey; the learn-more screen.
 */
object SupportModule {

    fun getModule(): Module = module {
        factoryOf(::LogsSource)
        factoryOf(::IssueLogFileProvider)
        factoryOf(::LogDataSubmitter)
        factoryOf(::LogDataSender)
        factoryOf(::LogsWithCredentialsSubmitter)

        // Its three arguments are resolved by type from the graph.
        single<CallRatingApi> { CallRatingRepository(get(), get(), get()) }
        factoryOf(::RedirectToStoreCriteriaUseCase)
        factoryOf(::SaveDateForSurveyUseCase)
        factoryOf(::SaveRejectRedirectionUseCase)
        factoryOf(::SaveRedirectionToPlayStoreUseCase)
        factoryOf(::SaveCallRatingUseCase)
        factoryOf(::SurveyCriteriaUseCase)

        factoryOf(::LearnMoreViewModel)
    }
}
