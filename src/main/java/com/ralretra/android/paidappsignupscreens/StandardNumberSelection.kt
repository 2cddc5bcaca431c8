/*
 * Shows the phone-number step of a paid sign-up: a header, a location picker, the number the
 * caller reserved, and one action button. The caller owns `viewState`: `assignedNumber` and
 * `numberReservationInProgress` are read here, and the caller changes them. Location changes go up
 * through `LocalLocationChangeHandler` to `onLocationChange`. A purchase hands the assigned number
 * to `onPurchase`. The shared `PaidAppSignUpViewModel.apiError` flow decides whether an error and
 * a Retry button replace the normal content. Retry clears that error and flips
 * `LocationSelectionViewModel.Retry.retry`.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.activity.compose.BackHandler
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.data.buttonTitle
import com.ralretra.android.paidappsignupscreens.data.subscriptionHeader
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions
import com.ralretra.android.paidappsignupscreens.ui.theme.MJDullGreen
import com.ralretra.android.paidappsignupscreens.ui.theme.MJErrorTextColor
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreen
import com.ralretra.android.paidappsignupscreens.ui.theme.MJPink
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme
import com.ralretra.android.paidappsignupscreens.viewmodels.LocalLocationChangeHandler
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel
import com.ralretra.android.paidappsignupscreens.viewmodels.PaidAppSignUpViewModel

/**
 * Recomposes whenever `assignedNumber`, `numberReservationInProgress` or `apiError` changes.
 * `startWithNumberSelection` only changes the header text and the purchase button's title.
 * `numberSelectionType` picks the random-digits hint and the tracked action name.
 */
