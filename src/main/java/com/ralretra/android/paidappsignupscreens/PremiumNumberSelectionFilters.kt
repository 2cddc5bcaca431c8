package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.viewmodels.LocalLocationChangeHandler

/**
 * The premium US location picker for custom numbers; every change of the selection is reported,
 * null while it is incomplete.
 */
@Composable
fun PremiumNumberSelectionFilters(onLocationChange: (Location?) -> Unit) {
    CompositionLocalProvider(
        LocalLocationChangeHandler provides { location, _ -> onLocationChange(location) }
    ) {
        LocationSelection(Location.Type.US, NumberSelectionType.CUSTOM, isPremium = true)
    }
}
