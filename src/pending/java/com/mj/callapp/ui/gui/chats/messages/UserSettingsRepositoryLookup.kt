package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.Qualifier
import settings.UserSettingsRepository

/**
 * Resolution is deferred to invoke. Each call reads the component's Koin scope anew, so results
 * are not stored here.
 */
class UserSettingsRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke() = callbacks.getKoinScope().j(UserSettingsRepository::class, qualifier, parameters)
}
