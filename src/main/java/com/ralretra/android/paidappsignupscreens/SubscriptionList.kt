/*
 * Renders a vertical list of subscription cards and keeps track of which one is selected. The list
 * holds its own selection state, which is seeded once from autoSelect, and it compares entries by
 * id to decide which card shows as selected. A tap on a card first updates that local state, so
 * the card redraws as selected. It then reports the product to the caller through
 * onSubscriptionSelectionChange.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme

/**
 * Preview content with the first sample preselected. The no-op callback is remembered, so the same
 * lambda instance is passed on every recomposition.
 */
private val sampleSubscriptionList: @Composable () -> Unit = {
    val subscriptions = sampleSubscriptions
    val function = remember {
        { _: SubscriptionDisplayInfo ->
        }
    }
    SubscriptionList(Modifier, subscriptions, function, true, sampleSubscriptions[0])
}

@Composable
fun SubscriptionList(
    modifier: Modifier,
    products: List<SubscriptionDisplayInfo>,
    onSubscriptionSelectionChange: (SubscriptionDisplayInfo) -> Unit,
    largeSized: Boolean,
    autoSelect: SubscriptionDisplayInfo?
) {
    SubscriptionScreensTheme {
        // remember has no key, so a different autoSelect passed on a later recomposition does not
        // reset the selection. A null autoSelect leaves every card unselected until a tap.
        var selectedProduct by remember { mutableStateOf(autoSelect) }

        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The caller's modifier goes to each card rather than to the Column, and an empty list
            // renders nothing.
            products.forEach { product ->
                SubscriptionCard(
                    displayInfo = product,
                    modifier = modifier,
                    selected = selectedProduct?.id == product.id,
                    largeSized = largeSized,
                    onSelected = {
                        selectedProduct = product
                        onSubscriptionSelectionChange(product)
                    }
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SubscriptionListPreview() {
    SubscriptionScreensTheme {
        SubscriptionList(
            Modifier,
            sampleSubscriptions,
            onSubscriptionSelectionChange = {},
            largeSized = true,
            autoSelect = null
        )
    }
}
