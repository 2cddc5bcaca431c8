/*
 * Wraps the Koin lookup of CallBlockEnableCommand as a Function0, so it can be handed to code that
 * expects a plain no-argument producer.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import block.CallBlockEnableCommand
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class CallBlockEnableCommandScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // Each invoke repeats the scope lookup from callbacks before resolving.
        return callbacks.getKoinScope().get(
            CallBlockEnableCommand::class,
            qualifier,
            function
        )
    }
}
