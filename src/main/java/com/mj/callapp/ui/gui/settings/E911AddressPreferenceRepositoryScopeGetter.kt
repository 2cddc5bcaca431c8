package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import app.api.E911AddressPreferenceRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * The scope is looked up from callbacks on every call, never cached, and null qualifier and
 * function go to get unchanged.
 */
@OptIn(KoinInternalApi::class)
class E911AddressPreferenceRepositoryScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    override operator fun invoke(): Any {
        return callbacks.getKoinScope().get(
            E911AddressPreferenceRepository::class,
            qualifier,
            function
        )
    }
}
