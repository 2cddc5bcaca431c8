/*
 * Stores and queries the call log in Realm, turning CallLogEntry models into CallEntity records
 * through the CallMapper and back. Every public operation hands its work to the createAsync
 * helpers, which supply the Realm instance as bgRealm and wrap the outcome in a Single,
 * Completable or Flowable. Records are matched by callId for updates, and by phone number in
 * several spellings for the blocked flag, which is kept as the string "1" or "0". addCall and
 * setBlocked share setBlockedStatus, and clearOldCalls trims each call group to MAX_CALLS_COUNT by
 * startTime.
 */
package app.calls

import app.mapper.CallMapper
import app.model.CallLogEntry
import app.calllog.CallLogEntry as CallEntity
import app.phone.toDialable
import com.mj.callapp.data.util.createAsyncFlowable
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.Realm
import io.realm.Sort
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The only state is converter, used in both directions; getCallsMapped takes its own mapping
 * function instead.
 */
internal class RealmCallRepository(val converter: CallMapper) : CallRepository {

    /**
     * Loads every record with no ordering applied and maps each one to a model; observeCalls is
     * the sorted counterpart.
     */
    override fun getAllCalls(): Single<List<CallLogEntry>> = createAsyncRealmTaskWithValue { bgRealm ->
        bgRealm
                .where(CallEntity::class.java)
                .findAll()
                .map { converter.toModel(it) }
    }

    /**
     * A callId that is already stored makes this throw instead of overwriting. Incoming calls
     * clear the blocked flag for their number, while other call types inherit it from earlier
     * records.
     */
    override fun addCall(call: CallLogEntry): Completable = createAsyncRealmTask { bgRealm ->
        Timber.d("addCall(): $call")

        // remove leading country code from phone number for comparison
        var phoneNumber = call.phoneNumber
        // Strips a +1 or +91 prefix, e.g. "+15551234567" becomes "5551234567", so a record stored
        // without its country code still matches. "+91..." never hits the first branch because its
        // second character is '9'.
        if (phoneNumber.startsWith("+1")) {
            phoneNumber = phoneNumber.substring(2, phoneNumber.length)
        } else if (phoneNumber.startsWith("+91")) {
            phoneNumber = phoneNumber.substring(3, phoneNumber.length)
        }

        val callId = call.callId;
        val duplicatedRecord = bgRealm.where(CallEntity::class.java).equalTo("callId", callId).count(
                ) > 0;
        if (duplicatedRecord) {
            throw IllegalArgumentException("Call with given callId already exists")
        } else if (call.callType == CallLogEntry.CallType.INCOMING) {
            bgRealm.insertOrUpdate(converter.toEntity(call))
            // if the blocked contact call reached the client, then consider the contact is unblocked in case previously blocked
            Timber.d("call is saved to realm, unblocking ${call.phoneNumber} if blocked")
            setBlockedStatus(listOf(call.phoneNumber), "0", bgRealm)
        } else{
            // Looks for any stored record with blocked "1" under the stripped number, the number
            // as given or its toDialable form.
            val blocklist = bgRealm.where(CallEntity::class.java)
                    .`in`("phoneNumber", arrayOf(phoneNumber, call.phoneNumber, toDialable(call.phoneNumber)))
                    .beginGroup()
                    .equalTo("blocked", "1")
                    .endGroup()
                    .findAll()

            if (blocklist.isNotEmpty()) {
                // This changes the caller's model before conversion, so the caller also sees
                // blocked set to "1".
                call.blocked = "1"
            }
            bgRealm.insertOrUpdate(converter.toEntity(call))
            Timber.d("call is saved to realm")
        }
    }

    /**
     * Throws when no record has the callId. It writes only while wasSeen is still false, so
     * repeated calls change nothing further.
     */
    override fun markCallSeen(callId: String): Completable = createAsyncRealmTask { bgRealm ->
        val result = bgRealm.where(CallEntity::class.java).equalTo("callId", callId).findFirst()
                ?: throw IllegalArgumentException("there is no call with callId=$callId")

        if(!result.wasSeen) {
            result.wasSeen = true
            bgRealm.insertOrUpdate(result)
        }
    }

