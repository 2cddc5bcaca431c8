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
 * Vanity number containers composable.
 * @param viewState the number selection view state
 * @param onTextChange callback for change in user text input
 * @param apiErrorState the API error message state; the phone number list is only shown while it holds no error
 * @param minChar the min number of character (inclusive) that a keyword must have to have its list
 * of selectable phone numbers displayed
 * @param maxChar the max number of character (inclusive) that a keyword must have to have its list
 * of selectable phone numbers displayed
 * @param vanityNumberRepository callback function that computes a PhoneNumbersRepository object based
 * on the user text input (keywords on which to match phone numbers) and the user selected region
 * (used as narrow down criterion).
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
internal fun VanityNumberContent(
    viewState: PremiumNumberSelectionViewState,
    onTextChange: (String) -> Unit,
    apiErrorState: State<String?>,
    minChar: Int,
    maxChar: Int,
    vanityNumberRepository: (String, Location?) -> PhoneNumbersRepository,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null input is shown as empty text in the filter field.
        val keyword = viewState.userInputText ?: ""
        VanityNumberSelectionFilters(
            { text, location ->
                onTextChange(text)
                // Replaced on every text change, with null too, so the region always matches the
                // latest filter callback.
                viewState.narrowingDownCriteria = location
                // Asks the list to refresh when the last attempt ended with an error
                viewState.refreshPhoneListAttempt =
                    viewState.refreshPhoneListAttempt + if (apiErrorState.value != null) 1 else 0
            },
            keyword,
        )
        HorizontalDivider()
        // Null input shows no list at all, while an empty keyword still goes through the length
        // check.
        val userInputText = viewState.userInputText
        if (userInputText != null) {
            val length = userInputText.length
            // Both bounds are inclusive: with minChar 3 and maxChar 7, keywords of 3 to 7
            // characters show a list, and shorter or longer ones show nothing. A held error also
            // hides the list.
            if (minChar <= length && length <= maxChar && apiErrorState.value == null) {
                // Called only after the length and error checks pass, so out-of-range keywords
                // never reach vanityNumberRepository.
                val repository = vanityNumberRepository(userInputText, viewState.narrowingDownCriteria)
                PhoneNumberList(
                    5u,
                    { offset, limit ->
                        repository.get(offset, limit)
                    },
                    { number ->
                        viewState.selectedNumber = number
                    },
                    Pair(userInputText, viewState.narrowingDownCriteria),
                    viewState.selectedNumber,
                    { repository.fetchedAll },
                    viewState.refreshPhoneListAttempt,
                    "VANITY",
                )
            }
        }
    }
}
