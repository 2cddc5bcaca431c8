/*
 * Wraps a PhoneNumbersRepository so a page of phones is fetched by calling the instance like a
 * function, passing offset and limit through unchanged.
 */
package com.ralretra.android.paidappsignupscreens

import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository

private class PremiumNumberSelectionFetchLambda(
    private val repository: PhoneNumbersRepository
) {
    suspend operator fun invoke(offset: UInt, limit: UInt) : List<Phone> {
        return repository.get(offset = offset, limit = limit)
    }
}
