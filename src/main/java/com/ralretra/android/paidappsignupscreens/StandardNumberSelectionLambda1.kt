package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable

/**
 * Composable lambda with empty content.
 */
internal object StandardNumberSelectionLambda1 : @Composable () -> Unit {
    /**
     * This renders nothing, for use wherever composable content is required but none is wanted.
     */
    @Composable
    override fun invoke() {
    }
}
