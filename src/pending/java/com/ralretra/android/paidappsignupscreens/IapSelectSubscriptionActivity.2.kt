package com.ralretra.android.paidappsignupscreens

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionInfo
import com.ralretra.android.paidappsignupscreens.data.PremiumNumberSelectionFactory
import com.ralretra.android.paidappsignupscreens.data.StandardNumberSelection
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel
import org.parceler.Parcels
import timber.log.Timber

fun openIapSelectSubscriptionActivity(
    ctx: Context,
    availableSubscriptions: List<SubscriptionDisplayInfo>,
    callbackData: Any? = null,
    purchaseType: PurchaseType
) {
    val intent = Intent(ctx, IapSelectSubscriptionActivity::class.java)

    intent.putExtra(AvailableSubscriptionsExtraKey, Parcels.wrap(availableSubscriptions))

    // For new subscriptions, clear the existing activity stack.
    if (purchaseType == PurchaseType.NEW_PURCHASE) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, and
    // NEW_TASK also lets a non-Activity context start the screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra(IapPurchaseCallbackDataKey, Parcels.wrap(callbackData))
    intent.putExtra(PurchaseTypeKey, Parcels.wrap(purchaseType))
    ctx.startActivity(intent)
}

/**
 * Open the new number selection screen
 */
fun openIapNumberSelectionScreen(
    ctx: Context,
    currentSubscription: SubscriptionDisplayInfo,
    numberSelectionInfo: NumberSelectionInfo
) {
    val intent = Intent(ctx, IapSelectSubscriptionActivity::class.java)
    intent.putExtra(CurrentSubscriptionKey, Parcels.wrap(currentSubscription))
    intent.putExtra(NumberSelectionInfoKey, Parcels.wrap(numberSelectionInfo))
    intent.putExtra(PurchaseTypeKey, Parcels.wrap(PurchaseType.NUMBER_SELECTION))
    // Unlike a purchase, this never adds FLAG_ACTIVITY_CLEAR_TASK, so the existing activity stack
    // is kept.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    ctx.startActivity(intent)
}

/**
 * These strings name the intent extras, so whatever reads the extras must use the same constants.
 */
const val AvailableSubscriptionsExtraKey = "AvailableSubscriptionList"
internal const val IapPurchaseCallbackDataKey = "IapPurchaseCallbackData"
const val PurchaseTypeKey = "PurchaseType"

const val CurrentSubscriptionKey = "CurrentSubscriptionData"
const val NumberSelectionInfoKey = "NumberSelectionData"

/**
 * Reading this without a provider throws, so every screen using it must sit under a provider for
 * it.
 */
val LocalCanadianNumberSelectionViewModel = compositionLocalOf<LocationSelectionViewModel> {
    error("Access before definition")
}

val LocalStandardUSNumberSelectionViewModel = compositionLocalOf<LocationSelectionViewModel> {
    error("Access before definition")
}

val LocalPremiumUSNumberSelectionViewModel = compositionLocalOf<LocationSelectionViewModel> {
    error("Access before definition")
}

/**
 * A default implementation of the [AnalyticsLoggerInternal] stub that only writes the events to Timber.
 */
val LocalAnalyticsLogger = compositionLocalOf<AnalyticsLoggerInternal?> {
    object : AnalyticsLoggerInternal {
        override fun logScreen(name: String) {
            Timber.tag("PASS Screen").d("In $name")
        }
        override fun logAction(action: String, from: String, name: String, value: Float) {
            Timber.tag(action).d("$name, $from, $value")
        }
        override fun logCartEvent(subscriptionSelected: SubscriptionDisplayInfo) {
            Timber.tag("PASS").d("Added to cart: ${subscriptionSelected.title}")
        }
    }
}

@Composable
internal fun SubscriptionScreenEntrypoint(
    availableSubscriptions: List<SubscriptionDisplayInfo>,
    premiumNumberSelectionFactory: PremiumNumberSelectionFactory,
    standardUSNumberSelection: StandardNumberSelection,
    canadianNumberSelection: StandardNumberSelection,
    navController: NavHostController? = rememberNavController(),
    purchaseType: PurchaseType,
    analyticsLogger: AnalyticsLogger,
    numberSelectionInfo: NumberSelectionInfo?,
    currentSubscription: SubscriptionDisplayInfo?,
) {
    androidx.compose.material3.Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // Throws if a caller passes null explicitly; omitting the argument supplies a remembered
        // controller.
        val nav = navController!!

        // Reports every navigated screen to the analytics logger
        val listener = remember(analyticsLogger) {
            NavController.OnDestinationChangedListener { _, destination, _ ->
                destination.route?.let { analyticsLogger.logScreen(it) }
            }
        }

        nav.addOnDestinationChangedListener(listener)

        SubscriptionNavigationHost(
            availableSubscriptions, premiumNumberSelectionFactory, standardUSNumberSelection,
            canadianNumberSelection, purchaseType, currentSubscription, numberSelectionInfo,
            nav
        )
    }
}
