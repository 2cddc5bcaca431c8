/*
 * Deferred lookup of the AnalyticsTracker: nothing is resolved at construction, and each invoke
 * asks Koin again using the stored component, qualifier and parameter factory.
 */
package com.mj.callapp.ui.gui.signup

import android.content.ComponentCallbacks
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppPrefsProvider : Function0<AnalyticsTracker> {
    val callbacks: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): AnalyticsTracker {
        // Uses the root Koin container via getKoin; a null qualifier picks the unqualified
        // definition.
        return callbacks.getKoin().`get`(AnalyticsTracker::class, qualifier, parameters)
    }
}
