/*
 * Declares the local call log as RxJava operations: writes return Completable, one-shot reads
 * return Single, and two members, observeCalls and getMissedUnseenCount, return Flowable streams
 * instead of a single value. Members that address one entry take its callId string.
 */
package app.calls

import app.calllog.CallLogEntry as CallEntity
import app.model.CallLogEntry
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Local call log. Calls are found by their SIP callId; blocked is "1" or "0".
 */
interface CallRepository {
    fun getAllCalls(): Single<List<CallLogEntry>>

    fun addCall(call: CallLogEntry): Completable

    fun markCallSeen(callId: String): Completable

    fun setCallDuration(callId: String, duration: Long, xrtp: String, codecs: String, releaseCode: String): Completable

    fun clear(): Single<Long>

    fun setDeclined(callId: String, declined: Boolean): Completable

    fun clearOldCalls(): Completable

    fun unblockAll(): Completable

    fun getMissedUnseenCount(): Flowable<Int>

    /**
     * isBlocked is a String, not a Boolean, and one value applies to every number in the list.
     */
    fun setBlocked(numbers: List<String>, isBlocked: String): Completable

    /**
     * The caller supplies the conversion from the stored entity to the app model, so the
     * repository itself does not choose the mapper.
     */
    fun getCallsMapped(timeStamp: Long, converter: (CallEntity) -> CallLogEntry): Single<List<CallLogEntry>>

    fun getLastOutgoingCall(): Single<CallLogEntry>

    fun incrementNipCount(callId: String): Completable

    fun setMissed(callId: String, timeStamp: Long, missed: Boolean): Completable

    fun refreshCalls(calls: List<CallLogEntry>): Completable

    fun markAllSeen(): Completable

    fun hasIncomingCall(callId: String): Single<Boolean>

    fun setAnonymousBlocked(anonymous: String, blocked: Boolean): Completable

    fun deleteRecentCalls(calls: List<CallLogEntry>): Completable

    fun observeCalls(): Flowable<List<CallLogEntry>>
}
