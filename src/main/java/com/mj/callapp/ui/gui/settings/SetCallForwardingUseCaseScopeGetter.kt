/*
 * Resolves SetCallForwardingUseCase from Koin on each invoke through the component's scope, and
 * returns it as Any.
 */
package com.mj.callapp.ui.gui.settings

import app.callforwarding.SetCallForwardingUseCase as SettingsDataSource
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class SetCallForwardingUseCaseScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // SettingsDataSource is only the import alias of SetCallForwardingUseCase, so that class
        // is the one requested.
        return callbacks.getKoinScope().get(SettingsDataSource::class, qualifier, function)
    }
}
