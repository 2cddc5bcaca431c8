/*
 * Fetches a CpnBlocker from the Koin scope bound to the component whenever invoked, and returns it
 * as Any.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import block.CpnBlocker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class CpnBlockerScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // The qualifier and parameter function are stored once at construction and reused
        // unchanged on every call.
        return callbacks.getKoinScope().get(CpnBlocker::class, qualifier, function)
    }
}
