/*
 * Gives a deferred, untyped lookup of CallRatingSettingsRepository from Koin, scoped through the
 * supplied ComponentCallbacks.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import app.api.CallRatingSettingsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class CallRatingSettingsRepositoryScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // Nothing is stored between calls beyond the three constructor values, and a missing
        // definition makes Koin throw at this call.
        return callbacks.getKoinScope().get(CallRatingSettingsRepository::class, qualifier, function)
    }
}
