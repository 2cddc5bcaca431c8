package app.model

import app.contacts.BlockedNumber

/**
 * The blocked numbers list with its counts; [selfBlocked] says the user's own number is among them.
 */
data class BlockedCpn(
    val numbers: List<BlockedNumber>? = null,
    val totalCount: Int = 0,
    val blockedCount: Int = 0,
    val selfBlocked: Boolean = false
)
