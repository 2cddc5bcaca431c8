/*
 * Obtains RecoverFromErrorUseCase on each call by querying the component's Koin scope with the
 * qualifier and parameters supplied at construction.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.sip.usecase.RecoverFromErrorUseCase
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupRecoverFromError(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RecoverFromErrorUseCase?> {
    /**
     * When no matching definition exists, get throws instead of returning null.
     */
    override fun invoke(): RecoverFromErrorUseCase = koinComponent.getKoinScope().get(
        RecoverFromErrorUseCase::class,
        qualifier,
        parameters
    )
}
