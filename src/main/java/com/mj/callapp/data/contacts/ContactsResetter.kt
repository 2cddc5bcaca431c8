/*
 * Clears every stored contact record through the DAO when the app's caches are reset.
 */
package com.mj.callapp.data.contacts

import app.api.CacheRepository
import contacts.ContactDao
import io.reactivex.Completable

class ContactsResetter(private val contactDao: ContactDao) : CacheRepository {

    override fun clear(): Completable =
        contactDao.clearAllData()
}
