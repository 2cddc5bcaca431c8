package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.data.SubscriptionListItemInfo
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme

/**
 * Shows one card per product in the given order; the passed modifier goes to every card, while the
 * column keeps its own 8 dp padding.
 */
@Composable
fun SubscriptionList(
    modifier: Modifier,
    products: List<SubscriptionDisplayInfo>,
    onSubscriptionSelectionChange: (SubscriptionDisplayInfo) -> Unit,
    largeSized: Boolean,
    autoSelect: SubscriptionDisplayInfo?
) {
    SubscriptionScreensTheme {
        // Remembered without a key, so autoSelect is read only on first composition; a later
        // autoSelect value does not reset the selection once the user or the initial value has set
        // it.
        var selectedProduct by remember { mutableStateOf(autoSelect) }

        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A card shows as selected when its id equals the selected product's id, so a null
            // selection marks no card and duplicate ids mark several. Clicking records the
            // selection locally before notifying the caller, and re-clicking the selected card
            // still fires the callback.
            products.forEach { product ->
                SubscriptionCard(
                    subscriptionInfo = product,
                    modifier = modifier,
                    selected = selectedProduct?.id == product.id,
                    largeSized = largeSized,
                    onClick = {
                        selectedProduct = product
                        onSubscriptionSelectionChange(product)
                    }
                )
            }
        }
    }
}

/**
 * With autoSelect null, the preview starts with no card selected.
 */
@Preview(showBackground = true)
@Composable
fun SubscriptionListPreview() {
    SubscriptionScreensTheme {
        SubscriptionList(
            Modifier,
            listOf(
                SubscriptionDisplayInfo(
                    id = 1,
                    price = "19.99",
                    subscriptionTermInDays = 30,
                    cta = "Subscribe",
                    discount = "10% off",
                    cardTitle = "Basic Plan",
                    listItemsInfo = listOf(
                        SubscriptionListItemInfo("Feature 1", ""),
                        SubscriptionListItemInfo("Feature 2", ""),
                        SubscriptionListItemInfo("Feature 3", "")
                    )
                ),
                SubscriptionDisplayInfo(
                    id = 2,
                    price = "29.99",
                    subscriptionTermInDays = 30,
                    cta = "Subscribe",
                    discount = "15% off",
                    cardTitle = "Basic Plan",
                    listItemsInfo = listOf(
                        SubscriptionListItemInfo("Feature 1", ""),
                        SubscriptionListItemInfo("Feature 2", ""),
                        SubscriptionListItemInfo("Feature 3", "")
                    )
                ),
                SubscriptionDisplayInfo(
                    id = 3,
                    price = "39.99",
                    subscriptionTermInDays = 30,
                    cta = "Subscribe",
                    discount = "20% off",
                    cardTitle = "Basic Plan",
                    listItemsInfo = listOf(
                        SubscriptionListItemInfo("Feature 1", ""),
                        SubscriptionListItemInfo("Feature 2", ""),
                        SubscriptionListItemInfo("Feature 3", "")
                    )
                )
            ),
            onSubscriptionSelectionChange = {},
            largeSized = true,
            autoSelect = null
        )
    }
}
