/*
 * Supplies RecoverFromErrorUseCase from Koin as a no-argument function, resolving it anew from the
 * scope on each invocation rather than at construction. The qualifier and parameters pass through
 * unchanged to the lookup.
 */
package com.mj.callapp.device.sip

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.sip.usecase.RecoverFromErrorUseCase

class KoinPrimaryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?) : (() -> Any?) {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // Uses the component's own scope if it has one, otherwise the root scope
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(RecoverFromErrorUseCase::class, qualifier, parameters)
    }
}
