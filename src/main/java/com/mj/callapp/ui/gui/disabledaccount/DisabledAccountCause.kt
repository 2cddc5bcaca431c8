/*
 * Maps the integer from the intent extra to a lock cause; an unknown value throws
 * IllegalArgumentException.
 */
package com.mj.callapp.ui.gui.disabledaccount

enum class DisabledAccountCause(val value: Int) {
    SIP_LOCKED(0),
    AUTH_LOCKED(1);

    companion object {
        fun fromValue(value: Int): DisabledAccountCause {
            return values().firstOrNull { it.value == value } ?: throw IllegalArgumentException()
        }
    }
}
