/*
 * Stores contacts and a few single-row settings in Realm and hands them out as RxJava Completable,
 * Single and Flowable results. Each operation runs a Realm lambda through createAsyncRealmTask,
 * createAsyncRealmTaskWithValue or createAsyncFlowable, and converter maps between ContactModel
 * rows, ContactApi remote objects and Contact domain objects. On construction the repository
 * subscribes to the credentials-presence stream. While that stream reports true, a count monitor
 * on all ContactModel rows triggers a full reload, and the result is pushed into the processor
 * that observeContacts returns. The remote-accept flag is cached in memory and filled lazily from
 * its table, and contact deletions go through deleteWithChildRows so that phone, email and address
 * rows are removed along with their contact.
 */
package contacts

import app.account.TrackCredentialsPresenceUseCase
import android.annotation.SuppressLint
import app.contacts.api.ContactApi
import com.mj.callapp.data.util.addTo
import com.mj.callapp.data.util.createAsyncFlowable
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import app.contacts.Contact
import app.contacts.PhoneNumber
import app.contacts.ScopeType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import contact.mapper.ContactConverter
import app.contact.model.ContactAddressModel
import app.contact.model.ContactEmailAddressModel
import app.contact.model.ContactModel
import app.contact.model.ContactPhoneNumberModel
import app.contact.model.ModifiedSinceEntity
import app.contact.model.RemoteAcceptEntity
import app.contact.model.SyncFlagsEntity
import timber.log.Timber
import java.util.UUID

