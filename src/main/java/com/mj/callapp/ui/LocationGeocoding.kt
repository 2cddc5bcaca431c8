package com.mj.callapp.ui

import android.content.Context
import android.location.Geocoder
import android.location.Location
import app.errors.LocationFetchException
import app.errors.LocationFetchFailure
import com.mj.callapp.getFromLocationAwait
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Looks up the country of [location] and sends (countryCode, countryName) into [producerScope], or a
 * LocationFetchException: COUNTRY_CODE_ERROR when the geocoder gives no answer, COUNTRY_CODE_ERROR_NULL
 * when its address has no country code.
 */
fun reverseGeocodeCountry(
    context: Context,
    location: Location,
    producerScope: ProducerScope<Result<Pair<String, String>>>
) {
    producerScope.launch {
        val addresses = getFromLocationAwait(Geocoder(context, Locale.getDefault()), location.latitude, location.longitude)
        val address = addresses?.firstOrNull()
        val countryCode = address?.countryCode
        if (countryCode.isNullOrEmpty()) {
            val failure = if (addresses == null) LocationFetchFailure.COUNTRY_CODE_ERROR else LocationFetchFailure.COUNTRY_CODE_ERROR_NULL
            producerScope.trySend(Result.failure(LocationFetchException(failure, "NA")))
        } else {
            producerScope.trySend(Result.success(countryCode to (address?.countryName ?: countryCode)))
        }
    }
}
