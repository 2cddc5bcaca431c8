/*
 * Looks up the AccountNumberProvider bound in Koin, in the scope tied to the given Android
 * component, every time it is invoked.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import app.feature.AccountNumberProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AccountNumberProviderLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    /**
     * Nothing is cached, so each call repeats the lookup. If no definition matches the class and
     * qualifier, Koin throws.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<Any?>(AccountNumberProvider::class, qualifier, parameters as ParametersDefinition?)
}
