package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions

/**
 * Selection does nothing here. Reading index 0 throws if sampleSubscriptions is empty.
 */
private val lambda1: @Composable () -> Unit = {
    val subscriptions = sampleSubscriptions
    val function = remember {
        { _: SubscriptionDisplayInfo ->
        }
    }
    SubscriptionList(Modifier, subscriptions, function, true, sampleSubscriptions[0])
}
