/*
 * Renders StandardNumberSelectionScreen as a reusable singleton composable. It passes a default
 * view state, the first sample subscription, no-op callbacks and the STANDARD selection type.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions

internal object StandardNumberSelectionLambda2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // sampleSubscriptions[0] throws if the sample list is empty. The trailing false is passed
        // by position after the named arguments.
        StandardNumberSelectionScreen(
            standardNumberSelectionState = StandardNumberSelectionViewState(),
            selectedSubscription = sampleSubscriptions[0],
            nextClicked = {},
            reportIndividualNumberCheckout = { _, _ -> },
            onBackClick = {},
            selectionType = NumberSelectionType.STANDARD,
            false,
        )
    }
}
