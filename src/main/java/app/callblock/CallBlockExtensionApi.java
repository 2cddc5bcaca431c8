/*
 * Retrofit interface that reads and changes the call-block feature of one extension, whose int id
 * fills the {extension} path segment. GET returns a BlockNumberList in a Single, and PUT sends a
 * DialingSetting body. DELETE is declared through @HTTP with hasBody = true because Retrofit's
 * plain @DELETE rejects a @Body such as this NumberRecord.
 */
package app.callblock;

import org.jetbrains.annotations.NotNull;

import app.service.BlockNumberList;
import app.service.DialingSetting;
import app.service.NumberRecord;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;

public interface CallBlockExtensionApi {
    @NotNull
    @GET("v2/extensions/{extension}/features/callblock")
    Single<Response<BlockNumberList>> getCallBlock(@Path("extension") int extension);

    @NotNull
    @PUT("v2/extensions/{extension}/features/callblock")
    Observable<Response<Void>> putCallBlock(@Path("extension") int extension, @Body @NotNull DialingSetting newCallBlockListRequest);

    @NotNull
    @HTTP(method = "DELETE", path = "v2/extensions/{extension}/features/callblock", hasBody = true)
    Observable<Response<Void>> deleteCallBlock(@Path("extension") int extension, @Body @NotNull NumberRecord deleteBlockNumberRequest);
}
