/*
 * Builds the full subscription picker: a background image under a scrolling column with a heading,
 * the list of main plans, an optional dialog of demoted plans and a purchase button. Plans are
 * split by their demoted flag. Non-demoted plans go to SubscriptionList, and demoted ones go to
 * DemotedSubsDialog, which opens from the basic options button shown only when some plan is
 * demoted. selectedPlan is held in this screen and updated from both places. The purchase button
 * passes it to onPurchase, while a choice in the dialog calls onPurchase straight away.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreen
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme

// Empty content
private val emptyContent: @Composable () -> Unit = { }

/**
 * Shows the basic options label in the brand green; the padding values it receives are not
 * applied.
 */
private val basicOptionsText: @Composable (PaddingValues) -> Unit = { paddingValues ->
    Text(text = stringResource(R.string.basic_options), color = MJMintyGreen)
}

/**
 * Preview wiring with the sample plans and a remembered no-op purchase callback.
 */
private val sampleSubscriptionSelectionScreen: @Composable () -> Unit = {
    val subscriptions = sampleSubscriptions
    val onSubscriptionSelected = remember {
        { _: SubscriptionDisplayInfo ->
        }
    }
    SubscriptionSelectionScreen(subscriptions, onSubscriptionSelected)
}

/**
 * Preview that logs the chosen plan's title under the MainActivity tag instead of purchasing.
 */
@Preview(showBackground = true)
@Composable
fun AppPreview() {
    val subscriptions = sampleSubscriptions

    SubscriptionScreensTheme {
        SubscriptionSelectionScreen(
            subscriptionList = subscriptions,
            onPurchase = { plan -> Log.i("MainActivity", "Purchase plan: ${plan.title}") }
        )
    }
}

@Composable
fun SubscriptionSelectionScreen(
    subscriptionList: List<SubscriptionDisplayInfo>,
    onPurchase: (SubscriptionDisplayInfo) -> Unit
) {
    // Screen-level state: whether the demoted plans dialog is open, the device width in dp used
    // for sizing choices, and whether any plan is demoted.
    var showDemotedPlans by remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val showBasicOptions = subscriptionList.any { it.demoted }

    // The maxBy that seeds selectedPlan throws on an empty list. Its remember has no key, so the
    // first pick stays even if subscriptionList changes later.
    Scaffold(
        modifier = Modifier.background(Color.Transparent),
        topBar = {},
    ) { innerPadding ->

        // Default to highest premium option
        var selectedPlan by remember { mutableStateOf(subscriptionList.maxBy { it.premium }) }

        // The image is placed first in the Scaffold content, so the column that follows is drawn
        // over it, and it is stretched to fill the whole area.
        Image(
            painter = painterResource(id = R.drawable.signup_background),
            contentDescription = stringResource(R.string.background),
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(innerPadding).padding(16.dp).background(Color.Transparent),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                // A width below 400 dp picks titleMedium: a 360 dp phone gets the smaller heading,
                // and a 411 dp one gets the larger.
                Text(
                    text = stringResource(R.string.select_your_subscription),
                    style = if (screenWidth < 400) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleLarge,
                    color = MJMintyGreen
                )


            }


            val mainSubscriptionList = subscriptionList.filter { !it.demoted }
            // Cards are large only above 380 dp, so at 390 dp the cards are large while the
            // heading still uses titleMedium. first throws NoSuchElementException unless some
            // non-demoted plan has autoSelected set. selectedPlan follows this list only after a
            // tap; until then it holds the highest-premium plan.
            SubscriptionList(
                modifier = Modifier.background(Color.Transparent),
                products = mainSubscriptionList,
                onSubscriptionSelectionChange = { selectedPlan = it },
                largeSized = screenWidth > 380,
                autoSelect = mainSubscriptionList.first { it.autoSelected }
            )

            // Choosing a plan in the dialog sets selectedPlan and then purchases it at once,
            // without going through the main purchase button.
            if (showDemotedPlans) {
                Log.d("MainActivity", "showing demoted plans")

                DemotedSubsDialog(
                    subscriptionList = subscriptionList.filter { it.demoted },
                    onPurchase = { plan ->
                        selectedPlan = plan
                        onPurchase(selectedPlan)
                    },
                    dismissDialog = { showDemotedPlans = false }
                )
            }
            // The logging here and in the dialog branch runs on every recomposition while its
            // branch is shown.
            if(showBasicOptions) {
                Log.d("showBasicOptions", showBasicOptions.toString())
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MJTextButton(
                        onClick = { showDemotedPlans = true },
                        parentScreen = "SubscriptionSelection",
                        actionName = stringResource(R.string.basic_options)
                    ) { Text(text = stringResource(R.string.basic_options), color = MJMintyGreen) }
                }
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Purchases whatever selectedPlan holds when tapped, and passes its title as the
                // button's label.
                MJGreenButton(
                    modifier = Modifier.align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    text = stringResource(R.string.purchase),
                    onClick = { onPurchase(selectedPlan) },
                    parentScreen = "SubscriptionSelection",
                    label = selectedPlan.title,
                    actionName = "Select Subscription")
            }
        }
    }
}
