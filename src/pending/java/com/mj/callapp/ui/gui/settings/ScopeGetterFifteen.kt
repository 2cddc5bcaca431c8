package com.mj.callapp.ui.gui.settings

import data.SettingsDataRepository
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ScopeGetterFifteen(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Each invoke fetches the scope from callbacks anew and passes the stored arguments through.
     */
    override operator fun invoke(): Any {
        return callbacks.getKoinScope().j(SettingsDataRepository::class, qualifier, function)
    }
}
