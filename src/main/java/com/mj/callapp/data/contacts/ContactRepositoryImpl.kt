/*
 * Keeps the synced contacts of the contact store in step with the backend. Local edits write
 * REMOTE rows through contactDao and then call changed(), which sets a persisted dirty flag and
 * pushes the whole set, encoded, under the stored version plus one. Pulls fetch the server book
 * and replace the REMOTE rows only when its version is higher than the stored one. Both directions
 * first build a key with requestDbKey from the stored device credentials and the profile token.
 * The version and the dirty flag live in persistentParamDao, so they outlive this object and every
 * push and pull reads the latest values.
 */
package com.mj.callapp.data.contacts

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.api.UserApi
import app.contact.model.ContactModel
import app.contacts.Contact
import app.contacts.ContactEdit
import app.contacts.PhoneNumber
import app.contacts.ScopeType
import app.contacts.api.ContactRequestApi
import app.errors.SyncException
import app.storage.repository.KeyValueRepository
import com.mj.callapp.background.UploadContactsWorker
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.authorization.service.pojo.EncodedContactsRequest
import com.mj.callapp.data.authorization.service.pojo.EncodedDataRequestApi
import com.mj.callapp.data.util.AuthRequestBuilder
import com.mj.callapp.data.util.ResponseDecoder
import contact.mapper.ContactConverter
import contacts.ContactDao
import contacts.ContactRemoteService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import retrofit2.Response
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The device contacts of DeviceContactsRepository plus the synced contacts: these are the REMOTE
 * rows of the contact store, kept on the backend's netstore as one encoded address book with a
 * data version. Every local change marks the book dirty and pushes it (version + 1); a refused
 * push (455) reloads the server's copy. When a push cannot be made, UploadContactsWorker retries it.
 */
