/*
 * Declares how a purchase is started and how the purchase UI state is read. startPurchase follows
 * the Kotlin suspend convention as seen from Java: the trailing Continuation receives a Flow of
 * ProvisioningState. Its Object return is either that result or the coroutine suspension marker.
 * The launcher argument may be null. The call can fail with an IOException, a JSONException or a
 * FraudAccountException. getPurchaseUiState always yields non-null subscription-update
 * dependencies.
 */
package com.mj.callapp.ui.gui.signup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;

import app.errors.FraudAccountException;
import app.model.SignUpParams;

import com.android.billingclient.api.ProductDetails;
import com.ralretra.android.paidappsignupscreens.PurchaseType;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

public interface PurchaseController {
    @Nullable
    Object startPurchase(
            @NotNull String productId,
            @NotNull SignUpParams signUpParams,
            @NotNull Activity activity,
            @NotNull ProductDetails productDetails,
            @NotNull PurchaseType purchaseType,
            @Nullable ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> activityResultLauncher,
            @NotNull Continuation<? super kotlinx.coroutines.flow.Flow<? extends ProvisioningState>> continuation
    ) throws IOException, JSONException, FraudAccountException;

    @NotNull
    SubscriptionUpdateDependencies getPurchaseUiState();
}
