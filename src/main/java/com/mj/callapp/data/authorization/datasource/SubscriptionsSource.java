/*
 * Declares one call that returns the subscriptions as a TokenResponse through a Single.
 */
package com.mj.callapp.data.authorization.datasource;

import org.jetbrains.annotations.NotNull;

import com.mj.callapp.data.authorization.service.pojo.TokenResponse;

import io.reactivex.Single;

public interface SubscriptionsSource {

    @NotNull
    Single<TokenResponse> getSubscriptions();
}
