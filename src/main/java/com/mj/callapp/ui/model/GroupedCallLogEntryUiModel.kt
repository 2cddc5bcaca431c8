/*
 * Groups consecutive call log entries that share a dialable number into one row. Each row's
 * derived properties read the first call in its list and fall back to fixed defaults when the list
 * is empty. groupByNumber builds the rows in input order.
 */
package com.mj.callapp.ui.model

import app.phone.PhoneNumberFacade
import app.model.CallLogEntry
import org.parceler.Parcel
import java.util.Date

@Parcel(value = Parcel.Serialization.BEAN)
class GroupedCallLogEntryUiModel {
    var calls = mutableListOf<CallLogEntryUiModel>()

    /**
     * This is the normalised form that groupByNumber compares, so two entries join a group only
     * when their toDialable results match.
     */
    val uniformNumber: String
        get() {
            return if (calls.size != 0) {
                PhoneNumberFacade.toDialable(calls[0].phoneNumber)
            } else ""
        }

    val number : String
        get() {
            return if (calls.size != 0) {
                calls[0].phoneNumber
            } else ""
        }

    /**
     * Typed as Any: it passes on the first call's blocked value, or the Int 0 when there are no
     * calls.
     */
    val blockedStatus : Any
        get() {
            return if (calls.size != 0) {
                calls[0].blocked
            } else 0
        }

    /**
     * An empty group reports the epoch, Date(0L).
     */
    val time : Date
        get() {
            return if (calls.size != 0) {
                calls[0].date
            } else Date(0L)
        }

    val lastCallStatus: CallLogEntryUiModel.CallStatus
        get() {
            return if (calls.size != 0) {
                calls[0].status
            } else CallLogEntryUiModel.CallStatus.UNDEFINED
        }

    val lastCallType: CallLogEntry.CallType
    get() {
        return if (calls.size != 0) {
            calls[0].callType
        } else CallLogEntry.CallType.UNDEFINED
    }

    companion object {
        /**
         * Only adjacent entries merge. Numbers A, A, B, A give three groups [A, A], [B], [A], and
         * each group's first entry is the earliest one in the input order.
         */
        fun groupByNumber(calls: List<CallLogEntryUiModel>) : List<GroupedCallLogEntryUiModel> {
            val result = mutableListOf<GroupedCallLogEntryUiModel>()
            if (calls.isEmpty()) return result
            val firstCall = GroupedCallLogEntryUiModel()
            firstCall.calls.add(calls[0])
            result.add(firstCall)
            val size = calls.size
            for (i in 1 until size) {
                // Only the most recent group is compared, which is why a number that returns later
                // starts a new group.
                val recentUpdatedModel = result.last()
                if (recentUpdatedModel.uniformNumber == PhoneNumberFacade.toDialable(calls[i].phoneNumber)) {
                    recentUpdatedModel.calls.add(calls[i])
                } else {
                    val nextCall = GroupedCallLogEntryUiModel()
                    nextCall.calls.add(calls[i])
                    result.add(nextCall)
                }
            }
            return result
        }
    }

}
