package com.ralretra.android.paidappsignupscreens;

import androidx.compose.runtime.d1_2;
import androidx.navigation.N_2;
import androidx.navigation.U_2;

import com.ralretra.android.paidappsignupscreens.data.NumberSelectionInfo;
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewModel;
import com.ralretra.android.paidappsignupscreens.viewmodels.StandardNumberSelectionViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Graph-builder callback that captures the screen state and hands all eleven values, plus the N_2
 * builder, to buildNavGraph.
 */
public final class SubscriptionNavigationGraphLambda implements Function1 {
    public final List plans;
    public final U_2 navController;
    public final PurchaseType purchaseType;
    public final d1_2 backStackState;
    public final NumberSelectionInfo numberSelectionInfo;
    public final PremiumNumberSelectionViewModel premiumViewModel;
    public final boolean isLoading;
    public final d1_2 stateHolder;
    public final StandardNumberSelectionViewModel standardViewModel;
    public final Function1 onAction;
    public final StandardNumberSelectionViewModel alternateStandardViewModel;

    /**
     * Two d1_2 and two StandardNumberSelectionViewModel parameters share types, so a swapped pair
     * still compiles but wires state to the wrong screen. isLoading is copied at construction, so
     * a later change reaches the graph only through a new instance.
     */
    public SubscriptionNavigationGraphLambda(List list, U_2 navController, PurchaseType purchaseType, d1_2 backStackState, NumberSelectionInfo numberSelectionInfo, PremiumNumberSelectionViewModel premiumNumberSelectionViewModel, boolean z, d1_2 stateHolder, StandardNumberSelectionViewModel standardNumberSelectionViewModel, Function1 function1, StandardNumberSelectionViewModel standardNumberSelectionViewModel2) {
        this.plans = list;
        this.navController = navController;
        this.purchaseType = purchaseType;
        this.backStackState = backStackState;
        this.numberSelectionInfo = numberSelectionInfo;
        this.premiumViewModel = premiumNumberSelectionViewModel;
        this.isLoading = z;
        this.stateHolder = stateHolder;
        this.standardViewModel = standardNumberSelectionViewModel;
        this.onAction = function1;
        this.alternateStandardViewModel = standardNumberSelectionViewModel2;
    }

    @Override
    public final Object invoke(Object builder) {
        // Throws ClassCastException if the argument is not an N_2.
        return SubscriptionNavigationHostKt.buildNavGraph(this.plans, this.navController, this.purchaseType, this.backStackState, this.numberSelectionInfo, this.premiumViewModel, this.isLoading, this.stateHolder, this.standardViewModel, this.onAction, this.alternateStandardViewModel, (N_2) builder);
    }
}
