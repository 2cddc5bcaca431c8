/*
 * Holds three composable lambdas for the number-selection screen. The first emits nothing beyond
 * optional trace events. The second draws CustomSnackBar for a given SnackbarData, and the third
 * draws the custom string resource in white. Each runs its body only when the changed flags or the
 * composer require it; otherwise it calls skipToGroupEnd to keep the previous output.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

@Suppress("unused", "UNCHECKED_CAST")
internal object `ComposableSingletons$NumberSelectionKt` {
    /**
     * No UI is emitted between the trace calls; composing this lambda only records a group.
     */
    val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(409619917, /* tracked = */ false) { it: Composer, changed: Int ->
        if (changed and 0b0011 != 0b0010 || !it.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(409619917, changed, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$NumberSelectionKt.lambda-1.<anonymous> (NumberSelection.kt:93)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * When bits 0b0110 of changed are zero, the state of the SnackbarData is not yet known, so
     * composer.changed(it) is asked: it ORs in 4 if the data differs from the last pass and 2 if
     * not. For example, changed = 16 with the same data becomes 18, and 18 masked with 0b0001_0011
     * equals 0b0001_0010, so the body is skipped while the composer is skipping. With changed = 0
     * the result is 2, which does not match, so the snackbar is redrawn.
     */
    val lambda_2: Function3<SnackbarData, Composer, Int, Unit> = composableLambdaInstance(-1738894498, /* tracked = */ false) { it: SnackbarData, composer: Composer, changed: Int ->
        if (changed and 0b0110 == 0) {
            changed or (
                if (composer.changed(it)) {
                    4
                } else {
                    2
                }
                )
        } else {
            changed
        }.let { changed: Int ->
            if (changed and 0b0001_0011 != 0b0001_0010 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-1738894498, changed, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$NumberSelectionKt.lambda-2.<anonymous> (NumberSelection.kt:96)")
                }
                // Only the bits describing the SnackbarData are forwarded: for changed = 18, 18
                // and 0b1110 gives 2.
                CustomSnackBar(it, composer, changed and 0b1110)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    } as Function3<SnackbarData, Composer, Int, Unit>

    val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(1346057036, /* tracked = */ false) { it: Composer, changed: Int ->
        if (changed and 0b0011 != 0b0010 || !it.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1346057036, changed, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$NumberSelectionKt.lambda-3.<anonymous> (NumberSelection.kt:132)")
            }
            // The composer and a zero are passed as the trailing arguments of stringResource; the
            // text is drawn in Color.White, with the remaining Text arguments passed positionally.
            Text(stringResource(R.string.custom, it, 0), null, Color.White, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 384, 0, 131066)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
