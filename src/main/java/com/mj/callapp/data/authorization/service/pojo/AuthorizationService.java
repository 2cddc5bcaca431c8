/*
 * Declares account and store-purchase operations as Kotlin suspending functions as seen from Java.
 * Each takes a Continuation as its last parameter and returns Object, which is either the finished
 * result or a suspension marker. The type argument of the Continuation gives the real result type,
 * such as a Boolean-Integer pair for validateMJWithStore. DefaultImpls gives Java callers the
 * optional third argument of that method.
 */
package com.mj.callapp.data.authorization.service.pojo;

import java.io.IOException;
import java.util.List;

import billing.BillingRepository;
import app.errors.FraudAccountException;
import app.mapper.SignUpRequirementsFields;
import app.model.PaymentStatus;
import app.model.SignUpParams;
import app.model.SubscriptionPurchaseResult;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public interface AuthorizationService {

    public static final class DefaultImpls {
        // Substitutes null for the optional third argument when bit 2 of the mask is set.
        public static Object validateMJWithStore(com.mj.callapp.data.authorization.service.pojo.AuthorizationService authorizationService, SignUpParams signUpParams, String token, String hWID, List<String> list, Continuation<? super Pair<Boolean, Integer>> continuation, int mask, Object obj) {
            // A non-null trailing object marks a super call made through the default-argument
            // path, and such a call is rejected outright.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateMJWithStore");
            } else {
                // Example: mask 4 gives 4 & 4 = 4, so hWID is dropped and null is passed instead.
                // Mask 0 or 3 gives 0, so hWID is passed as given.
                return (mask & 4) != 0 ? authorizationService.validateMJWithStore(signUpParams, token, (String) null, list, continuation) : authorizationService.validateMJWithStore(signUpParams, token, hWID, list, continuation);
            }
        }
    }

    @NotNull
    Object fetchStatus(@NotNull String accountId, @NotNull String token, @NotNull Continuation<? super SignUpRequirementsFields> callback) throws IOException, JSONException, FraudAccountException;

    /**
     * fetchStatus and fetchAccount declare IOException, JSONException and FraudAccountException,
     * so Java callers must handle those three. The other three methods declare no checked
     * exceptions.
     */
    @NotNull
    Object fetchAccount(@NotNull String accountId, @NotNull String token, @NotNull String locale, @NotNull Continuation<? super BillingRepository> callback) throws IOException, JSONException, FraudAccountException;

    @NotNull
    Object validateMJWithStore(@NotNull SignUpParams signUpParams, @NotNull String token, @Nullable String locale, @NotNull List<String> accountIds, @NotNull Continuation<? super Pair<Boolean, Integer>> continuation);

    @NotNull
    Object updateStore(@NotNull SignUpParams signUpParams, @NotNull SubscriptionPurchaseResult subscriptionPurchaseResult, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Object getStoreInfo(@NotNull SignUpParams signUpParams, @NotNull SubscriptionPurchaseResult subscriptionPurchaseResult, @NotNull Continuation<? super PaymentStatus> continuation);
}
