package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import contacts.usecase.RefreshDeviceContacts
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.Qualifier

/**
 * Holds only the component, qualifier and parameters. The Koin scope is read anew on every invoke.
 */
class RefreshDeviceContactsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke() = callbacks.getKoinScope().j(RefreshDeviceContacts::class, qualifier, parameters)
}
