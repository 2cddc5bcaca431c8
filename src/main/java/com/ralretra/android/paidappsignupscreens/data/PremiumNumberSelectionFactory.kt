package com.ralretra.android.paidappsignupscreens.data

interface PremiumNumberSelectionFactory {
    /**
     * location defaults to null, so a vanity lookup can run with only the search string.
     */
    fun getVanityNumberRepository(searchString: String, location: Location? = null): PhoneNumbersRepository
    fun getCustomNumberRepository(location: Location): PhoneNumbersRepository

    suspend fun reserveVanityNumber(phone: Phone): Phone
    suspend fun assignVanityNumber(phone: Phone)
    suspend fun reserveCustomNumber(phone: Phone): Phone
    suspend fun assignCustomNumber(phone: Phone)
    suspend fun resubscribe(phone: Phone)
}
