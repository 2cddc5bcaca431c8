package com.ralretra.android.paidappsignupscreens;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import com.ralretra.android.paidappsignupscreens.data.NumberSelectionInfo;
import com.ralretra.android.paidappsignupscreens.viewmodels.PremiumNumberSelectionViewModel;
import com.ralretra.android.paidappsignupscreens.viewmodels.StandardNumberSelectionViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Graph-builder callback that captures the screen state and hands all eleven values, plus the NavGraphBuilder
 * builder, to buildNavGraph.
 */
public final class SubscriptionNavigationGraphLambda implements Function1 {
    public final List plans;
    public final NavHostController navController;
    public final PurchaseType purchaseType;
    public final MutableState backStackState;
    public final NumberSelectionInfo numberSelectionInfo;
    public final PremiumNumberSelectionViewModel premiumViewModel;
    public final boolean isLoading;
    public final MutableState stateHolder;
    public final StandardNumberSelectionViewModel standardViewModel;
    public final Function1 onAction;
    public final StandardNumberSelectionViewModel alternateStandardViewModel;

    /**
     * Two MutableState and two StandardNumberSelectionViewModel parameters share types, so a swapped pair
     * still compiles but wires state to the wrong screen. isLoading is copied at construction, so
     * a later change reaches the graph only through a new instance.
     */
    public SubscriptionNavigationGraphLambda(List list, NavHostController navController, PurchaseType purchaseType, MutableState backStackState, NumberSelectionInfo numberSelectionInfo, PremiumNumberSelectionViewModel premiumNumberSelectionViewModel, boolean z, MutableState stateHolder, StandardNumberSelectionViewModel standardNumberSelectionViewModel, Function1 function1, StandardNumberSelectionViewModel standardNumberSelectionViewModel2) {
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
        // Throws ClassCastException if the argument is not an NavGraphBuilder.
        return SubscriptionNavigationHostKt.buildNavGraph(this.plans, this.navController, this.purchaseType, this.backStackState, this.numberSelectionInfo, this.premiumViewModel, this.isLoading, this.stateHolder, this.standardViewModel, this.onAction, this.alternateStandardViewModel, (NavGraphBuilder) builder);
    }
}
