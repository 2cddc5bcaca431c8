/*
 * Each call returns an RxJava type, so nothing runs until the caller subscribes. Reads come back
 * as Single for one result or Flowable for a stream, and writes come back as Completable. Remote
 * contacts enter as ContactApi through addRemoteContacts, the other list writes take ContactModel,
 * and most reads return Contact, so conversion between the forms happens behind this interface.
 */
package contacts

import app.contact.model.ContactModel
import app.contacts.Contact
import app.contacts.PhoneNumber
import app.contacts.api.ContactApi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/** The stored contacts (Realm): device contacts are LOCAL, synced ones REMOTE. */
interface ContactDao {
    fun observeContacts(): Flowable<List<Contact>>
    fun touchModifiedSince(): Completable
    fun getModifiedSince(): Single<Long>
    fun clearModifiedSince(): Completable
    fun setSyncedFlag(value: Boolean): Completable
    fun getSyncedFlag(): Single<Boolean>
    fun countLocalContacts(): Single<Int>
    fun addLocalContacts(localContacts: List<ContactModel>): Completable
    fun getAllContacts(): Single<List<Contact>>
    fun getAllPhoneNumbers(): Single<List<PhoneNumber>>
    fun getLocalContacts(): Single<List<ContactModel>>
    fun getContactsByIds(ids: List<String>): Single<List<Contact>>
    fun updateLocalContacts(updated: List<ContactModel>): Completable
    fun removeLocalContacts(): Completable
    fun removeContactsByIdList(deletedMobileIds: List<String>): Completable
    fun addRemoteContacts(remoteContacts: List<ContactApi>): Completable
    fun replaceRemoteContacts(new: List<ContactModel>): Completable
    fun updateRemoteContacts(updated: List<ContactModel>): Completable
    fun setRemoteContactsAccepted(value: Boolean): Completable
    fun cleanCache(): Completable
    fun clearAllData(): Completable
    fun clearRemoteAcceptClicked(): Completable
    fun getRemoteAcceptClicked(): Single<Boolean>
    /**
     * Unlike updateRemoteContacts, which only completes, this write emits a list of Contact.
     */
    fun smartUpdateRemoteContacts(updated: List<ContactModel>): Single<List<Contact>>
    fun observeContact(mobileId: String): Flowable<Contact>
    fun getContactsByPhoneNumber(number: String, filterOutLocal: Boolean): Single<List<Contact>>
    fun observeRemoteContactsSize(): Flowable<Int>
}
