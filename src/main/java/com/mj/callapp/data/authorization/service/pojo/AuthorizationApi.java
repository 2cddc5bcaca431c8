/*
 * Describes a Retrofit service in which each method becomes one HTTP request. Each returns an
 * RxJava Observable of the raw Response, so callers get the status code and the error body as well
 * as the parsed reply, and non-2xx replies arrive as items instead of errors. Every method sends
 * the same four query parameters: dbkey, osname, rv and version. Paths set in annotations are
 * relative and resolve against the Retrofit base URL. The two methods with @Url take their address
 * at call time instead.
 */
package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import io.reactivex.Observable;

import iap.api.IapProductsResponse;

public interface AuthorizationApi {

    /**
     * GET with query parameters only. generateEmailVerifyCode returns the same
     * ReserveNumResponseApi type.
     */
    @GET("reserveNumber")
    @NotNull
    Observable<Response<ReserveNumResponseApi>> reserveNumber(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version
    );

    /**
     * The body is serialised by the configured converter and sent along with the four query
     * parameters.
     */
    @POST("checkuser")
    @NotNull
    Observable<Response<CheckUserResponseApi>> checkUser(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version,
            @Body @NotNull CheckUserRequestBody body
    );

    /**
     * Takes the same body type as checkUser but parses the reply as a different response type.
     */
    @POST("validateMJWithStore")
    @NotNull
    Observable<Response<ValidateStoreResponseApi>> validateMjWithStore(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version,
            @Body @NotNull CheckUserRequestBody body
    );

    /**
     * The address comes from the url argument, not an annotation, and Retrofit appends the four
     * query parameters to it.
     */
    @GET
    @NotNull
    Observable<Response<IapSubsEncodedResponseApi>> fetchUrl(
            @Url @NotNull String url,
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version
    );

    @GET("getUSstates")
    @NotNull
    Observable<Response<UsStatesResponse>> getUsStates(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version
    );

    /**
     * Same shape as fetchUrl, but the reply is parsed as CreateAccountEncodedResponseApi, so the
     * caller chooses the method by the response it expects.
     */
    @GET
    @NotNull
    Observable<Response<CreateAccountEncodedResponseApi>> fetchUrlAlt(
            @Url @NotNull String url,
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version
    );

    @GET("generateEmailVerifyCode")
    @NotNull
    Observable<Response<ReserveNumResponseApi>> generateEmailVerifyCode(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version
    );

    /**
     * A multi-segment relative path, resolved against the base URL like the other annotated paths.
     */
    @GET("standalone/subscription/purchase")
    @NotNull
    Observable<Response<IapProductsResponse>> getStandaloneSubscriptionPurchase(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version
    );

    /**
     * The only method that takes a PaymentRequestBody.
     */
    @POST("updatePaymentStatus")
    @NotNull
    Observable<Response<ResponseApi>> updatePaymentStatus(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version,
            @Body @NotNull PaymentRequestBody body
    );

    @GET("getAreaCodePrefix")
    @NotNull
    Observable<Response<AreaCodePrefixResponse>> getAreaCodePrefix(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version
    );

    /**
     * A POST that sends no body, only the four query parameters.
     */
    @POST("verifyEmailCode")
    @NotNull
    Observable<Response<VerifyEmailCodeResponseApi>> verifyEmailCode(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version
    );
}
