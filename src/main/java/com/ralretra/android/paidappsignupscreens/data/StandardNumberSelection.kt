/*
 * Suspending number calls: reserveNumber turns a number string into a Phone, the type that
 * assignNumber and resubscribe take.
 */
package com.ralretra.android.paidappsignupscreens.data

interface StandardNumberSelection {
    suspend fun reserveNumber(number: String, type: NumberSelectionType, region: String, area: String): Phone

    suspend fun assignNumber(phone: Phone, type: NumberSelectionType)

    suspend fun resubscribe(phone: Phone)
}
