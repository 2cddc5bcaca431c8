package app.callblock;

import org.jetbrains.annotations.NotNull;

import app.service.CallBlockState;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;

/**
 * Reading and posting share one path. The read returns CallBlockState directly, while the post
 * gives back Response of Void.
 */
public interface CallBlockStatusApi {
    @NotNull
    @GET("call/blockstatus")
    Observable<CallBlockState> getBlockStatus(@NotNull @Query("dbkey") String str, @NotNull @Query("osname") String str2, @NotNull @Query("rv") String str3, @NotNull @Query("version") String str4);

    @NotNull
    @POST("call/blockstatus")
    Single<Response<Void>> postBlockStatus(@NotNull @Query("dbkey") String str, @NotNull @Query("osname") String str2, @NotNull @Query("rv") String str3, @NotNull @Query("version") String str4);
}
