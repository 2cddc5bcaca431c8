/*
 * Looks up UserApi in the Koin scope tied to the given component on every call.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import app.api.UserApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserApiLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    /**
     * Nothing is cached, so each call asks Koin again. A null producer supplies no parameters.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<Any?>(UserApi::class, qualifier, parameters as ParametersDefinition?)
}
