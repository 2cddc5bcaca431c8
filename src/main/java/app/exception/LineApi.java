/*
 * Declares two Retrofit HTTP endpoints. A GET reads one line by its did path value, and a PUT
 * sends a CallerIdentity body to an extension's cnam feature.
 */
package app.exception;

import org.jetbrains.annotations.NotNull;

import com.mj.callapp.data.authorization.service.pojo.CallerIdentity;
import com.mj.callapp.data.authorization.service.pojo.NumberInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import app.model.account.PhoneNumberInfo;

import io.reactivex.Observable;

import retrofit2.Response;

public interface LineApi {
  @GET("v3/lines/{did}")
  @NotNull
  Observable<PhoneNumberInfo> getLine(@Path("did") @NotNull String did);

  /**
   * The Response wrapper lets callers read the HTTP status and headers as well as the NumberInfo
   * body.
   */
  @PUT("extensions/{extension}/features/cnam")
  @NotNull
  Observable<Response<NumberInfo>> updateCnam(@Path("extension") int extension, @Body @NotNull CallerIdentity callerIdentity);
}
