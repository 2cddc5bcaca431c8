/*
 * Resolves ObserveCountUseCase from the Koin scope attached to the given component each time it is
 * called, with the captured qualifier and parameters.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.sip.usecase.ObserveCountUseCase
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupObserveCount(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ObserveCountUseCase?> {
    /**
     * Although typed nullable, the result is never null here.
     */
    override fun invoke(): ObserveCountUseCase = koinComponent.getKoinScope().get(
        ObserveCountUseCase::class,
        qualifier,
        parameters
    )
}
