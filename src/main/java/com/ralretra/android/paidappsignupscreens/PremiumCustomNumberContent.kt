package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewState

/**
 * Custom number content composable.
 * @param viewState the number selection view state
 * @param customNumbersRepository callback function that computes a PhoneNumbersRepository object based
 * on the location provided as input
 * @param apiErrorState the API error message state; the phone number list is only shown while it holds no error
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
internal fun PremiumCustomNumberContent(
    viewState: PremiumNumberSelectionViewState,
    customNumbersRepository: (Location) -> PhoneNumbersRepository,
    apiErrorState: State<String?>,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        PremiumNumberSelectionFilters({ location ->
            viewState.currentLocation = location
            // A null location means the filters were reset, so a number picked under the old
            // location must not stay selected.
            if (location == null) {
                // When reset, we need to remove current phone number selection as well
                viewState.selectedNumber = null
            }
        })
        HorizontalDivider()
        // Read once into a local so the null check can smart-cast; the filter callback may change
        // viewState.currentLocation at any time.
        val currentLocation = viewState.currentLocation
        if (currentLocation != null) {
            // customNumbersRepository is called on every recomposition while a location is set.
            val repository = customNumbersRepository(currentLocation)
            // While an error is held, the list is left out but the filters and divider stay
            // visible.
            if (apiErrorState.value == null) {
                // The pair has an empty keyword beside the location, the same (keyword, location)
                // shape the vanity list passes.
                PhoneNumberList(
                    5u,
                    { offset, limit ->
                        repository.get(offset, limit)
                    },
                    { number ->
                        viewState.selectedNumber = number
                    },
                    Pair("", currentLocation),
                    viewState.selectedNumber,
                    { repository.fetchedAll },
                    viewState.refreshPhoneListAttempt,
                    "CUSTOM",
                )
            }
        }
    }
}
