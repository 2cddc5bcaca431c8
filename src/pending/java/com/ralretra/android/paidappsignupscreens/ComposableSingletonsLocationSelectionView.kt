/*
 * Holds five composable lambdas for LocationSelectionView. lambda_1 draws a "Confirm" label in a
 * RowScope slot, and lambda_2 calls LocationSelectionView with remembered no-op callbacks.
 * lambda_5 through lambda_3 each wrap the next one in a CompositionLocalProvider. Calling lambda_5
 * supplies the Canadian view model, then runs lambda_4, which supplies the standard US one, then
 * lambda_3, which supplies the premium US one, before lambda_2 draws the view. Every lambda uses
 * the same skip test and trace bracketing.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.sampleData.dummyLocationSelector
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel

@Suppress("unused", "UNCHECKED_CAST")
internal object `ComposableSingletons$LocationSelectionViewKt` {
    /**
     * The RowScope argument is ignored. The body is skipped only when changed masked with
     * 0b0001_0001 equals 0b0001_0000 and the composer reports skipping; any other combination
     * redraws the label.
     */
    val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1206844605, /* tracked = */ false) { _: RowScope, it: Composer, changed: Int ->
        if (changed and 0b0001_0001 != 0b0001_0000 || !it.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1206844605, changed, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$LocationSelectionViewKt.lambda-1.<anonymous> (LocationSelectionView.kt:115)")
            }
            // Only the text is specific here; the other positional arguments and trailing integers
            // are passed as given to Text.
            Text("Confirm", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 6, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Composed innermost, inside all three providers set up by lambda_5, lambda_4 and lambda_3.
     */
    val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-782536028, /* tracked = */ false) { it: Composer, changed: Int ->
        if (changed and 0b0011 != 0b0010 || !it.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-782536028, changed, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$LocationSelectionViewKt.lambda-2.<anonymous> (LocationSelectionView.kt:144)")
            }
            // Both callbacks are cached in separate replace groups so each keeps its identity
            // across recompositions; the two groups must stay balanced and in this order.
            it.startReplaceGroup(1594379295)
            var selectLocation = it.rememberedValue()
            if (selectLocation == Composer.Empty) {
                selectLocation = { _: Location -> }
                it.updateRememberedValue(selectLocation)
            }
            it.endReplaceGroup()
            it.startReplaceGroup(1594382879)
            var onBackArrowClicked = it.rememberedValue()
            if (onBackArrowClicked == Composer.Empty) {
                onBackArrowClicked = {}
                it.updateRememberedValue(onBackArrowClicked)
            }
            it.endReplaceGroup()
            // This call passes a null location, the US type, NumberSelectionType.CUSTOM, the
            // cached callbacks and true. Selecting a location or pressing back therefore has no
            // effect.
            LocationSelectionView(null, Location.Type.US, NumberSelectionType.CUSTOM, selectLocation as (Location) -> Unit, true, onBackArrowClicked as () -> Unit, it, 224694)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-1155908124, /* tracked = */ false) { it: Composer, changed: Int ->
        if (changed and 0b0011 != 0b0010 || !it.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1155908124, changed, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$LocationSelectionViewKt.lambda-3.<anonymous> (LocationSelectionView.kt:137)")
            }
            // Supplies LocalPremiumUSNumberSelectionViewModel, built from the US type and
            // dummyLocationSelector plus an extra true argument that the standard and Canadian
            // models do not get. It then composes lambda_2 inside that scope.
            CompositionLocalProvider(
                LocalPremiumUSNumberSelectionViewModel provides LocationSelectionViewModel(Location.Type.US, dummyLocationSelector, true),
                `ComposableSingletons$LocationSelectionViewKt`.lambda_2,
                it,
                ProvidedValue.`$stable` or 48,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-1050830556, /* tracked = */ false) { it: Composer, changed: Int ->
        if (changed and 0b0011 != 0b0010 || !it.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1050830556, changed, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$LocationSelectionViewKt.lambda-4.<anonymous> (LocationSelectionView.kt:131)")
            }
            // Supplies LocalStandardUSNumberSelectionViewModel and composes lambda_3. Because
            // lambda_3 is read at call time, it is already initialized whenever this runs.
            CompositionLocalProvider(LocalStandardUSNumberSelectionViewModel provides LocationSelectionViewModel(Location.Type.US, dummyLocationSelector), `ComposableSingletons$LocationSelectionViewKt`.lambda_3, it, ProvidedValue.`$stable` or 48)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(-17202076, /* tracked = */ false) { it: Composer, changed: Int ->
        if (changed and 0b0011 != 0b0010 || !it.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-17202076, changed, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$LocationSelectionViewKt.lambda-5.<anonymous> (LocationSelectionView.kt:126)")
            }
            // Outermost provider: supplies LocalCanadianNumberSelectionViewModel with
            // Location.Type.Canadian, then composes lambda_4 so every inner lambda sees it.
            CompositionLocalProvider(LocalCanadianNumberSelectionViewModel provides LocationSelectionViewModel(Location.Type.Canadian, dummyLocationSelector), `ComposableSingletons$LocationSelectionViewKt`.lambda_4, it, ProvidedValue.`$stable` or 48)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
