/*
 * Defers obtaining a CallStarter from Koin until the function is invoked, so resolution waits
 * until first use.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import com.mj.callapp.ui.utils.CallStarter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class CallStarterScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // The result is typed Any, so the caller casts it back to CallStarter.
        return callbacks.getKoinScope().get(CallStarter::class, qualifier, function)
    }
}