@Composable
 fun StandardNumberSelectionScreen(viewState: StandardNumberSelectionViewState, selectedSubscription: SubscriptionDisplayInfo, onPurchase: (assignedNumber: String) -> Unit, onLocationChange: (location: Location?, numberSelectionType:
 NumberSelectionType) -> Unit, onUpsell: () -> Unit, numberSelectionType: NumberSelectionType, startWithNumberSelection : Boolean = false) {
    // The screen width in dp is passed to `DisplayConfigConstants.LargeTitle`, so the title style
    // can scale with the device width.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // This reference is captured by the Retry button's click lambda, which flips its `retry`
    // field.
    val retry = LocationSelectionViewModel.Retry
    // `topBar` is empty, so `innerPadding` only carries the Scaffold's own insets. The background
    // image is drawn first, so the Column is laid out on top of it.
    Scaffold(modifier = Modifier.background(Color.White),
            topBar = {}
    ) { innerPadding ->

        //Background
        Image(
                painter = painterResource(id = R.drawable.signup_background),
                contentDescription = stringResource(id = R.string.background),
                modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                contentScale = ContentScale.Crop
        )

        // `innerPadding` is applied before the fixed 16.dp padding, so the content clears the
        // insets and then indents. `disableTouchEvent` gets the in-progress flag, so taps on the
        // whole column depend on whether a reservation is running.
        Column(modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(16.dp).disableTouchEvent(viewState.numberReservationInProgress.value),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Title Section
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 16.dp)) {
                // `subscriptionHeader` builds the title from the subscription, the context and
                // `startWithNumberSelection`.
                Text(
                        text = subscriptionHeader(selectedSubscription, LocalContext.current, startWithNumberSelection),
                        color = MJPink,
                        style = DisplayConfigConstants.LargeTitle(screenWidth)
                )
            }
            Row(modifier = Modifier
                    .fillMaxWidth()) {
                Text(
                        text = stringResource(id = R.string.choose_phone_number),
                        color = MJMintyGreen,
                        style = DisplayConfigConstants.LargeTitle(screenWidth)
                )
            }

            // Location Selection (always shown)
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)) {
                // Providing `onLocationChange` as a composition local lets `LocationSelection` and
                // its children reach the callback without a parameter. Every screen here passes
                // `isPremium = false`.
                CompositionLocalProvider(
                        LocalLocationChangeHandler provides onLocationChange
                ) {
                    LocationSelection(locationType = selectedSubscription.location, numberSelectionType = numberSelectionType,
                            isPremium = false
                    )
                }
            }


            // Loading indicator
            if (viewState.numberReservationInProgress.value) {
                // The spinner is composed only while a reservation is in progress. It sits above
                // the number row, which keeps showing its last value.
                Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 32.dp)) {
                    CircularProgressIndicator(color = MJMintyGreen, trackColor = MJDullGreen)
                }
            }

            // Assigned Number Display (shows either error, "No numbers available", or selected number)
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 32.dp)) {
                // Check for error first
                val error = PaidAppSignUpViewModel.apiError.collectAsState().value
                // An API error takes priority: when it is set, neither the number text nor the
                // random-digits hint is shown.
                if (error != null) {
                    Text(text = error, color = MJErrorTextColor, style = MaterialTheme.typography
                            .bodySmall)
                }

                // If no error, show either "No numbers available" or the selected number
                if (error == null) {
                    // `assignedNumber` has three states. Null means nothing is reserved yet, so
                    // this block is skipped and the hint below appears. An empty string shows "no
                    // numbers available". Any other string is shown as the selected number.
                    viewState.assignedNumber.value?.let { number ->
                        if (number.isEmpty()) {
                            Text(
                                    text = stringResource(id = R.string.no_numbers_are_available),
                                    color = MJErrorTextColor,
                                    style = MaterialTheme.typography.bodySmall
                            )
                        } else {
                            Text(
                                    text = stringResource(id = R.string.selected_number, number),
                                    color = MJMintyGreen,
                                    style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }

                // Show randomly assigned text below (only if no error and no assigned number)
                if (error == null && viewState.assignedNumber.value == null) {
                    // The hint is compared by `.value`, not by enum identity. STANDARD shows the
                    // three-random-digits text, and every other type (for example CANADIAN) shows
                    // the two-digits text.
                    Text(
                            text = if (numberSelectionType.value == NumberSelectionType.STANDARD.value)
                                stringResource(id = R.string.last_three_digits_randomly_assigned)
                            else stringResource(id = R.string.last_two_digits_randomly_assigned),
                            color = Color.Green,
                            style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // State variables
           val title = selectedSubscription.title
            // This collects the same `apiError` flow a second time, at Column scope, so the button
            // section can branch on it. Within one composition it gives the same value as the row
            // above.
            val error = PaidAppSignUpViewModel.apiError.collectAsState().value

            // The three button cases are exclusive and checked in order: error, then upsell, then
            // standard purchase.
            if (error != null) {
                // Case 1: API Error occurred
                Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 32.dp)) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Setting `apiError` to null recomposes both error checks, so the number
                        // row and the normal buttons come back even before any new result arrives.
                        MJGreenButton(modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 32.dp),
                                text = stringResource(id = R.string.retry),
                                onClick = {
                                    // Clear the error and toggle the retry flag
                                    PaidAppSignUpViewModel.apiError.value = null
                                    retry.retry = retry.retry.not()
                                },
                                parentScreen = title
                        )
                    }
                }
            } else if (selectedSubscription.upsell) {
                // Case 2: Upsell Subscription
                Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 32.dp)) {
                    // The upsell button calls `onUpsell` directly, and nothing on this screen
                    // disables it.
                    MJBlueUpsellButton(text = stringResource(id = R.string.select_exact_number_for_only_1_mo_extra),
                            onClick = onUpsell,
                            parentScreen = title
                    )
                }

                Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 32.dp)) {
                    // This is read once for the label. The click lambda reads
                    // `viewState.assignedNumber` again when tapped, so it gets the value current
                    // at that moment.
                    val assignedNumber = viewState.assignedNumber.value
                    val assignedNumberValue = when {
                        // A null or empty number puts the `auto_selected_number` text into the
                        // label. In that case `enabled` below is false, so the placeholder label
                        // can never trigger a purchase.
                        assignedNumber.isNullOrEmpty() -> stringResource(id = R.string.auto_selected_number)
                        else -> assignedNumber
                    }
                    MJDullButton(text = stringResource(
                            id = R.string.i_want,
                            assignedNumberValue
                    ),
                            enabled = viewState.assignedNumber.value.isNullOrEmpty().not(),
                            onClick = { viewState.assignedNumber.value?.let { onPurchase(it) } },
                            parentScreen = title,
                            actionName = "PROCEED with Assigned Number",
                            label = "ConfirmAutoAssignedNumber")
                }
            } else {
                // Case 3: Standard purchase
                Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 32.dp)) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Unlike the upsell branch, this button also needs no reservation to be
                        // running. For example, a non-empty number with in-progress true gives
                        // false AND true = disabled.
                        MJGreenButton(modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 32.dp),
                                text = buttonTitle(startWithNumberSelection, LocalContext.current),
                                enabled = viewState.numberReservationInProgress.value.not().and(viewState.assignedNumber.value?.isNotEmpty() == true),
                                onClick = { viewState.assignedNumber.value?.let { onPurchase(it) } },
                                parentScreen = title,
                                actionName = when {
                                    // The tracked action name comes from the type's `.value`.
                                    // CANADIAN uses the Canadian label. STANDARD checks the title
                                    // with a case-sensitive `contains("Incoming")` to choose
                                    // Inbound or Outbound. Any other type passes null.
                                    numberSelectionType.value == NumberSelectionType.CANADIAN.value -> "Proceed with canadian number"
                                    numberSelectionType.value == NumberSelectionType.STANDARD.value ->
                                        if (selectedSubscription.title.contains("Incoming")) {
                                            "Proceed with Inbound number"}
                                        else {
                                            "Proceed with Outbound number"}
                                    else -> null
                                },
                                label = "ConfirmAutoAssignedNumber"
                        )
                    }
                }
            }
        }
    }

    // The `BackHandler` is composed only while a reservation runs. Its empty lambda consumes back
    // presses, and once the flag turns false it leaves composition and back works normally again.
    if (viewState.numberReservationInProgress.value) {
        BackHandler(enabled = true) {
            // disable Back Button
        }
    }
}

/**
 * The preview uses an empty `assignedNumber`, so it shows "no numbers available" with no
 * random-digits hint, unless `apiError` already holds a value.
 */
@Preview(showBackground = true)
@Composable
fun StandardNumberSelectionScreenPreview() {
    // The theme wraps the screen so the Material typography used by the texts resolves as it does
    // in the app.
    SubscriptionScreensTheme {
        // `sampleSubscriptions[1]` needs at least two entries. Its `upsell` flag decides which
        // button case the preview renders.
        StandardNumberSelectionScreen(
            viewState = StandardNumberSelectionViewState(
                assignedNumber = mutableStateOf(""),
                numberReservationInProgress = mutableStateOf(false)
            ),
            selectedSubscription = sampleSubscriptions[1],
            onPurchase = { /* onAccept */ },
            onLocationChange = {_, _ ->},
            onUpsell = { /* onAccept */ },
            numberSelectionType = NumberSelectionType.CANADIAN
        )
    }
}
