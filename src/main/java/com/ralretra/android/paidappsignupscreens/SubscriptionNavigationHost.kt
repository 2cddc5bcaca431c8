/*
 * Builds the Compose navigation graph for a subscription sign-up flow: choosing a subscription,
 * choosing a premium, standard or Canadian number, and confirming before purchase. The start route
 * depends on the current subscription's number selection type, so an existing subscriber skips
 * straight to number selection. Remembered state, namely the selected subscription and an upsell
 * flag, is shared by the routes and their back handlers. When the flow starts at number selection,
 * picking a number triggers an assign or resubscribe call and then the handler from
 * LocalAssignNumberHandler. Otherwise picking a number navigates to a confirmation route whose
 * path carries the number and a JSON-encoded subscription.
 */
package com.ralretra.android.paidappsignupscreens

import android.net.Uri

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.google.gson.Gson
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionInfo
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PremiumNumberSelectionFactory
import com.ralretra.android.paidappsignupscreens.data.StandardNumberSelection
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewModel
import com.ralretra.android.paidappsignupscreens.viewmodels.StandardNumberSelectionViewModel

import kotlinx.coroutines.launch

/**
 * Supplies the suspend callback that runs after a number is assigned in the flow that starts at
 * number selection.
 */
val LocalAssignNumberHandler =
    compositionLocalOf<suspend () -> Unit> {
        // With no provider this no-op runs, so the assignment still happens but nothing follows
        // it.
        suspend { }
    }

