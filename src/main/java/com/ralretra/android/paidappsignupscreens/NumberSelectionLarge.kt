/*
 * Compose UI for the large-screen premium number step, where the user types text, sees API errors
 * and confirms a selected number. PremiumNumberSelectionLargeScreen wires a
 * PremiumNumberSelectionViewModel's method references and view state into the stateless
 * PremiumNumberSelectionLargeView. The preview drives the same view with a dummy repository and a
 * Canadian location view model. Inside the view, the apiError flow feeds the field's error flag,
 * an inline message and a snackbar. The selected number sets the proceed button's label and
 * enabled state. While numberReservationInProgress is true, the left pane ignores touches, the
 * field is disabled and system back is swallowed.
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.sampleData.dummyLocationSelector
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions
import com.ralretra.android.paidappsignupscreens.ui.theme.MJHeaderGray
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewModel
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewState
import kotlinx.coroutines.launch

/**
 * Used by the view's SnackbarHost for every snackbar it shows, so all of them share this fixed
 * container color with white content.
 */
@Composable
fun CustomSnackBarLarge(
    snackbarData: SnackbarData
) {

    Snackbar(
        snackbarData = snackbarData,
        containerColor = Color(0xFF198578),
        contentColor = Color.White
    )
}
@Preview(showBackground = true)
@Composable
fun PremiumNumberSelectionLargePreview() {


    // One instance is returned by both repository lambdas, so the custom and vanity factories give
    // back the same object whatever location or text they receive.
    val dummyRepository = DummyPhoneNumbersRepository()

    SubscriptionScreensTheme {

        // Supplies a Canadian-type LocationSelectionViewModel, built on dummyLocationSelector, to
        // any content that reads LocalCanadianNumberSelectionViewModel, so that content finds a
        // value in the preview.
        CompositionLocalProvider(
            LocalCanadianNumberSelectionViewModel provides LocationSelectionViewModel(
                locationType = Location.Type.Canadian,
                locationSelector = dummyLocationSelector
            )
        ) {
            PremiumNumberSelectionLargeView(
                selectedSubscription = sampleSubscriptions[0],
                viewState = PremiumNumberSelectionViewState(),
                customNumbersRepository = { dummyRepository },
                vanityNumberRepository = { _, _ -> dummyRepository },
                onTextChange = {},
                onPurchaseWithNumber = { _, _ -> },
                startWithNumberSelection = false
            )
        }
    }
}
/**
 * Passes method references, so each view callback calls straight into the view model. viewState is
 * the view model's own object, read again on every recomposition.
 */
@Composable
fun PremiumNumberSelectionLargeScreen(
    selectedSubscription: SubscriptionDisplayInfo,
    viewModel: PremiumNumberSelectionViewModel,
    startWithNumberSelection: Boolean = false
) {
    PremiumNumberSelectionLargeView(
        customNumbersRepository = viewModel::customNumberRepository,
        vanityNumberRepository = viewModel::vanityNumberRepository,
        onPurchaseWithNumber = viewModel::reserveNumber,
        selectedSubscription = selectedSubscription,
        viewState = viewModel.viewState,
        onTextChange = viewModel::onTextChange,
        startWithNumberSelection = startWithNumberSelection
    )
}

/**
 * Holds no business state of its own: data comes in through parameters, and user actions leave
 * through the callback lambdas.
 */
