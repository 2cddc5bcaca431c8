/*
 * Resolves Analytics from the Koin scope of the given component on every call, passing the stored
 * qualifier and parameters through unchanged.
 */
package com.mj.callapp.ui.gui.main

import app.analytics.Analytics
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupAnalytics(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Analytics?> {
    /**
     * Nothing is cached, so each call asks Koin again.
     */
    override fun invoke(): Analytics = koinComponent.getKoinScope().get(
        Analytics::class,
        qualifier,
        parameters
    )
}
