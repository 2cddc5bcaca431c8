/*
 * Exposes an InitContactsSilently use case as a Completable; getContactsStream returns whatever
 * its execute call produces.
 */
package com.mj.callapp.ui.gui.contacts

import contacts.usecase.InitContactsSilently
import io.reactivex.Completable

class DevicesOnlyContactSource(initContactRepositoryDevicesOnly: InitContactsSilently) {

    private val repository = initContactRepositoryDevicesOnly

    fun getContactsStream(): Completable {
        return repository.execute()
    }
}
