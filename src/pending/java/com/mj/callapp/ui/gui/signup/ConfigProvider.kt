/*
 * Provides ConfigRepository by a Koin lookup in the stored component's scope, performed anew on
 * each invoke rather than at construction.
 */
package com.mj.callapp.ui.gui.signup

import android.content.ComponentCallbacks
import billing.ConfigRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConfigProvider : Function0<ConfigRepository> {
    val callbacks: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): ConfigRepository {
        // Failure to find a matching definition surfaces as an exception from this call, not from
        // the constructor.
        return callbacks.getKoinScope().`get`(ConfigRepository::class, qualifier, parameters)
    }
}
