/*
 * Holds shared composable lambdas grouped per screen. They cover white text labels read from
 * string resources, snackbar content that hands each SnackbarData to CustomSnackBar1, and RowScope
 * button labels. One lambda previews PhoneNumberList with fixed sample numbers. Each is a mutable
 * @JvmField var on a nested object, so callers read one shared instance instead of building a new
 * lambda per use. The objects hold no other state and need no call order.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.ralretra.android.paidappsignupscreens.data.Phone

internal object ComposableSingletons {
    internal object NumberSelection {
        @JvmField
        internal var lambda_1: @Composable () -> Unit = {
            Text(
                stringResource(R.string.home),
                color = Color.White
            )
        }

        @JvmField
        internal var lambda_2: @Composable (SnackbarData) -> Unit = {
            CustomSnackBar1(it)
        }

        @JvmField
        internal var lambda_3: @Composable () -> Unit = {
            Text(
                stringResource(R.string.second),
                color = Color.White
            )
        }

        @JvmField
        internal var lambda_4: @Composable () -> Unit = {
            Text(
                stringResource(R.string.vanity),
                color = Color.White
            )
        }
    }

    internal object NumberSelectionLarge {
        /**
         * Emits nothing, unlike NumberSelection.lambda_1, which draws the home label in the same
         * position.
         */
        @JvmField
        internal var lambda_1: @Composable () -> Unit = {
        }

        @JvmField
        internal var lambda_2: @Composable (SnackbarData) -> Unit = {
            CustomSnackBar1(it)
        }

        /**
         * Uses R.string.custom where NumberSelection.lambda_3 uses R.string.second; the vanity
         * label that follows is identical in both objects.
         */
        @JvmField
        internal var lambda_3: @Composable () -> Unit = {
            Text(
                stringResource(R.string.custom),
                color = Color.White
            )
        }

        @JvmField
        internal var lambda_4: @Composable () -> Unit = {
            Text(
                stringResource(R.string.vanity),
                color = Color.White
            )
        }
    }

    internal object PhoneNumberList {
        /**
         * The RowScope receiver means these labels can only be invoked where a RowScope is
         * available; the receiver itself is not used.
         */
        @JvmField
        internal var lambda_1: @Composable RowScope.() -> Unit = {
            Text("Previous")
        }

        @JvmField
        internal var lambda_2: @Composable RowScope.() -> Unit = {
            Text("Next")
        }

        /**
         * The fetch lambda ignores both UInt arguments and returns the same nine numbers on every
         * call. The Phone callback does nothing and the Boolean callback always returns false.
         * Wrapping each in remember keeps the same instance across recompositions, so
         * PhoneNumberList sees unchanged arguments.
         */
        @JvmField
        internal var lambda_3: @Composable () -> Unit = {
            // Qualified so the call is not taken for this object
            com.ralretra.android.paidappsignupscreens.PhoneNumberList(
                5,
                remember<suspend (UInt, UInt) -> List<Phone>> {
                    { _, _ ->
                        // Simulate fetching phone numbers
                        List(9) { index ->
                            val digit = (index + 1).toString()
                            // Each digit is repeated into a 3-3-4 pattern: index 0 gives digit "1"
                            // and "111-111-1111", and index 8 gives "999-999-9999".
                            Phone("$digit$digit$digit-$digit$digit$digit-$digit$digit$digit$digit")
                        }
                    }
                },
                remember<(Phone) -> Unit> { {} },
                Pair("Preview", null),
                null,
                remember<() -> Boolean> { { false } },
                0,
                "preview"
            )
        }
    }
}
