/*
 * Resolves SettingsInteractor from Koin only when invoked, looking in the stored component's scope
 * with the given qualifier and parameter factory.
 */
package com.mj.callapp.ui.gui.signup

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import settings.SettingsInteractor

class SettingsProvider : Function0<SettingsInteractor> {
    val callbacks: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): SettingsInteractor {
        // Each call repeats the lookup, so the result's lifetime follows the Koin definition, not
        // this provider.
        return callbacks.getKoinScope().`get`(SettingsInteractor::class, qualifier, parameters)
    }
}
