package com.ralretra.android.paidappsignupscreens.data

interface PremiumNumberSelectionFactory {
    /**
     * statesAndProvinces defaults to null, so a vanity lookup can run with only a prefix.
     */
    fun getVanityNumberRepository(vanityPrefix: String, statesAndProvinces: Location? = null): PhoneNumbersRepository
    fun getCustomNumberRepository(areaCode: Location): PhoneNumbersRepository

    suspend fun reserveVanityNumber(phone: Phone): Phone
    suspend fun assignVanityNumber(phone: Phone)
    suspend fun reserveCustomNumber(phone: Phone): Phone
    suspend fun assignCustomNumber(phone: Phone)
    suspend fun resubscribe(phone: Phone)
}
