/*
 * Builds the premium phone number selection screen in Jetpack Compose. PremiumNumberSelection
 * turns a PremiumNumberSelectionViewModel into plain lambdas and state for
 * PremiumNumberSelectionView. That view draws a background image, subscription headings, a two-tab
 * switch between custom and vanity number content, and a proceed button that passes the selected
 * Phone and subscription to the purchase callback. The view reads and changes the shared
 * PremiumNumberSelectionViewState: the tab index, the selected number and the
 * reservation-in-progress flag. While that flag is set, touches on the selection area are
 * disabled, the button shows loading and back presses are swallowed.
 */
package com.ralretra.android.paidappsignupscreens

import android.util.Log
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
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.compose.ui.unit.sp

import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.sampleData.dummyLocationSelector
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions
import androidx.compose.ui.graphics.Color.Companion.Blue
import com.ralretra.android.paidappsignupscreens.ui.theme.MJHeaderGray
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewModel
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewState

import kotlinx.coroutines.launch

/**
 * Connects the view model to the stateless view. Repository lookups, reservation and text changes
 * are passed as function references rather than called here, so the view and its tab content
 * decide when to ask for a repository for a location or a set of letters.
 */
@Composable
fun PremiumNumberSelection(
    selectedSubscription: SubscriptionDisplayInfo,
    viewModel: PremiumNumberSelectionViewModel,
    startWithNumberSelection: Boolean = false
) {
    val customNumbersRepository = viewModel::customNumberRepository
    val vanityNumberRepository = viewModel::vanityNumberRepository
    PremiumNumberSelectionView(
        customNumbersRepository,
        vanityNumberRepository,
        viewModel::reserveNumber,
        selectedSubscription,
        viewModel.viewState,
        viewModel::onTextChange,
        startWithNumberSelection
    )
}

/**
 * Preview that needs no real view model: one DummyPhoneNumbersRepository serves both tabs, and a
 * new PremiumNumberSelectionViewState starts from its defaults.
 */
@Preview(showBackground = true)
@Composable
fun PremiumNumberSelectionPreview() {
    val dummyRepository = DummyPhoneNumbersRepository()
    SubscriptionScreensTheme {
        // Provides a Canadian LocationSelectionViewModel under
        // LocalCanadianNumberSelectionViewModel, so any composable below that reads this local
        // gets a value backed by dummyLocationSelector.
        CompositionLocalProvider(
            LocalCanadianNumberSelectionViewModel provides LocationSelectionViewModel(
                Location.Type.Canadian,
                dummyLocationSelector)
        ) {
            PremiumNumberSelectionView(
                customNumbersRepository = { dummyRepository },
                vanityNumberRepository = { _, _ -> dummyRepository },
                onPurchaseWithNumber = {_, _ ->  },
                selectedSubscription = sampleSubscriptions[0],
                viewState = PremiumNumberSelectionViewState(),
                onTextChange = {},
                startWithNumberSelection = false
            )
        }
    }
}

/**
 * Everything shown comes from the parameters and viewState, and every user action goes out through
 * the callbacks or viewState methods. This is what lets the preview drive the screen with dummies.
 */
