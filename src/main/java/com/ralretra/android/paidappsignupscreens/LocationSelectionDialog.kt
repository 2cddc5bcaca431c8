/*
 * Shows a modal dialog where the user picks a US or Canadian location, and reports the result
 * through selectionChanged. The location list inside the dialog reports each pick through
 * LocalLocationChangeHandler. This dialog overrides that handler to store the pick in remembered
 * state. The OK button passes the stored location out, and dismissing passes null. Whether OK is
 * enabled comes from a view model read from a composition local, chosen by location type and
 * premium flag, so an ancestor must provide the matching local.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme
import com.ralretra.android.paidappsignupscreens.viewmodels.LocalLocationChangeHandler
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel

@Composable
fun LocationSelectionDialog(
    location: Location?,
    locationType: Location.Type,
    numberSelectionType: NumberSelectionType,
    selectionChanged: (location: Location?) -> Unit,
    isPremium: Boolean,
) {
    val localAnalyticsLogger = LocalAnalyticsLogger.current
    // The screen name carries the selection type, for example "ChooseMyOwn:LocationSelection".
    // Logged from an effect so it is logged once per numberSelectionType, not on every
    // recomposition.
    LaunchedEffect(numberSelectionType) {
        localAnalyticsLogger.logScreen("${numberSelectionType.name}:LocationSelection")
    }

    // US locations use the premium or the standard view model depending on isPremium, while
    // Canadian locations use one view model whatever isPremium is.
    val viewModel: LocationSelectionViewModel = when (locationType) {
        Location.Type.US ->
            if (isPremium)
                LocalPremiumUSNumberSelectionViewModel.current
            else
                LocalStandardUSNumberSelectionViewModel.current

        Location.Type.Canadian ->
            LocalCanadianNumberSelectionViewModel.current
    }

    // Starts as null and is kept across recompositions, so a pick made in the list survives
    // redraws until OK or dismissal reads it.
    var newLocationState: MutableState<Location?> = remember { mutableStateOf(null) }

    // Remember the location picked inside the dialog until it is confirmed
    CompositionLocalProvider(
        LocalLocationChangeHandler provides { location, _ ->
            newLocationState.value = location
        }
    ) {
        val properties = DialogProperties(usePlatformDefaultWidth = true)
        // A back press or outside tap reports null through selectionChanged. OK is enabled once
        // the view model holds either a state or province or a city or prefix, so a state with no
        // city is enough. OK then passes the last location the handler stored. The list's height
        // is held between 10 and 350 dp.
        AlertDialog(
            onDismissRequest = {
                selectionChanged(null)
            },
            properties = properties,
            title = { },
            text = {
                LocationSelection(
                    locationType,
                    numberSelectionType,
                    Modifier.heightIn(10.dp, 350.dp),
                    isPremium,
                )
            },
            confirmButton = {
                MJTextButton(
                    onClick = { selectionChanged(newLocationState.value) },
                    enabled = listOf(
                        viewModel.selectedStateOrProvince,
                        viewModel.selectedCityOrPrefix
                    ).any { it != null },
                    actionName = numberSelectionType.name,
                    parentScreen = "LocationSelection",
                ) {
                    Text(stringResource(R.string.ok))
                }
            },
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LocationSelectionDialogPreview() {
    SubscriptionScreensTheme {
        // Renders the standard, non-premium US variant with a result callback that does nothing.
        LocationSelectionDialog(
            location = null,
            locationType = Location.Type.US,
            selectionChanged = {},
            isPremium = false,
            numberSelectionType = NumberSelectionType.STANDARD
        )
    }
}
