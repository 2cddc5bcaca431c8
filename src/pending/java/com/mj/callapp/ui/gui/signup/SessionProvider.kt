/*
 * Fetches the SessionManager from the Koin scope of the stored component on every call, using the
 * optional qualifier and parameters.
 */
package com.mj.callapp.ui.gui.signup

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import services.SessionManager

class SessionProvider : Function0<SessionManager> {
    val callbacks: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): SessionManager {
        // Without a component scope, this resolves from the root scope like a plain getKoin call.
        return callbacks.getKoinScope().`get`(SessionManager::class, qualifier, parameters)
    }
}
