/*
 * Renders the number list for the selected tab of a number picker. Tab 0 lists custom numbers for
 * the chosen location, and every other tab lists vanity numbers matching the typed text within the
 * narrowing criteria. Each branch gets a repository from its factory and wraps its paging call,
 * its fetchedAll flag and a selection setter in remembered lambdas for PhoneNumberList. Choosing a
 * number writes it back into the shared view state, and a non-null API error hides the list.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewState

private class PremiumNumberSelectionContent(
    private val viewState: PremiumNumberSelectionViewState,
    private val rowScope: RowScope,
    private val customNumbersRepository: (Location) -> PhoneNumbersRepository,
    private val apiErrorState: State<String?>,
    private val minChar: Int,
    private val maxChar: Int,
    private val vanityNumberRepository: (String, Location) -> PhoneNumbersRepository,
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // Any index other than 0, including negative ones, takes the vanity branch.
        if (viewState.selectedTabIndex == 0) {
            Column {
                // Custom numbers need a chosen location; without one an alert is shown instead.
                viewState.currentLocation?.let { location ->
                    val repository = customNumbersRepository(location)
                    // With an API error the Column stays empty. No alert appears, because let
                    // still yields a non-null Unit and the elvis branch is skipped.
                    if (apiErrorState.value == null) {
                        // Keyed on the repository, so the lambda is rebuilt only when the factory
                        // returns a repository that is not equal to the previous one.
                        val fetchNumbers = remember<suspend (UInt, UInt) -> List<Phone>>(repository) {
                            { offset, count -> repository.get(offset, count) }
                        }
                        // The setter mutates the view state it was remembered with. It is
                        // recreated only when a different view state arrives.
                        val onNumberSelected = remember<(Phone) -> Unit>(viewState) {
                            { phone -> viewState.selectedNumber = phone }
                        }
                        // fetchedAll is read on every call rather than captured once, so the list
                        // sees the repository's current value.
                        val fetchedAll = remember<() -> Boolean>(repository) {
                            { repository.fetchedAll }
                        }
                        // Custom numbers are paged 20 at a time, with an empty search text paired
                        // with the location.
                        PhoneNumberList(
                            20u,
                            fetchNumbers,
                            onNumberSelected,
                            Pair("", location),
                            viewState.selectedNumber,
                            fetchedAll,
                            viewState.refreshPhoneListAttempt,
                            "CUSTOM"
                        )
                    }
                } ?: AlertText(stringResource(R.string.select_location_alert))
            }
        } else {
            // Vanity numbers are searched only once the user input has an allowed length.
            viewState.userInputText?.let { userInputText ->
                val length = userInputText.length
                // Text outside the range shows nothing, not the alert, since the alert needs null
                // text. With minChar 3 and maxChar 7, "AB" (length 2) renders an empty area, while
                // "ABCD" (length 4) builds the list.
                if (minChar <= length && length <= maxChar && apiErrorState.value == null) {
                    val repository = vanityNumberRepository(userInputText, viewState.narrowingDownCriteria)
                    Box {
                        // Box stacks this text and the list in the same area rather than placing
                        // them one after the other.
                        NarrowDownText(LocalPremiumUSNumberSelectionViewModel.current.partialSelectedLocation())
                        val fetchNumbers = remember<suspend (UInt, UInt) -> List<Phone>>(repository) {
                            { offset, count -> repository.get(offset, count) }
                        }
                        val onNumberSelected = remember<(Phone) -> Unit>(viewState) {
                            { phone -> viewState.selectedNumber = phone }
                        }
                        val fetchedAll = remember<() -> Boolean>(repository) {
                            { repository.fetchedAll }
                        }
                        // Vanity results are paged 5 at a time and keyed by the typed text plus
                        // the narrowing criteria.
                        PhoneNumberList(
                            5u,
                            fetchNumbers,
                            onNumberSelected,
                            Pair(userInputText, viewState.narrowingDownCriteria),
                            viewState.selectedNumber,
                            fetchedAll,
                            viewState.refreshPhoneListAttempt,
                            "VANITY"
                        )
                    }
                }
            } ?: AlertText(stringResource(R.string.search_number_alert))
        }
    }
}
