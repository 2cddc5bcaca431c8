/*
 * Holds one keyed composable lambda that renders PrePurchaseConfirmation with a fixed phone
 * number, the first sample subscription and a no-op success callback. Every reference to lambda_1
 * reuses that single instance.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPrePurchaseConfirmation {
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(
            -71926499,
            false,
            @Composable {
                PrePurchaseConfirmation(
                    selectedPhoneNumber = Phone("2015550123"),
                    selectedSubscription = sampleSubscriptions[0],
                    onPurchaseSuccess = {},
                )
            },
        ) as @Composable () -> Unit
}
