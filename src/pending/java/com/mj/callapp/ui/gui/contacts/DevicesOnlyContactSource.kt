package com.mj.callapp.ui.gui.contacts

import contacts.usecase.InitContactsSilently
import io.reactivex.c_2

class DevicesOnlyContactSource(initContactRepositoryDevicesOnly: InitContactsSilently) {

    private val repository = initContactRepositoryDevicesOnly

    /**
     * Calls execute() again on every call; no stream is cached here.
     */
    fun getContactsStream(): c_2 {
        return repository.execute()
    }
}
