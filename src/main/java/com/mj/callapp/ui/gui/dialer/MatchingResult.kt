/*
 * Pairs a DialerMatchStatus with the number text through two accessors.
 */
package com.mj.callapp.ui.gui.dialer

/**
 * result of number matching
 */
data class MatchingResult(
    private val isMatch: DialerMatchStatus,
    private val modifiedNumber: String
) {
    fun matchStatus(): DialerMatchStatus {
        return isMatch
    }

    fun numberText(): String {
        return modifiedNumber
    }
}
