/*
 * Looks up GetCallForwardingUseCase in the Koin scope of the given component each time the object
 * is invoked, and returns it as Any for the caller to cast.
 */
package com.mj.callapp.ui.gui.settings

import app.callforwarding.GetCallForwardingUseCase as SettingsDataRepository
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class GetCallForwardingUseCaseScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Each invoke fetches the scope from callbacks anew and passes the stored arguments through.
     */
    override operator fun invoke(): Any {
        // SettingsDataRepository is an import alias for GetCallForwardingUseCase, so the use case
        // is the type that get resolves.
        return callbacks.getKoinScope().get(SettingsDataRepository::class, qualifier, function)
    }
}
