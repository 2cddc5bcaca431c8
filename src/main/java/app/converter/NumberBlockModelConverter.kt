package app.converter

import app.contacts.BlockedNumber as BlockedCpnNumber
import app.model.BlockedCpn
import app.model.BlockedNumber
import app.model.CallBlockedStatus
import app.service.CallBlockSettings
import app.service.CallBlockState
import app.service.DialingSetting
import app.service.NumberRecord

/** Maps the call-blocking replies and requests of the backend to the app's models. */
class NumberBlockModelConverter {

    /** The account's block list ("call/blocklist"): numbers, the limit and the count. */
    fun convert(settings: CallBlockSettings): BlockedCpn {
        return BlockedCpn(
            numbers = settings.blockList?.map { BlockedCpnNumber(it.number ?: "", it.description ?: "") },
            totalCount = settings.maxBlockCount,
            blockedCount = settings.currentBlockCount,
            selfBlocked = settings.isAnonymousCallBlock
        )
    }

    /** Whether call blocking is on ("call/blockstatus"). */
    fun convert(state: CallBlockState): CallBlockedStatus = CallBlockedStatus(state.isCallBlockEnabled)

    fun toBlockRequest(blockedNumber: BlockedNumber): DialingSetting = DialingSetting().apply {
        number = blockedNumber.number
        option = blockedNumber.option
    }

    fun toBlockedNumber(item: DialingSetting): BlockedNumber = BlockedNumber(item.number, item.option)

    fun toUnblockRequest(number: String): NumberRecord = NumberRecord().apply { this.number = number }
}
