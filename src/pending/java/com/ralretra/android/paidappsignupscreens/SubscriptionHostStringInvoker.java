/*
 * Adapts a one-argument function value to a static handler: each invoke call pairs its argument
 * with the six values fixed at construction and returns whatever the handler returns.
 */
package com.ralretra.android.paidappsignupscreens;

import androidx.navigation.NavHostController;

import com.ralretra.android.paidappsignupscreens.data.NumberSelectionInfo;
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo;
import com.ralretra.android.paidappsignupscreens.viewmodels.StandardNumberSelectionViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Captures six values once and forwards them, plus each call's argument, to handleSelection. Every
 * call uses the values captured at construction.
 */
public final class SubscriptionHostStringInvoker implements Function1 {
   /**
    * Public and final, so the captured values can be read from outside but never replaced after
    * construction.
    */
   public final boolean $isPinned;
   public final StandardNumberSelectionViewModel $numberSelectionViewModel;
   public final Function1 $onNumberSelected;
   public final NumberSelectionInfo $numberSelectionInfo;
   public final NavHostController $navController;
   public final SubscriptionDisplayInfo $subDisplayInfo;

   /**
    * Stores the arguments as given, with no null checks of its own.
    */
   public SubscriptionHostStringInvoker(boolean isPinned, StandardNumberSelectionViewModel numberSelectionViewModel, Function1 onNumberSelected, NumberSelectionInfo numberSelectionInfo, NavHostController navController, SubscriptionDisplayInfo subDisplayInfo) {
      this.$isPinned = isPinned;
      this.$numberSelectionViewModel = numberSelectionViewModel;
      this.$onNumberSelected = onNumberSelected;
      this.$numberSelectionInfo = numberSelectionInfo;
      this.$navController = navController;
      this.$subDisplayInfo = subDisplayInfo;
   }

   @Override
   public final Object invoke(Object value) {
      // The argument is cast to String before the call, so a non-String argument throws
      // ClassCastException here, while null passes the cast and reaches the handler as null.
      return SubscriptionNavigationHostKt$SubscriptionNavigationHost$1$1$3.handleSelection(this.$isPinned, this.$numberSelectionViewModel, this.$onNumberSelected, this.$numberSelectionInfo, this.$navController, this.$subDisplayInfo, (String)value);
   }
}
