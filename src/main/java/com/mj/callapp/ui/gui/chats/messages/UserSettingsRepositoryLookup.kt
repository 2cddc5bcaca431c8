/*
 * Resolves the class imported under the alias UserSettingsRepository, which is
 * UpdateSmsSettingUseCase, from the component's Koin scope on each invocation.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import message.usecase.UpdateSmsSettingUseCase as UserSettingsRepository

class UserSettingsRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    /**
     * The lookup key is UpdateSmsSettingUseCase, because the alias names that class.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<Any?>(UserSettingsRepository::class, qualifier, parameters as ParametersDefinition?)
}