@Composable
fun PremiumNumberSelectionLargeView(
    customNumbersRepository: (location: Location) -> PhoneNumbersRepository,
    vanityNumberRepository: (text: String, location: Location?) -> PhoneNumbersRepository,
    onPurchaseWithNumber: (Phone, SubscriptionDisplayInfo) -> Unit,
    selectedSubscription: SubscriptionDisplayInfo,
    viewState: PremiumNumberSelectionViewState,
    onTextChange: (String) -> Unit,
    startWithNumberSelection: Boolean
) {
    // Screen width in dp from the current configuration; it is only forwarded to
    // NumberSelectionHeadings.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Collecting the error flow as state makes each new value recompose this view, updating the
    // field's error flag, the inline text and the snackbar effect together.
    val apiError = viewState.apiError.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same host, and any snackbars queued on it, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // The content lambda stacks three layers in order: the full-size background image, the form
    // column over it, and the Box with the button on top.
    Scaffold(
        modifier = Modifier.background(Color.Transparent),
        topBar = {},
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { data -> CustomSnackBarLarge(data) }
            )
        }
    ) { innerPadding ->
        Image(
            painter = painterResource(R.drawable.signup_background),
            contentDescription = "background",
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(16.dp)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // Receives the subscription and the start flag, so the heading can differ between
            // entry points.
            NumberSelectionHeadings(screenWidth, selectedSubscription, startWithNumberSelection)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 60.dp)
                    .padding(start = 16.dp)
            ) {
                // Touches are blocked while a number is being reserved
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .padding(start = 16.dp)
                        .disableTouchEvent(viewState.numberReservationInProgress)
                ) {
                    // There is only one tab, and it shows as selected only when selectedTabIndex
                    // is 0. Its onClick is empty, so tapping it never changes the index.
                    TabRow(selectedTabIndex = viewState.selectedTabIndex,
                        containerColor = MJHeaderGray,) {
                        Tab(text = {
                            Text(text = "Custom Number")
                        },selected = viewState.selectedTabIndex == 0, onClick = {})
                    }
                    Surface {
                        // Kept local and remembered, so the field shows each keystroke at once,
                        // without waiting for the view model. The text is set before onTextChange
                        // is called.
                        var text by remember { mutableStateOf("") }
                        // isError is true whenever apiError holds any non-null message. Disabling
                        // the field during reservation is a second guard beside disableTouchEvent.
                        OutlinedTextField(
                            value = text,
                            onValueChange = {
                                text = it
                                onTextChange(it)
                            },
                            isError = apiError.value != null,
                            enabled = !viewState.numberReservationInProgress
                        )
                    }
                }

                VerticalDivider()

                Surface {
                    // weight(1f) gives this pane the width left over after the half-width left
                    // column and the divider.
                    Column(modifier = Modifier.weight(1f)) {
                        // Shows the same message as the snackbar, but it stays until apiError
                        // becomes null.
                        apiError.value?.let { error -> Text(text = error) }
                    }
                }
            }
        }

        // Fills the whole scaffold area so the button can be aligned to its bottom center.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            // Display API Error
            apiError.value?.let { error ->

                LaunchedEffect(error) {
                    // The effect is keyed on the error text, so a snackbar is queued only when the
                    // message changes; the same message twice in a row shows once. Launching in
                    // the remembered scope keeps the snackbar from being cancelled when the error
                    // clears and the effect leaves composition.
                    coroutineScope.launch {
                        snackbarHostState.showSnackbar(error)
                    }
                }
            }

            // Confirm Button
            val number =  viewState.selectedNumber?.number
            // With a selected number, proceed_with is formatted with it; with no selection, the
            // plain proceed string is used.
            val proceedText = if (number != null) {
                stringResource(
                    R.string.proceed_with,
                    number
                )
            } else {
                stringResource(R.string.proceed)
            }

            // Both conditions must hold. For example, a selected number during a running
            // reservation still leaves the button disabled.
            val proceedEnabled = !viewState.numberReservationInProgress && viewState.selectedNumber != null

            // Index 0 picks the custom wording; any other index picks the vanity wording.
            val text = if (viewState.selectedTabIndex == 0) {
                "PROCEED with Custom Number"
            } else {
                "PROCEED with Vanity Number"
            }

            // Arguments are positional, so their order must match MJGreenButton's parameter list.
            MJGreenButton(
                Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                proceedText,
                proceedEnabled,
                {
                    // Checks the selection again at click time, so nothing is sent if it was
                    // cleared after the button was enabled.
                    viewState.selectedNumber?.let {
                        onPurchaseWithNumber(it, selectedSubscription)
                    }
                },
                viewState.numberReservationInProgress,
                "PremiumNumberSelection",
                text,
                "ConfirmSelectedNumber"
            )
        }
    }

    // The empty handler consumes back presses while a reservation runs. Once the flag turns false,
    // the handler leaves composition and back works as usual again.
    if (viewState.numberReservationInProgress) {
        BackHandler(true) {}
    }
}
