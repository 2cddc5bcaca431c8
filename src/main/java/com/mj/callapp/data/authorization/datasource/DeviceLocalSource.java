/*
 * Declares reactive local storage for device Credentials: read, save and clear. Every argument and
 * result is declared non-null.
 */
package com.mj.callapp.data.authorization.datasource;

import org.jetbrains.annotations.NotNull;

import app.model.Credentials;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface DeviceLocalSource {
    @NotNull
    Single<Credentials> getDevice();
    @NotNull
    Completable saveDevice(@NotNull Credentials device);
    @NotNull
    Completable clear();
}
