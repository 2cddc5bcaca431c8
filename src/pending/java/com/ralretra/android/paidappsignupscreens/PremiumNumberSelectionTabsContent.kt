/*
 * Draws the two location tabs of the premium number selection screen and writes tab switches into
 * the shared view state. Index 0 is the US tab and index 1 the international tab. Each tab's
 * selected flag is read from selectedTabIndex on every composition.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewState

private class PremiumNumberSelectionTabsContent(
    private val viewState: PremiumNumberSelectionViewState,
) {

    @Composable
    operator fun invoke() {

        val isSelectedTabIndexUS = viewState.selectedTabIndex == 0
        // Remembered per viewState, so the handler is rebuilt only when a different state object
        // arrives.
        val onClickUS = remember(viewState) {
            {
                viewState.selectedTabIndex = 0
                viewState.selectedNumber = null
                // Only the US tab clears currentLocation; switching to international keeps it.
                viewState.currentLocation = null
            }
        }

        Tab(
            selected = isSelectedTabIndexUS,
            onClick = onClickUS,
            text = { PremiumNumberSelectionTab(location = LOCATION_US) },
        )


        val isSelectedTabIndexIntl = viewState.selectedTabIndex == 1
        val onClickIntl = remember(viewState) {
            {
                viewState.selectedTabIndex = 1
                viewState.selectedNumber = null
            }
        }

        Tab(
            selected = isSelectedTabIndexIntl,
            onClick = onClickIntl,
            text = { PremiumNumberSelectionTab(location = LOCATION_INTL) }
        )
    }
}
