/*
 * Stores and queries short messages in Realm behind the ItemDao interface, converting between
 * ShortMessage and ShortMessageModel with the injected MessageConverter. Reads return Flowables
 * that createAsyncFlowable builds from three lambdas. Writes and single lookups run in
 * createAsyncRealmTask or createAsyncRealmTaskWithValue blocks, which hand a background Realm to a
 * private helper. Outgoing messages move through sendingStatus: saveItem reuses or creates the
 * DRAFT row for a DID, and getItemByKey turns that draft into SENDING. Then updateItem or findItem
 * sets the final status on a SENDING row matched by DID and text. Drafts are left out of every
 * unread query and count.
 */
package app.message

import app.api.ItemDao
import app.converter.MessageConverter
import app.db.user.RealmConfigurations
import app.errors.MessageOnlyRuntimeFault
import app.message2.ShortMessageModel
import app.model.MessageStatus
import app.model.ShortMessage
import com.mj.callapp.data.DatabaseInitializer
import com.mj.callapp.data.util.createAsyncFlowable
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import com.mj.callapp.data.util.isMainThread
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import timber.log.Timber
import java.util.Date
import java.util.UUID

/**
 * converter maps rows in and out, and sqlDatabaseMigration is used only by deleteAllItems.
 */
class RealmMessageRepository(
    private val converter: MessageConverter,
    private val sqlDatabaseMigration: DatabaseInitializer
) : ItemDao {

    /**
     * Emits the unread, non-draft messages of one DID, sorted so the newest startTime comes first.
     */
    override fun observeItems(externalDid: String): Flowable<List<ShortMessage>> {
        Timber.Forest.d("---- allUnread " + RealmConfigurations.describeRealmState())
        return createAsyncFlowable(
            { realm -> buildUnreadDidQuery(externalDid, realm) },
            { query -> sortByDateDesc(query) },
            { message -> mapUnreadDidMessage(message) }
        )
    }

    /**
     * Uses the same filter as observeItems but across all DIDs. identityQuery leaves the query
     * unsorted, so the order is whatever Realm returns.
     */
    override fun observeAllItems(): Flowable<List<ShortMessage>> {
        Timber.Forest.d("---- allUnread " + RealmConfigurations.describeRealmState())
        return createAsyncFlowable(
            { realm -> buildUnreadQuery(realm) },
            { query -> identityQuery(query) },
            { message -> mapUnreadMessage(message) }
        )
    }

    /**
     * Uses the same filter as the unread Flowables, so the count matches the size of
     * observeAllItems' list for the same data.
     */
    override fun countItems(): Single<Long> = createAsyncRealmTaskWithValue { bgRealm ->
        countUnread(bgRealm)
    }

    override fun countItemsByKey(did: String): Single<Long> = createAsyncRealmTaskWithValue { bgRealm ->
        unreadCountOfDidInRealm(did, bgRealm)
    }

    override fun insertItem(message: ShortMessage): Completable {
        Timber.Forest.d("addMessage   " + RealmConfigurations.describeRealmState())
        // The model is converted here, on the caller's thread, before the background task starts.
        return createAddMessageTask(converter.toRealmModel(message))
    }

    override fun insertItems(messages: List<ShortMessage>): Completable {
        // All models are converted up front and written in one task by insertOrUpdate. Rows whose
        // primary key already exists are replaced rather than duplicated.
        val realmModels = messages.map { converter.toRealmModel(it) }
        return createAddMessagesTask(realmModels)
    }

    override fun deleteItems(dids: List<String>): Completable = createAsyncRealmTask { bgRealm ->
        deleteMessagesByDids(dids, bgRealm)
    }

    override fun removeItems(messageIds: List<String>): Completable = createAsyncRealmTask { bgRealm ->
        deleteMessagesByIds(messageIds, bgRealm)
    }

    /**
     * Delegates entirely to DatabaseInitializer.initialize, and no Realm query runs in this class
     * for it.
     */
    override fun deleteAllItems(): Completable = sqlDatabaseMigration.initialize()

    /**
     * Returns how many message rows existed just before the delete; for example, 5 stored rows
     * give 5.
     */
    override fun clear(): Single<Long> = createAsyncRealmTaskWithValue { bgRealm ->
        clearMessages(bgRealm)
    }

    /**
     * Returns every message, grouped by externalDid in descending order and newest first within
     * each DID.
     */
    override fun getAllItems(): Flowable<List<ShortMessage>> = createAsyncFlowable(
        { realm -> buildAllMessagesQuery(realm) },
        { query -> sortByDidAndDateDesc(query) },
        { message -> mapMessage(message) }
    )

    /**
     * sortByDate also sorts descending, so this thread lists newest first, and drafts are
     * included.
     */
    override fun getItemsByKey(externalDid: String): Flowable<List<ShortMessage>> {
        Timber.Forest.d("---- getMessagesByDid " + RealmConfigurations.describeRealmState())
        return createAsyncFlowable(
            { realm -> buildDidQuery(externalDid, realm) },
            { query -> sortByDate(query) },
            { message -> mapDidMessage(message) }
        )
    }

    /**
     * Only a row already in SENDING with the same DID and exact text is updated. If none matches,
     * nothing changes.
     */
    override fun updateItem(externalDid: String, body: String, sendingStatus: MessageStatus): Completable =
        createAsyncRealmTask { bgRealm -> setSentStatusInRealm(externalDid, sendingStatus, body, bgRealm) }

    override fun saveItem(uniformPhoneNumber: String, messageText: String): Completable {
        return createAsyncRealmTask { bgRealm ->
            saveDraftInRealm(this, uniformPhoneNumber, messageText, bgRealm)
        }
    }

    /**
     * Writes as well as reads: the newest matching SENDING row is set to ERROR and returned. If
     * there is no match, the task throws MessageOnlyRuntimeFault.
     */
    override fun findItem(externalDid: String, body: String): Single<ShortMessage> = createAsyncRealmTaskWithValue { bgRealm ->
        markSendingAsErrorInRealm(externalDid, body, this, bgRealm)
    }

    /**
     * Also writes: the DID's draft becomes SENDING and is returned. With no draft, the task throws
     * MessageOnlyRuntimeFault.
     */
    override fun getItemByKey(externalDid: String): Single<ShortMessage> {
        return createAsyncRealmTaskWithValue { bgRealm ->
            markDraftAsSendingInRealm(this, externalDid, bgRealm)
        }
    }

    /**
     * Ids that have no matching row are simply not found by the in query.
     */
    override fun updateItemsEnabled(messageIds: List<String>, isRead: Boolean): Completable {
        return createAsyncRealmTask { bgRealm -> setWasReadInRealm(messageIds, isRead, bgRealm) }
    }

    override fun deleteItem(externalDid: String): Completable {
        return createAsyncRealmTask { bgRealm -> removeDraftInRealm(externalDid, this, bgRealm) }
    }

    /**
     * Each of the four identical mappers asserts the row with !!, so a null model throws a
     * NullPointerException.
     */
    private fun mapMessage(shortMessage: ShortMessageModel?): ShortMessage {
        return converter.toDomain(shortMessage!!)
    }

    private fun mapDidMessage(shortMessage: ShortMessageModel?): ShortMessage {
        return converter.toDomain(shortMessage!!)
    }

    private fun mapUnreadDidMessage(shortMessage: ShortMessageModel?): ShortMessage {
        return converter.toDomain(shortMessage!!)
    }

    private fun mapUnreadMessage(shortMessage: ShortMessageModel?): ShortMessage {
        return converter.toDomain(shortMessage!!)
    }

    private fun buildAllMessagesQuery(bgRealm: Realm): RealmQuery<ShortMessageModel> {
        return bgRealm.where(ShortMessageModel::class.java)
    }

    private fun buildDidQuery(externalDid: String, realm: Realm): RealmQuery<ShortMessageModel> {
        return realm.where(ShortMessageModel::class.java).equalTo("externalDid", externalDid)
    }

    /**
     * Drafts are excluded by status code. saveDraftInRealm also sets isRead true on the drafts it
     * writes, so either condition alone keeps those drafts out.
     */
    private fun buildUnreadDidQuery(externalDid: String, realm: Realm): RealmQuery<ShortMessageModel> {
        return realm.where(ShortMessageModel::class.java)
                .equalTo("isRead", false)
                .equalTo("externalDid", externalDid)
                .notEqualTo("sendingStatus", MessageStatus.DRAFT.code)
    }

    private fun buildUnreadQuery(bgRealm: Realm): RealmQuery<ShortMessageModel> {
        return bgRealm.where(ShortMessageModel::class.java)
                .equalTo("isRead", false)
                .notEqualTo("sendingStatus", MessageStatus.DRAFT.code)
    }

    /**
     * Passes the query through unchanged for the caller that needs no sort.
     */
    private fun identityQuery(query: RealmQuery<ShortMessageModel>): RealmQuery<ShortMessageModel> = query

    private fun sortByDateDesc(query: RealmQuery<ShortMessageModel>): RealmQuery<ShortMessageModel> {
        return query.sort("startTime", Sort.DESCENDING)
    }

    private fun sortByDidAndDateDesc(query: RealmQuery<ShortMessageModel>): RealmQuery<ShortMessageModel> {
        return query.sort("externalDid", Sort.DESCENDING, "startTime", Sort.DESCENDING)
    }

    private fun sortByDate(query: RealmQuery<ShortMessageModel>): RealmQuery<ShortMessageModel> {
        return query.sort("startTime", Sort.DESCENDING)
    }

    private fun countUnread(bgRealm: Realm): Long {
        Timber.Forest.d("allUnreadCount  ${RealmConfigurations.describeRealmState()}")

        return bgRealm.where(ShortMessageModel::class.java)
                .equalTo("isRead", false)
                .notEqualTo("sendingStatus", MessageStatus.DRAFT.code)
                .count()
    }

    private fun unreadCountOfDidInRealm(externalDid: String, bgRealm: Realm): Long {
        Timber.Forest.d("allUnreadCountOfParticularDid  ${RealmConfigurations.describeRealmState()}")

        return bgRealm.where(ShortMessageModel::class.java)
                .equalTo("isRead", false)
                .equalTo("externalDid", externalDid)
                .notEqualTo("sendingStatus", MessageStatus.DRAFT.code)
                .count()
    }

    /**
     * Counts before deleting, because a count taken afterwards would be zero.
     */
    private fun clearMessages(bgRealm: Realm): Long {
        Timber.Forest.d("Clearing message repository")
        val count: Long = bgRealm.where(ShortMessageModel::class.java)
                .count()

        bgRealm.delete(ShortMessageModel::class.java)

        return count
    }

    private fun addMessagesToRealm(messages: List<ShortMessageModel>, bgRealm: Realm) {
        // insertOrUpdate replaces rows that have an existing primary key, so re-inserting a known
        // message updates it in place.
        bgRealm.insertOrUpdate(messages)
    }

    /**
     * Deletes every message whose externalDid is in dids, drafts included. The size is logged
     * before deleteAllFromRealm empties the results.
     */
    private fun deleteMessagesByDids(dids: List<String>, bgRealm: Realm) {
        Timber.Forest.d("---- deleteMessagesWithDid ${RealmConfigurations.describeRealmState()}")
        val messageResults = bgRealm.where(ShortMessageModel::class.java)
                .`in`("externalDid", dids.toTypedArray())
                .findAll()

        Timber.Forest.d("deleteMessage count ${messageResults.size}")
        messageResults.deleteAllFromRealm()
    }

    /**
     * Works like deleteMessagesByDids but is keyed by the id field.
     */
    private fun deleteMessagesByIds(messageIds: List<String>, bgRealm: Realm) {
        Timber.Forest.d("deleteMessage count: ${messageIds.size} ${RealmConfigurations.describeRealmState()}")
        val messageResults = bgRealm.where(ShortMessageModel::class.java)
                .`in`("id", messageIds.toTypedArray())
                .findAll()

        Timber.Forest.d("deleteMessage count ${messageResults.size}")
        messageResults.deleteAllFromRealm()
    }

    /**
     * Example: for ids [a, b] with a already read and isRead true, only b is updated. If both are
     * already read, the result is empty and setBoolean is skipped.
     */
    private fun setWasReadInRealm(messageIds: List<String>, isRead: Boolean, bgRealm: Realm) {
        Timber.Forest.d("setWasRead: marking ${messageIds.size} messages as read=$isRead ${RealmConfigurations.describeRealmState()}")

        // Only messages whose flag actually changes are updated
        bgRealm.where(ShortMessageModel::class.java)
                .`in`("id", messageIds.toTypedArray())
                .notEqualTo("isRead", isRead)
                .findAll()
                .takeIf { it.isNotEmpty() }
                ?.setBoolean("isRead", isRead)
    }

    private fun setSentStatusInRealm(externalDid: String, sendingStatus: MessageStatus, messageText: String, bgRealm: Realm) {
        Timber.Forest.d("setSentMessageStatus externalDid:$externalDid  sendingStatus: ${sendingStatus.name}")

        // Assigns to the first matching row with no sort applied. With two identical SENDING texts
        // to one DID, only one of them is changed.
        bgRealm.where(ShortMessageModel::class.java)
            .equalTo("externalDid", externalDid)
            .equalTo("text", messageText)
            .equalTo("sendingStatus", MessageStatus.SENDING.code)
            .findFirst()
            ?.sendingStatus = sendingStatus.code
    }

    /**
     * The repository parameter is the instance itself, passed as this by saveItem.
     */
    private fun saveDraftInRealm(repository: RealmMessageRepository, externalDid: String, body: String, bgRealm: Realm) {
        Timber.Forest.d("---- saveDraftMessage ${RealmConfigurations.describeRealmState()}")
        // Reuses the DID's existing draft if there is one; otherwise it creates a row with a
        // random UUID primary key. Repeated saves for one DID therefore rewrite the same row.
        val message = repository.findDraftMessage(bgRealm, externalDid)
            ?: bgRealm.createObject(ShortMessageModel::class.java, UUID.randomUUID().toString())
        message.externalDid = externalDid
        // startTime is reset on every save, so the draft moves to the newest position in
        // date-descending sorts.
        message.startTime = Date()

        message.sendingStatus = MessageStatus.DRAFT.code
        message.direction = ShortMessage.MessageDirection.OUTBOUND.ordinal
        message.text = body
        // Marked read so the draft never counts as unread.
        message.isRead = true
        bgRealm.insertOrUpdate(message)
    }

    private fun removeDraftInRealm(externalDid: String, repository: RealmMessageRepository, bgRealm: Realm) {
        Timber.Forest.d("removeDraftMessage($externalDid)  ${RealmConfigurations.describeRealmState()}")
        repository.findDraftMessage(bgRealm, externalDid)?.deleteFromRealm()
    }

    /**
     * Sorting by startTime descending picks the most recent send. For example, with two SENDING
     * rows of equal text at 10:00 and 10:05, only the 10:05 row becomes ERROR.
     */
    private fun markSendingAsErrorInRealm(externalDid: String, messageText: String, repository: RealmMessageRepository, bgRealm: Realm): ShortMessage {
        Timber.Forest.d("markSendingAsError  ${RealmConfigurations.describeRealmState()}")
        bgRealm.where(ShortMessageModel::class.java)
            .equalTo("externalDid", externalDid)
            .equalTo("text", messageText)
            .equalTo("sendingStatus", MessageStatus.SENDING.code)
            ?.sort("startTime", Sort.DESCENDING)
            ?.findAll()
            ?.firstOrNull()
            ?.also {
                it.sendingStatus = MessageStatus.ERROR.code
                bgRealm.insertOrUpdate(it)
            }
            ?.let { repository.converter.toDomain(it) }
            ?.let { return it }

        // Reached only when no SENDING row matched, because otherwise the final let returns from
        // the function.
        throw MessageOnlyRuntimeFault("")
    }

    /**
     * Only the status changes, and startTime keeps the draft's last save time.
     */
    private fun markDraftAsSendingInRealm(repository: RealmMessageRepository, externalDid: String, bgRealm: Realm): ShortMessage {
        Timber.Forest.d("---- markDraftAsSending ${RealmConfigurations.describeRealmState()}")
        val message = repository.findDraftMessage(bgRealm, externalDid)?.also {
            it.sendingStatus = MessageStatus.SENDING.code
        }

        return message?.let { repository.converter.toDomain(it) } ?: throw MessageOnlyRuntimeFault("")
    }

    private fun getOrCreateDraftMessage(externalDid: String): ShortMessageModel {
        if (isMainThread()) {
            Timber.Forest.w("---- getDraftMessageByDid should be running in a background thread: currently in ${RealmConfigurations.describeRealmState()}")
        }

        val realm = Realm.getDefaultInstance()
        return realm.use { instance ->
            instance.where(ShortMessageModel::class.java)
                .equalTo("externalDid", externalDid)
                .equalTo("sendingStatus", MessageStatus.DRAFT.code)
                ?.findFirst() ?: instance.createObject(ShortMessageModel::class.java, UUID.randomUUID().toString())
        }
    }

    private fun findDraftMessage(bgRealm: Realm, externalDid: String): ShortMessageModel? {
        // On the main thread this only logs a warning and still runs the query.
        if (isMainThread()) {
            Timber.Forest.w("getDraftMessageByDidOrNull should not be called on main thread: ${RealmConfigurations.describeRealmState()}")
        }

        // findFirst runs without a sort, so if a DID has several drafts, the first match Realm
        // returns is used.
        return bgRealm.where(ShortMessageModel::class.java)
            .equalTo("externalDid", externalDid)
            .equalTo("sendingStatus", MessageStatus.DRAFT.code)
            ?.findFirst()
    }

    /**
     * Conversion already happened in insertItem, so the task only writes the prepared model.
     */
    private fun createAddMessageTask(message: ShortMessageModel): Completable = createAsyncRealmTask { bgRealm ->
        addMessageToRealm(message, bgRealm)
    }

    private fun addMessageToRealm(message: ShortMessageModel, bgRealm: Realm) {
        Timber.Forest.d("adding Message model $message in b/g realm task: ${RealmConfigurations.describeRealmState()}")
        bgRealm.insertOrUpdate(message)
    }

    private fun createAddMessagesTask(messages: List<ShortMessageModel>): Completable = createAsyncRealmTask { bgRealm ->
        addMessagesToRealm(messages, bgRealm)
    }
}
