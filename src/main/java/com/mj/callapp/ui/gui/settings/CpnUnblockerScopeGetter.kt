package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import block.CpnUnblocker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class CpnUnblockerScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Each call hands get the CpnUnblocker class together with the stored qualifier and parameter
     * function.
     */
    override operator fun invoke(): Any {
        return callbacks.getKoinScope().get(CpnUnblocker::class, qualifier, function)
    }
}
