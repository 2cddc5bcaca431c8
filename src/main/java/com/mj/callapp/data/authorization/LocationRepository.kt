/*
 * Loads US states or Canadian provinces, their area codes and then the prefixes for one area code
 * from a remote numbers API, caching each step in a per-country location database.
 * stateOrProvinceNames must run first, because it fills extraParams, the map from a name to its
 * request key. updateRequestBody reads that map when areaCodes builds its request. areaCodes then
 * fills areaCodePrefixes, which prefixes reads with no network call. Every fetch gets a session
 * token, retries with backoff, and throws MessageRuntimeException unless the response is
 * successful with code 200.
 */
package com.mj.callapp.data.authorization

import app.errors.MessageRuntimeException
import app.mapper.AreaCodePrefixMapper
import app.mapper.CanadianProvincesMapper
import app.mapper.UsStatesConverter
import app.network.request.CAProvinceRequestBody
import app.network.request.USStateRequestBody
import app.numbers.api.NumbersApi
import api.mapper.AreaCityCodeMapper
import com.ralretra.android.paidappsignupscreens.data.AreaCode
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.LocationSelectionInterface
import com.ralretra.android.paidappsignupscreens.data.Prefix
import com.ralretra.android.paidappsignupscreens.data.StateOrProvince
import com.mj.callapp.data.util.AuthRequestBuilder
import com.mj.callapp.data.util.ServiceLocatorHolder
import com.mj.callapp.data.util.errorMessage