    /**
     * Empty xrtp, codecs or releaseCode leave the stored values in place. The duration fields and
     * acceptTime are always overwritten.
     */
    override fun setCallDuration(callId: String, duration: Long, xrtp: String, codecs: String, releaseCode: String): Completable =
            createAsyncRealmTask { bgRealm ->
                Timber.d("setCallDuration callId=$callId duration=$duration xrtp=$xrtp codecs=$codecs releaseCode=$releaseCode")
                val call = bgRealm.where(CallEntity::class.java).equalTo("callId", callId).findFirst()
                        ?: throw IllegalArgumentException("setCallDuration: No call with callId=$callId ")
                Timber.d("setCallDuration execute callId=$callId duration=$duration")
                call.durationInMsec = duration;
                // duration is in milliseconds and the seconds are truncated, e.g. 65,900 ms gives
                // durationInMsec 65900 and duration 65.
                call.duration = TimeUnit.MILLISECONDS.toSeconds(duration).toInt()
                if(xrtp.isNotEmpty()) {
                    call.xrtp = xrtp
                }
                if(codecs.isNotEmpty()) {
                    call.codecs = codecs
                }
                if(releaseCode.isNotEmpty()) {
                    call.releaseCode = releaseCode
                }
                // acceptTime is back-dated from now by the duration, e.g. a 30,000 ms call gets an
                // acceptTime 30 seconds before this runs, so it is only accurate when called as
                // the call ends.
                call.acceptTime = Date(System.currentTimeMillis() - duration)
                bgRealm.copyToRealmOrUpdate(call)
            }

    /**
     * Counts before deleting so the Single emits how many records were removed; an empty table
     * gives 0.
     */
    override fun clear(): Single<Long> = createAsyncRealmTaskWithValue { bgRealm ->
        val callCount = bgRealm.where(CallEntity::class.java).count()
        bgRealm.delete(CallEntity::class.java)
        callCount
    }

    /**
     * Overwrites declined without comparing it to the current value; a missing callId throws.
     */
    override fun setDeclined(callId: String, declined: Boolean): Completable = createAsyncRealmTask { bgRealm ->
        Timber.d("setDeclinedStatus callId=$callId  $declined")
        val call = bgRealm.where(CallEntity::class.java).equalTo("callId", callId).findFirst()
                ?: throw IllegalArgumentException("Call with given callId doesn't exist")
        call.declined = declined
        bgRealm.insertOrUpdate(call)
    }

    /**
     * Keeps the newest 50 records by startTime in each of three groups: outgoing (type 2),
     * answered incoming (type 1, not missed) and missed incoming. Records of any other type are
     * not trimmed.
     */
    override fun clearOldCalls(): Completable = createAsyncRealmTask { bgRealm ->
        Timber.d("clearOld()")
        run {
            // type 2: outgoing calls
            val outgoing = bgRealm.where(CallEntity::class.java)
                    .sort("startTime", Sort.DESCENDING)
                    .equalTo("type", 2)
                    .findAll()
            Timber.d("outgoing size is" + outgoing.size)
            // Results are sorted newest first. With exactly 50 records, subList(50, 50) is empty
            // and nothing is deleted; with 53, the three oldest at indices 50 to 52 are removed.
            if (MAX_CALLS_COUNT <= outgoing.size) {
                Timber.d("max calls less than outgoing size")
                for (entry in outgoing.subList(MAX_CALLS_COUNT, outgoing.size)) {
                    entry.deleteFromRealm()
                }
            }
        }
        run {
            // type 1: incoming calls
            val incoming = bgRealm.where(CallEntity::class.java)
                    .sort("startTime", Sort.DESCENDING)
                    .equalTo("type", 1)
                    .equalTo("missed", false)
                    .findAll()
            Timber.d("incoming size is" + incoming.size)
            if (MAX_CALLS_COUNT <= incoming.size) {
                Timber.d("max calls less than incoming size")
                for (entry in incoming.subList(MAX_CALLS_COUNT, incoming.size)) {
                    entry.deleteFromRealm()
                }
            }
        }
        run {
            val missed = bgRealm.where(CallEntity::class.java)
                    .sort("startTime", Sort.DESCENDING)
                    .equalTo("type", 1)
                    .equalTo("missed", true)
                    .findAll()
            Timber.d("missed size is " + missed.size)
            if (MAX_CALLS_COUNT <= missed.size) {
                Timber.d("max calls less than missed size")
                for (entry in missed.subList(MAX_CALLS_COUNT, missed.size)) {
                    entry.deleteFromRealm()
                }
            }
        }
    }

