/*
 * Koin module giving one shared ScreenLocker and a fresh IdleCallState per request, built around a
 * caller-supplied SipServiceHost.
 */
package com.mj.callapp.di

import app.call.state.IdleCallState
import com.mj.callapp.device.sip.SipServiceHost
import org.koin.core.module.Module
import org.koin.dsl.module
import screenlock.ScreenLocker

val contextModule = module {
    declareSipDefinitions(this)
}

private fun declareSipDefinitions(definition: Module): Unit = with(definition) {
    single<ScreenLocker> {
        ScreenLocker(get())
    }
    // The host is not resolved from Koin; callers must pass it as a parameter when requesting this
    // definition.
    factory<IdleCallState> { (host: SipServiceHost) ->
        IdleCallState(host, get())
    }
}