internal class LocationRepository(
    private val paidAppRemoteService: NumbersApi,
    private val dbKeyGenerator: AuthRequestBuilder,
    private val usLocationDb: USLocationDatabase,
    private val canadianLocationDb: CanadianLocationDatabase,
) : LocationSelectionInterface {

    /**
     * These hold the key of the most recently selected state or province; they start with an empty
     * key and updateRequestBody replaces them.
     */
    private var usStateRequestBody = USStateRequestBody("")
    private var caProvinceRequestBody = CAProvinceRequestBody("")

    private val usStatesConverter = UsStatesConverter()
    private val canadianProvincesMapper = CanadianProvincesMapper()
    private val areaCodePrefixMapper = AreaCodePrefixMapper()
    private val areaCityCodeMapper = AreaCityCodeMapper()

    /**
     * Looks up the key that stateOrProvinceNames stored under this name; the !! throws if names
     * for that country were not loaded first or the name is unknown.
     */
    private fun updateRequestBody(stateOrProvince: StateOrProvince) {
        when (stateOrProvince) {
            is StateOrProvince.USState -> {
                usStateRequestBody = USStateRequestBody(
                    usLocationDb.extraParams[stateOrProvince.name]!!
                )
            }

            is StateOrProvince.CanadianProvince -> {
                caProvinceRequestBody = CAProvinceRequestBody(
                    canadianLocationDb.extraParams[stateOrProvince.name]!!
                )
            }
        }
    }

    override suspend fun areaCodes(
        stateOrProvince: StateOrProvince,
        useAreaCityCodes: Boolean
    ): List<AreaCode> {
        // Any value that is not a US state is treated as Canadian.
        val locationDatabase = when (stateOrProvince) {
            is StateOrProvince.USState -> usLocationDb
            else -> canadianLocationDb
        }
        updateRequestBody(stateOrProvince)
        // Clearing drops prefixes from an earlier selection, so the result and later prefixes
        // calls reflect only this request; on failure the map stays empty.
        locationDatabase.areaCodePrefixes.clear()

        val authToken = AuthTokenRequester.requestSessionToken(2, dbKeyGenerator)

        return if (useAreaCityCodes) {
            val response = ServiceLocatorHolder.retryWithBackoff {
                paidAppRemoteService.getAreaCityCodes(
                    authToken,
                    dbKeyGenerator.platform,
                    dbKeyGenerator.versionName,
                    dbKeyGenerator.buildStamp,
                    usStateRequestBody,
                )
            }
            if (response.isSuccessful && response.code() == 200) {
                areaCityCodeMapper.toDomain(response.body()!!).let {
                    // Only areas whose name and city list are both non-null are stored, and cities
                    // with a null code are dropped; for example, city codes "212" and null store a
                    // single prefix, 212.
                    it.areas?.forEach { item ->
                        val name = item.area
                        val cities = item.cities
                        if (name != null && cities != null) {
                            locationDatabase.areaCodePrefixes[name] = cities.map { it.cityCode }
                                .mapNotNull { code -> code?.let { Prefix(it) } }
                        }
                    }
                    // Builds the result from the response list rather than the map, so a name
                    // repeated in the response appears twice here while the map keeps only its
                    // last city list.
                    it.areas?.mapNotNull { item ->
                        item.area?.takeIf { item.cities != null }?.let { AreaCode(it) }
                    }
                        ?: emptyList()
                }
            } else {
                throw MessageRuntimeException(response.errorMessage())
            }
        } else {
            val response = ServiceLocatorHolder.retryWithBackoff {
                paidAppRemoteService.uploadAttachment(
                    AuthorizationEndpoint.GET_AREA_CODE_PREFIX_V2.url,
                    authToken,
                    dbKeyGenerator.platform,
                    dbKeyGenerator.versionName,
                    dbKeyGenerator.buildStamp,
                    when (stateOrProvince) {
                        is StateOrProvince.USState -> usStateRequestBody
                        else -> caProvinceRequestBody
                    },
                )
            }
            if (response.isSuccessful && response.code() == 200) {
                areaCodePrefixMapper.toDomain(response.body()!!).let {
                    it.areaCodes?.forEach { item ->
                        val name = item.code
                        // In this response each area code carries its prefix list directly, with
                        // no city level.
                        val cities = item.prefix
                        if (name != null && cities != null) {
                            // A repeated code overwrites the earlier entry.
                            locationDatabase.areaCodePrefixes[name] = cities.map { Prefix(it) }
                        }
                    }
                    // The result comes from the map keys, so repeated codes appear once and
                    // entries with a null code or prefix list are left out.
                    locationDatabase.areaCodePrefixes.keys.map { areaCode -> AreaCode(areaCode) }
                }
            } else {
                throw MessageRuntimeException(response.errorMessage())
            }
        }
    }

    override suspend fun prefixes(stateOrProvince: StateOrProvince, areaCode: AreaCode): List<Prefix> {
        val locationDatabase = when (stateOrProvince) {
            is StateOrProvince.USState -> usLocationDb
            else -> canadianLocationDb
        }
        // Returns the list cached by the last areaCodes call for this country; the !! throws if
        // this area code was not loaded.
        return locationDatabase.areaCodePrefixes[areaCode.value]!!
    }

    override suspend fun stateOrProvinceNames(countryType: Location.Type): List<StateOrProvince> {
        val locationDatabase = when (countryType) {
            Location.Type.US -> usLocationDb
            else -> canadianLocationDb
        }
        // Cleared before the fetch, so a failed request leaves no keys, and areaCodes fails until
        // names load again.
        locationDatabase.extraParams.clear()

        val authToken = AuthTokenRequester.requestSessionToken(1, dbKeyGenerator)
        val statesOrCountries = when (countryType) {
            Location.Type.US -> {
                val response = ServiceLocatorHolder.retryWithBackoff {
                    paidAppRemoteService.getUsStates(
                        authToken,
                        dbKeyGenerator.platform,
                        dbKeyGenerator.versionName,
                        dbKeyGenerator.buildStamp,
                    )
                }
                if (response.isSuccessful && response.code() == 200) {
                    usStatesConverter.toDomain(response.body()!!)
                } else {
                    throw MessageRuntimeException(response.errorMessage())
                }
            }

            Location.Type.Canadian -> {
                val response = ServiceLocatorHolder.retryWithBackoff {
                    paidAppRemoteService.getCanadianProvinces(
                        authToken,
                        dbKeyGenerator.platform,
                        dbKeyGenerator.versionName,
                        dbKeyGenerator.buildStamp,
                    )
                }
                if (response.isSuccessful && response.code() == 200) {
                    canadianProvincesMapper.toDomain(response.body()!!)
                } else {
                    throw MessageRuntimeException(response.errorMessage())
                }
            }
        }

        locationDatabase.extraParams.putAll(
            statesOrCountries?.states?.associate { it.state!! to it.key!! } ?: emptyMap()
        )

        // Names are read back from the map keys, so repeated names appear only once.
        return when (countryType) {
            Location.Type.US -> {
                locationDatabase.extraParams.keys.map { StateOrProvince.USState(it) }
            }

            Location.Type.Canadian -> {
                locationDatabase.extraParams.keys.map { StateOrProvince.CanadianProvince(it) }
            }
        }
    }
}
