/*
 * Defers fetching ReactivePlayBilling: each call resolves it from the component's Koin scope using
 * the qualifier and parameters captured at construction.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupBilling(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ReactivePlayBilling?> {
    /**
     * The Function0 type allows null, yet get either returns an instance or throws when no
     * definition matches.
     */
    override fun invoke(): ReactivePlayBilling = koinComponent.getKoinScope().get(
        ReactivePlayBilling::class,
        qualifier,
        parameters
    )
}
