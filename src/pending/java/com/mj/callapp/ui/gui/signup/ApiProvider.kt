/*
 * Resolves ApiService on demand from the Koin scope tied to the stored component, passing the
 * optional qualifier and parameter factory through unchanged.
 */
package com.mj.callapp.ui.gui.signup

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import services.ApiService

class ApiProvider : Function0<ApiService> {
    val callbacks: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): ApiService {
        // getKoinScope uses the component's own scope when it is a scope component and falls back
        // to the root scope otherwise.
        return callbacks.getKoinScope().`get`(ApiService::class, qualifier, parameters)
    }
}
