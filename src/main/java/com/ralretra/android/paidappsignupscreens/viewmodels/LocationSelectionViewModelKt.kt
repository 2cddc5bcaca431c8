/*
 * Supplies a Compose composition local that screens use to report a Location choice.
 */
package com.ralretra.android.paidappsignupscreens.viewmodels

import androidx.compose.runtime.compositionLocalOf

import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType

/**
 * The default handler ignores both arguments, so with no provider a location change does nothing.
 */
val LocalLocationChangeHandler =
    compositionLocalOf<(Location?, NumberSelectionType) -> Unit> {
        { location: Location?, _: NumberSelectionType -> }
    }
