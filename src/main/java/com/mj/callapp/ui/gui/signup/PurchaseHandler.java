/*
 * A purchase entry point that needs only sign-up params, an activity and product details, with no
 * product id, purchase type or launcher. purchase uses the Kotlin suspend convention, with its
 * Continuation receiving a Flow of ProvisioningState, and may throw IO, JSON or fraud-account
 * exceptions. getPurchaseOptions supplies non-null sign-up dependencies.
 */
package com.mj.callapp.ui.gui.signup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;

import app.errors.FraudAccountException;
import app.model.SignUpParams;

import com.android.billingclient.api.ProductDetails;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.json.JSONException;

public interface PurchaseHandler {
    @Nullable
    Object purchase(
            @NotNull SignUpParams signUpParams,
            @NotNull Activity activity,
            @NotNull ProductDetails productDetails,
            @NotNull Continuation<? super Flow<? extends ProvisioningState>> continuation
    ) throws IOException, JSONException, FraudAccountException;

    @NotNull
    SubscriptionSignupDependencies getPurchaseOptions();
}
