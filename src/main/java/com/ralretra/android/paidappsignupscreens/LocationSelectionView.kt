/*
 * Shows a location picker that stages the user's pick locally and only reports it when Select is
 * pressed. The view model comes from a composition local chosen by location type and, for US, the
 * premium flag. A change handler is provided through LocalLocationChangeHandler, so descendants
 * that call it overwrite newLocationState rather than calling selectionChanged. The Clear button
 * and the Select button's enabled state are both derived from the view model's current selection.
 * The preview draws the same layout statically, with no view model and no handler provided.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreen
import com.ralretra.android.paidappsignupscreens.ui.theme.MJWhite
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel
import com.ralretra.android.paidappsignupscreens.viewmodels.LocalLocationChangeHandler

/**
 * The result is shown through selectionChanged, which receives the staged location (possibly null)
 * each time Select is clicked; narrowingDown is invoked only through the Clear button.
 */
@Composable
fun LocationSelectionView(
    location: Location?,
    locationType: Location.Type,
    numberSelectionType: NumberSelectionType,
    selectionChanged: (Location?) -> Unit,
    isPremium: Boolean,
    narrowingDown: () -> Unit,
) {
    // Logged from an effect so the screen is logged once per numberSelectionType, not on every
    // recomposition.
    val analyticsLogger = LocalAnalyticsLogger.current
    LaunchedEffect(numberSelectionType) {
        analyticsLogger.logScreen(numberSelectionType.name + ":LocationSelection")
    }
    // The when covers both Location.Type values. isPremium only matters for US: it picks the
    // premium or standard US view model, while Canadian always uses the one Canadian view model.
    val viewModel: LocationSelectionViewModel = when (locationType) {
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
    // Holds the location picked in the nested selection UI until the user confirms it
    val newLocationState = remember { mutableStateOf<Location?>(location) }
    // Remembered without keys, so the same lambda instance is provided across recompositions. It
    // ignores its NumberSelectionType argument and only stages the location; nothing reaches the
    // caller until Select is pressed.
    val locationChangeHandler: (Location?, NumberSelectionType) -> Unit = remember {
        { newLocation: Location?, _: NumberSelectionType ->
            newLocationState.value = newLocation
        }
    }
    // Only composables inside this block see this handler through LocalLocationChangeHandler,
    // which is how LocationSelection's picks can land in newLocationState.
    CompositionLocalProvider(
        LocalLocationChangeHandler provides locationChangeHandler,
    ) {
        ScrollColumn(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            scrollbarSource = ScrollbarSource(
                visibleDuration = 500,
                color = MJMintyGreen,
                backgroundColor = Color.White.copy(alpha = 0.5f),
                rightPadding = 3.dp,
                size = 8.dp,
            )
        ) {
            Text(
                text = "Select your location",
                modifier = Modifier.padding(bottom = 16.dp),
                color = MJWhite,
            )
            LocationSelection(
                locationType = locationType,
                numberSelectionType = numberSelectionType,
                modifier = Modifier
                    .heightIn(min = 10.dp, max = 350.dp)
                    .fillMaxWidth(),
                isPremium = isPremium,
            )
            // The Clear button appears only while the view model's partial selection has a
            // non-empty stateOrProvince. With an empty string it is not composed at all.
            if (viewModel.partialSelectedLocation().stateOrProvince.isNotEmpty()) {
                // Keyed on narrowingDown and viewModel, so a new callback or a switch of view
                // model, for example by changing isPremium for US, rebuilds the handler instead of
                // calling stale ones.
                val clearHandler: () -> Unit = remember(narrowingDown, viewModel) {
                    {
                        // The caller is notified first, then the view model's selection is reset.
                        narrowingDown()
                        viewModel.onResetClicked()
                    }
                }
                MJTextButton(
                    onClick = clearHandler,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    parentScreen = "VANITY",
                    actionName = "Clear Location Filter",
                ) {
                    Text(
                        text = stringResource(R.string.clear),
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Select is enabled if either the state/province or the city/prefix selection is
                // non-null. With both null it is disabled; with only a state chosen it is already
                // enabled.
                val selectEnabled = listOf(viewModel.selectedStateOrProvince, viewModel.selectedCityOrPrefix).any { it != null }
                // The click lambda reads newLocationState.value when it runs, not when it is
                // created. So even though it is only rebuilt when selectionChanged changes, it
                // always sends the latest staged location.
                Button(
                    onClick = remember(selectionChanged) { { selectionChanged(newLocationState.value) } },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    enabled = selectEnabled,
                ) {
                    Text("Select")
                }
            }
        }
    }
}

/**
 * Uses fixed arguments (US, VANITY, premium) and a disabled Select button with an explicit
 * container colour. It omits the Clear button, the handler provider and the view model lookup.
 */
@Preview(showBackground = true)
@Composable
fun LocationSelectionViewPreview() {
    SubscriptionScreensTheme {
        run {
            ScrollColumn(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "Select your location",
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = MJWhite,
                )
                LocationSelection(
                    locationType = Location.Type.US,
                    numberSelectionType = NumberSelectionType.VANITY,
                    modifier = Modifier
                        .heightIn(min = 10.dp, max = 350.dp)
                        .fillMaxWidth(),
                    isPremium = true,
                )
                Button(
                    onClick = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    enabled = false,
                    colors = ButtonDefaults.buttonColors(containerColor = MJMintyGreen),
                ) {
                    Text("Select")
                }
            }
        }
    }
}
