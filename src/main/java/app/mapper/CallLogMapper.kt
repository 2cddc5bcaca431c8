/*
 * Converts in both directions between the app's call entries and the netstore book, which splits
 * calls into Received, Dialed and Missed lists. Reading concatenates the three lists and sets type
 * and missed from the list an entry came from. Writing sorts each entry into one list. Duration is
 * not stored in the book; it travels as accept and end times, so it is derived on read and end
 * time is derived on write.
 */
package app.mapper

import app.calllog2.CallLogEntryApi
import app.calllog2.CallsLogApi
import app.model.CallLogEntry
import java.util.Date

/**
 * Maps the call log between the app's entries and the netstore's book of Received, Dialed and
 * Missed calls. Times are epoch milliseconds.
 */
class CallLogMapper(private val callMapper: CallMapper) {

    /** The entries of a decoded book; missed calls are incoming calls with missed set. */
    fun mapDecoded(decoded: CallsLogApi): List<CallLogEntry> {
        // The result keeps list order, all received, then dialed, then missed, and is not sorted
        // by time.
        return decoded.getReceived().map { toEntry(it, CallLogEntry.CallType.INCOMING, false) } +
                decoded.getDialed().map { toEntry(it, CallLogEntry.CallType.OUTGOING, false) } +
                decoded.getMissed().map { toEntry(it, CallLogEntry.CallType.INCOMING, true) }
    }

    /** The book for these entries; [version] is the data version it is sent with. */
    fun map(calls: List<CallLogEntry>, version: Int): CallsLogApi {
        val book = CallsLogApi()
        calls.forEach { call ->
            val api = toApi(call)
            // Outgoing is tested first, so an outgoing entry with missed set still goes to Dialed;
            // an undefined type that is not missed lands in Received.
            when {
                call.callType == CallLogEntry.CallType.OUTGOING -> book.getDialed().add(api)
                call.missed -> book.getMissed().add(api)
                else -> book.getReceived().add(api)
            }
        }
        return book
    }

    /**
     * Duration counts only when the call was accepted and ended after acceptance: accept 10000 and
     * end 75500 give 65500 ms and 65 seconds by integer division, while accept 0 gives 0 for both.
     * The phone number prefers address, then dial string, then empty, and every read entry is
     * marked seen.
     */
    private fun toEntry(api: CallLogEntryApi, type: CallLogEntry.CallType, missed: Boolean): CallLogEntry {
        val accept = api.getTimeAccept()
        return CallLogEntry(
            id = api.getGuidId() ?: "",
            callType = type,
            startTime = Date(api.getTimeStart()),
            acceptTime = Date(accept),
            missed = missed,
            phoneNumber = api.getAddress() ?: api.getDialString() ?: "",
            wasSeen = true,
            callId = api.getSessionId() ?: "",
            durationInMsec = if (accept > 0 && api.getTimeEnd() > accept) api.getTimeEnd() - accept else 0,
            declined = api.getStatus() == DECLINED,
            shakenResult = api.getShaken() ?: "",
            blocked = api.getBlocked(),
            duration = (if (accept > 0 && api.getTimeEnd() > accept) (api.getTimeEnd() - accept) / 1000 else 0).toInt(),
            releaseCode = api.getEndReasonCode() ?: ""
        )
    }

    private fun toApi(call: CallLogEntry): CallLogEntryApi {
        val api = CallLogEntryApi()
        api.setGuidId(call.id)
        api.setSessionId(call.callId)
        api.setAddress(call.phoneNumber)
        api.setDialString(call.phoneNumber)
        api.setIncoming(if (call.callType == CallLogEntry.CallType.INCOMING) 1 else 0)
        api.setTimeStart(call.startTime.time)
        api.setTimeAccept(call.acceptTime.time)
        // End time is rebuilt from accept plus duration, so a round trip keeps the duration:
        // accept 10000 with 65500 ms writes end 75500. An unaccepted call ends at its start time
        // and reads back with duration 0.
        api.setTimeEnd(if (call.acceptTime.time > 0) call.acceptTime.time + call.durationInMsec else call.startTime.time)
        // Only declined calls get a status; the others get null, which reads back as not declined.
        api.setStatus(if (call.declined) DECLINED else null)
        api.setShaken(call.shakenResult)
        api.setBlocked(call.blocked)
        api.setEndReasonCode(call.releaseCode)
        return api
    }

    companion object {
        private const val DECLINED = "declined"
    }
}
