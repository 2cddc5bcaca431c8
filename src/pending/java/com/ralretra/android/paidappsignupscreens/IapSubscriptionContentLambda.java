/*
 * Captures eleven screen arguments at construction and, when invoked with a Composer and an
 * Integer, forwards them unchanged and in constructor order to
 * IapSelectSubscriptionActivityKt.SubscriptionScreenEntrypointCall, returning whatever that call
 * returns. Because it implements the untyped Function2, the argument types are checked only by the
 * casts in invoke. The fields are public and final, fixed for the life of the instance, and
 * references such as the plans list are stored as given, not copied.
 */
package com.ralretra.android.paidappsignupscreens;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.ralretra.android.paidappsignupscreens.data.NumberSelectionInfo;
import com.ralretra.android.paidappsignupscreens.data.PremiumNumberSelectionFactory;
import com.ralretra.android.paidappsignupscreens.data.StandardNumberSelection;
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class IapSubscriptionContentLambda implements Function2 {
    public final List plans;
    public final PremiumNumberSelectionFactory premiumFactory;
    public final StandardNumberSelection standardSelection;
    public final StandardNumberSelection alternateStandardSelection;
    public final NavHostController navController;
    public final PurchaseType purchaseType;
    public final AnalyticsLogger analyticsLogger;
    public final NumberSelectionInfo numberSelectionInfo;
    public final SubscriptionDisplayInfo subscriptionDisplayInfo;
    /**
     * Passed through unchanged; nothing here checks its range.
     */
    public final int tabIndex;
    public final int screenFlags;

    /**
     * Both StandardNumberSelection parameters and both ints share a type, so swapping either pair
     * still compiles but sends the wrong value to the entry point; tabIndex takes the first int
     * and screenFlags the second.
     */
    public IapSubscriptionContentLambda(List list, PremiumNumberSelectionFactory premiumNumberSelectionFactory, StandardNumberSelection standardNumberSelection, StandardNumberSelection standardNumberSelection2, NavHostController navController, PurchaseType purchaseType, AnalyticsLogger analyticsLogger, NumberSelectionInfo numberSelectionInfo, SubscriptionDisplayInfo subscriptionDisplayInfo, int i, int i2) {
        this.plans = list;
        this.premiumFactory = premiumNumberSelectionFactory;
        this.standardSelection = standardNumberSelection;
        this.alternateStandardSelection = standardNumberSelection2;
        this.navController = navController;
        this.purchaseType = purchaseType;
        this.analyticsLogger = analyticsLogger;
        this.numberSelectionInfo = numberSelectionInfo;
        this.subscriptionDisplayInfo = subscriptionDisplayInfo;
        this.tabIndex = i;
        this.screenFlags = i2;
    }

    @Override
    public final Object invoke(Object stateFactory, Object currentState) {
        // The first argument must be a Composer and the second an Integer, or ClassCastException is
        // thrown. A null second argument passes the cast.
        return IapSelectSubscriptionActivityKt.SubscriptionScreenEntrypointCall(this.plans, this.premiumFactory, this.standardSelection, this.alternateStandardSelection, this.navController, this.purchaseType, this.analyticsLogger, this.numberSelectionInfo, this.subscriptionDisplayInfo, this.tabIndex, this.screenFlags, (Composer) stateFactory, (Integer) currentState);
    }
}
