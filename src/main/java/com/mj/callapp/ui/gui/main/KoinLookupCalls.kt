/*
 * Looks up the CallRepository from the component's Koin scope each time it is invoked, with the
 * saved qualifier and parameters.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import app.calls.CallRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupCalls(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CallRepository?> {
    /**
     * A null qualifier selects the unqualified definition of the type.
     */
    override fun invoke(): CallRepository = koinComponent.getKoinScope().get(
        CallRepository::class,
        qualifier,
        parameters
    )
}
