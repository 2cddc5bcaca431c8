/*
 * Draws the location tab at index 0 and the category tab at index 1, and updates the shared view
 * state when either is clicked. Both tabs clear the selected number on click, so a number picked
 * under one tab never carries over to the other. These indices match the tab checks in
 * NumberSelectionFiltersContent.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewState

@Composable
internal fun NumberSelectionTabsContent(
    viewState: PremiumNumberSelectionViewState,
) {
    // Switching to location also resets currentLocation, so the location filters start with
    // nothing chosen.
    Tab(
        selected = viewState.selectedTabIndex == 0,
        onClick = {
            viewState.selectedTabIndex = 0
            viewState.selectedNumber = null
            viewState.currentLocation = null
        },
        text = {
            Text(
                text = stringResource(R.string.title_location),
                style = MJTypography.sansSerif.captionRegular.copy(
                    color = MJColorScheme.grayScale[MJColorTokensGrayScale.CONTENT.THREE_25]
                )
            )
        }
    )
    // The category tab leaves currentLocation as it is, because the keyword filters store their
    // location in narrowingDownCriteria instead.
    Tab(
        selected = viewState.selectedTabIndex == 1,
        onClick = {
            viewState.selectedTabIndex = 1
            viewState.selectedNumber = null
        },
        text = {
            Text(
                text = stringResource(R.string.title_category),
                style = MJTypography.sansSerif.captionRegular.copy(
                    color = MJColorScheme.grayScale[MJColorTokensGrayScale.CONTENT.THREE_25]
                )
            )
        }
    )
}
