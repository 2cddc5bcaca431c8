/*
 * Declares local storage for auth data. It offers reactive reads of the token and identity, saves
 * from a token response or an auth token, and a clear.
 */
package com.mj.callapp.data.authorization.datasource;

import com.mj.callapp.data.authorization.service.pojo.AuthToken;
import com.mj.callapp.data.authorization.service.pojo.TokenResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface AuthorizationLocalSource {
    Single<String> getToken();
    Single<String> getIdentity();
    Completable saveCredentials(TokenResponse response);
    Completable saveSubscription(AuthToken token);

    Completable clear();

}
