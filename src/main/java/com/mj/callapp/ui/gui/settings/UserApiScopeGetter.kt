package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import app.api.UserApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class UserApiScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Nothing is kept between calls, so repeated invokes always repeat the scope lookup and the
     * call to get.
     */
    override operator fun invoke(): Any {
        return callbacks.getKoinScope().get(UserApi::class, qualifier, function)
    }
}
