/*
 * Lazy accessor for ServiceLocator: holds the lookup inputs and resolves the instance from the
 * component's Koin scope whenever it is invoked.
 */
package com.mj.callapp.ui.gui.signup

import android.content.ComponentCallbacks
import locator.ServiceLocator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ServiceLocatorProvider : Function0<ServiceLocator> {
    val callbacks: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): ServiceLocator {
        // Passes qualifier and parameter factory straight through, so callers control which
        // definition is chosen and what it receives.
        return callbacks.getKoinScope().`get`(ServiceLocator::class, qualifier, parameters)
    }
}
