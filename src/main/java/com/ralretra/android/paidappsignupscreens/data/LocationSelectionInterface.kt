/*
 * Suspending lookups for a location picker that narrows step by step: states or provinces by type,
 * then their area codes, then prefixes.
 */
package com.ralretra.android.paidappsignupscreens.data

interface LocationSelectionInterface {
    suspend fun areaCodes(stateOrProvince: StateOrProvince, isPremium: Boolean): List<AreaCode>

    suspend fun prefixes(stateOrProvince: StateOrProvince, areaCode: AreaCode): List<Prefix>

    suspend fun stateOrProvinceNames(type: Location.Type): List<StateOrProvince>
}
