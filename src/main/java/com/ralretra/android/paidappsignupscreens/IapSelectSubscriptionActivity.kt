/*
 * Shows the subscription and number-selection screens, fed by Parceler-wrapped intent extras, and
 * passes the injected purchase, location, analytics and number-assignment services down to Compose
 * through composition locals. In onCreate the activity unwraps each extra, registers the
 * location-settings launcher and then builds the nested providers around
 * SubscriptionScreenEntrypoint. The purchase handler reads that launcher only when it is called,
 * so the launcher must be registered before setContent. The two top-level launch functions build
 * the intents that onCreate reads, using the key constants at the end of the file. Location
 * outcomes from the settings launcher, the permission result and onResume all go to
 * LocationController's delegate, and nothing happens when that delegate is null.
 */
package com.ralretra.android.paidappsignupscreens

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.LocationSelectionInterface
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionInfo
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PremiumNumberSelectionFactory
import com.ralretra.android.paidappsignupscreens.data.StandardNumberSelection
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel
import kotlinx.coroutines.flow.Flow
import org.koin.android.ext.android.inject
import org.parceler.Parcels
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
import timber.log.Timber

class IapSelectSubscriptionActivity : ComponentActivity() {
    private val usLocationSelector: LocationSelectionInterface by inject()
    private val canadianLocationSelector: LocationSelectionInterface by inject()
    private val premiumNumberSelectionFactory: PremiumNumberSelectionFactory by inject()
    private val standardUSNumberSelection: StandardNumberSelection by inject()
    private val canadianNumberSelection: StandardNumberSelection by inject()
    /**
     * Receives the chosen subscription, the phone, this activity, the opaque callback data and a
     * pair of purchase type and settings launcher, and emits the purchase outcome as a Flow of
     * Result<String>.
     */
    private val purchaseHandler: (SubscriptionDisplayInfo, Phone, Activity, Any?, Pair<PurchaseType?, ActivityResultLauncher<IntentSenderRequest>>) -> Flow<Result<String>> by inject()
    private val analyticsLogger: AnalyticsLogger by inject()
    private val assignNumberAPIHandler: suspend (Activity) -> Unit by inject()

    // Initialized in onCreate
    lateinit var locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Suppresses the warning for the untyped getParcelableExtra, which is used only below API 33
     * (TIRAMISU).
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // On API 33 and later the typed getParcelableExtra is used, and on older versions the
        // untyped one; both return the Parceler wrapper that Parcels.unwrap turns back into the
        // list. openIapNumberSelectionScreen puts no list, so this falls back to an empty list,
        // which keeps the later availableSubscriptionList!! from throwing.
        val availableSubscriptionList: List<SubscriptionDisplayInfo>? = if (intent.hasExtra("AvailableSubscriptionList")) {
            Parcels.unwrap<List<SubscriptionDisplayInfo>>(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("AvailableSubscriptionList", Parcelable::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("AvailableSubscriptionList")
                }
            )
        } else {
            emptyList()
        }

