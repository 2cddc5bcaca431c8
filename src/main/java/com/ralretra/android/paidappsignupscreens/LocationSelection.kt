/*
 * Renders a three-level location picker: state or province, then area code or city, then prefix.
 * LocationSelection takes a view model from composition locals, based on the location type and the
 * premium flag. It passes that model's lists, selections and loading states to
 * LocationSelectionView. It wraps each selection callback so that, after the model is updated, the
 * change handler gets model.fullySelectedLocation() with the number selection type.
 * LocationSelectionView draws one dropdown per level, and on each change of the shared retry value
 * it requests the topmost level that is still empty.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ralretra.android.paidappsignupscreens.data.AreaCode
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.LocationUIConfig
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.Prefix
import com.ralretra.android.paidappsignupscreens.data.StateOrProvince
import com.ralretra.android.paidappsignupscreens.data.name
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel
import com.ralretra.android.paidappsignupscreens.viewmodels.LocalLocationChangeHandler

@Composable
fun LocationSelection(locationType: Location.Type, numberSelectionType: NumberSelectionType, modifier: Modifier = Modifier, isPremium: Boolean) {
    val locationChangeHandler = LocalLocationChangeHandler.current
    // US locations choose between the premium and standard models by isPremium, while Canadian
    // locations always use the one Canadian model whatever isPremium is.
    val model: LocationSelectionViewModel =
        when (locationType) {
            Location.Type.US -> {
                if (isPremium) {
                    LocalPremiumUSNumberSelectionViewModel.current
                } else {
                    LocalStandardUSNumberSelectionViewModel.current
                }
            }
            Location.Type.Canadian -> {
                LocalCanadianNumberSelectionViewModel.current
            }
        }

    LocationSelectionView(modifier,
        locationType,
        model.locationUIDetails,
        model.loadingState,
        model.loadingAreaCode,
        model.loadingPrefix,
        model.stateOrProvinceNames,
        model.selectedStateOrProvince,
        model.areaCodesForSelectedState,
        model.selectedAreaCode,
        model.prefixesInSelectedAreaCode,
        model.selectedCityOrPrefix,
        model::fetchStates,
        { state ->
            model.onStateChange(state, isPremium)
            // The handler runs after the model call, so fullySelectedLocation() is read from the
            // model after the change; the same order is used in the two callbacks below.
            locationChangeHandler(model.fullySelectedLocation(), numberSelectionType)
        },
        { areaCode ->
            model.onAreaCodeChange(areaCode)
            locationChangeHandler(model.fullySelectedLocation(), numberSelectionType)
        },
        { prefix ->
            model.onCityPrefixChange(prefix)
            locationChangeHandler(model.fullySelectedLocation(), numberSelectionType)
        },
    )

    val currentlySelectedLocation = model.fullySelectedLocation()
    // This runs on first composition and again whenever the retry value changes, resending the
    // location read during this composition; a null location is skipped, so nothing is sent until
    // the selection is complete.
    LaunchedEffect(LocationSelectionViewModel.Retry.retry) {
        if (currentlySelectedLocation != null) {
            locationChangeHandler(currentlySelectedLocation, numberSelectionType)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LocationSelectionPreview() {
    SubscriptionScreensTheme {
        LocationSelection(Location.Type.Canadian, NumberSelectionType.CANADIAN, isPremium = false)
    }
}

@Composable
fun LocationSelectionView(
    modifier: Modifier = Modifier,
    locationType: Location.Type,
    locationUIDetails: LocationUIConfig,
    loadingState: LoadingStatus,
    loadingAreaCode: LoadingStatus,
    loadingPrefix: LoadingStatus,
    stateOrProvinceNames: List<StateOrProvince>,
    selectedStateOrProvince: StateOrProvince?,
    areaCodesForSelectedState: List<String>,
    selectedAreaCode: AreaCode?,
    prefixesInSelectedAreaCode: List<String>,
    selectedCityOrPrefix: Prefix?,
    fetchStates: (Location.Type) -> Unit,
    onStateChange: (String) -> Unit,
    onAreaCodeChange: (AreaCode) -> Unit,
    onCityPrefixChange: (Prefix) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Load the first level of the location hierarchy that is still empty.
        LaunchedEffect(LocationSelectionViewModel.Retry.retry) {
            if (stateOrProvinceNames.isEmpty()) {
                fetchStates(locationType)
            } else if (areaCodesForSelectedState.isEmpty()) {
                // onStateChange here is the wrapped callback from LocationSelection, so this path
                // also calls the location change handler.
                selectedStateOrProvince?.name?.let {
                    onStateChange(it)
                }
            } else if (prefixesInSelectedAreaCode.isEmpty()) {
                selectedAreaCode?.let {
                    onAreaCodeChange(it)
                }
            }
        }

        DropdownSelection(
            locationUIDetails.stateOrProvince,
            loadingState,
            selectedStateOrProvince?.name,
            stateOrProvinceNames.map { it.name },
            onStateChange,
            true,
            modifier,
        )

        // The boolean argument is true for the state dropdown, while the lower two get whether the
        // level above has a selection.
        DropdownSelection(
            locationUIDetails.areaCodeOrCity,
            loadingAreaCode,
            selectedAreaCode?.value,
            areaCodesForSelectedState,
            { onAreaCodeChange(AreaCode(it)) },
            selectedStateOrProvince != null,
            modifier,
        )

        DropdownSelection(
            locationUIDetails.cityOrPrefix,
            loadingPrefix,
            selectedCityOrPrefix?.value,
            prefixesInSelectedAreaCode,
            { onCityPrefixChange(Prefix(it)) },
            selectedAreaCode != null,
            modifier,
        )
    }
}
