/*
 * Shows a full-width dialog that lists subscription plans and lets the user pick one. The choice
 * is passed to onPurchase only when the confirm button is pressed. The selection lives in one
 * remembered nullable state: SubscriptionList writes it, and the confirm button reads it both to
 * enable itself and to get the chosen plan. The close icon and an outside dismiss both go to
 * dismissDialog. The preview wraps the dialog in the app theme.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme

@Composable
fun DemotedSubsDialog(
    subscriptionList: List<SubscriptionDisplayInfo>,
    onPurchase: (SubscriptionDisplayInfo) -> Unit,
    dismissDialog: () -> Unit
) {
    // Logged from an effect so the popup is logged once, not on every recomposition.
    val analyticsLogger = LocalAnalyticsLogger.current
    LaunchedEffect(Unit) {
        analyticsLogger.logScreen("DemotedSubscriptionsPopup")
    }
    // Starts as null, so the confirm button stays disabled until SubscriptionList reports a
    // choice. remember keeps the choice across recompositions, but it is lost once the dialog
    // leaves composition.
    val selectedSubscription = remember { mutableStateOf<SubscriptionDisplayInfo?>(null) }

    // The dialog stays on screen while it is composed, so dismissDialog must make the caller stop
    // showing it. The confirm button's !! relies on enabled being false while nothing is selected.
    // usePlatformDefaultWidth = false lifts the platform's width limit so fillMaxWidth can span
    // the window.
    AlertDialog(
        onDismissRequest = { dismissDialog() },
        confirmButton = {
            MJGreenButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                text = stringResource(R.string.i_need_less_functionality),
                enabled = selectedSubscription.value != null,
                onClick = { onPurchase(selectedSubscription.value!!) },
                parentScreen = "DemotedSubscriptionsPopup",
            )
        },
        title = {
            Column {
                // Aligned to the end of the title column. It calls the same dismissDialog as a
                // back press or a tap outside, so both paths close the dialog the same way.
                MJIconButton(
                    onClick = { dismissDialog() },
                    modifier = Modifier
                        .align(Alignment.End),
                    content = {
                        Icon(
                            painterResource(R.drawable.close),
                            contentDescription = stringResource(R.string.close),
                        )
                    },
                    actionName = stringResource(R.string.close),
                    label = stringResource(R.string.close),
                    parentScreen = "DemotedSubscriptionsPopup",
                )
                Text(
                    stringResource(R.string.demoted_dialog_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Each selection change replaces the stored plan, so only the latest reported plan
                // is bought. The trailing false and null are passed positionally as they stand.
                SubscriptionList(
                    modifier = Modifier
                        .background(Color.White)
                        .align(Alignment.Start),
                    products = subscriptionList,
                    onSubscriptionSelectionChange = { selectedSubscription.value = it },
                    false,
                    null
                )
            }
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    )
}

@Preview(showBackground = true)
@Composable
fun DemotedSubscriptionPlansPreview() {
    SubscriptionScreensTheme {
        // The preview uses sampleSubscriptions, and selecting a plan or dismissing does nothing
        // here.
        DemotedSubsDialog(
            subscriptionList = sampleSubscriptions,
            onPurchase = {},
            dismissDialog = {},
        )
    }
}
