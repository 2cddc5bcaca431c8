/*
 * Declares two Retrofit POST calls to the same relative path, provision. Each returns an RxJava
 * Observable of the full Retrofit Response, so callers can read the HTTP status. One call sends
 * five query parameters plus a ResubscribeRequest body, the other only a ClientInfo body.
 * DefaultImpls lets Java callers leave out retry.
 */
package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public interface ProvisionService {

    public static final class DefaultImpls {
        // Substitutes null for the optional retry argument when bit 5 of the mask is set.
        public static io.reactivex.Observable<Response<ProvisionEncodedResponseApi>>
        provision(com.mj.callapp.data.authorization.service.pojo.ProvisionService provisionService, String dbKey, String osName, String rv, String version, int noProvData, Integer retry, ResubscribeRequest provisionRequestBody, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: provision");
            } else {
                // Example: mask 32 gives 32 & 32 = 32, so retry becomes null. Retrofit leaves a
                // null @Query value out of the URL, so no retry parameter is sent in that case.
                return provisionService.provision(dbKey, osName, rv, version, noProvData, (mask & 32) != 0 ? null : retry, provisionRequestBody);
            }
        }
    }

    @retrofit2.http.POST("provision")
    @NotNull
    io.reactivex.Observable<Response<ProvisionEncodedResponseApi>> provision(
            @retrofit2.http.Query("dbkey") @NotNull String dbKey,
            @retrofit2.http.Query("osname") @NotNull String osName,
            @retrofit2.http.Query("rv") @NotNull String rv,
            @retrofit2.http.Query("version") @NotNull String version,
            @retrofit2.http.Query("NoProvData") int noProvData,
            @retrofit2.http.Query("retry") @Nullable Integer retry,
            @retrofit2.http.Body @NotNull ResubscribeRequest provisionRequestBody
    );

    @retrofit2.http.POST("provision")
    @NotNull
    io.reactivex.Observable<Response<ProvisionResponse>> provisionWithBody(@retrofit2.http.Body @NotNull ClientInfo clientInfo);
}
