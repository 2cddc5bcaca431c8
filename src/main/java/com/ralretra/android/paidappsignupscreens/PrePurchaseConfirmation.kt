/*
 * Shows the confirmation step before buying a subscription for a chosen phone number, with a
 * full-screen background image and a scrolling white panel. The panel lists the plan title, the
 * price, the selected number, a warning, the live purchase status, an optional upsell button and
 * the payment button. The purchase function comes from LocalFinalPurchaseHandler and is handed,
 * with the number and plan, to a PrePurchaseConfirmationViewModel. That view model's status flow
 * drives the status text, and its showProgress flag drives the payment button's enabled and
 * loading state. A cart analytics event is logged when the screen enters composition.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreen
import com.ralretra.android.paidappsignupscreens.ui.theme.MJPink
import com.ralretra.android.paidappsignupscreens.ui.theme.MJWarnInfo
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme
import com.ralretra.android.paidappsignupscreens.viewmodels.PrePurchaseConfirmationViewModel
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Supplies the function that starts the purchase for a plan and phone number and reports results
 * as a flow. Without a provider above this screen, the default is used, and its flow completes
 * without emitting anything.
 */
val LocalFinalPurchaseHandler = compositionLocalOf<(SubscriptionDisplayInfo, Phone) -> Flow<Result<String>>> {
    ::emptyPurchaseFlow
}

private fun emptyPurchaseFlow(info: SubscriptionDisplayInfo, phone: Phone): Flow<Result<String>> = emptyFlow()

@Composable
fun PrePurchaseConfirmation(
    selectedNumber: Phone,
    subscriptionDisplayInfo: SubscriptionDisplayInfo,
    onUpsell: () -> Unit
) {
    // Read during composition so it can be passed into the view model factory below.
    val purchaseHandler = LocalFinalPurchaseHandler.current
    // The factory lambda only runs when no view model of this type exists yet in the current
    // store. After that, new values of purchaseHandler, selectedNumber or subscriptionDisplayInfo
    // do not reach the existing view model.
    val viewModel = viewModel<PrePurchaseConfirmationViewModel> {
        PrePurchaseConfirmationViewModel(
            purchaseHandler, selectedNumber, subscriptionDisplayInfo
        )
    }
    // Provided through LocalAnalyticsLogger, so tests or previews can swap the logger without
    // changing this screen.
    val logger = LocalAnalyticsLogger.current

    // Screen size in dp is read here so that fonts and spacing below can scale with the device.
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp

    // Keyed on Unit, so the cart event is logged once each time this screen enters composition and
    // not again on recomposition.
    LaunchedEffect(Unit) {
        logger.logCartEvent(subscriptionDisplayInfo)
    }

    Image(
        painterResource(R.drawable.signup_background),
        "background",
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentScale = ContentScale.Crop
    )

    ScrollColumn(
        Modifier
            .padding(16.dp)
            .background(color = Color.White),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        scrollbarSource = ScrollbarSource(
            500,
            color = MJMintyGreen,
            rightPadding = 3.dp,
            backgroundColor = Color.Black.copy(alpha = .5f),
            size = 8.dp
        )
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                subscriptionDisplayInfo.title,
                color = MJPink,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                subscriptionDisplayInfo.price,
                color = MJMintyGreen,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Bold
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.selected_number, selectedNumber.number),
                color = Color.Black,
                style = DisplayConfigConstants.PrePurchaseScreenTitle(screenWidth),
                fontWeight = FontWeight.Bold
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = DisplayConfigConstants.verticalSpacing(screenHeight)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                subscriptionDisplayInfo.info.warning,
                color = Color.Black,
                style = DisplayConfigConstants.PrePurchaseScreenWarningFont(screenHeight)
            )
        }

        // Collection pauses while the lifecycle is below STARTED and resumes with the latest
        // value. Each new status recomposes StatusUpdateText.
        val status by viewModel.status.collectAsStateWithLifecycle()

        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = DisplayConfigConstants.verticalSpacing(screenHeight)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StatusUpdateText(status)
        }

        // The upsell button is only added when the plan's upsell flag is set. Otherwise onUpsell
        // is never invoked from this screen.
        if (subscriptionDisplayInfo.upsell) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MJBlueUpsellButton(
                    text = stringResource(R.string.select_exact_number_for_only_1_mo_extra),
                    onClick = onUpsell,
                    parentScreen = "PrePurchaseConfirmation"
                )
            }
        }

        // The Box fills the remaining space, so the payment button sits at the bottom center of
        // the panel.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            MJGreenButton(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 32.dp),
                "MAKE PAYMENT",
                enabled = !viewModel.showProgress,
                onClick = { viewModel.onClick() },
                loading = viewModel.showProgress,
                parentScreen = "PrePurchaseConfirmation",
                actionName = "Buy ${viewModel.subscriptionDisplayInfo.title}"
            )
        }
    }
}

/**
 * Turns a purchase Result into a line of text. A success shows its string in MJMintyGreen, so
 * Result.success("Done") shows "Done" in green. A failure shows the exception's
 * getUserVisibleMessage() in MJWarnInfo. getOrThrow cannot throw here because isSuccess was
 * checked first. When the failure carries no exception or the message is null, text is null and
 * nothing is drawn.
 */
@Composable
fun StatusUpdateText(result: Result<String>) {
    val (text, color) = if (result.isSuccess) {
        result.getOrThrow() to MJMintyGreen
    } else {
        result.exceptionOrNull()?.let { it.getUserVisibleMessage() } to MJWarnInfo
    }
    text?.let {
        Text(
            it,
            color = color,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * The preview only applies SubscriptionScreensTheme around empty content, so it renders the theme
 * background and none of the screen.
 */
@Preview(
    showBackground = true
)
@Composable
fun SubscriptionConfirmationPreview() {
    SubscriptionScreensTheme {
    }
}
