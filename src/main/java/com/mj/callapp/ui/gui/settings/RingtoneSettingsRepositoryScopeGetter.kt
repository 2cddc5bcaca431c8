package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import app.api.RingtoneSettingsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class RingtoneSettingsRepositoryScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : Function0<Any> {
    /**
     * Qualifier and function may be null and are passed straight to get on each call.
     */
    override operator fun invoke(): Any {
        return callbacks.getKoinScope().get(RingtoneSettingsRepository::class, qualifier, function)
    }
}
