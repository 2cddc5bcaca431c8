/*
 * Holds the choices for picking a state or province, then an area code, then a prefix, and loads
 * the options for each step from LocationSelectionInterface inside launchWithErrorHandler
 * coroutines. Choosing a state clears the area code and prefix and fetches area codes. Choosing an
 * area code clears the prefix and fetches prefixes, but only when a state is already chosen. Each
 * fetch moves its own LoadingStatus to Loading and then Loaded, and a completion handler sets it
 * back to Uninitialised if the fetched list ended up empty. fullySelectedLocation and
 * partialSelectedLocation turn the three choices into a Location through createLocation.
 */
package com.ralretra.android.paidappsignupscreens.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.ralretra.android.paidappsignupscreens.LoadingStatus
import com.ralretra.android.paidappsignupscreens.data.AreaCode
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.LocationSelectionInterface
import com.ralretra.android.paidappsignupscreens.data.Prefix
import com.ralretra.android.paidappsignupscreens.data.StateOrProvince
import com.ralretra.android.paidappsignupscreens.data.LocationKt
import com.ralretra.android.paidappsignupscreens.data.name

class LocationSelectionViewModel(
    private val locationType: Location.Type,
    private val locationSelector: LocationSelectionInterface,
    isPremium: Boolean = false,
) : PaidAppSignUpViewModel() {

    /**
     * The config is picked once, at construction. isPremium only matters for US, so a Canadian
     * model gets the Canadian config whatever isPremium is.
     */
    val locationUIDetails = when (locationType) {
        Location.Type.US -> if (isPremium) LocationKt.getPremiumUIConfig() else LocationKt.getStandardUIConfig()
        Location.Type.Canadian -> LocationKt.getCanadianUIConfig()
    }

    var selectedStateOrProvince by mutableStateOf<StateOrProvince?>(null)
    var selectedAreaCode by mutableStateOf<AreaCode?>(null)
    var selectedCityOrPrefix by mutableStateOf<Prefix?>(null)
    var stateOrProvinceNames by mutableStateOf<List<StateOrProvince>>(listOf())
    var areaCodesForSelectedState by mutableStateOf<List<String>>(listOf())
    var prefixesInSelectedAreaCode by mutableStateOf<List<String>>(listOf())
    var loadingState by mutableStateOf<LoadingStatus>(LoadingStatus.Uninitialised)
    var loadingAreaCode by mutableStateOf<LoadingStatus>(LoadingStatus.Uninitialised)
    var loadingPrefix by mutableStateOf<LoadingStatus>(LoadingStatus.Uninitialised)

    private fun allSelected(): Boolean {
        return listOf(selectedStateOrProvince, selectedAreaCode, selectedCityOrPrefix).all { it != null }
    }

    fun fetchStates(locationType: Location.Type) {
        launchWithErrorHandler("FetchStates") {
            loadingState = LoadingStatus.Loading
            // Sorting by name gives the list a fixed order, whatever order the selector returns.
            stateOrProvinceNames = locationSelector.stateOrProvinceNames(locationType).sortedBy { it.name }
            loadingState = LoadingStatus.Loaded
        }.invokeOnCompletion {
            // This handler runs after the block ends, whether it succeeded or threw. An empty list
            // means nothing was loaded, so the status leaves Loading.
            if (stateOrProvinceNames.isEmpty()) {
                loadingState = LoadingStatus.Uninitialised
            }
        }
    }


    /**
     * Returns null as soon as any of the three choices is missing, so a non-null result always has
     * all three parts.
     */
    fun fullySelectedLocation(): Location? {
        val name = selectedStateOrProvince?.name ?: return null
        val areaCode = selectedAreaCode?.value ?: return null
        val prefix = selectedCityOrPrefix?.value ?: return null

        return createLocation(locationType, name, areaCode, prefix)
    }

    fun onAreaCodeChange(newAreaCode: AreaCode) {
        // Should we check they're distinct first?
        selectedAreaCode = newAreaCode
        // The old prefix belonged to the previous area code, so it is dropped before the new
        // prefixes arrive.
        selectedCityOrPrefix = null
        // With no state chosen, no fetch runs and prefixesInSelectedAreaCode keeps its earlier
        // contents.
        selectedStateOrProvince?.let { state ->
            launchWithErrorHandler("FetchCities") {
                loadingPrefix = LoadingStatus.Loading
                prefixesInSelectedAreaCode =
                    locationSelector.prefixes(state, newAreaCode).map { it.value }
                loadingPrefix = LoadingStatus.Loaded
            }.invokeOnCompletion {
                if (prefixesInSelectedAreaCode.isEmpty()) {
                    loadingPrefix = LoadingStatus.Uninitialised
                }
            }
        }
    }

    fun onCityPrefixChange(newPrefix: Prefix) {
        // The assignment runs inside the launched coroutine, so the new prefix is not yet set when
        // this method returns.
        launchWithErrorHandler("change prefix") {
            selectedCityOrPrefix = newPrefix
        }
    }

    /**
     * Only the three choices are cleared; the fetched lists and loading statuses keep their
     * values.
     */
    fun onResetClicked() {
        selectedCityOrPrefix = null
        selectedStateOrProvince = null
        selectedAreaCode = null
    }

    fun onStateChange(newName: String, isPremium: Boolean) {
        val stateOrProvince = when (locationType) {
            Location.Type.US -> StateOrProvince.USState(newName)
            Location.Type.Canadian -> StateOrProvince.CanadianProvince(newName)
        }
        selectedStateOrProvince = stateOrProvince
        selectedAreaCode = null
        selectedCityOrPrefix = null

        launchWithErrorHandler("FetchAreaCodes") {
            loadingAreaCode = LoadingStatus.Loading
            // Clearing the list first means that if areaCodes throws, the completion check sees an
            // empty list instead of the previous state's codes, and resets the status.
            areaCodesForSelectedState = listOf()
            areaCodesForSelectedState = locationSelector
                .areaCodes(stateOrProvince, isPremium).map { it.value }
            // An empty result is turned into an error so that it goes through the error handler.
            // The list stays empty, so the handler below then resets loadingAreaCode.
            if (areaCodesForSelectedState.isEmpty()) {
                throw Exception("No numbers available in $newName")
            }
            loadingAreaCode = LoadingStatus.Loaded
        }.invokeOnCompletion {
            if (areaCodesForSelectedState.isEmpty()) {
                loadingAreaCode = LoadingStatus.Uninitialised
            }
        }
    }

    internal object Retry {
        var retry by mutableStateOf(false)
    }

    /**
     * Missing choices become empty strings, so a Location always comes back. For example, with
     * only "Ohio" chosen on a US model, the result is a USLocation with AreaCode("") and
     * Prefix("").
     */
    fun partialSelectedLocation(): Location {
        val name = selectedStateOrProvince?.name ?: ""
        val areaCode = selectedAreaCode?.value ?: ""
        val prefix = selectedCityOrPrefix?.value ?: ""
        return createLocation(locationType, name, areaCode, prefix)
    }

    companion object {

        /**
         * The location type picks the concrete Location subclass and its matching StateOrProvince
         * subtype.
         */
        private fun createLocation(
            locationType: Location.Type,
            name: String,
            areaCode: String,
            prefix: String,
        ) = when (locationType) {
            Location.Type.US -> Location.USLocation(
                StateOrProvince.USState(name),
                AreaCode(areaCode),
                Prefix(prefix)
            )
            Location.Type.Canadian -> Location.CanadianLocation(
                StateOrProvince.CanadianProvince(name),
                AreaCode(areaCode),
                Prefix(prefix)
            )
        }
    }
}
