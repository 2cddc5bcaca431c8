/*
 * Registers three Koin singletons, each binding one API or repository interface to an
 * implementation. Every constructor argument is resolved with get() from definitions in other
 * modules, so those modules must be loaded with callModule or resolution fails on first request.
 */
package com.mj.callapp.di

import app.api.DirectApi
import app.api.OrderApi
import app.api.CallBlockingRepository
import app.blocking.BlockNumberRepositoryImpl
import app.blocking.CallBlockingRepositoryImpl
import app.logs.LogSenderImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

val callModule = module {
    declareCallDefinitions(this)
}

private fun declareCallDefinitions(definition: Module): Unit = with(definition) {
    // single builds the instance lazily on first request and reuses it afterwards;
    // androidApplication() needs Koin to have been started with an Android context.
    single<DirectApi> {
        LogSenderImpl(
            logsRemoteService = get(),
            accountDataRepository = get(),
            credentialsDataStore = get(),
            dbKeyGenerator = get(),
            context = androidApplication()
        )
    }
    single<OrderApi> {
        BlockNumberRepositoryImpl(
            blockNumbersmjAppRemoteService = get(),
            accountDataRepository = get(),
            credentialsDataStore = get(),
            dbKeyGenerator = get(),
            numberBlockModelConverter = get(),
            dbKeyCoder = get()
        )
    }
    single<CallBlockingRepository> {
        CallBlockingRepositoryImpl(
            callBlockingRemoteService = get(),
            accountDataRepository = get(),
            credentialsDataStore = get(),
            dbKeyGenerator = get(),
            numberBlockModelConverter = get()
        )
    }
}
