/*
 * Retrofit endpoint declarations for three relative paths: a POST that yields only a status, a
 * suspending GET that yields IapProductsResponse, and a POST that sends a PaymentRequestBody. All
 * three send the same four query parameters: dbkey, osname, rv and version.
 */
package app.api2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.mj.callapp.data.authorization.service.pojo.PaymentRequestBody;
import com.mj.callapp.data.authorization.service.pojo.ResponseApi;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import iap.api.IapProductsResponse;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface ApiService {

    /**
     * Response<Void> keeps the HTTP status and headers but drops any body, and with the RxJava
     * adapter no request goes out until the Observable is subscribed.
     */
    @POST("enableOrDisableSmsService")
    @NotNull
    Observable<Response<Void>> enableOrDisableSms(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rt,
            @Query("version") @NotNull String version
    );

    /**
     * The trailing Continuation makes Retrofit run this as a coroutine suspend call, and the
     * Object return is either the result or a suspension marker.
     */
    @GET("iap/nonrenew/purchase/initiate")
    @Nullable
    Object initiateNonRenewPurchase(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rt,
            @Query("version") @NotNull String version,
            @NotNull Continuation<? super Response<IapProductsResponse>> continuation
    );

    /**
     * The body is serialized by the converter set on the Retrofit instance.
     */
    @POST("iap/nonrenew/purchase/complete")
    @NotNull
    Observable<Response<ResponseApi>> completeNonRenewPurchase(
            @Query("dbkey") @NotNull String dbKey,
            @Query("osname") @NotNull String osName,
            @Query("rv") @NotNull String rt,
            @Query("version") @NotNull String version,
            @Body @NotNull PaymentRequestBody paymentRequestBody
    );
}
