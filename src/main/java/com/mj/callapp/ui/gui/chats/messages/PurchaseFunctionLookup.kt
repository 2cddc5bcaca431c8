/*
 * Resolves a binding registered under the six-argument function type Function6 from the
 * component's Koin scope on each call.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function6
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PurchaseFunctionLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    /**
     * The lookup key is the raw Function6 class, so the qualifier is what tells apart several
     * six-argument function bindings.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<Any?>(Function6::class, qualifier, parameters as ParametersDefinition?)
}
