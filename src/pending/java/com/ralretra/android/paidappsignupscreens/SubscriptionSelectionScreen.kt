package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreen

// Empty content
private val lambda1: @Composable () -> Unit = { }

/**
 * The padding argument is ignored, so this text takes no inset from its caller.
 */
private val lambda2: @Composable (PaddingValues) -> Unit = { paddingValues ->
    Text(text = stringResource(R.string.basic_options), color = MJMintyGreen)
}

/**
 * The no-op handler is remembered so the same instance survives recomposition.
 */
private val lambda3: @Composable () -> Unit = {
    val subscriptions = sampleSubscriptions
    val onSubscriptionSelected = remember {
        { _: SubscriptionDisplayInfo ->
        }
    }
    SubscriptionSelectionScreen(subscriptions, onSubscriptionSelected)
}