@Composable
internal fun PremiumNumberSelectionView(
    customNumbersRepository: (location: Location) -> PhoneNumbersRepository,
    vanityNumberRepository: (letters: String, location: Location?) -> PhoneNumbersRepository,
    onPurchaseWithNumber: (Phone, subscription: SubscriptionDisplayInfo) -> Unit,
    selectedSubscription: SubscriptionDisplayInfo,
    viewState: PremiumNumberSelectionViewState,
    onTextChange: (String) -> Unit,
    startWithNumberSelection: Boolean
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Collecting apiError as Compose state makes each new error message recompose the screen and
    // reach the snackbar effect below. Both tab contents also receive this same state object.
    val apiErrorState = viewState.apiError.collectAsState()
    // The scope and the host are remembered, so they survive recomposition. The scope cancels its
    // snackbar jobs only when this screen leaves composition.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }


    // Children are drawn in order: the cropped background image, then the selection column, then
    // the overlay Box with the button. Later children therefore sit on top of earlier ones.
    Scaffold(
        modifier = Modifier
            .background(Color.Transparent),
        topBar = {},
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState, snackbar = { CustomSnackBar(it) })
        }
    ) { innerPadding ->
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            painter = painterResource(id = R.drawable.signup_background),
            contentDescription = "background",
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(16.dp)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NumberSelectionHeadings(
                screenWidth = screenWidth,
                info = selectedSubscription,
                startWithNumberSelection = startWithNumberSelection
            )
            // The 60 dp bottom padding leaves room for the proceed button, which the overlay Box
            // aligns to the bottom. disableTouchEvent blocks input here while a reservation runs,
            // so the selection cannot change during the request.
            Column(
                modifier = Modifier
                    .padding(bottom = 60.dp)
                    .padding(horizontal = 16.dp)
                    .disableTouchEvent(viewState.numberReservationInProgress),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Index 0 is the custom number tab and index 1 is the vanity tab. A click only
                // calls updateTabIndex, and the content below follows selectedTabIndex on the next
                // recomposition.
                TabRow(
                    selectedTabIndex = viewState.selectedTabIndex,
                    containerColor = MJHeaderGray
                ) {
                    Tab(
                        selected = viewState.selectedTabIndex == 0,
                        onClick = { viewState.updateTabIndex(0) },
                        modifier = Modifier
                            .background(color = Color.Transparent),
                        unselectedContentColor = Color.Black,
                        selectedContentColor = Blue
                    ) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.custom_number),
                                modifier = Modifier.padding(vertical = 5.dp),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Tab(
                        selected = viewState.selectedTabIndex == 1,
                        onClick = { viewState.updateTabIndex(1) },
                        modifier = Modifier
                            .background(color = Color.Transparent),
                        unselectedContentColor = Color.Black,
                        selectedContentColor = Blue,
                    ) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.vanity_number),
                                modifier = Modifier.padding(vertical = 5.dp),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                // Only index 0 shows the custom content. Any other value, not just 1, falls
                // through to the vanity content.
                if (viewState.selectedTabIndex == 0)
                    Surface {
                        PremiumCustomNumberContent(
                            viewState, customNumbersRepository, apiErrorState
                        )
                    }
                else
                    Surface {
                        // Vanity input is limited to between 4 and 10 characters through minChar
                        // and maxChar, and typed text is sent out through onTextChange.
                        VanityNumberContent(
                            viewState = viewState,
                            onTextChange = onTextChange,
                            maxChar = 10,
                            minChar = 4,
                            vanityNumberRepository = vanityNumberRepository,
                            apiErrorState = apiErrorState
                        )
                    }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
        ) {
            // Effects
            apiErrorState.value?.let {
                // The effect is keyed on the message text. A different message restarts it, while
                // the same message staying in state is not shown again on recomposition.
                LaunchedEffect(it) {
                    // The snackbar runs in the remembered scope rather than the effect's own
                    // scope. As a result, the job is not cancelled when the key changes or when
                    // apiError turns null. Dismissing the current snackbar first makes a newer
                    // message replace an older one instead of waiting behind it.
                    val job = scope.launch {
                        snackbarHostState.currentSnackbarData?.dismiss()
                        // The call suspends until the snackbar times out after the long duration,
                        // is dismissed, or has its OK action pressed.
                        val result = snackbarHostState.showSnackbar(
                            message = it,
                            actionLabel = "OK",
                            duration = SnackbarDuration.Long
                        )
                        // Both results are ignored, so the snackbar only informs and no state
                        // change follows.
                        when (result) {
                            SnackbarResult.Dismissed -> {}
                            SnackbarResult.ActionPerformed -> {}
                        }
                    }

                    // Associate a callback with the Job
                    job.invokeOnCompletion { cause ->
                        // Handle completion
                        Log.e("Scope", "Coroutine completed: $it ${cause == null}")
                    }
                }
            }
            // The label is proceed_with formatted with the selected number, or plain proceed when
            // nothing is selected. The button is enabled only when a number is selected and no
            // reservation is running, and it shows loading while a reservation runs.
            MJGreenButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 2.dp),
                text = viewState.selectedNumber?.number?.let {
                    stringResource(id = R.string.proceed_with, it)
                } ?: stringResource(id = R.string.proceed),
                loading = viewState.numberReservationInProgress,
                enabled = !viewState.numberReservationInProgress && viewState.selectedNumber != null,
                parentScreen = "PremiumNumberSelection",
                actionName =
                if (viewState.selectedTabIndex == 0) "PROCEED with Custom Number"
                else "PROCEED with Vanity Number",
                label = "ConfirmSelectedNumber",
                onClick = {
                    viewState.selectedNumber?.let {
                        // This null check repeats the enabled condition, so a click while
                        // selectedNumber is null does nothing.
                        onPurchaseWithNumber(it, selectedSubscription)
                    }
                }
            )
        }
    }
    // Block back navigation while a number is being reserved
    if (viewState.numberReservationInProgress) {
        // An enabled handler with an empty body consumes back presses. It is composed only while
        // the flag is true, so back navigation works normally again once the reservation ends.
        BackHandler(enabled = true) {}
    }
}

/**
 * Snackbar style used by this screen's SnackbarHost: a fixed container color with white content,
 * while the message and action come from snackbarData.
 */
@Suppress("DuplicatedCode")
@Composable
fun CustomSnackBar(snackbarData: SnackbarData) {
    Snackbar(
        snackbarData = snackbarData,
        containerColor = Color(0xFF198578),
        contentColor = Color.White,
    )
}
