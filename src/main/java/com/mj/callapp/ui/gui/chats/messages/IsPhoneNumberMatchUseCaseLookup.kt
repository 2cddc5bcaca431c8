/*
 * Looks up IsPhoneNumberMatchUseCase in the Koin scope belonging to the given component, applying
 * the optional qualifier and parameter producer on each call.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.voicemail.usecases.IsPhoneNumberMatchUseCase

class IsPhoneNumberMatchUseCaseLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    /**
     * Each invocation performs a fresh resolution. If Koin has no matching definition, it throws
     * here.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<Any?>(IsPhoneNumberMatchUseCase::class, qualifier, parameters as ParametersDefinition?)
}