class ContactsRepository(
    var converter: ContactConverter,
    var trackCredentialsPresenceUseCase: TrackCredentialsPresenceUseCase
) : ContactDao {

    /**
     * Holds the credentials subscription and the current contacts monitor; the monitor is also
     * tracked separately in monitorDisposable so it can be taken out again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Replays the latest full contact list to each new subscriber; until the monitor's first
     * reload completes, it has no value to replay.
     */
    private val contactsSubject: io.reactivex.processors.BehaviorProcessor<List<Contact>> =
        io.reactivex.processors.BehaviorProcessor.create()

    /**
     * In-memory copy of RemoteAcceptEntity.accepted. Null means not loaded yet:
     * setRemoteContactsAccepted sets it, cleanCache and clearRemoteAcceptClicked reset it, and
     * getRemoteAcceptClicked fills it.
     */
    private var cachedRemoteAccepted: Boolean? = null

    /**
     * Each credentials emission replaces the current monitor.
     */
    private var monitorDisposable: Disposable? = null

    init {
        Timber.d("getAllContacts")
        trackCredentialsPresenceUseCase.execute()
            .subscribe({
                // CompositeDisposable.remove also disposes the subscription, so an earlier monitor
                // stops before a new one starts and two monitors never feed the processor at once.
                monitorDisposable?.let { d -> disposables.remove(d) }
                monitorDisposable = null
                // On false, no monitor runs, and subscribers keep the last list the processor
                // emitted.
                if (it) {
                    // The monitor emits only a row count, so each change reloads the whole list
                    // through getAllContacts and subscribers receive converted Contact objects.
                    monitorDisposable = getAllContactsMonitor()
                        .flatMapSingle { _ ->
                            Timber.d("getAllContacts() flatmap thread=${Thread.currentThread().name}")
                            getAllContacts()
                        }
                        .subscribe({ result ->
                            Timber.d("getAllContacts() onNext ${result.size} result thread=${Thread.currentThread().name}")
                            contactsSubject.onNext(result)
                        }, {
                            Timber.e(it)
                        })
                        .also { d -> d.addTo(disposables) }
                }
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    @SuppressLint("CheckResult")
    override fun observeContacts(): Flowable<List<Contact>> {
        // The processor is returned as-is, so a subscriber gets the last loaded list at once and
        // then each reload.
        return contactsSubject
    }

    override fun touchModifiedSince(): Completable {
        return createAsyncRealmTask { realm ->
            Timber.d("updateModifiedSince")
            // ModifiedSinceEntity is used as a single-row table: the first row found is updated in
            // place, and only when the query finds none does it fall back to createObject.
            val modifiedSince = realm.where(ModifiedSinceEntity::class.java).findFirst() as ModifiedSinceEntity?

            val entity = modifiedSince
                ?: realm.createObject(ModifiedSinceEntity::class.java) as ModifiedSinceEntity

            // Wall-clock milliseconds; getModifiedSince reads this value back.
            entity.modifiedSince = System.currentTimeMillis()
        }
    }

    override fun getModifiedSince(): Single<Long> {
        // Returns 0L when the table has no row, for example after clearModifiedSince or before the
        // first touchModifiedSince.
        return createAsyncRealmTaskWithValue { realm ->
            Timber.d("getModifiedSince")
            (realm.where(ModifiedSinceEntity::class.java).findFirst() as ModifiedSinceEntity?)?.modifiedSince ?: 0L
        }
    }

    override fun clearModifiedSince(): Completable {
        // Deletes every ModifiedSinceEntity row, so later reads fall back to 0L until the next
        // touch.
        return deleteAllOf(ModifiedSinceEntity::class.java)
    }

    override fun setSyncedFlag(value: Boolean): Completable {
        // Same single-row pattern as touchModifiedSince: the first SyncFlagsEntity row is updated,
        // or one is created when none exists.
        return createAsyncRealmTask { realm ->
            val syncFlags = realm.where(SyncFlagsEntity::class.java).findFirst() as SyncFlagsEntity?
            val entity = syncFlags ?: realm.createObject(SyncFlagsEntity::class.java) as SyncFlagsEntity
            entity.synced = value
        }
    }

    override fun getSyncedFlag(): Single<Boolean> {
        // With no SyncFlagsEntity row, the flag reads as false.
        return createAsyncRealmTaskWithValue { realm ->
            val syncFlags = realm.where(SyncFlagsEntity::class.java).findFirst() as SyncFlagsEntity?
            syncFlags?.synced ?: false
        }
    }

    override fun countLocalContacts(): Single<Int> {
        // Matches the stored string "LOCAL" on the type field; rows of any other type are not
        // counted.
        return createAsyncRealmTaskWithValue { realm ->
            realm.where(ContactModel::class.java)
                .equalTo("type", "LOCAL")
                .findAll().size
        }
    }

    override fun addLocalContacts(localContacts: List<ContactModel>): Completable {
        // Each model is written with insertOrUpdate, one by one, within the same Realm lambda; an
        // empty list writes nothing.
        return createAsyncRealmTask { realm ->
            Timber.d("addLocalContacts() thread=${Thread.currentThread().name}")
            for (localContact in localContacts) {
                realm.insertOrUpdate(localContact)
            }
        }
    }

    override fun getAllContacts(): Single<List<Contact>> {
        return createAsyncRealmTaskWithValue { realm ->
            Timber.d("getAllContactsSingle() flatmap thread=${Thread.currentThread().name}")
            val query = realm.where(ContactModel::class.java)
            // Conversion runs inside the lambda while the managed rows are still readable from
            // this Realm.
            query.findAll().map { converter.toDomainFromData(it) }
        }
    }

    override fun getAllPhoneNumbers(): Single<List<PhoneNumber>> {
        return createAsyncRealmTaskWithValue { realm ->
            Timber.d("getAllPhoneNumbers thread=${Thread.currentThread().name}")
            val query = realm.where(ContactPhoneNumberModel::class.java)
            // A new mapper comes from createVoidMapper for every phone row.
            query.findAll().map { converter.createVoidMapper().phoneModelToPhoneNumber(it) }
        }
    }

    override fun getLocalContacts(): Single<List<ContactModel>> {
        return createAsyncRealmTaskWithValue { realm ->
            Timber.d("getLocalContacts() thread=${Thread.currentThread().name}")

            // copyFromRealm returns detached copies, so callers can read and change the models
            // after the lambda ends without a Realm transaction.
            realm.copyFromRealm(
                realm.where(ContactModel::class.java)
                    .equalTo("type", "LOCAL")
                    .findAll()
            )
        }
    }

    override fun getContactsByIds(ids: List<String>): Single<List<Contact>> {
        // Ids with no matching mobileId are simply missing from the result, and the order follows
        // the query rather than the ids list.
        return createAsyncRealmTaskWithValue { realm ->
            realm.where(ContactModel::class.java)
                .`in`("mobileId", ids.toTypedArray())
                .findAll()
                .map { converter.toDomainFromData(it) }
        }
    }

    override fun updateLocalContacts(updated: List<ContactModel>): Completable {
        return createAsyncRealmTask { realm ->
            Timber.d("updateLocalContacts ${updated.size}")
            // For an empty list, the task completes without touching Realm.
            if (updated.isNotEmpty()) {
                Timber.d("updateLocalContacts thread=${Thread.currentThread().name}")
                updated.forEach { contact ->
                    val existingContact =
                        realm.where(ContactModel::class.java).equalTo("mobileId", contact.mobileId)
                            .findFirst() as ContactModel?
                    if (existingContact != null) {
                        // The incoming model takes the stored row's id, found by mobileId, before
                        // copyToRealmOrUpdate writes it.
                        contact.id = existingContact.id
                    }

                    realm.copyToRealmOrUpdate(contact)
                }
            }
        }
    }

    override fun removeLocalContacts(): Completable {
        return createAsyncRealmTask { realm ->
            Timber.d("removeLocalContacts thread=${Thread.currentThread().name}")
            // Only rows whose type is "LOCAL" are removed, each together with its phone numbers,
            // emails and addresses.
            realm.where(ContactModel::class.java)
                .equalTo("type", "LOCAL")
                .findAll()
                .deleteWithChildRows()
        }
    }

    override fun removeContactsByIdList(deletedMobileIds: List<String>): Completable {
        return createAsyncRealmTask { realm ->
            Timber.d("removeContacts thread=${Thread.currentThread().name}")
            // An empty list is only logged; no query runs and the Completable still completes.
            if (deletedMobileIds.isEmpty()) {
                Timber.d("no contacts to delete")
            } else {
                val contactsWithIds = realm.where(ContactModel::class.java)
                    .`in`("mobileId", deletedMobileIds.toTypedArray())
                    .findAll()

                // A false result from deleteAllFromRealm is only logged; the Completable does not
                // fail because of it.
                if (contactsWithIds.deleteWithChildRows()) {
                    Timber.d("removeContacts success!")
                } else {
                    Timber.d("removeContacts failed: some of ids wasn't deleted: $deletedMobileIds ")
                }
            }
        }
    }

    override fun addRemoteContacts(remoteContacts: List<ContactApi>): Completable {
        return createAsyncRealmTask { realm ->
            Timber.d("addRemoteContacts() thread=${Thread.currentThread().name}")
            remoteContacts.forEach {
                // Each ContactApi is converted to a data model and written on its own, so the
                // remote list is applied element by element.
                val dataModel = converter.toDataFromRemote(it)

                realm.insertOrUpdate(dataModel)
            }
        }
    }

    override fun replaceRemoteContacts(new: List<ContactModel>): Completable {
        return createAsyncRealmTask { realm ->
            new.forEach {
                // Forces every incoming model to REMOTE before the write, whatever type it arrived
                // with.
                it.contactType = ScopeType.REMOTE
            }

            // All stored REMOTE rows and their child rows are deleted first, so after
            // insertOrUpdate the remote set is exactly the new list, while rows of other types
            // stay.
            realm.where(ContactModel::class.java)
                .equalTo("type", "REMOTE")
                .findAll()
                .deleteWithChildRows()

            realm.insertOrUpdate(new)
        }
    }

    override fun updateRemoteContacts(updated: List<ContactModel>): Completable {
        return createAsyncRealmTask { realm ->
            Timber.d("updateRemoteContacts ${updated.size} thread=${Thread.currentThread().name}")
            updated.forEach { item ->
                val existingContact =
                    realm.where(ContactModel::class.java).equalTo("mobileId", item.mobileId)
                        .findFirst() as ContactModel?

                if (existingContact != null) {
                    // The item takes over the existing id, and the old contact's lists and the
                    // contact itself go through deleteAllFromRealm and deleteFromRealm before the item is written.
                    item.id = existingContact.id
                    // The child lists must be deleted before deleteFromRealm, because once the
                    // contact row is gone its lists can no longer be reached through it.
                    existingContact.phoneNumbers.deleteAllFromRealm()
                    existingContact.emails.deleteAllFromRealm()
                    existingContact.addresses.deleteAllFromRealm()
                    existingContact.deleteFromRealm()
                }

                // Runs for both cases: a fresh row for a new mobileId, or a rewrite of the
                // replaced contact under the reused id.
                realm.copyToRealmOrUpdate(item)
            }
        }
    }

    private fun <E : RealmModel> deleteAllOf(clazz: Class<E>): Completable {
        // Generic helper that empties one whole Realm table; it is shared by the clear methods.
        return createAsyncRealmTask { realm ->
            realm.where(clazz).findAll().deleteAllFromRealm()
        }
    }

    private fun getAllContactsMonitor(): Flowable<Int> {
        Timber.d("getAllContactsMonitor init")
        // Only the row count of each emission is passed on; the actual list comes from the
        // getAllContacts reload in init.
        return createAsyncFlowable({ realm ->
            contactsQuery(realm)
        }).map { it.size }
    }

    override fun setRemoteContactsAccepted(value: Boolean): Completable {
        return createAsyncRealmTask { realm ->
            Timber.d("updateAcceptRemoteContactsClicked")

            // The cache is updated inside the Realm lambda, before the entity write, so a later
            // read within the same process sees the value without a query.
            cachedRemoteAccepted = value
            Timber.d("RemoteContactsAcceptClicked: updateAcceptRemoteContactsClicked $cachedRemoteAccepted thread=${Thread.currentThread().name}")
            val acceptClicked = realm.where(RemoteAcceptEntity::class.java).findFirst() as RemoteAcceptEntity?
            val entity = acceptClicked
                ?: realm.createObject(RemoteAcceptEntity::class.java) as RemoteAcceptEntity
            entity.accepted = value
        }
    }

    override fun cleanCache(): Completable {
        Timber.d("cleanCache")
        // Only the memory cache is reset; the stored RemoteAcceptEntity stays, and the next
        // getRemoteAcceptClicked reads it back from Realm.
        return Completable.fromAction {
            cachedRemoteAccepted = null
        }
    }

    override fun clearAllData(): Completable {
        // The tables are cleared one after another through andThen: contacts first, then phones,
        // addresses and emails. If one step errors, the later tables are left untouched.
        return deleteAllOf(ContactModel::class.java)
            .andThen(deleteAllOf(ContactPhoneNumberModel::class.java))
            .andThen(deleteAllOf(ContactAddressModel::class.java))
            .andThen(deleteAllOf(ContactEmailAddressModel::class.java))
    }

    override fun clearRemoteAcceptClicked(): Completable {
        Timber.d("RemoteContactsAcceptClicked: removeRemoteContactsAcceptClicked")
        // The cache is reset only after the row is deleted, so the next getRemoteAcceptClicked
        // finds no row and returns false.
        return deleteAllOf(RemoteAcceptEntity::class.java).andThen(Completable.fromAction {
            cachedRemoteAccepted = null
        })
    }

    override fun getRemoteAcceptClicked(): Single<Boolean> {
        val result = createAsyncRealmTaskWithValue { realm ->
            Timber.d("getRemoteContactsAcceptClicked thread=${Thread.currentThread().name}")

            // Realm is queried only while the cache is null. If no row exists, the cache stays
            // null, and every call queries again and yields false.
            if (cachedRemoteAccepted == null) {
                val entity =
                    realm.where(RemoteAcceptEntity::class.java).findFirst() as RemoteAcceptEntity?

                cachedRemoteAccepted = entity?.accepted
            }

            cachedRemoteAccepted ?: false
        }
        // This log runs when the Single is built, not when it executes, so it shows the cache
        // value from before the lambda runs.
        Timber.d("RemoteContactsAcceptClicked: getRemoteContactsAcceptClicked $cachedRemoteAccepted")
        return result
    }

    override fun smartUpdateRemoteContacts(updated: List<ContactModel>): Single<List<Contact>> {
        return createAsyncRealmTaskWithValue { realm ->
            Timber.d("smartUpdateRemoteContacts ${updated.size} thread=${Thread.currentThread().name}")

            updated.forEach { item ->
                val existingContact =
                    realm.where(ContactModel::class.java).equalTo("mobileId", item.mobileId)
                        .findFirst() as ContactModel?

                if (existingContact != null) {
                    // Uses ContactModel's own equality; an equal incoming item is skipped and
                    // nothing is written for it.
                    if (existingContact == item) {
                        Timber.d("SYNCCMERGE Contacts are the same skipping")
                    } else if (existingContact.familyName.trim() == item.familyName.trim() && existingContact.givenName.trim() == item.givenName.trim()) {
                        Timber.d("SYNCCMERGE lists merging")
                        existingContact.addPhoneNumbers(item.phoneNumbers)
                        existingContact.addEmails(item.emails)
                        existingContact.addNote(item.notes)
                    } else {
                        //create new contact with randomized id
                        Timber.d("SYNCCMERGE name conflict, creating new contact")
                        // A random mobileId makes copyToRealmOrUpdate store the item next to the
                        // conflicting contact instead of onto it.
                        item.mobileId = UUID.randomUUID().toString()
                        realm.copyToRealmOrUpdate(item)
                    }
                } else {
                    Timber.d("SYNCCMERGE no contact creating new one")
                    realm.copyToRealmOrUpdate(item)
                }
            }
            // Returns every REMOTE contact after the merge, not only the ones in updated.
            realm.where(ContactModel::class.java).equalTo("type", "REMOTE")
                .findAll().map { converter.toDomainFromData(it) }
        }
    }

    override fun observeContact(mobileId: String): Flowable<Contact> {
        return createAsyncFlowable({ realm ->
            realm.where(ContactModel::class.java).equalTo("mobileId", mobileId)
        }, modelToDomain = {
            converter.toDomainFromData(it)
        }).map {
            // If the mobileId matches no row, an emission is an empty list, and first() throws
            // NoSuchElementException, which ends the Flowable with an error.
            it.first()
        }
    }

    override fun getContactsByPhoneNumber(
        number: String,
        filterOutLocal: Boolean
    ): Single<List<Contact>> {
        return createAsyncRealmTaskWithValue { realm ->
            val query = if (filterOutLocal) {
                realm.where(ContactModel::class.java)
                    .equalTo("phoneNumbers.uniformPhoneNumber", number)
            } else {
                realm.where(ContactModel::class.java)
                    .endsWith("phoneNumbers.uniformPhoneNumber", number)
            }

            // The type strings sort descending, so "REMOTE" rows come before "LOCAL" rows, and
            // rows of equal type are ordered by givenName ascending.
            query.sort(
                "type",
                Sort.DESCENDING, "givenName", Sort.ASCENDING
            )
                .findAll().map { converter.toDomainFromData(it) }
        }
    }

    override fun observeRemoteContactsSize(): Flowable<Int> {
        Timber.d("getRemoteContactsSize() thread=${Thread.currentThread().name}")
        // Emits the count of REMOTE rows for each emission of the query results.
        return createAsyncFlowable({ realm ->
            remoteContactsQuery(realm)
        }).map { it.size }
    }
}

/**
 * Deletes the contacts with their phoneNumbers, emails and addresses, which are reachable only
 * through the contacts; returns deleteAllFromRealm's result.
 */
private fun RealmResults<ContactModel>.deleteWithChildRows(): Boolean {
    // Children are deleted first, because after deleteAllFromRealm the contacts, and with them
    // their lists, are no longer reachable.
    forEach {
        it.phoneNumbers.deleteAllFromRealm()
        it.emails.deleteAllFromRealm()
        it.addresses.deleteAllFromRealm()
    }
    return deleteAllFromRealm()
}

/**
 * All ContactModel rows with no filter; getAllContactsMonitor counts these to trigger reloads.
 */
private fun contactsQuery(realm: Realm): RealmQuery<ContactModel> =
    realm.where(ContactModel::class.java)

/**
 * Filters on the stored string "REMOTE", the same value used by replaceRemoteContacts and
 * smartUpdateRemoteContacts.
 */
private fun remoteContactsQuery(realm: Realm): RealmQuery<ContactModel> =
    realm.where(ContactModel::class.java)
        .equalTo("type", "REMOTE")
