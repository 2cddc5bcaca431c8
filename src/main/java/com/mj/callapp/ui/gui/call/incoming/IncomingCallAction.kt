/*
 * Maps each incoming-call action to its string; fromAction returns the matching entry, or null
 * when the string is null or unknown.
 */
package com.mj.callapp.ui.gui.call.incoming

enum class IncomingCallAction(val action: String) {
    ACCEPT("ACCEPT_CALL"),
    REJECT("REJECT_CALL"),
    HOLD_AND_ACCEPT("HOLD_AND_ACCEPT_CALL"),
    REJECT_AND_ACCEPT("REJECT_AND_ACCEPT_CALL");

    companion object {
        fun fromAction(action: String?): IncomingCallAction? =
            entries.firstOrNull { it.action == action }
    }
}
