package com.ralretra.android.paidappsignupscreens.data

/**
 * Results come back from the suspend call. No range for offset or limit is checked here.
 */
interface PhoneNumbersRepository {
    suspend fun get(offset: UInt, limit: UInt): List<Phone>

    val fetchedAll: Boolean
}
