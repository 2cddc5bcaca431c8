/*
 * Fits createPremiumViewModel into the one-argument Function1 shape. The constructor fixes five
 * inputs, and each invoke passes them in declaration order followed by the CreationExtras it
 * receives, so calling invoke twice calls the factory method twice.
 */
package com.ralretra.android.paidappsignupscreens;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavHostController;

import com.ralretra.android.paidappsignupscreens.data.NumberSelectionInfo;
import com.ralretra.android.paidappsignupscreens.data.PremiumNumberSelectionFactory;

import kotlin.jvm.functions.Function1;

/**
 * ViewModel initializer that captures the factory inputs and runs createPremiumViewModel once per
 * invocation with the supplied CreationExtras.
 */
public final class SubscriptionNavigationLambda implements Function1 {
    public final PremiumNumberSelectionFactory premiumFactory;
    public final boolean isSubscribed;
    public final NavHostController navController;
    public final NumberSelectionInfo numberSelectionInfo;
    public final Function1 onNavigate;

    /**
     * isSubscribed is a copied primitive, so a changed value takes effect only through a new
     * instance; the other four arguments are kept as references.
     */
    public SubscriptionNavigationLambda(PremiumNumberSelectionFactory premiumNumberSelectionFactory, boolean z, NavHostController navController, NumberSelectionInfo numberSelectionInfo, Function1 function1) {
        this.premiumFactory = premiumNumberSelectionFactory;
        this.isSubscribed = z;
        this.navController = navController;
        this.numberSelectionInfo = numberSelectionInfo;
        this.onNavigate = function1;
    }

    /**
     * Returns whatever createPremiumViewModel returns, typed as Object, and does nothing else.
     */
    @Override
    public final Object invoke(Object extras) {
        // Throws ClassCastException if the argument is not a CreationExtras.
        return SubscriptionNavigationHostKt.createPremiumViewModel(this.premiumFactory, this.isSubscribed, this.navController, this.numberSelectionInfo, this.onNavigate, (CreationExtras) extras);
    }
}
