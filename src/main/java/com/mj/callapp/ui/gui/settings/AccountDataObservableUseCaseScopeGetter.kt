/*
 * Packs a Koin lookup of AccountDataObservableUseCase into a no-argument function whose Any result
 * callers must cast.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import app.account.AccountDataObservableUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class AccountDataObservableUseCaseScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // The scope is read from callbacks on each call, and Koin throws when no definition
        // matches the type and qualifier.
        return callbacks.getKoinScope().get(
            AccountDataObservableUseCase::class,
            qualifier,
            function
        )
    }
}
