/*
 * Converts one call log entry between the app model and the stored entity. Every field is copied
 * one to one except the call type, which is an Int on the entity and an enum in the app. For known
 * types the two methods are inverses, so a saved entry reads back the same, apart from an entry
 * saved with an empty id.
 */
package app.mapper

import app.calllog.CallLogEntry as CallEntity
import app.model.CallLogEntry

/**
 * Copies call log entries to and from the stored model. The stored type is 1 for incoming, 2 for
 * outgoing and -1 when unknown; an entry without an id keeps the model's generated logId.
 */
class CallMapper {

    /**
     * Builds a new app entry on each call; the id comes from logId, so an entry first saved
     * without an id reads back with the entity's generated id.
     */
    fun toModel(entity: CallEntity): CallLogEntry =
        CallLogEntry(
            id = entity.logId,
            callType = when (entity.type) {
                // Any stored value other than 1 or 2, including -1 and 0, reads back as UNDEFINED.
                1 -> CallLogEntry.CallType.INCOMING
                2 -> CallLogEntry.CallType.OUTGOING
                else -> CallLogEntry.CallType.UNDEFINED
            },
            startTime = entity.startTime,
            acceptTime = entity.acceptTime,
            missed = entity.missed,
            phoneNumber = entity.phoneNumber,
            wasSeen = entity.wasSeen,
            callId = entity.callId,
            durationInMsec = entity.durationInMsec,
            declined = entity.declined,
            shakenResult = entity.shakenResult,
            blocked = entity.blocked,
            xrtp = entity.xrtp,
            duration = entity.duration,
            codecs = entity.codecs,
            releaseCode = entity.releaseCode,
            nIPCount = entity.nIPCount
        )

    fun toEntity(call: CallLogEntry): CallEntity {
        val entity = CallEntity()
        if (call.id.isNotEmpty()) {
            entity.logId = call.id
        }
        // The when lists every CallType constant and has no else branch, so adding a constant to
        // the enum stops this from compiling until the constant gets a stored code.
        entity.type = when (call.callType) {
            CallLogEntry.CallType.INCOMING -> 1
            CallLogEntry.CallType.OUTGOING -> 2
            CallLogEntry.CallType.UNDEFINED -> -1
        }
        entity.startTime = call.startTime
        entity.acceptTime = call.acceptTime
        entity.missed = call.missed
        entity.phoneNumber = call.phoneNumber
        entity.wasSeen = call.wasSeen
        entity.callId = call.callId
        entity.durationInMsec = call.durationInMsec
        entity.declined = call.declined
        entity.shakenResult = call.shakenResult
        entity.blocked = call.blocked
        entity.xrtp = call.xrtp
        entity.duration = call.duration
        entity.codecs = call.codecs
        entity.releaseCode = call.releaseCode
        entity.nIPCount = call.nIPCount
        return entity
    }
}
