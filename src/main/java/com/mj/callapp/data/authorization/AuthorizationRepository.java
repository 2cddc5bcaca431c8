/*
 * Adapts a local authorization source to StringStore. The first value is the stored token, the
 * second is the identity, and clear is passed straight through. Every method returns the source's
 * reactive result without changing it.
 */
package com.mj.callapp.data.authorization;

import app.api.StringStore;

import com.mj.callapp.data.authorization.datasource.AuthorizationLocalSource;

import io.reactivex.Completable;
import io.reactivex.Single;

public class AuthorizationRepository implements StringStore {

    /**
     * All three operations go through this source, which the constructor sets.
     */
    private AuthorizationLocalSource dataSource;

    public AuthorizationRepository(AuthorizationLocalSource dataSource) {
        this.dataSource = dataSource;
    }


    @Override
    public Single<String> getFirstValue() {
        return dataSource.getToken();
    }

    @Override
    public Single<String> getSecondValue() {
        return dataSource.getIdentity();
    }

    @Override
    public Completable clear() {
        return dataSource.clear();
    }

}