        // RESULT_OK tells the delegate that device location is on. Any other result code,
        // including a cancelled dialog, logs the user out.
        locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == RESULT_OK) {
                LocationController.locationDelegate?.onDeviceLocationGranted()
            } else {
                LocationController.locationDelegate?.doLogout()
            }
        }

        // The callback data is opaque here and is passed unchanged as the fourth argument of the
        // purchase handler. It is null when the extra is absent, as it is for number-selection
        // launches.
        val iapPurchaseCallbackData: Any? = if (intent.hasExtra("IapPurchaseCallbackData")) {
            Parcels.unwrap<Any>(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("IapPurchaseCallbackData", Parcelable::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("IapPurchaseCallbackData")
                }
            )
        } else {
            null
        }

        // When the extra is absent the value is null; otherwise the unwrapped object is cast to
        // SubscriptionDisplayInfo. Only openIapNumberSelectionScreen sets this extra.
        val currentSubscriptionData = if (intent.hasExtra("CurrentSubscriptionData")) {
            Parcels.unwrap<Any>(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("CurrentSubscriptionData", Parcelable::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("CurrentSubscriptionData")
                }
            )
        } else {
            null
        } as SubscriptionDisplayInfo?

        val numberSelectionData = if (intent.hasExtra("NumberSelectionData")) {
            Parcels.unwrap<Any>(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("NumberSelectionData", Parcelable::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("NumberSelectionData")
                }
            )
        } else {
            null
        } as NumberSelectionInfo?

        val purchaseType = Parcels.unwrap<Any>(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("PurchaseType", Parcelable::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("PurchaseType")
            }
        ) as PurchaseType?

        setContent {
            SubscriptionScreensTheme {
                // Lets composables start a purchase with just a subscription and a phone. The
                // activity, callback data, purchase type and settings launcher are all bound here.
                CompositionLocalProvider(LocalFinalPurchaseHandler provides { subscription: SubscriptionDisplayInfo, phone: Phone ->
                    purchaseHandler(
                        subscription,
                        phone,
                        this,
                        iapPurchaseCallbackData,
                        purchaseType to locationSettingsLauncher
                    )
                }) {
                    // Each provider makes its value visible to everything nested inside it. The
                    // Canadian and standard US view models differ only in location type and
                    // selector.
                    CompositionLocalProvider(LocalCanadianNumberSelectionViewModel provides LocationSelectionViewModel(
                        Location.Type.Canadian, canadianLocationSelector
                    )) {
                        CompositionLocalProvider(LocalStandardUSNumberSelectionViewModel provides LocationSelectionViewModel(
                            Location.Type.US, usLocationSelector
                        )) {
                            // Premium US selection uses the same US selector as the standard
                            // model, with the third constructor argument set to true.
                            CompositionLocalProvider(LocalPremiumUSNumberSelectionViewModel provides LocationSelectionViewModel(
                                Location.Type.US, usLocationSelector, true
                            )) {
                                // Overrides the Timber-only default of LocalAnalyticsLogger.
                                // Action and cart events gain the activity's purchase type before
                                // they reach the injected logger, while screen names pass through
                                // unchanged.
                                CompositionLocalProvider(LocalAnalyticsLogger provides object :
                                    AnalyticsLoggerInternal {
                                    override fun logAction(
                                        action: String,
                                        from: String,
                                        name: String,
                                        value: Float
                                    ) {
                                        analyticsLogger.logAction(
                                            purchaseType!!,
                                            action,
                                            from,
                                            name,
                                            value
                                        )
                                    }

                                    override fun logScreen(name: String) {
                                        analyticsLogger.logScreen(name)
                                    }

                                    override fun logCartEvent(subscriptionSelected: SubscriptionDisplayInfo) {
                                        analyticsLogger.logCartEvent(
                                            purchaseType!!,
                                            subscriptionSelected
                                        )
                                    }
                                }) {
                                    // Binds this activity into the injected handler, so that
                                    // screens only trigger the number assignment.
                                    CompositionLocalProvider(LocalAssignNumberHandler provides { assignNumberAPIHandler(this) }) {
                                        // The raw analyticsLogger is passed too, so the entry
                                        // point's navigation listener logs screens directly rather
                                        // than through the composition-local bridge.
                                        SubscriptionScreenEntrypoint(
                                            availableSubscriptions = availableSubscriptionList!!,
                                            premiumNumberSelectionFactory = premiumNumberSelectionFactory,
                                            standardUSNumberSelection = standardUSNumberSelection,
                                            canadianNumberSelection = canadianNumberSelection,
                                            purchaseType = purchaseType!!,
                                            analyticsLogger = analyticsLogger,
                                            numberSelectionInfo = numberSelectionData,
                                            currentSubscription = currentSubscriptionData
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A callback fires only when the request code is 1001 and the first grant result is
     * PERMISSION_GRANTED. Every other case reports a denial. For example, request code 42 with a
     * granted result, or code 1001 with an empty grantResults array, both call
     * onLocationPermissionDenied.
     */
    @Suppress("DEPRECATION")
    @Deprecated("This method has been deprecated in favor of using the Activity Result API\n      which brings increased type safety via an {@link ActivityResultContract} and the prebuilt\n      contracts for common intents available in\n      {@link androidx.activity.result.contract.ActivityResultContracts}, provides hooks for\n      testing, and allow receiving results in separate, testable classes independent from your\n      activity. Use\n      {@link #registerForActivityResult(ActivityResultContract, ActivityResultCallback)} passing\n      in a {@link RequestMultiplePermissions} object for the {@link ActivityResultContract} and\n      handling the result in the {@link ActivityResultCallback#onActivityResult(Object) callback}.")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationController.locationDelegate?.onLocationPermissionGranted()
        } else {
            LocationController.locationDelegate?.onLocationPermissionDenied()
        }
    }

    /**
     * If location settings were opened, the delegate re-checks location when the user returns. The
     * flag is then cleared, so later resumes skip the check until it is set again.
     */
    override fun onResume() {
        super.onResume()

        if (LocationController.isLocationSettingsOpened) {
            LocationController.locationDelegate?.checkLocation()
            LocationController.isLocationSettingsOpened = false
        }
    }
}

/**
 * Launches the subscription list. FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity
 * Context. A NEW_PURCHASE also adds FLAG_ACTIVITY_CLEAR_TASK, which Android applies only together
 * with NEW_TASK, so the existing task is emptied before this activity starts. No current
 * subscription or number-selection info is sent, so onCreate reads both as null.
 */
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
    // Launches straight into number selection with PurchaseType.NUMBER_SELECTION. It sends no
    // subscription list or callback data, so onCreate uses an empty list and null for these.
    val intent = Intent(ctx, IapSelectSubscriptionActivity::class.java)
    intent.putExtra(CurrentSubscriptionKey, Parcels.wrap(currentSubscription))
    intent.putExtra(NumberSelectionInfoKey, Parcels.wrap(numberSelectionInfo))
    intent.putExtra(PurchaseTypeKey, Parcels.wrap(PurchaseType.NUMBER_SELECTION))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    ctx.startActivity(intent)
}

/**
 * These values must match the string literals that onCreate passes to hasExtra and
 * getParcelableExtra. If only one side is changed, the extra silently reads as absent.
 */
const val AvailableSubscriptionsExtraKey = "AvailableSubscriptionList"
internal const val IapPurchaseCallbackDataKey = "IapPurchaseCallbackData"
const val PurchaseTypeKey = "PurchaseType"

const val CurrentSubscriptionKey = "CurrentSubscriptionData"
const val NumberSelectionInfoKey = "NumberSelectionData"

/**
 * The default throws, so reading any of these three view-model locals outside the providers set up
 * in onCreate fails with "Access before definition".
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
val LocalAnalyticsLogger = compositionLocalOf<AnalyticsLoggerInternal> {
    // Used whenever no provider above supplies a logger. logAction uses the action string itself
    // as the Timber tag and writes name, from and value in that order.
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

/**
 * navController is nullable but defaults to a remembered controller. An explicit null makes the
 * navController!! below throw, so callers must pass either nothing or a real controller.
 */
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
        val nav = navController!!

        // Reports every navigated screen to the analytics logger
        val listener = remember(analyticsLogger) {
            NavController.OnDestinationChangedListener { _, destination, _ ->
                destination.route?.let { analyticsLogger.logScreen(it) }
            }
        }

        // This runs on each recomposition of the Surface content, so it registers the remembered
        // listener instance every time.
        nav.addOnDestinationChangedListener(listener)

        // The host takes currentSubscription before numberSelectionInfo, which is the reverse of
        // this function's own parameter order.
        SubscriptionNavigationHost(
            availableSubscriptions, premiumNumberSelectionFactory, standardUSNumberSelection,
            canadianNumberSelection, purchaseType, currentSubscription, numberSelectionInfo,
            nav
        )
    }
}
