/*
 * Picks the filter controls for the active tab and writes the user's choices back into the shared
 * view state. Tab 0 shows the location filters, and any other index shows the keyword filters.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewState

@Composable
internal fun NumberSelectionFiltersContent(
    viewState: PremiumNumberSelectionViewState,
    onTextChange: (String) -> Unit,
    apiErrorState: MutableState<String?>
) {
    if (viewState.selectedTabIndex == 0) {
        PremiumNumberSelectionFilters(
            onLocationChange = {
                viewState.currentLocation = it
                if (it == null)
                    viewState.selectedNumber = null
            }
        )
    } else {
        // vanity
        VanityNumberSelectionFilters(
            onKeywordChange = { keyword, location ->
                onTextChange(keyword)
                viewState.narrowingDownCriteria = location

                // fetch phone numbers only if the user was previously on error state
                viewState.refreshPhoneListAttempt += if (apiErrorState.value != null) 1 else 0
            },
            searchText = viewState.userInputText ?: ""
        )
    }
}
