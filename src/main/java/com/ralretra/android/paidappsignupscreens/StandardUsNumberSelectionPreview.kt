/*
 * Renders the premium number selection screen as a design-time preview with stubbed dependencies.
 * A repository that returns no numbers serves every repository factory. Standard and premium US
 * location view models, both built from the dummy selector, are provided through composition
 * locals before the large view is drawn with the first sample subscription and a fresh view state.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository
import com.ralretra.android.paidappsignupscreens.sampleData.dummyLocationSelector
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewState
import org.koin.compose.KoinContext

@Preview
@Composable
private fun StandardUsNumberSelectionPreview() {

    // repository that never returns any numbers
    val dummyRepository = object : PhoneNumbersRepository {

        override val fetchedAll = false

        override suspend fun get(offset: UInt, size: UInt): List<Phone> =
            emptyList()
    }

    KoinContext {

        CompositionLocalProvider (
            LocalStandardUSNumberSelectionViewModel provides LocationSelectionViewModel(Location.Type.US, dummyLocationSelector)
        ) {

            // The premium local gets the same US type and selector as the standard one, plus a
            // trailing true argument.
            CompositionLocalProvider (
                LocalPremiumUSNumberSelectionViewModel provides LocationSelectionViewModel(Location.Type.US, dummyLocationSelector, true)
            ) {

                // Indexing throws if sampleSubscriptions is empty, so it must hold at least one
                // entry.
                val subscriptionInfo = sampleSubscriptions[0]

                // The third and sixth arguments are no-op lambdas and the last flag is false, so
                // interactions in the preview change nothing outside the view state.
                PremiumNumberSelectionLargeView (
                    { _ -> dummyRepository },
                    { _, _ -> dummyRepository },
                    { _, _ -> },
                    subscriptionInfo,
                    PremiumNumberSelectionViewState(),
                    {},
                    false
                )
            }
        }
    }

}
