/*
 * Resolves the Notifications binding from the component's Koin scope whenever the function is
 * invoked.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import notification.Notifications
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NotificationsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    /**
     * With a null qualifier, the default binding is used. A null producer means no parameters are
     * passed to the definition.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<Any?>(Notifications::class, qualifier, parameters as ParametersDefinition?)
}
