/*
 * Lists the ways getting or trusting the device location can fail. Each constant carries a fixed
 * readable message; a failed country code and a null one are separate cases.
 */
package app.errors

/** Why the device location could not be used. */
enum class LocationFetchFailure(val message: String) {
    PERMISSION_DENIED("Location permission denied"),
    ASK_EVERYTIME_PERMISSION("Location permission asked every time"),
    COUNTRY_CODE_ERROR("Country code error"),
    COUNTRY_CODE_ERROR_NULL("Country code is null"),
    LOCATION_REQUEST_UPDATE_FAILURE("Location update request failed"),
    LOCATION_FETCH_TIMEOUT("Location fetch timed out"),
    LOCATION_FETCH_ERROR("Location fetch error"),
    FAKE_LOCATION_FOUND("Fake location found")
}
