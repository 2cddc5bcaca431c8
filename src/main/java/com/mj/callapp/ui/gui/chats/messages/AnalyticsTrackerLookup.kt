/*
 * Resolves the AnalyticsTracker instance from Koin on every invocation, using the component's Koin
 * scope together with an optional qualifier and parameter producer.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AnalyticsTrackerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    /**
     * A null qualifier selects the unqualified binding. A null producer passes through the cast
     * unchanged, so no parameters are injected.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<Any?>(AnalyticsTracker::class, qualifier, parameters as ParametersDefinition?)
}
