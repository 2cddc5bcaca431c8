/*
 * Holds keyed composable lambdas for location and premium number selection content. lambda_1
 * stands alone. lambda_5, lambda_4 and lambda_3 each put one LocationSelectionViewModel into a
 * composition local and then compose the next lambda, ending at lambda_2. Invoking lambda_5
 * therefore renders PremiumNumberSelectionFilters with all three view models provided.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.sampleData.dummyLocationSelector
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPremiumNumberSelectionFilters {
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(
            1214149699,
            false,
            @Composable {
                // Shows US location selection in CUSTOM mode with the premium filter turned on.
                LocationSelection(
                    Location.Type.US,
                    NumberSelectionType.CUSTOM,
                    isPremiumNumberFilterEnabled = true,
                )
            },
        ) as @Composable () -> Unit
    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(
            1990096900,
            false,
            @Composable {
                // The trailing lambda is empty, so whatever the filters report is discarded.
                PremiumNumberSelectionFilters {}
            },
        ) as @Composable () -> Unit
    internal val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(
            31376196,
            false,
            @Composable {
                // Only this provider sets isPremiumNumberFilterEnabled. The standard US and
                // Canadian view models keep the constructor's default.
                CompositionLocalProvider(
                    value =
                        localPremiumUSNumberSelectionViewModel provides LocationSelectionViewModel(
                            locationType = Location.Type.US,
                            locationSelectionProvider = dummyLocationSelector,
                            isPremiumNumberFilterEnabled = true,
                        ),
                    content = lambda_2,
                )
            },
        ) as @Composable () -> Unit
    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(
            -1367105916,
            false,
            @Composable {
                // Nothing remembers these view models, so a new one is constructed each time this
                // body composes.
                CompositionLocalProvider(
                    value =
                        localStandardUSNumberSelectionViewModel provides LocationSelectionViewModel(
                            locationType = Location.Type.US,
                            locationSelectionProvider = dummyLocationSelector,
                        ),
                    content = lambda_3,
                )
            },
        ) as @Composable () -> Unit
    /**
     * This is the outermost link. Composing it supplies the Canadian view model, then lambda_4
     * adds the standard US one and lambda_3 the premium US one, before lambda_2 renders.
     */
    internal val lambda_5: @Composable () -> Unit =
        composableLambdaInstance(
            1868630468,
            false,
            @Composable {
                CompositionLocalProvider(
                    value =
                        localCanadianNumberSelectionViewModel provides LocationSelectionViewModel(
                            locationType = Location.Type.Canadian,
                            locationSelectionProvider = dummyLocationSelector,
                        ),
                    content = lambda_4,
                )
            },
        ) as @Composable () -> Unit
}
