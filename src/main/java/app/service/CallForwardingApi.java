/*
 * Retrofit builds both calls from the annotations. Each sends the dbkey, osname, rv and version
 * strings as query parameters to the relative path "callforwarding". Because the result is wrapped
 * in Response, an HTTP error status comes back as a Response rather than as a stream error, so
 * callers must check the code.
 */
package app.service;

import org.jetbrains.annotations.NotNull;

import app.callforwarding.CallForwardingStatusResponse;
import com.mj.callapp.data.authorization.service.pojo.CallForwardingRequestBody;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Call forwarding status: read and set on one path, the account named by the dbkey.
 */
public interface CallForwardingApi {
    @NotNull
    @GET("callforwarding")
    Observable<Response<CallForwardingStatusResponse>> getCallForwarding(@NotNull @Query("dbkey") String dbKey, @NotNull @Query("osname") String osName, @NotNull @Query("rv") String rv, @NotNull @Query("version") String version);

    /**
     * Response<Void> has no body, so only the status code tells the caller whether the write
     * succeeded.
     */
    @NotNull
    @POST("callforwarding")
    Single<Response<Void>> setCallForwarding(@NotNull @Query("dbkey") String dbKey, @NotNull @Query("osname") String osName, @NotNull @Query("rv") String rv, @NotNull @Query("version") String version, @NotNull @Body CallForwardingRequestBody body);
}
