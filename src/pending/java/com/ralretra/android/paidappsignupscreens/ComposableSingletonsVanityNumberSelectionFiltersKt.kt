/*
 * Holds composable lambdas that are created once and reused: two text labels, a delete icon, and a
 * chain that draws VanityNumberSelectionFilters inside three nested view model providers. The
 * chain runs from outside to inside. lambda_7 provides a Canadian LocationSelectionViewModel,
 * lambda_6 adds a standard US one, lambda_5 adds a premium US one with debug mode on, and lambda_4
 * draws the filters. Every view model is built over DummyLocationSelector. Each lambda skips its
 * body when its change flags and the composer allow it, and it opens and closes a trace section
 * only while tracing is in progress.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.sampleData.DummyLocationSelector
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreen
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel
import r.RealmReference
import y.DbKeyGenerator

/**
 * Properties are set from top to bottom. lambda_5, lambda_6 and lambda_7 read lambda_4, lambda_5
 * and lambda_6 while they are being built. Moving a lambda below the lambda that uses it would
 * pass null as content.
 */
object `ComposableSingletons$VanityNumberSelectionFiltersKt` {
    internal val lambda_1: @Composable() (() -> Unit) = composableLambdaInstance(
        361750577,
        false
    ) { composer: Composer, it: Int ->
        if ((it and 3) == 2 && composer.skipping) {
            // This branch runs when the two low flag bits equal 2 and the composer is skipping.
            // For it = 2, the test gives 2 and 3 = 2, so the earlier output is kept. For it = 3,
            // the test gives 3, so the label is drawn again.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // The trace label carries the source position of the lambda body, so trace tools
                // can show where the body is defined.
                traceEventStart(361750577, it, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$VanityNumberSelectionFiltersKt.lambda-1.<anonymous> (VanityNumberSelectionFilters.kt:84)")
            }
            // The label text comes from the _4_10_letters_or_digits string resource and is looked
            // up again each time the body runs. The zero and null arguments leave every style
            // option at its default.
            Text(
                text = stringResource(
                    R.string._4_10_letters_or_digits,
                    composer,
                    0
                ),
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 0,
                changed1 = 0,
                mask1 = 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as @Composable() (() -> Unit)

    /**
     * Because of the RowScope receiver, this lambda can only be passed where a row scope is
     * supplied. Its skip test uses mask 17 against 16, not mask 3 against 2.
     */
    internal val lambda_2: @Composable() (RowScope.() -> Unit) =
        composableLambdaInstance(
            548634721,
            false
        ) { it: RowScope, composer: Composer, changed: Int ->
            if ((changed and 17) == 16 && composer.skipping) {
                // Worked example: changed = 16 gives 16 and 17 = 16, so the body is skipped while
                // the composer is skipping. changed = 17 gives 17, so the body runs.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(548634721, changed, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$VanityNumberSelectionFiltersKt.lambda-2.<anonymous> (VanityNumberSelectionFilters.kt:130)")
                }
                // Unlike lambda_1, this text is a fixed literal and does not come from a string
                // resource.
                Text(
                    text = "Narrow Down",
                    modifier = null,
                    color = 0L,
                    fontSize = 0L,
                    fontStyle = null,
                    fontWeight = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    lineHeight = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = composer,
                    changed = 6,
                    changed1 = 0,
                    mask1 = 131070
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as @Composable() (RowScope.() -> Unit)

    internal val lambda_3: @Composable() (() -> Unit) = composableLambdaInstance(
        166424068,
        false
    ) { composer: Composer, it: Int ->
        if ((it and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(166424068, it, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$VanityNumberSelectionFiltersKt.lambda-3.<anonymous> (VanityNumberSelectionFilters.kt:181)")
            }
            // The icon is tinted MJMintyGreen. Its content description is read from the
            // delete_the_selected_location string, so accessibility services can announce what it
            // does.
            Icon(
                imageVector = DbKeyGenerator.icon(RealmReference.Style.instance),
                contentDescription = stringResource(
                    R.string.delete_the_selected_location,
                    composer,
                    0
                ),
                modifier = null,
                tint = MJMintyGreen,
                composer = composer,
                changed = 3072,
                changed1 = 4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as @Composable() (() -> Unit)

    internal val lambda_4: @Composable() (() -> Unit) = composableLambdaInstance(
        416182948,
        false
    ) { composer: Composer, it: Int ->
        if ((it and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(416182948, it, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$VanityNumberSelectionFiltersKt.lambda-4.<anonymous> (VanityNumberSelectionFilters.kt:249)")
            }
            // Remembered no-op filter callback
            composer.startReplaceGroup(-1997803471)
            // On the first composition the slot holds Composer.Empty. After that it returns the
            // same callback object, so VanityNumberSelectionFilters receives an unchanged callback
            // on each recomposition.
            var onFiltersChanged: Any? = composer.rememberedValue()
            if (onFiltersChanged === Composer.Empty) {
                // The callback ignores the query and the location, so any filter change made here
                // has no effect outside the filters.
                onFiltersChanged = { _query: String, _location: Location? ->
                    // No implementation
                }
                composer.updateRememberedValue(onFiltersChanged)
            }
            // This call must pair with the startReplaceGroup call above. An unmatched group leaves
            // the composer's slot table in the wrong state for everything that follows.
            composer.endReplaceGroup()
            // The filters read their view models from the composition locals that lambda_5,
            // lambda_6 and lambda_7 provide. Called on its own, without those providers, it does
            // not get these three view models.
            VanityNumberSelectionFilters(
                onFiltersChanged = onFiltersChanged as (String, Location?) -> Unit,
                modifier = null,
                composer = composer,
                changed = 6,
                changed1 = 2
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as @Composable() (() -> Unit)

    internal val lambda_5: @Composable() (() -> Unit) = composableLambdaInstance(
        -1842835996,
        false
    ) { composer: Composer, it: Int ->
        if ((it and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1842835996, it, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$VanityNumberSelectionFiltersKt.lambda-5.<anonymous> (VanityNumberSelectionFilters.kt:242)")
            }
            // This is the innermost provider. Only this premium US view model is built with
            // debugModeEnabled set to true; the standard US and Canadian ones leave that option
            // unset.
            CompositionLocalProvider(
                value = LocalPremiumUSNumberSelectionViewModel.provides(
                    value = LocationSelectionViewModel(
                        initialSelectedLocationType = Location.Type.US,
                        selector = DummyLocationSelector,
                        debugModeEnabled = true
                    )
                ),
                content = lambda_4,
                composer = composer,
                changed = ProvidedValue.`$stable` or 48
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as @Composable() (() -> Unit)

    internal val lambda_6: @Composable() (() -> Unit) = composableLambdaInstance(
        1556822308,
        false
    ) { composer: Composer, it: Int ->
        if ((it and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1556822308, it, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$VanityNumberSelectionFiltersKt.lambda-6.<anonymous> (VanityNumberSelectionFilters.kt:236)")
            }
            // This provider supplies the standard US view model. It sits inside the Canadian
            // provider from lambda_7, and its content is lambda_5, so both locals are set before
            // the premium one is added.
            CompositionLocalProvider(
                value = LocalStandardUSNumberSelectionViewModel.provides(
                    value = LocationSelectionViewModel(
                        initialSelectedLocationType = Location.Type.US,
                        selector = DummyLocationSelector
                    )
                ),
                content = lambda_5,
                composer = composer,
                changed = ProvidedValue.`$stable` or 48
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as @Composable() (() -> Unit)

    internal val lambda_7: @Composable() (() -> Unit) = composableLambdaInstance(
        277509220,
        false
    ) { composer: Composer, it: Int ->
        if ((it and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(277509220, it, -1, "com.ralretra.android.paidappsignupscreens.ComposableSingletons\$VanityNumberSelectionFiltersKt.lambda-7.<anonymous> (VanityNumberSelectionFilters.kt:230)")
            }
            // This is the outermost provider and the entry point of the chain. Composing lambda_7
            // sets the Canadian, standard US and premium US view models in that order and then
            // draws the filters.
            CompositionLocalProvider(
                value = LocalCanadianNumberSelectionViewModel.provides(
                    value = LocationSelectionViewModel(
                        initialSelectedLocationType = Location.Type.Canadian,
                        selector = DummyLocationSelector
                    )
                ),
                content = lambda_6,
                composer = composer,
                changed = ProvidedValue.`$stable` or 48
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as @Composable() (() -> Unit)
}
