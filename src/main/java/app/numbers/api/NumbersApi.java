/*
 * Declares HTTP endpoints as a Retrofit interface written in the form Java sees for Kotlin suspend
 * functions: each method ends with a Continuation and returns Object. Kotlin callers invoke them
 * as suspend calls, and Retrofit resumes the coroutine with a Response. As a result, HTTP error
 * statuses come back inside the Response rather than as exceptions. Every method sends the same
 * four query parameters, dbkey, osname, rv and version. The methods marked @Url take their address
 * from the caller instead of a fixed path.
 */
package app.numbers.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import areacode.AreaCodePrefixResponse;
import areacode.CanadianProvincesResponseApi;

import app.network.request.AssignNumberRequestBody;
import app.network.request.CustomNumbersRequestBody;
import app.network.request.ReserveNumberRequestBody;
import app.network.request.VanityNumbersRequestBody;

import com.mj.callapp.data.authorization.service.pojo.CheckUserRequestBody;
import com.mj.callapp.data.authorization.service.pojo.PaymentRequestBody;
import com.mj.callapp.data.authorization.service.pojo.ResubscribeRequest;
import com.mj.callapp.data.authorization.service.pojo.ReserveNumResponseApi;
import com.mj.callapp.data.authorization.service.pojo.ResponseApi;
import com.mj.callapp.data.authorization.service.pojo.UsStatesResponse;
import com.mj.callapp.data.authorization.service.pojo.ValidateStoreResponseApi;

import iap.api.IapProductsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NumbersApi {



    /**
     * Cancelling the calling coroutine cancels the HTTP call; this GET sends no body, only the
     * four query values appended to the URL.
     */
    @GET("getSignupRequirements")
    @NotNull
    Object getSignupRequirements(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version,
            @NotNull Continuation<? super Response<ResponseApi>> continuation);



    /**
     * Because the body is declared as Object, the configured converter serializes whatever runtime
     * type the caller passes, so the compiler checks nothing about its shape.
     */
    @POST("getAreaCityCodes")
    @NotNull
    Object getAreaCityCodes(@Query("dbkey") @NotNull String dbKey
            , @Query("osname") @NotNull String osName
            , @Query("rv") @NotNull String rv
            , @Query("version") @NotNull String version
            , @Body @NotNull Object requestBody
            , @NotNull Continuation<? super Response<AreaCodePrefixResponse>> continuation);



    
    /**
     * The state and province lookups send no body, only the query values, and differ in path and
     * response type.
     */
    @GET("getUSstates")
    @NotNull
    Object getUsStates(@Query("dbkey") @NotNull String dbKey
            , @Query("osname") @NotNull String osName
            , @Query("rv") @NotNull String rv
            , @Query("version") @NotNull String version
            , @NotNull Continuation<? super Response<UsStatesResponse>> continuation);

    @GET("getCanadianProvinces")
    @NotNull
    Object getCanadianProvinces(@Query("dbkey") @NotNull String dbKey
            , @Query("osname") @NotNull String osName
            , @Query("rv") @NotNull String rv
            , @Query("version") @NotNull String version
            , @NotNull Continuation<? super Response<CanadianProvincesResponseApi>> continuation);


    @POST
    @NotNull
    Object uploadNumbers(
            @Url @NotNull String url,
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version,
            @Body @NotNull ReserveNumberRequestBody requestBody,
            @NotNull Continuation<? super Response<ReserveNumResponseApi>> continuation);


    /**
     * The response type here is the AreaCodePrefixResponse from the com.mj pojo package, a
     * different class from the areacode.AreaCodePrefixResponse that getAreaCityCodes returns, so
     * results of the two calls are not interchangeable.
     */
    @POST
    @NotNull
    Object uploadAttachment(
            @Url @NotNull String url,
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version,
            @Body @NotNull Object requestBody,
            @NotNull Continuation<? super Response<com.mj.callapp.data.authorization.service.pojo.AreaCodePrefixResponse>> continuation);


    /**
     * With Response<Void> the reply body is discarded, so callers can read only the status code
     * and headers.
     */
    @POST
    @NotNull
    Object uploadPayment(@Url @NotNull String url,
                         @Query("dbkey") @NotNull String dbKey,
                         @Query("osname") @NotNull String osName,
                         @Query("rv") @NotNull String rv,
                         @Query("version") @NotNull String version,
                         @Body @NotNull PaymentRequestBody requestBody,
                         @NotNull Continuation<? super Response<Void>> continuation);


    /**
     * A GET under the standalone path prefix whose reply is parsed into IapProductsResponse; no
     * body is sent.
     */
    @GET("standalone/subscription/purchase")
    @NotNull
    Object getSubscriptionPurchase(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version,
            @NotNull Continuation<? super Response<IapProductsResponse>> continuation);


    /**
     * Sends the same PaymentRequestBody type as uploadPayment, but to a fixed path, and parses the
     * reply into a ResponseApi instead of discarding it.
     */
    @POST("updatePaymentStatus")
    @NotNull
    Object updatePaymentStatus(@Query("dbkey") @NotNull String dbKey,
                               @Query("osname") @NotNull String osName,
                               @Query("rv") @NotNull String rv,
                               @Query("version") @NotNull String version,
                               @Body @NotNull PaymentRequestBody body,
                               @NotNull Continuation<? super Response<ResponseApi>> continuation);


    /**
     * Sends a CheckUserRequestBody and parses the reply into ValidateStoreResponseApi.
     */
    @POST("validateMJWithStore")
    @NotNull
    Object validateStoreSubscription(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version,
            @Body @NotNull CheckUserRequestBody body,
            @NotNull Continuation<? super Response<ValidateStoreResponseApi>> continuation);


    /**
     * This call, getVanityNumbers and uploadNumbers all parse their reply into
     * ReserveNumResponseApi, so one reader handles the results of all three.
     */
    @POST("customNumbersList")
    @NotNull
    Object getCustomNumbers(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version,
            @Body @NotNull CustomNumbersRequestBody requestBody,
            @NotNull Continuation<? super Response<ReserveNumResponseApi>> continuation);



    @POST("vanityNumber")
    @NotNull
    Object getVanityNumbers(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version,
            @Body @NotNull VanityNumbersRequestBody body,
            @NotNull Continuation<? super Response<ReserveNumResponseApi>> continuation);





    /**
     * As with uploadPayment and resubscribe, success is known only from the Response status, since
     * the body type is Void.
     */
    @POST("assignNumber")
    @NotNull
    Object assignNumber(@Query("dbkey") @NotNull String dbKey,
                        @Query("osname") @NotNull String osName,
                        @Query("rv") @NotNull String rv,
                        @Query("version") @NotNull String version,
                        @Body @NotNull AssignNumberRequestBody body,
                        @NotNull Continuation<? super Response<Void>> continuation);

    @POST("standalone/resubscribe")
    @NotNull
    Object resubscribe(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rv,
            @Query("version") @NotNull String version,
            @Body @NotNull ResubscribeRequest body,
            @NotNull Continuation<? super Response<Void>> continuation);

}