@Composable
fun SubscriptionNavigationHost(
    availableSubscriptions: List<SubscriptionDisplayInfo>,
    premiumNumberSelectionFactory: PremiumNumberSelectionFactory,
    standardUSNumberSelection: StandardNumberSelection,
    canadianNumberSelection: StandardNumberSelection,
    purchaseType: PurchaseType,
    currentSubscription: SubscriptionDisplayInfo? = null,
    numberSelectionInfo: NumberSelectionInfo? = null,
    navController: NavHostController,
) {
    // Uses remember, not rememberSaveable, so it is lost on activity recreation. It stays null
    // until a subscription is picked or copied from currentSubscription below.
    var selectedSubscription by remember { mutableStateOf<SubscriptionDisplayInfo?>(null) }
    // Only the upsell path sets this. The premium back handler reads it to pop back to
    // SubscriptionSelection instead of navigating up, then clears it.
    var isPremiumThroughUpsellBtn by remember { mutableStateOf(false) }

    // Selects the subscription with the highest premium and opens premium number selection
    fun onClickUpsellButton() {
        // maxBy throws on an empty list, and on ties it keeps the first match. For premiums 5, 9,
        // 9 the first subscription with 9 is chosen.
        selectedSubscription = availableSubscriptions.maxBy { it.premium }
        navController.navigate("PremiumNumberSelection")
        // Set in the same click handler as the navigate call, so it is already true before the
        // premium route's back handler can run.
        isPremiumThroughUpsellBtn = true
    }

    // Keyed on the selection source, so passing a different StandardNumberSelection builds a fresh
    // view model and drops its view state.
    val standardUSNumberSelectionViewModel = remember(standardUSNumberSelection) { StandardNumberSelectionViewModel(standardUSNumberSelection) }
    val canadianNumberSelectionViewModel = remember(canadianNumberSelection) { StandardNumberSelectionViewModel(canadianNumberSelection) }

    // Runs on every recomposition but writes only while nothing is selected, so a later user
    // choice is not overwritten.
    if (selectedSubscription == null) selectedSubscription = currentSubscription

    // CUSTOM and VANITY are checked before CANADIAN, so a type matching both VANITY and CANADIAN
    // starts at PremiumNumberSelection. A null current subscription starts at
    // SubscriptionSelection.
    val startDestination = currentSubscription?.let {
        when {
            it.numberSelectionType.contains(NumberSelectionType.CUSTOM.value) ||
            it.numberSelectionType.contains(NumberSelectionType.VANITY.value) -> "PremiumNumberSelection"
            it.numberSelectionType.contains(NumberSelectionType.CANADIAN.value) -> "CanadianNumberSelection"
            else -> "StandardNumberSelection"
        }
    } ?: "SubscriptionSelection"

    // A current subscription means the flow starts at number selection; every later use,
    // including the lambdas, reads this Boolean.
    val startWithNumberSelection = currentSubscription != null

    // Read during composition and captured by the premium view model lambda and the standard and
    // Canadian purchase callbacks.
    val numberIsAssigned = LocalAssignNumberHandler.current

    // The initializer runs only when the view model is first created for this owner. Its lambda
    // therefore keeps the startWithNumberSelection, numberSelectionInfo, numberIsAssigned and
    // navController values from that first composition.
    val premiumNumberSelectionViewModel: PremiumNumberSelectionViewModel = viewModel(factory =
        viewModelFactory {
            initializer {
                PremiumNumberSelectionViewModel(premiumNumberSelectionFactory) { phone, scope, premiumNumberSelectionViewState, selectedSubscription ->
                    if (startWithNumberSelection) {
                        // Runs in the scope handed in by the view model, so the calls below follow
                        // that scope's lifetime.
                        scope.launch {
                            // If actionType matches neither branch, or info is null, no API call
                            // is made but numberIsAssigned still runs.
                            if (numberSelectionInfo?.actionType == ActionType.CALL_ASSIGN_NUMBER_API) {
                                // Tab index 0 assigns a custom number; any other tab index assigns
                                // a vanity number.
                                if (premiumNumberSelectionViewState.selectedTabIndex == 0) {
                                    premiumNumberSelectionFactory.assignCustomNumber(phone)
                                } else {
                                    premiumNumberSelectionFactory.assignVanityNumber(phone)
                                }
                            } else if (numberSelectionInfo?.actionType == ActionType.CALL_RESUBSCRIBE_API) {
                                premiumNumberSelectionFactory.resubscribe(phone)
                            }
                            numberIsAssigned()
                        }
                    } else {
                        // The selected number is cleared before leaving for confirmation.
                        premiumNumberSelectionViewState.selectedNumber = null
                        // This selectedSubscription is the lambda parameter supplied by the view
                        // model, not the remembered state above.
                        navController.navigate(prePurchaseConfirmationRoute(phone.number, selectedSubscription))
                    }
                }
            }
        })

    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        composable("SubscriptionSelection") {
            SubscriptionSelectionScreen(availableSubscriptions) { displayInfo ->
                selectedSubscription = displayInfo
                // A type matching none of the four values leaves the user on this screen, although
                // selectedSubscription has already changed.
                when {
                    displayInfo.numberSelectionType.contains(NumberSelectionType.CUSTOM.value) ||
                            displayInfo.numberSelectionType.contains(NumberSelectionType.VANITY.value) -> {
                        navController.navigate("PremiumNumberSelection")
                    }

                    displayInfo.numberSelectionType.contains(NumberSelectionType.CANADIAN.value) -> {
                        navController.navigate("CanadianNumberSelection")
                    }

                    displayInfo.numberSelectionType.contains(NumberSelectionType.STANDARD.value) -> {
                        navController.navigate("StandardNumberSelection")
                    }
                }
            }
            // For new purchases the back press is consumed and ignored, so back cannot leave the
            // first screen.
            if (purchaseType == PurchaseType.NEW_PURCHASE) {
                BackHandler(enabled = true) { }
            }
        }

        composable("PremiumNumberSelection") {
            val premiumSubscription = selectedSubscription

            // The screen renders nothing while no subscription is selected, but the back handler
            // below is still registered.
            if (premiumSubscription != null) {
                // Widths above 600dp use the large layout; exactly 600dp uses the compact one.
                when (LocalConfiguration.current.screenWidthDp > 600) {
                    true -> PremiumNumberSelectionLargeScreen(
                        premiumSubscription,
                        premiumNumberSelectionViewModel,
                        startWithNumberSelection
                    )

                    false -> PremiumNumberSelection(
                        premiumSubscription,
                        premiumNumberSelectionViewModel,
                        startWithNumberSelection
                    )
                }
            }

            // True only when info exists with enforced false. Null info gives false, which leaves
            // the back handler enabled.
            val skipResubscribeAPICall = (numberSelectionInfo?.enforced == false)

            // Back handling is off only when selection info is given and not enforced
            BackHandler(enabled = skipResubscribeAPICall.not()) {
                if (isPremiumThroughUpsellBtn) {
                    isPremiumThroughUpsellBtn = false
                    navController.popBackStack("SubscriptionSelection", inclusive = false)
                } else {
                    // When info is present and enforced, back is consumed and does nothing.
                    if (numberSelectionInfo == null) {
                        navController.navigateUp()
                    }
                }
            }
        }

        composable("StandardNumberSelection") {
            val standardSubscription = selectedSubscription

            if (standardSubscription != null) {
                val viewState = standardUSNumberSelectionViewModel.viewState

                StandardNumberSelectionScreen(
                    viewState = viewState,
                    selectedSubscription = standardSubscription,
                    onPurchase = { number ->
                        if (startWithNumberSelection) {
                            // The view model receives the assign handler and the action type and
                            // makes the API call; no navigation happens here.
                            standardUSNumberSelectionViewModel.reSelectNumber(
                                Phone(number),
                                NumberSelectionType.STANDARD,
                                numberIsAssigned,
                                numberSelectionInfo?.actionType
                            )
                        } else {
                            // Only the non-number-first flow reaches confirmation; the route is
                            // built from the number and the remembered subscription.
                            navController.navigate(
                                prePurchaseConfirmationRoute(
                                    number,
                                    standardSubscription
                                )
                            )
                        }
                    },
                    onLocationChange = standardUSNumberSelectionViewModel::locationChanged,
                    onUpsell = {
                        onClickUpsellButton()
                    },
                    numberSelectionType = NumberSelectionType.STANDARD,
                    startWithNumberSelection = startWithNumberSelection
                )
            }

            // Back is disabled only when number selection is enforced
            if (numberSelectionInfo?.enforced == true) disableBackButton()
        }

        // Mirrors the standard route but uses the Canadian view model and leaves upsell as a
        // no-op.
        composable("CanadianNumberSelection") {
            val canadianSubscription = selectedSubscription

            if (canadianSubscription != null) {
                val viewState = canadianNumberSelectionViewModel.viewState

                StandardNumberSelectionScreen(
                    viewState = viewState,
                    selectedSubscription = canadianSubscription,
                    onPurchase = { number ->
                        if (startWithNumberSelection) {
                            canadianNumberSelectionViewModel.reSelectNumber(
                                Phone(number),
                                NumberSelectionType.CANADIAN,
                                numberIsAssigned,
                                numberSelectionInfo?.actionType
                            )
                        } else {
                            navController.navigate(
                                prePurchaseConfirmationRoute(
                                    number,
                                    canadianSubscription
                                )
                            )
                        }
                    },
                    onLocationChange = canadianNumberSelectionViewModel::locationChanged,
                    onUpsell = { },
                    numberSelectionType = NumberSelectionType.CANADIAN,
                    startWithNumberSelection = startWithNumberSelection
                )
            }

            // Back is disabled only when number selection is enforced
            if (numberSelectionInfo?.enforced == true) disableBackButton()
        }

        // Both arguments are path segments; the subscription arrives as the JSON text built by
        // prePurchaseConfirmationRoute.
        composable("PrePurchaseConfirmation/{selectedNumber}/{subscription}",
            arguments = listOf(
                navArgument("selectedNumber") { type = NavType.StringType },
                navArgument("subscription") { type = NavType.StringType })
        ) { backStackEntry ->
            val selectedNumber = backStackEntry.arguments?.getString("selectedNumber")
            // Gson builds a new SubscriptionDisplayInfo from the JSON rather than reusing the
            // remembered selectedSubscription.
            val subscription = backStackEntry.arguments?.getString("subscription")?.let { arg ->
                Gson().fromJson(arg, SubscriptionDisplayInfo::class.java)
            }

            // If either argument is missing, nothing is shown, yet back stays blocked by the call
            // below.
            if (selectedNumber != null) {
                if (subscription != null) {
                    PrePurchaseConfirmation(Phone(selectedNumber), subscription) {
                        // Upsell from here pushes PremiumNumberSelection on top of this route and
                        // marks the upsell flag.
                        onClickUpsellButton()
                    }
                }
            }
            // Back is consumed on this route in every case.
            disableBackButton()
        }
    }
}

/**
 * Registers an enabled handler with an empty body, so back presses are swallowed while this call
 * stays in the composition.
 */
@Composable
fun disableBackButton() {
    BackHandler(enabled = true) { }
}

/**
 * The number goes in unchanged, while the subscription is serialized with Gson and passed through
 * Uri.encode so the JSON fits in one path segment.
 */
private fun prePurchaseConfirmationRoute(selectedNumber: String, subscription: SubscriptionDisplayInfo): String {
    return "PrePurchaseConfirmation/$selectedNumber/${Uri.encode(Gson().toJson(subscription))}"
}
