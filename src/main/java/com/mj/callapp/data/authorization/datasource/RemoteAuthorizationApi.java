/*
 * Declares remote account calls as RxJava types. Fetches return a Single that carries a result.
 * Revoking a device or a token returns a Completable that only signals success or failure.
 * Subscription info is requested for a given DeviceInfo, and terms by type and version.
 */
package com.mj.callapp.data.authorization.datasource;

import org.jetbrains.annotations.NotNull;

import com.mj.callapp.data.authorization.service.pojo.AuthToken;
import com.mj.callapp.data.authorization.service.pojo.DeviceInfo;
import com.mj.callapp.data.authorization.service.pojo.SipCredentials;
import com.mj.callapp.data.authorization.service.pojo.UserProfileResult;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface RemoteAuthorizationApi {

    @NotNull
    Single<UserProfileResult> fetchAccount();

    @NotNull
    Single<SipCredentials> fetchSubscriptionInfo(@NotNull DeviceInfo device);

    @NotNull
    Completable revokeDevice(@NotNull String deviceId);

    @NotNull
    Single<AuthToken> fetchTermsOfService(@NotNull String termsType, @NotNull String version);

    @NotNull
    Completable revokeToken();
}
