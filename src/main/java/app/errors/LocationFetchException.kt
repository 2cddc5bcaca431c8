/*
 * Checked exception using the LocationFetchFailure message, with a response code string and
 * retryable flag defaulting false.
 */
package app.errors

class LocationFetchException(
    val locationFetchFailure: LocationFetchFailure, var responseCode: String,
    var retryable: Boolean = false
) : Exception(locationFetchFailure.message)
