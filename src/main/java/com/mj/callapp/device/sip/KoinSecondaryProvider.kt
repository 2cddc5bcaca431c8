/*
 * Same pattern for SyncSettings: a no-argument function that resolves the instance on every call
 * from the component's scope or the root scope. The qualifier and parameters pass through
 * unchanged.
 */
package com.mj.callapp.device.sip

import app.api.SyncSettings
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinSecondaryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?) : (() -> Any?) {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // Uses the component's own scope if it has one, otherwise the root scope
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(SyncSettings::class, qualifier, parameters)
    }
}
