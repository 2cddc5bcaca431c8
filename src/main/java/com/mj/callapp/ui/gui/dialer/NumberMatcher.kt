/*
 * Declares an asynchronous number matcher and helpers that check for 911 or 911911911.
 */
package com.mj.callapp.ui.gui.dialer

import io.reactivex.Single

internal interface NumberMatcher {
    fun matchNumber(s: String): Single<MatchingResult>

    companion object {
        const val EMERGENCY_NUMBER = "911"
        const val EMERGENCY_NUMBER_REPEATED = "911911911"
         var lastNumber = ""

        fun isEmergencyNumber(number: String): Boolean {
            // The whole string must match, with an optional 1 or +1 prefix: "+1911" matches,
            // "9110" does not.
            return Regex("(\\+1|1|)$EMERGENCY_NUMBER").matches(number)
        }

        fun isEmergencyNumberOrRepeat(number: String): Boolean {
            return Regex("(\\+1|1|)$EMERGENCY_NUMBER|(\\+1|1|)$EMERGENCY_NUMBER_REPEATED").matches(number)
        }
    }
}
