/*
 * Renders LocationSelectionView in one fixed sample state, with no-op callbacks and no view model
 * or live data. The state is the US type, standardUIConfig, three Loading statuses, three sample
 * US states, and fixed lists of sample strings. The single lambda drives the Composer directly. It
 * decides from the changed bits whether to skip, brackets its body with trace events while tracing
 * is on, and caches each callback in its own replace group before passing them all to the view.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ralretra.android.paidappsignupscreens.data.AreaCode
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.Prefix
import com.ralretra.android.paidappsignupscreens.data.StateOrProvince
import com.ralretra.android.paidappsignupscreens.data.standardUIConfig

@Suppress("unused", "UNCHECKED_CAST")
internal object `ComposableSingletons$LocationSelectionKt` {
    /**
     * The body runs unless the low two bits of changed equal 0b10 and the composer is skipping.
     * For example, changed = 2 while skipping takes the else branch, and changed = 0 always
     * composes.
     */
    val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(915778756, /* tracked = */ false) { it: Composer, changed: Int ->
        if (changed and 0b0011 != 0b0010 || !it.skipping) {
            // traceEventStart and the traceEventEnd below are guarded by the same check, so a
            // started trace section is always closed before the lambda returns.
            if (isTraceInProgress()) {
                traceEventStart(915778756, changed, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$LocationSelectionKt.lambda-1.<anonymous> (LocationSelection.kt:152)")
            }
            // The no-op callbacks are remembered so they keep their identity across recompositions
            it.startReplaceGroup(-388864893)
            // On first composition rememberedValue returns Composer.Empty, so the no-op lambda is
            // created and stored; later passes get that same instance back.
            var onTypeSelected = it.rememberedValue()
            if (onTypeSelected == Composer.Empty) {
                onTypeSelected = { _: Location.Type -> }
                it.updateRememberedValue(onTypeSelected)
            }
            it.endReplaceGroup()
            // Each start/endReplaceGroup pair must stay balanced and in this order, because
            // remembered values are matched to their slots by position within the group.
            it.startReplaceGroup(-388863997)
            var onValueSelected = it.rememberedValue()
            if (onValueSelected == Composer.Empty) {
                onValueSelected = { _: String -> }
                it.updateRememberedValue(onValueSelected)
            }
            it.endReplaceGroup()
            it.startReplaceGroup(-388863005)
            var onAreaCodeSelected = it.rememberedValue()
            if (onAreaCodeSelected == Composer.Empty) {
                onAreaCodeSelected = { _: AreaCode -> }
                it.updateRememberedValue(onAreaCodeSelected)
            }
            it.endReplaceGroup()
            it.startReplaceGroup(-388861949)
            var onPrefixSelected = it.rememberedValue()
            if (onPrefixSelected == Composer.Empty) {
                onPrefixSelected = { _: Prefix -> }
                it.updateRememberedValue(onPrefixSelected)
            }
            it.endReplaceGroup()
            // The casts are unchecked because rememberedValue returns Any?; the warning is
            // suppressed on the object. The trailing composer and integer arguments are passed
            // through unchanged.
            LocationSelectionView(
                null,
                Location.Type.US,
                standardUIConfig,
                LoadingStatus.Loading,
                LoadingStatus.Loading,
                LoadingStatus.Loading,
                listOf("California", "New York", "Alaska").map { StateOrProvince.USState(it) },
                null,
                listOf("123", "456", "789"),
                null,
                listOf("210 California", "211 New York"),
                null,
                onTypeSelected as (Location.Type) -> Unit,
                onValueSelected as (String) -> Unit,
                onAreaCodeSelected as (AreaCode) -> Unit,
                onPrefixSelected as (Prefix) -> Unit,
                it, 918777264, 224694, 1,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the earlier output of this group in place without calling
            // LocationSelectionView.
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
