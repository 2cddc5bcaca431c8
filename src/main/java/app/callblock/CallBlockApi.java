/*
 * Retrofit interface for the call-block service: fetching the block list as an RxJava Observable,
 * and posting block and unblock actions as Singles. All three calls take the same four query
 * parameters dbkey, osname, rv and version. Wrapping results in Response keeps the HTTP status and
 * headers visible to callers.
 */
package app.callblock;

import org.jetbrains.annotations.NotNull;

import app.service.ProvisionResponseApi;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;

public interface CallBlockApi {
    @NotNull
    @GET("call/blocklist")
    Observable<Response<ProvisionResponseApi>> getBlockList(@NotNull @Query("dbkey") String str, @NotNull @Query("osname") String str2, @NotNull @Query("rv") String str3, @NotNull @Query("version") String str4);

    @NotNull
    @POST("call/block")
    Single<Response<Void>> postCallBlock(@NotNull @Query("dbkey") String str, @NotNull @Query("osname") String str2, @NotNull @Query("rv") String str3, @NotNull @Query("version") String str4);

    @NotNull
    @POST("call/unblock")
    Single<Response<Void>> postUnblock(@NotNull @Query("dbkey") String str, @NotNull @Query("osname") String str2, @NotNull @Query("rv") String str3, @NotNull @Query("version") String str4);
}
