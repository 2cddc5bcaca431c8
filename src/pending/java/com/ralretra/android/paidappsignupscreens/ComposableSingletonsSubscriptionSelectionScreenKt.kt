/*
 * Holds three composable lambdas, each created once with its own fixed key and reused on every
 * composition. They wrap SubscriptionSelectionScreen1, SubscriptionSelectionScreen2 and
 * SubscriptionSelectionScreen3.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$SubscriptionSelectionScreenKt` {
    internal val lambda_1: @Composable() (() -> Unit) = composableLambdaInstance(
        -983361045,
        false,
        SubscriptionSelectionScreen1
    ) as @Composable() (() -> Unit)

    /**
     * This lambda has a RowScope receiver, so it can only be passed where a row scope is supplied.
     */
    internal val lambda_2: @Composable() (RowScope.() -> Unit) =
        composableLambdaInstance(
            -1600064799,
            false,
            SubscriptionSelectionScreen2
        ) as @Composable() (RowScope.() -> Unit)

    internal val lambda_3: @Composable() (() -> Unit) = composableLambdaInstance(
        -1438496470,
        false,
        SubscriptionSelectionScreen3
    ) as @Composable() (() -> Unit)
}
