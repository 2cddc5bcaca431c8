/*
 * Resolves an AnalyticsTracker from the Koin scope of the given component each time the function
 * is invoked.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class AnalyticsTrackerScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // No instance is cached here, so whether repeated calls share one object depends on how
        // the definition is declared.
        return callbacks.getKoinScope()
            .get(AnalyticsTracker::class, qualifier, function)
    }
}
