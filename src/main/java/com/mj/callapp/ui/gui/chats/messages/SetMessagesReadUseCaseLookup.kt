/*
 * Resolves SetMessagesReadUseCase from the component's Koin scope each time it is invoked, with
 * the optional qualifier and parameters.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import message.usecase.SetMessagesReadUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SetMessagesReadUseCaseLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    /**
     * A null qualifier picks the default definition. Koin throws if nothing matches.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<Any?>(SetMessagesReadUseCase::class, qualifier, parameters as ParametersDefinition?)
}
