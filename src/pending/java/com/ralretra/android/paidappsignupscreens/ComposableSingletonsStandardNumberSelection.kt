/*
 * Sets up number selection content under two view model providers. lambda5 supplies a Canadian
 * LocationSelectionViewModel and renders lambda4. lambda4 supplies a US one and renders lambda3,
 * so lambda3 sees both locals. Both view models use dummyLocationSelector and neither is
 * remembered, so each recomposition of these lambdas builds new instances.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.sampleData.dummyLocationSelector
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel

/**
 * lambda1 to lambda3 wrap the StandardNumberSelectionLambda classes as composable lambdas. Only
 * lambda3 is used here, as the content of the US provider.
 */
private val lambda1: @Composable () -> Unit =
    composableLambdaInstance(-615968353, false, StandardNumberSelectionLambda1()) as @Composable () -> Unit

private val lambda2: @Composable () -> Unit =
    composableLambdaInstance(782583600, false, StandardNumberSelectionLambda2()) as @Composable () -> Unit

private val lambda3: @Composable () -> Unit =
    composableLambdaInstance(365888112, false, StandardNumberSelectionLambda3()) as @Composable () -> Unit

// Provides a US number selection view model backed by the dummy location selector
private val lambda4: @Composable () -> Unit = {
    CompositionLocalProvider(
        localStandardUSNumberSelectionViewModel provides LocationSelectionViewModel(
            Location.Type.US,
            dummyLocationSelector
        ),
        content = lambda3
    )
}

// Provides a Canadian number selection view model around the US provider
internal val lambda5: @Composable () -> Unit = {
    CompositionLocalProvider(
        localCanadianNumberSelectionViewModel provides LocationSelectionViewModel(
            Location.Type.Canadian,
            dummyLocationSelector
        ),
        content = lambda4
    )
}
