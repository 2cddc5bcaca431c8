/*
 * Wraps StandardNumberSelectionLambda2 in a CompositionLocalProvider that supplies
 * localPremiumUSNumberSelectionViewModel. The standard number selection screen therefore composes
 * beneath a premium-filtered US view model backed by dummyLocationSelector.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.sampleData.dummyLocationSelector
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel

internal object StandardNumberSelectionLambda3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the premium US local is set here. Any other local read inside the content keeps the
        // value its caller or default supplies.
        CompositionLocalProvider(
            value =
                localPremiumUSNumberSelectionViewModel provides LocationSelectionViewModel(
                    locationType = Location.Type.US,
                    locationSelectionProvider = dummyLocationSelector,
                    isPremiumNumberFilterEnabled = true,
                ),
            content = StandardNumberSelectionLambda2,
        )
    }
}
