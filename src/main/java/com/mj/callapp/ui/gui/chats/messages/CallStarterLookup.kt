/*
 * Fetches the CallStarter binding from the Koin scope of the given component each time the
 * function is called.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import com.mj.callapp.ui.utils.CallStarter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CallStarterLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    /**
     * The qualifier and parameter producer are handed to Koin as given. A missing definition makes
     * this call throw rather than return null.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<Any?>(CallStarter::class, qualifier, parameters as ParametersDefinition?)
}
