/*
 * Resolves RefreshTokenUseCase from Koin, using the scope tied to the Android component plus the
 * optional qualifier and parameters.
 */
package com.mj.callapp.ui.gui.chats.messages

import app.account.RefreshTokenUseCase
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RefreshTokenUseCaseLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    /**
     * Each call resolves again. A null producer passes through the cast and means no parameters
     * are supplied.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<Any?>(RefreshTokenUseCase::class, qualifier, parameters as ParametersDefinition?)
}
