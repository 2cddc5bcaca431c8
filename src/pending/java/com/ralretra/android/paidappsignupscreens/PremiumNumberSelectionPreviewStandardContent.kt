/*
 * Composes the premium number selection screen with sample data for preview. Two composition
 * locals supply US location view models, one standard and one premium. The view then gets the
 * first sample subscription, a fresh view state, and providers that return the given repository
 * for any location or search text.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.sampleData.dummyLocationSelector
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewState

private class PremiumNumberSelectionPreviewStandardContent(
    private val dummyRepository: DummyPhoneNumbersRepository
) {

    @Composable
    operator fun invoke() {

        CompositionLocalProvider(
            LocalStandardUSNumberSelectionViewModel provides LocationSelectionViewModel(
                Location.Type.US,
                dummyLocationSelector
            ),
        ) {
            // Nested inside the standard provider so both view models are in scope at once; only
            // this one passes isPremium = true.
            CompositionLocalProvider(
                LocalPremiumUSNumberSelectionViewModel provides LocationSelectionViewModel(
                    Location.Type.US,
                    dummyLocationSelector,
                    isPremium = true
                ),
            ) {
                // Requires sampleSubscriptions to be non-empty, otherwise indexing throws.
                val subscription = sampleSubscriptions[0]
                val viewState = PremiumNumberSelectionViewState()

                // Keyed on dummyRepository so recompositions reuse one lambda. The location
                // argument is ignored, so every location gets the same repository, whose get
                // returns an empty list.
                val repositoryProvider = remember(dummyRepository) { { _: Location -> dummyRepository } }
                val searchNumberRepositoryProvider = remember(dummyRepository) { { _: String, _: Location -> dummyRepository } }

                PremiumNumberSelectionView(
                    dataProvider = repositoryProvider,
                    searchRepoProvider = searchNumberRepositoryProvider,
                    onConfirmPhoneSelection = remember { { dummyPhone: Phone, dummySubscription: SubscriptionDisplayInfo -> {} } },
                    subscription,
                    viewState = viewState,
                    onPremiumCountryChanged = remember { {} },
                    isLocaleNA = false
                )
            }
        }
    }
}
