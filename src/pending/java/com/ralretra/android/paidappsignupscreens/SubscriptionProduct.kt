package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions

// Shows the cheapest subscription unselected and the most expensive one selected
private val lambda1: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // minBy throws NoSuchElementException on an empty list. On a tie, the first entry with the
        // lowest premium wins.
        val info = sampleSubscriptions.minBy { it.premium }
        // remember keeps one no-op handler across recompositions, so the card does not get a new
        // lambda each time.
        val onClick: () -> Unit = remember {
            {}
        }
        SubscriptionCard(
            subscription = info,
            isSelected = false,
            isLastSubscription = true,
            onClick = onClick
        )


        // Same rules as minBy: an empty list throws, and a tie picks the first entry.
        val info2 = sampleSubscriptions.maxBy { it.premium }
        val onClick2: () -> Unit = remember {
            {}
        }
        SubscriptionCard(
            subscription = info2,
            isSelected = true,
            isLastSubscription = true,
            onClick = onClick2
        )
    }
}