    /**
     * Sets every blocked record to "0" by changing the managed objects in place, without an
     * insertOrUpdate call.
     */
    override fun unblockAll(): Completable = createAsyncRealmTask { bgRealm ->
        val blockedCalls = bgRealm.where(CallEntity::class.java).equalTo("blocked", "1").findAll()
        blockedCalls.forEach { call ->
            call.blocked = "0"
            Timber.d("Unblocked call [$call]")
        }
    }

    /**
     * Counts records that are both missed and not yet seen, mapping each emitted result set to its
     * size.
     */
    override fun getMissedUnseenCount(): Flowable<Int> = createAsyncFlowable({ bgRealm ->
        bgRealm.where(CallEntity::class.java)
                .equalTo("wasSeen", false)
                .equalTo("missed", true)
    }).map { it.size }

    override fun setBlocked(numbers: List<String>, isBlocked: String): Completable = createAsyncRealmTask {
        bgRealm -> setBlockedStatus(numbers, isBlocked, bgRealm)
    }

    /**
     * Builds every spelling of each number (as given, with +1 or +91 removed, and its toDialable
     * form). It then writes isBlocked into every record whose phoneNumber equals any of them, e.g.
     * "+15551234567" matches both "+15551234567" and "5551234567".
     */
    private fun setBlockedStatus(numbers: List<String>, isBlocked: String, bgRealm: Realm) {
        val normalizedNumbers = mutableListOf<String>()

        numbers.forEach { number ->
            // remove leading country code from phone number for comparison
            val phoneNumber = when {
                number.startsWith("+1") -> number.substring(2)
                number.startsWith("+91") -> number.substring(3)
                else -> number
            }
            normalizedNumbers.addAll(listOf(number, phoneNumber,
                    toDialable(number)
            ))
        }

        // distinct drops repeats; a number without a country prefix contributes the same string
        // twice before this.
        val finalPhoneNumbers = normalizedNumbers.distinct()

        bgRealm.where(CallEntity::class.java)
                .`in`("phoneNumber", finalPhoneNumbers.toTypedArray())
                .findAll()
                .setString("blocked", isBlocked)
    }

    /**
     * The converter parameter shadows the class property, and all records are returned in no
     * specified order.
     */
    override fun getCallsMapped(timeStamp: Long, converter: (CallEntity) -> CallLogEntry): Single<List<CallLogEntry>>
            = createAsyncRealmTaskWithValue { bgRealm ->
        bgRealm.where(CallEntity::class.java).findAll().map { converter(it) }
    }

    /**
     * Returns the newest type-2 record by startTime; with none stored it emits CallLogEntry.EMPTY
     * rather than failing.
     */
    override fun getLastOutgoingCall(): Single<CallLogEntry> = createAsyncRealmTaskWithValue { bgRealm ->
        val callEntity = bgRealm.where(CallEntity::class.java)
                .equalTo("type", 2)
                .sort("startTime", Sort.DESCENDING)
                .findFirst()
        if (callEntity != null) {
            converter.toModel(callEntity)
        } else {
            CallLogEntry.EMPTY
        }
    }

    /**
     * Adds one to nIPCount of the matching record; a missing callId throws.
     */
    override fun incrementNipCount(callId: String): Completable = createAsyncRealmTask { bgRealm ->
        Timber.d("setNIPCount callId=$callId")
        val call = bgRealm.where(CallEntity::class.java).equalTo("callId", callId).findFirst()
        ?: throw IllegalArgumentException("setNIPCount: No call with callId=$callId ")

        call.nIPCount = call.nIPCount+1
        bgRealm.copyToRealmOrUpdate(call)
    }

    /**
     * startTime moves to timeStamp only when the missed flag actually changes. An unchanged flag
     * leaves the record, including its startTime, untouched.
     */
    override fun setMissed(callId: String, timeStamp: Long, missed: Boolean): Completable = createAsyncRealmTask { bgRealm ->
        Timber.d("setMissedStatus  callId=$callId $missed")

        val call = bgRealm.where(CallEntity::class.java).equalTo("callId", callId).findFirst()
                ?: throw IllegalArgumentException("Call with given callId doesn't exist")

        if(call.missed != missed) {
            call.missed = missed
            call.startTime = Date(timeStamp)

            bgRealm.insertOrUpdate(call)
            Timber.d("Missed status of call $callId set to $missed, wasSeen: ${call.wasSeen} ")
        } else {
            Timber.d("Call is already in marked as missed")
        }
    }

