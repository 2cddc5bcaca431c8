/*
 * Defers fetching a BlockedCpnsQuery from Koin until invoke, and returns it untyped as Any.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import block.BlockedCpnsQuery
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class BlockedCpnsQueryScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // A null qualifier selects the unqualified definition, and a null parameter function
        // passes no injection parameters.
        return callbacks.getKoinScope().get(BlockedCpnsQuery::class, qualifier, function)
    }
}
