/*
 * Implements PhoneNumbersRepository with no data, so every page request yields an empty list.
 */
package com.ralretra.android.paidappsignupscreens

import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository

class DummyPhoneNumbersRepository : PhoneNumbersRepository {

    /**
     * The setter is private and never called here, so this stays false.
     */
    override var fetchedAll: Boolean = false
        private set

    override suspend fun get(offset: UInt, limit: UInt): List<Phone> {
        return emptyList()
    }
}
