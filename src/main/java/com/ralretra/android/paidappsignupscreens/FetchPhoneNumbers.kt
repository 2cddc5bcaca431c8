/*
 * Fetches one page of phone numbers by passing the offset and size straight to the repository.
 */
package com.ralretra.android.paidappsignupscreens

import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository

suspend fun fetchPhoneNumbers(
    repository: PhoneNumbersRepository,
    offset: UInt,
    size: UInt
) = repository.get(offset, size)
