package app.api

import app.contacts.Contact
import app.contacts.ContactEdit
import app.contacts.PhoneNumber
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * The app's contacts: the device's own (imported from the contacts provider) and the synced
 * ("remote") contacts the app keeps on the backend.
 */
interface ContactRepository {
    /** Emits true each time the device contacts have been imported. */
    fun getDirtySubject(): BehaviorSubject<Boolean>
    fun refreshDeviceContacts(force: Boolean): Completable
    fun unregisterObserver()
    fun registerObserverOnMain()
    fun importInitLocalContacts(): Completable
    /** Every stored contact, local and remote, again on each change. */
    fun getRemoteContacts(): Flowable<List<Contact>>
    fun removeLocalContacts(): Completable
    fun getRemoteContactsAcceptClicked(): Single<Boolean>
    fun getRemoteContactsSize(): Flowable<Int>
    fun getContactsByNumber(number: String, isRemote: Boolean): Single<List<Contact>>
    fun updateModifiedSince(ignoreSecondsLimit: Boolean): Completable
    fun syncDirtyContacts(): Completable
    fun getContactByMobileId(mobileId: String): Flowable<Contact>
    /** Reloads the synced contacts from the backend. */
    fun refreshFromRemote(): Completable

    fun pullAllRemote(): Completable
    fun pullRemote(): Completable
    fun pushOutAllRemote(): Completable
    fun setAutoSync(enabled: Boolean): Completable
    /** Emits true each time the synced contacts have been pulled from the backend. */
    fun observeSyncStatus(): Observable<Boolean>
    fun getAllContacts(): Single<List<PhoneNumber>>
    fun getContactsByIds(ids: List<String>): Single<List<Contact>>
    /** Adds the contacts to the synced ones; emits (count, mobileIds) of those added. */
    fun batchUpdate(contacts: List<Pair<Contact, ContactEdit>>): Observable<Pair<Int, List<String>>>
    /** Deletes the synced contacts with these mobileIds; emits (count, mobileIds) of those deleted. */
    fun getContactsIdsCount(mobileIds: List<String>): Observable<Pair<Int, List<String>>>
    fun deleteContact(mobileId: String): Completable
    fun saveContactAvatar(contact: Contact, avatarEditAction: ContactEdit): Completable
    fun updateContactAvatar(contact: Contact, avatarEditAction: ContactEdit): Completable
    /** Copies the contact into the synced contacts and returns the stored copy. */
    fun updateContact(contact: Contact, avatarEditAction: ContactEdit): Single<Contact>
}