    /**
     * Makes the database match calls. Each given entry with a callId is written, and every stored
     * record whose callId is absent from calls is deleted.
     */
    override fun refreshCalls(calls: List<CallLogEntry>): Completable = createAsyncRealmTask { bgRealm ->

        Timber.d("refresh recent calls update calls size" + calls.size)
        // An empty list wipes the table up front, so the query below finds nothing and both loops
        // do nothing.
        if (calls.isEmpty()) {
            // delete all local records from db
            val rows = bgRealm.where(CallEntity::class.java).findAll()
            rows.deleteAllFromRealm()
        }
        val dbCallsResult = bgRealm.where(CallEntity::class.java).findAll()
        Timber.d("refresh recent calls db calls size" + dbCallsResult.size)

        // Entries with an empty callId are never written.
        calls.filter { it.callId.isNotEmpty() }.forEach { syncedCall ->
            val existedDbCall = dbCallsResult.firstOrNull { it.callId == syncedCall.callId }

            val callMappedToEntity = converter.toEntity(syncedCall)

            // The stored logId and wasSeen replace whatever the mapped entity holds, so a call
            // seen locally stays seen after the sync.
            existedDbCall?.let {
                callMappedToEntity.logId = it.logId
                callMappedToEntity.wasSeen=it.wasSeen
            }

            bgRealm.insertOrUpdate(callMappedToEntity)
        }

        // delete all DB records not present in the given calls
        dbCallsResult.forEach { dbCall ->
            var deleteRecord = DELETE_SYNCING_RECORD
            // A stored record survives only if some given entry has its callId; every stored
            // record is checked against every given entry.
            calls.forEach {
                if (dbCall.callId == it.callId) {
                    deleteRecord = DO_NOT_DELETE_SYNCING_RECORD
                }
            }
            if (deleteRecord) {
                dbCall.deleteFromRealm()
            }
        }
    }

    /**
     * Flips wasSeen to true on every unseen record in place.
     */
    override fun markAllSeen(): Completable = createAsyncRealmTask { bgRealm ->
        val unseenCalls = bgRealm.where(CallEntity::class.java).equalTo("wasSeen", false).findAll()
        unseenCalls.forEach { call ->
            call.wasSeen = true
        }
    }

    /**
     * True only if an incoming (type 1) record carries this callId.
     */
    override fun hasIncomingCall(callId: String): Single<Boolean> = createAsyncRealmTaskWithValue { bgRealm ->
        bgRealm.where(CallEntity::class.java)
                .equalTo("type", 1)
                .equalTo("callId", callId).count() > 0
    }

    /**
     * anonymous is compared exactly against phoneNumber, without the prefix stripping that
     * setBlockedStatus applies.
     */
    override fun setAnonymousBlocked(anonymous: String, blocked: Boolean): Completable = createAsyncRealmTask { bgRealm ->
        val calls = bgRealm.where(CallEntity::class.java).equalTo("phoneNumber", anonymous).findAll()
        calls.forEach {
            call -> call.blocked = if(blocked) "1" else "0"
            Timber.d("Set anonymous blocked status of call [$call] to ${call.blocked}")
        }
    }

    /**
     * Deletes by callId only; when nothing matches it just logs a warning and completes.
     */
    override fun deleteRecentCalls(calls: List<CallLogEntry>): Completable = createAsyncRealmTask { bgRealm ->
        Timber.d("Deleting recent call records for ${calls.size} call IDs")
        val callIds = calls.map { it.callId }.toTypedArray()
        val callEntries = bgRealm.where(CallEntity::class.java)
                .`in`("callId", callIds)
                .findAll()

        if (callEntries.isEmpty()) {
            Timber.w("No matching call entries exist for provided callIds.")
        } else {
            Timber.d("Deleting ${callEntries.size} records")
            callEntries.deleteAllFromRealm()
        }
    }

    /**
     * The three lambdas supply the query, its newest-first sort on startTime and the per-record
     * mapping to a model.
     */
    override fun observeCalls(): Flowable<List<CallLogEntry>> = createAsyncFlowable(
            { it.where(CallEntity::class.java) },
            { it.sort("startTime", Sort.DESCENDING) },
            { converter.toModel(it) })

    /**
     * The two delete flags give names to the booleans used in the refreshCalls loop;
     * MAX_CALLS_COUNT is the per-group limit enforced by clearOldCalls.
     */
    companion object {
        private const val DO_NOT_DELETE_SYNCING_RECORD = false
        private const val DELETE_SYNCING_RECORD = true
        private const val MAX_CALLS_COUNT = 50
    }

}
