/*
 * Mirrors the device address book into the app's ContactDao and hands stored contacts back to
 * callers. fetchLocalContacts runs six ContentResolver queries and merges their rows into one
 * ContactModel per contact id. createContactsSingle wraps that read so the queries do not run on
 * the main thread. importInitLocalContacts fills an empty store once, and refreshDeviceContacts
 * diffs the stored contacts against a fresh device read, then applies deletions, additions and
 * updates. A ContentObserver sets needsRefresh when the provider reports a change, and
 * isImportingLocalContacts stops a second import from starting while one is in flight.
 */
package com.mj.callapp.data.contacts

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import app.api.ContactRepository
import app.contact.model.ContactAddressModel
import app.contact.model.ContactEmailAddressModel
import app.contact.model.ContactModel
import app.contact.model.ContactPhoneNumberModel
import app.contacts.Contact
import app.contacts.diff.diff
import app.phone.PhoneNumberFacade
import com.mj.callapp.data.util.isMainThread
import contacts.ContactDao
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import kotlin.concurrent.thread

abstract class DeviceContactsRepository(
    app: Context,
    private val contactDao: ContactDao
) : ContactRepository {

    /**
     * Assigned each time registerContentObserverBlocking runs. unregisterObserver reads it with
     * !!, so without an earlier registration that call throws, and the exception is ignored there.
     */
    private var contactsChangeObserver: ContactsChangeObserver? = null

    private val appContext: Context = app
    private var contentResolver: ContentResolver = app.contentResolver
    /**
     * Replays its latest value to new subscribers. importInitLocalContacts pushes true when the
     * store already holds contacts or when the device returned none.
     */
    private val contactsDirtySubject = BehaviorSubject.create<Boolean>()
    /**
     * Starts true so the first refreshDeviceContacts call imports. The observer sets it again, and
     * it is cleared only after an import or refresh completes.
     */
    private var needsRefresh = true
    /**
     * Keeps a second import or refresh from being built while one is running. It is cleared on
     * completion, and in refreshDeviceContacts also on error.
     */
    private var isImportingLocalContacts = false

    /**
     * Lazy: nothing is registered until this is subscribed. The Handler on the main looper makes
     * onChange arrive on the main thread. notifyForDescendants=true also reports changes to rows
     * beneath the contacts URI.
     */
    private val registerContentObserverBlocking  = Completable.fromCallable {
        val handler = Handler(Looper.getMainLooper())
        contactsChangeObserver = ContactsChangeObserver(handler)
        contentResolver.registerContentObserver(
            ContactsContract.Contacts.CONTENT_URI,
            true,
            contactsChangeObserver!!
        )
    }

    inner class ContactsChangeObserver(handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            // Only marks the data as stale; the re-read waits for the next refreshDeviceContacts
            // call.
            needsRefresh = true
        }
    }

    /**
     * Callers get the subject itself, so they can both observe it and push values into it.
     */
    override fun getDirtySubject(): BehaviorSubject<Boolean> = contactsDirtySubject

    /**
     * Returns an already-complete Completable in three cases: permission is missing, force is
     * false and nothing changed, or an import is already running. Otherwise it builds the diff
     * pipeline.
     */
    override fun refreshDeviceContacts(force: Boolean): Completable {
        Timber.d("refreshDeviceContacts force=$force")
        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.d("Missing READ_CONTACTS permission, can't fetch device contacts")
            return Completable.complete()
        }

        if (!force && !needsRefresh) {
            return Completable.complete()
        }

        // The flag is read here, when the Completable is built. It is set inside fromAction, which
        // runs only on subscription.
        if (!isImportingLocalContacts) {
            return Completable.fromAction {
                // only one import is running!
                isImportingLocalContacts = true
            }
                .andThen(contactDao.getLocalContacts())
                .flatMap { localContacts ->
                    createContactsSingle().map { Pair(localContacts, it) }
                }
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { pair ->
                    val oldContacts = pair.first
                    // first is the stored list from getLocalContacts; second is the fresh device
                    // read from createContactsSingle.
                    val newContacts = pair.second
                    // diff receives the stored contacts first and the device contacts second. Its
                    // deleted, added and updated lists drive the three DAO writes below.
                    val difference = diff(oldContacts, newContacts)
                    Timber.d(
                        "${Thread.currentThread().name}: refreshDeviceContacts" +
                                " deleted: ${difference.deletedContacts.size}" +
                                " added: ${difference.addedContacts.size}" +
                                " updated: ${difference.updatedContacts.size}"
                    )
                    // Deleted contacts are removed by mobileId first, then additions, then
                    // updates. Each step starts only after the previous one completes, so both
                    // flags reset only if all three succeed.
                    val ids = difference.deletedContacts.map { it.mobileId }
                    contactDao.removeContactsByIdList(ids)
                        .andThen(contactDao.addLocalContacts(difference.addedContacts))
                        .andThen(contactDao.updateLocalContacts(difference.updatedContacts))
                        .doOnComplete {
                            // Cleared only here, so a failed refresh leaves needsRefresh true and
                            // the next call tries again.
                            needsRefresh = false
                            isImportingLocalContacts = false
                        }
                }
                .doOnError {
                    // Without this reset, a failed refresh would leave the flag set, and every
                    // later call would skip the refresh.
                    isImportingLocalContacts = false
                }
        }
        // Another import is running, so this completes at once rather than waiting for it.
        return Completable.complete()
    }


    override fun unregisterObserver() {
        try {
            // If no observer was ever registered, the !! throws. The catch ignores that, as well
            // as any failure from unregisterContentObserver.
            contentResolver.unregisterContentObserver(contactsChangeObserver!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the device contacts; when called on the main thread the query runs on a
     * background thread and the result is delivered back on the main thread.
     */
    private fun createContactsSingle(): Single<List<ContactModel>> = Single.create { emitter ->
        if (isMainThread()) {
            thread(name = "fetchLocalContactsThread") {
                val contacts = fetchLocalContacts()
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    // When this branch is taken, the flatMapCompletable steps that callers chain
                    // after createContactsSingle also run on the main thread.
                    emitter.onSuccess(contacts)
                }
            }
        } else {
            // On any other thread, such as an Rx io thread, all six queries block the calling
            // thread until they finish.
            val contacts = fetchLocalContacts()
            emitter.onSuccess(contacts)
        }
    }

    override fun registerObserverOnMain() {
        // observeOn moves only the completion signal to the main thread. The returned Disposable
        // is not kept.
        registerContentObserverBlocking.observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    // Imports the device contacts into the local database unless contacts are already stored
    override fun importInitLocalContacts(): Completable {
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Timber.d("importInitLocalContacts - Missing READ_CONTACTS permission, can't fetch device contacts")
            return Completable.complete()
        }

        Timber.d("importInitLocalContacts - isImportingLocalContacts: $isImportingLocalContacts  - thread=${Thread.currentThread().name}")

        return if (!isImportingLocalContacts) {
            // Unlike refreshDeviceContacts, the flag is set here when the Completable is built,
            // not when it is subscribed.
            isImportingLocalContacts = true
            contactDao.countLocalContacts()
                .flatMapCompletable {
                    // A non-empty store means an earlier import ran. Only the dirty signal is
                    // pushed, and needsRefresh is left as it is, so refreshDeviceContacts can
                    // still pick up device changes.
                    if (it > 0) {
                        Timber.d("importInitLocalContacts() already imported!!")
                        isImportingLocalContacts = false
                        getDirtySubject().onNext(true)
                        Completable.complete()
                    } else {
                        createContactsSingle()
                            .doOnSubscribe {
                                Timber.d("importInitLocalContacts - thread=${Thread.currentThread().name}")
                                isImportingLocalContacts = true
                            }
                            .flatMapCompletable { contacts ->
                                // Notify the delivered contacts are empty list
                                if (contacts.isEmpty()) {
                                    getDirtySubject().onNext(true)
                                }
                                // An empty list is still passed to addLocalContacts. The dirty
                                // signal above is pushed only in that empty case.
                                contactDao.addLocalContacts(contacts)
                            }
                            .doOnComplete {
                                Timber.d("importInitLocalContacts - doOnComplete")
                                isImportingLocalContacts = false
                                // The store now matches a full device read, so no refresh is
                                // needed until the observer reports a change.
                                needsRefresh = false
                            }
                    }
                }
        } else {
            Completable.complete()
        }
    }

    override fun getRemoteContacts(): Flowable<List<Contact>> {
        return contactDao.observeContacts()
    }

    override fun removeLocalContacts(): Completable {
        Timber.d("removeLocalContacts")
        return contactDao.removeLocalContacts()
    }

    override fun getRemoteContactsAcceptClicked(): Single<Boolean> {
        Timber.d("getRemoteContactsAcceptClicked")
        return contactDao.getRemoteAcceptClicked()
    }

    override fun getRemoteContactsSize(): Flowable<Int> {
        Timber.d("getRemoteContactsSize()")
        return contactDao.observeRemoteContactsSize()
    }

    /**
     * Normalised with the same PhoneNumberFacade.toDialable used for uniformPhoneNumber in
     * fetchLocalContacts, so user input and stored numbers share one format.
     */
    override fun getContactsByNumber(number: String, isRemote: Boolean): Single<List<Contact>> =
        contactDao.getContactsByPhoneNumber(PhoneNumberFacade.toDialable(number), isRemote)

    override fun updateModifiedSince(ignoreSecondsLimit: Boolean): Completable {
        Timber.d("updateModifiedSince")
        return contactDao.touchModifiedSince()
    }

    override fun syncDirtyContacts(): Completable {
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Timber.d("Missing READ_CONTACTS permission, can't fetch device contacts")
            return Completable.complete()
        }
        // refreshFromRemote runs only when the synced flag is true. The flag is then set to false
        // in both cases, but only if refreshFromRemote completes, since an error skips the andThen
        // step.
        return contactDao.getSyncedFlag()
            .flatMapCompletable {
                if (it) {
                    refreshFromRemote()
                } else {
                    Completable.complete()
                }
            }
            .andThen(contactDao.setSyncedFlag(false))
    }

    override fun getContactByMobileId(mobileId: String): Flowable<Contact> {
        return contactDao.observeContact(mobileId)
    }

    private fun fetchLocalContacts(): MutableList<ContactModel> {
        Timber.d("fetchLocalContacts thread=${Thread.currentThread().name}")

        // currentThreadTimeMillis counts only the time this thread spent running, so time spent
        // waiting on the content provider is not part of loadingTime.
        val start = SystemClock.currentThreadTimeMillis()
        // Keyed by the contact _ID. Later steps attach data only to ids placed here in step 1, so
        // their rows for any other contact are dropped.
        val contactsMap = HashMap<String, ContactModel>() // mobileId -> Contact

        //*******************************************************************************
        // 1/6. get contacts with phone_id
        //*******************************************************************************
        var cursor: Cursor? = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)

        if (cursor?.moveToFirst() == true) {
            do {
                // null comes only from a missing or unreadable column. A value of 0 still passes,
                // so contacts without phone numbers are kept as well.
                val hasPhone = getNullableInt(cursor, ContactsContract.Contacts.HAS_PHONE_NUMBER)
                if (hasPhone != null) {
                    val contactMobileId = getStringOrNull(cursor, ContactsContract.Contacts._ID)
                    if (contactMobileId != null) {
                        val contact = ContactModel()
                        contact.mobileId = contactMobileId
                        contact.avatarUri = getStringOrEmpty(
                            cursor,
                            ContactsContract.Contacts.PHOTO_URI
                        )
                        contact.photoUri =
                            contact.avatarUri // store also as photo uri
                        contactsMap[contactMobileId] = contact
                    }
                }
            } while (cursor.moveToNext())
            // count covers every contact row read, including rows skipped for a null id or a null
            // HAS_PHONE_NUMBER.
            Timber.d("Fetched ${cursor.count} device contacts")
            cursor.close()
        }
        Timber.d("fetchLocalContacts contacts fetched")

        //*******************************************************************************
        // 2/6. Get names
        //*******************************************************************************
        val nameSelection = ContactsContract.Data.MIMETYPE + " = ?"
        val nameSelectionArg = arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
        // This sort does not order the result, which comes from HashMap.values in unspecified
        // order.
        val sortOrder = ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME

        cursor = contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            nameSelection,
            nameSelectionArg,
            sortOrder
        )

        if (cursor?.moveToFirst() == true) {
            do {
                val mobileId = getStringOrNull(cursor, ContactsContract.Data.CONTACT_ID)
                if (mobileId != null) {
                    val existingContact = contactsMap[mobileId]
                    if (existingContact != null) {
                        // Example: given Ana, middle Maria and family Lopez give givenName "Ana
                        // Maria" and familyName "Lopez". A row with only family name Lopez puts
                        // Lopez into givenName and leaves familyName unchanged.
                        getStringOrNull(
                            cursor,
                            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME
                        )?.takeIf { it.isNotEmpty() }?.let {
                            existingContact.givenName = it
                        }

                        getStringOrNull(
                            cursor,
                            ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME
                        )?.takeIf { it.isNotEmpty() }?.let {
                            existingContact.givenName =
                                if (existingContact.givenName.isBlank()) it else existingContact.givenName + " " + it
                        }

                        getStringOrNull(
                            cursor,
                            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
                        )?.takeIf { it.isNotEmpty() }?.let {
                            if (existingContact.givenName.isBlank()) {
                                existingContact.givenName = it
                            } else {
                                existingContact.familyName = it
                            }
                        }
                    }
                }

                // moveToFirst already placed the cursor, so the loop advances at its end. isLast
                // stops it at the final row, and the cursor is closed before the break.
                if (cursor.isLast || !cursor.moveToNext()) {
                    cursor.close()
                    break
                }
            } while (true)
        }
        Timber.d("fetchLocalContacts names fetched")

        //*******************************************************************************
        // 3/6. Get organization columns
        //*******************************************************************************
        val organizationSelection = ContactsContract.Data.MIMETYPE + " = ?"
        val selectionOrganizationArgs =
            arrayOf(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)

        cursor = contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            organizationSelection,
            selectionOrganizationArgs,
            null
        )

        if (cursor?.moveToFirst() == true) {
            do {
                var contactMobileId: String? =
                    getStringOrNull(cursor, ContactsContract.Data.CONTACT_ID)

                if (contactMobileId != null) {
                    var existingContact: ContactModel? = contactsMap[contactMobileId]

                    // Skip contacts whose organization fields are all filled already
                    if (existingContact != null && existingContact.companyName.length != 0 && existingContact.companyDepartment.length != 0 && existingContact.companyPosition.length != 0 && existingContact.companyJobDescription.length != 0 && existingContact.companySymbol.length != 0 && existingContact.companyOfficeAddress.length != 0) {
                        existingContact = null
                    }

                    // Every organization field is overwritten from this row, and missing columns
                    // become empty. With two rows, the second replaces the first unless the first
                    // filled all six fields.
                    if (existingContact != null) {
                        existingContact.companyName =
                            getStringOrEmpty(
                                cursor,
                                ContactsContract.CommonDataKinds.Organization.COMPANY
                            )
                        existingContact.companyDepartment =
                            getStringOrEmpty(
                                cursor,
                                ContactsContract.CommonDataKinds.Organization.DEPARTMENT
                            )
                        existingContact.companyPosition =
                            getStringOrEmpty(cursor, ContactsContract.CommonDataKinds.Organization.TITLE)
                        existingContact.companyJobDescription =
                            getStringOrEmpty(
                                cursor,
                                ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION
                            )
                        existingContact.companySymbol =
                            getStringOrEmpty(cursor, ContactsContract.CommonDataKinds.Organization.SYMBOL)
                        existingContact.companyOfficeAddress =
                            getStringOrEmpty(
                                cursor,
                                ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION
                            )
                    }
                }
            } while (cursor.moveToNext())

            Timber.d("Fetched ${cursor.count} organizations for device contacts")
            cursor.close()
        }
        Timber.d("fetchLocalContacts organizations fetched")

        //*******************************************************************************
        // 4/6. Get address
        //*******************************************************************************

        val addressSelection = ContactsContract.Data.MIMETYPE + " = ?"
        val selectionAddressArgs =
            arrayOf(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)

        cursor = contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            addressSelection,
            selectionAddressArgs,
            null
        )

        if (cursor != null) {
            // A fresh cursor sits before its first row, so moveToNext alone visits every row. An
            // empty result skips the loop, and the cursor is still closed below.
            while (cursor.moveToNext()) {
                val mobileId: String? = getStringOrNull(cursor, ContactsContract.Data.CONTACT_ID)
                if (mobileId != null) {
                    val existingContact = contactsMap[mobileId]
                    if (existingContact != null) {
                        val addresses = existingContact.addresses
                        // Each postal row appends one address, so a contact can get several.
                        // Nothing is added if the model's addresses list is null.
                        if (addresses != null) {
                            val address = ContactAddressModel()
                            address.extendedAddress =
                                getStringOrEmpty(
                                    cursor,
                                    ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY
                                )
                            address.streetAddress =
                                getStringOrEmpty(
                                    cursor,
                                    ContactsContract.CommonDataKinds.StructuredPostal.CITY
                                )
                            address.country =
                                getStringOrEmpty(
                                    cursor,
                                    ContactsContract.CommonDataKinds.StructuredPostal.REGION
                                )
                            address.postalCode =
                                getStringOrEmpty(
                                    cursor,
                                    ContactsContract.CommonDataKinds.StructuredPostal.POBOX
                                )
                            address.locality =
                                getStringOrEmpty(
                                    cursor,
                                    ContactsContract.CommonDataKinds.StructuredPostal.STREET
                                )
                            address.region =
                                getStringOrEmpty(
                                    cursor,
                                    ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE
                                )
                            address.type =
                                getIntOrZero(cursor, ContactsContract.Data.DATA2) // home, work, other
                            addresses.add(address)
                        }
                    }
                }
            }
            Timber.d("Fetched ${cursor.count} addresses for device contacts")
            cursor.close()
        }
        Timber.d("fetchLocalContacts addresses fetched")

        //*******************************************************************************
        // 5/6. Get phone numbers
        //*******************************************************************************
        cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            null,
            null,
            null
        )

        if (cursor?.moveToFirst() == true) {
            do {
                // Built for every phone row, then attached only when its CONTACT_ID is in the map
                // and that contact's phoneNumbers list is non-null.
                val phoneNumber = ContactPhoneNumberModel()
                phoneNumber.sourceNumber =
                    getStringOrEmpty(cursor, ContactsContract.CommonDataKinds.Phone.NUMBER)
                phoneNumber.labelType =
                    getIntOrZero(cursor, ContactsContract.CommonDataKinds.Phone.TYPE) // 1: home, 2: mobile(cell), 3: work, 4: work fax, 10: ...
                phoneNumber.label =
                    getStringOrEmpty(cursor, ContactsContract.CommonDataKinds.Phone.LABEL) // TYPE_CUSTOM=0
                // sourceNumber keeps the number as stored on the device; the dialable form is kept
                // beside it for lookups.
                phoneNumber.uniformPhoneNumber = PhoneNumberFacade.toDialable(phoneNumber.sourceNumber)

                val contactId =
                    getStringOrNull(cursor, ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                if (contactId != null) {
                    val existingContact = contactsMap[contactId]
                    if (existingContact != null) {
                        existingContact.phoneNumbers?.add(phoneNumber)
                    }
                }
            } while (cursor.moveToNext())
            Timber.d("Fetched ${cursor.count} phone numbers for device contacts")
            cursor.close()
        }
        Timber.d("fetchLocalContacts numbers fetched")

        //*******************************************************************************
        // 6/6. Get emails
        //*******************************************************************************
        cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, null, null, null)

        if (cursor?.moveToFirst() == true) {
            do {
                val email = ContactEmailAddressModel()
                // The email address is stored in the model's number field.
                email.number =
                    getStringOrEmpty(cursor, ContactsContract.CommonDataKinds.Email.ADDRESS)
                email.label =
                    getStringOrEmpty(cursor, ContactsContract.CommonDataKinds.Email.LABEL) // home, work, other
                email.labelType = getIntOrZero(cursor, ContactsContract.CommonDataKinds.Email.TYPE) // TYPE_CUSTOM=0

                val contactId =
                    getStringOrNull(cursor, ContactsContract.CommonDataKinds.Email.CONTACT_ID)
                if (contactId != null) {
                    val existingContact = contactsMap[contactId]
                    if (existingContact != null) {
                        existingContact.emails?.add(email)
                    }
                }
            } while (cursor.moveToNext())
            Timber.d("Fetched ${cursor.count} emails for device contacts")
            cursor.close()
        }

        Timber.d("fetchLocalContacts emails fetched")

        Timber.d("size of contact: ${contactsMap.size}")

        val loadingTime = SystemClock.currentThreadTimeMillis() - start
        Timber.d("contacts loading time: $loadingTime +  ms")

        // One ContactModel per id from step 1, in HashMap iteration order. Contacts with no name,
        // phone or email rows still appear, carrying only their id and photo URIs.
        return contactsMap.values.toMutableList()
    }

    private fun getNullableInt(cursor: Cursor, name: String): Int? {
        // getColumnIndex returns -1 for an unknown column; that becomes null here, so callers
        // treat it like an absent value.
        val columnIndex = cursor.getColumnIndex(name).takeIf { it >= 0 }
        return columnIndex?.let { readInt(cursor, it) }
    }

    /**
     * Missing or unreadable columns become 0, so address, phone and email types read as 0 in that
     * case.
     */
    private fun getIntOrZero(cursor: Cursor, name: String): Int {
        return getNullableInt(cursor, name) ?: 0
    }

    private fun getStringOrNull(cursor: Cursor, name: String): String? {
        val columnIndex = cursor.getColumnIndex(name).takeIf { it >= 0 }
        return columnIndex?.let { readString(cursor, it) }
    }

    /**
     * Used for non-null model fields: a missing column, a failed read and a null result all become
     * "".
     */
    private fun getStringOrEmpty(cursor: Cursor, name: String): String {
        val string = getStringOrNull(cursor, name)
        return string ?: ""
    }

    /**
     * Any Throwable from getInt becomes null. Whether a SQL NULL reads as 0 or throws depends on
     * the Cursor implementation.
     */
    private fun readInt(cursor: Cursor, columnIndex: Int): Int? {
        return try {
            cursor.getInt(columnIndex)
        } catch (exception: Throwable) {
            null
        }
    }

    /**
     * Like readInt, any failure becomes null. A NULL column value may also come back as null from
     * getString.
     */
    private fun readString(cursor: Cursor, columnIndex: Int): String? {
        return try {
            cursor.getString(columnIndex)
        } catch (exception: Throwable) {
            null
        }
    }
}