class ContactRepositoryImpl(
    private val context: Context,
    private val contactDao: ContactDao,
    private val converter: ContactConverter,
    private val remoteService: ContactRemoteService,
    private val credentialsDataStore: DeviceLocalSource,
    private val accountDataRepository: UserApi,
    private val dbKeyCoder: ResponseDecoder,
    private val dbKeyGenerator: AuthRequestBuilder,
    private val persistentParamDao: KeyValueRepository
) : DeviceContactsRepository(context, contactDao) {

    /**
     * Emits true after each pull that completes, whether or not the server book replaced anything;
     * a PublishSubject keeps no value, so observers of observeSyncStatus only see pulls that
     * finish after they subscribe.
     */
    private val contactsPulledSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun refreshFromRemote(): Completable = pullAllRemote()

    /**
     * Chains the key request, the GET on the io scheduler and handleGetResponse; an error at any
     * step fails the Completable and skips the pulled signal.
     */
    override fun pullAllRemote(): Completable {
        Timber.d("Contact-sync: pull contacts")
        return requestDbKey()
            .flatMap { dbKey ->
                remoteService.get(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp)
                    .subscribeOn(Schedulers.io())
            }
            .flatMapCompletable { handleGetResponse(it) }
            .doOnComplete { contactsPulledSubject.onNext(true) }
    }

    private fun handleGetResponse(response: Response<EncodedContactsRequest>): Completable {
        if (!response.isSuccessful) {
            // Any non-2xx response fails with a SyncException that carries the status code.
            return Completable.error(SyncException("Contacts pull failed: ${response.code()}"))
        }
        val remote = response.body()?.contacts
        // A missing body or contacts block counts as version 0, so it replaces nothing while the
        // stored version is 0 or more.
        val remoteVersion = remote?.dataVersion ?: 0
        // Example: stored version 3 and server version 5 replace the rows, store 5 and clear the
        // dirty flag; a server version of 3 leaves everything as it is.
        return getLocalVersion().flatMapCompletable { localVersion ->
            // The server copy replaces the synced contacts only when it is newer than the one
            // stored here, so local changes not yet pushed are kept.
            if (remoteVersion <= localVersion) {
                Completable.complete()
            } else {
                // Empty data means an empty book, which clears all REMOTE rows without calling the
                // decoder.
                val encoded = remote?.data ?: ""
                val book = if (encoded.isEmpty()) emptyList() else dbKeyCoder.decodeContacts(encoded).addressBook
                Timber.d("Contact-sync: pulled ${book.size} contacts, version $remoteVersion")
                // The rows are replaced first; the version and the flag are written only after
                // that succeeds, so a failed write keeps the old version and a later pull tries
                // again.
                contactDao.replaceRemoteContacts(book.map { converter.apiToModel(it) })
                    .andThen(setLocalVersion(remoteVersion))
                    .andThen(saveDirtyFlag(false))
            }
        }
    }

    override fun pushOutAllRemote(): Completable {
        // When the dirty flag is false, filter lets nothing through and the Completable completes
        // without a request, so repeated calls after a successful push send nothing.
        return getDirtyFlag()
            .filter { it }
            .flatMapCompletable {
                // Example: stored version 4 sends the book as 5. A 200 stores 5 and clears the
                // flag. A 455 pulls first and then fails with the same SyncException; if that pull
                // takes a newer server book, it also clears the flag, so the server copy wins over
                // the local edits.
                getLocalVersion().flatMapCompletable { localVersion ->
                    putContactsToRemote(localVersion + 1).onErrorResumeNext { throwable ->
                        if (throwable is SyncException) {
                            // The server holds a newer book: take it, and report this push as failed.
                            pullAllRemote().andThen(Completable.error(throwable))
                        } else {
                            // Other failures, such as transport errors or status codes other than
                            // 455, pass through with no pull.
                            Completable.error(throwable)
                        }
                    }
                }
            }
            .doOnComplete { Timber.d("Contact-sync: contacts pushed") }
    }

    /**
     * Only rows with isRemote set are converted and sent, as one encoded book; device rows are
     * left out.
     */
    private fun putContactsToRemote(version: Int): Completable {
        return contactDao.getAllContacts()
            .map { contacts ->
                ContactRequestApi().apply {
                    contacts.filter { it.isRemote }.forEach { addressBook.add(converter.contactToApi(it)) }
                }
            }
            .flatMapCompletable { book ->
                val encoded = dbKeyCoder.encodeContactSync(book)
                // A fresh key is requested for each push, after the book is encoded.
                requestDbKey().flatMapCompletable { dbKey ->
                    remoteService.put(
                        dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp,
                        EncodedContactsRequest().apply {
                            contacts = EncodedDataRequestApi().apply {
                                dataVersion = version
                                data = encoded
                            }
                        }
                    ).subscribeOn(Schedulers.io()).flatMapCompletable { handlePutResponse(it, version) }
                }
            }
    }

    private fun handlePutResponse(response: Response<EncodedContactsRequest>, version: Int): Completable {
        // Only 200 counts as success, so another 2xx code still fails the push.
        return when (response.code()) {
            200 -> setLocalVersion(version).andThen(saveDirtyFlag(false))
            // 455 is the only code mapped to SyncException, and SyncException is what makes
            // pushOutAllRemote pull.
            455 -> Completable.error(SyncException("Contacts version exception"))
            else -> Completable.error(Exception("Contacts push failed: ${response.code()}"))
        }
    }

    private fun requestDbKey(): Single<String> {
        // Reads the device credentials, then the profile, and passes the login, password and token
        // to createAccount; if either read fails, the key fails and so does the sync call that
        // needed it.
        return credentialsDataStore.getDevice().flatMap { credentials ->
            accountDataRepository.getProfile().flatMap { account ->
                dbKeyGenerator.createAccount(
                    email = credentials.login,
                    password = credentials.password,
                    subscription = "",
                    token = account.token,
                    encodeType = 5,
                    isWeb = true
                )
            }
        }
    }

    /** Marks the synced contacts changed and pushes them; a failed push is left to the worker. */
    private fun changed(): Completable {
        // The flag is saved before the push, so a push that never finishes still leaves the change
        // marked for a later pushOutAllRemote.
        return saveDirtyFlag(true)
            .andThen(pushOutAllRemote().doOnError {
                // onErrorComplete hides the push failure, so the edit methods succeed once the
                // local write is done, and the upload worker is scheduled instead.
                Timber.e(it, "Contact-sync: push failed, scheduling upload")
                scheduleUpload()
            }.onErrorComplete())
    }

    private fun scheduleUpload() {
        // Runs detached: the subscription is neither kept nor disposed, and a profile error is
        // only logged.
        accountDataRepository.getProfile().subscribe({ account ->
            try {
                // Example: a delay of 0 and a retry of 3000 start the work as soon as a network is
                // connected and retry linearly from 10 000 ms; a retry of 30000 is used as given.
                val request = OneTimeWorkRequest.Builder(UploadContactsWorker::class.java)
                    .setInitialDelay(account.contactUploadDelayTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, maxOf(account.contactUploadRetryTimeout.toLong(), 10_000L), TimeUnit.MILLISECONDS)
                    .addTag(UPLOAD_WORK_TAG)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
                // Cancelling by tag before enqueueing replaces an earlier queued upload, so
                // repeated failures do not pile up workers.
                WorkManager.getInstance(context).cancelAllWorkByTag(UPLOAD_WORK_TAG)
                WorkManager.getInstance(context).enqueue(request)
            } catch (e: IllegalStateException) {
                // WorkManager.getInstance throws IllegalStateException when WorkManager was never
                // initialized; the upload is then skipped.
                Timber.e(e, "Contact-sync: no WorkManager")
            }
        }, { Timber.e(it) })
    }

    /** A synced copy of the contact: REMOTE, under a fresh mobileId unless it is synced already. */
    private fun toRemoteModel(contact: Contact, avatarEditAction: ContactEdit): ContactModel {
        val model = converter.contactToModelWithAvatar(contact, avatarEditAction)
        // A device contact, or a synced one with an empty id, gets a new UUID; a synced contact
        // keeps its mobileId, so later saves reuse the same id.
        if (!contact.isRemote || model.mobileId.isEmpty()) {
            model.mobileId = UUID.randomUUID().toString()
        }
        model.contactType = ScopeType.REMOTE
        return model
    }

    /**
     * Only clears contactDao's cache; no network call is made here.
     */
    override fun pullRemote(): Completable = contactDao.cleanCache()

    /**
     * Only stores whether remote contacts are accepted; no sync starts here.
     */
    override fun setAutoSync(enabled: Boolean): Completable = contactDao.setRemoteContactsAccepted(enabled)

    override fun observeSyncStatus(): Observable<Boolean> = contactsPulledSubject

    override fun getAllContacts(): Single<List<PhoneNumber>> = contactDao.getAllPhoneNumbers()

    override fun getContactsByIds(ids: List<String>): Single<List<Contact>> = contactDao.getContactsByIds(ids)

    override fun batchUpdate(contacts: List<Pair<Contact, ContactEdit>>): Observable<Pair<Int, List<String>>> {
        // The ids are read after toRemoteModel, so device contacts report their new UUIDs. The
        // pair (count, ids) is emitted once the DAO write and changed() finish, even when the push
        // failed.
        val models = contacts.map { (contact, edit) -> toRemoteModel(contact, edit) }
        val ids = models.map { it.mobileId }
        return contactDao.updateRemoteContacts(models)
            .andThen(changed())
            .andThen(Observable.just(Pair(ids.size, ids)))
    }

    override fun getContactsIdsCount(mobileIds: List<String>): Observable<Pair<Int, List<String>>> {
        // Deletes the given synced rows and then pushes; emits the input list and its size
        // unchanged.
        return contactDao.removeContactsByIdList(mobileIds)
            .andThen(changed())
            .andThen(Observable.just(Pair(mobileIds.size, mobileIds)))
    }

    /**
     * Same path as getContactsIdsCount, for one id and with no result value.
     */
    override fun deleteContact(mobileId: String): Completable =
        contactDao.removeContactsByIdList(listOf(mobileId)).andThen(changed())

    /**
     * Does exactly what updateContactAvatar does: saves one REMOTE copy, then pushes.
     */
    override fun saveContactAvatar(contact: Contact, avatarEditAction: ContactEdit): Completable =
        contactDao.updateRemoteContacts(listOf(toRemoteModel(contact, avatarEditAction))).andThen(changed())

    override fun updateContactAvatar(contact: Contact, avatarEditAction: ContactEdit): Completable =
        contactDao.updateRemoteContacts(listOf(toRemoteModel(contact, avatarEditAction))).andThen(changed())

    override fun updateContact(contact: Contact, avatarEditAction: ContactEdit): Single<Contact> {
        // The returned Contact is built from the model before saving, so it carries the REMOTE
        // type and any new mobileId.
        val model = toRemoteModel(contact, avatarEditAction)
        val copy = converter.modelToContact(model)
        return contactDao.updateRemoteContacts(listOf(model)).andThen(changed()).andThen(Single.just(copy))
    }

    /**
     * An empty value gives 0; a non-numeric value fails the Single with NumberFormatException.
     */
    private fun getLocalVersion(): Single<Int> =
        persistentParamDao.get(ContactSyncKeys.VERSION_ID_KEY).map { if (it.isEmpty()) 0 else it.toInt() }

    private fun setLocalVersion(version: Int): Completable =
        persistentParamDao.put(ContactSyncKeys.VERSION_ID_KEY, version.toString())

    /**
     * parseBoolean is true only for "true", ignoring case, so an empty or any other value reads as
     * not dirty.
     */
    private fun getDirtyFlag(): Single<Boolean> =
        persistentParamDao.get(ContactSyncKeys.VERSION_DIRTY_ID_KEY).map { java.lang.Boolean.parseBoolean(it) }

    private fun saveDirtyFlag(dirty: Boolean): Completable =
        persistentParamDao.put(ContactSyncKeys.VERSION_DIRTY_ID_KEY, dirty.toString())

    companion object {
        // Shared tag of every queued upload, used to cancel the previous one.
        private const val UPLOAD_WORK_TAG = "upload.contacts.work.tag"
    }
}
