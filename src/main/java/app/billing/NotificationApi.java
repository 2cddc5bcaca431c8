/*
 * Declares the Retrofit HTTP calls for purchase notifications: each takes the full request URL
 * through @Url plus the same dbkey, osname, rv and version query parameters, and returns the raw
 * Retrofit Response so callers check the HTTP status themselves.
 */
package app.billing;

import org.jetbrains.annotations.NotNull;

import com.mj.callapp.data.authorization.service.pojo.PaymentRequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import iap.api.IapProductsResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.response.PurchaseNotificationResponse;

import retrofit2.Response;

public interface NotificationApi {
   @GET
   @NotNull
   Observable<Response<IapProductsResponse>> getInBandNotifications(@Url String url, @Query("dbkey") @NotNull String dbKey, @Query("osname") @NotNull String osName, @Query("rv") @NotNull String rv, @Query("version") @NotNull String version);

   @GET
   @NotNull
   Observable<Response<IapProductsResponse>> getOutOfBandNotifications(@Url String url, @Query("dbkey") @NotNull String dbKey, @Query("osname") @NotNull String osName, @Query("rv") @NotNull String rv, @Query("version") @NotNull String version);

   /**
    * Sends the out-of-band result as the PUT body and emits once as a Single, while both fetches
    * return Observables.
    */
   @PUT
   @NotNull
   Single<Response<PurchaseNotificationResponse>> postOutOfBandResult(@Url String url, @Query("dbkey") @NotNull String dbKey, @Query("osname") @NotNull String osName, @Query("rv") @NotNull String rv, @Query("version") @NotNull String version, @Body @NotNull OutOfBandNotificationResult result);

   /**
    * The Void body type means callers act on the status and headers only.
    */
   @POST
   @NotNull
   Observable<Response<Void>> deleteAuthorization(@Url @NotNull String url, @Query("dbkey") @NotNull String dbKey, @Query("osname") @NotNull String osName, @Query("rv") @NotNull String rv, @Query("version") @NotNull String version, @Body @NotNull PaymentRequestBody paymentRequest);
}
