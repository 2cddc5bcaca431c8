/*
 * Resolves CallBlockStatusQuery from the component's Koin scope on demand and returns it as Any.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import block.CallBlockStatusQuery
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class CallBlockStatusQueryScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // When a parameter function is given, it is passed to Koin so it can supply constructor
        // parameters at resolution time.
        return callbacks.getKoinScope().get(CallBlockStatusQuery::class, qualifier, function)
    }
}
