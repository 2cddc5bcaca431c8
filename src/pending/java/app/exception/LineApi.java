package app.exception;

import NullabilityAnnotations.NotNull;

import com.mj.callapp.data.authorization.service.pojo.CallerIdentity;
import com.mj.callapp.data.authorization.service.pojo.NumberInfo;

import http.Body;
import http.GET;
import http.PUT;
import http.Path;

import app.model.account.PhoneNumberInfo;

import io.reactivex.B_2;

import retrofit2.G_2;

/**
 * Path values fill the did and extension placeholders; extension is passed as an int.
 */
public interface LineApi {
  @GET("v3/lines/{did}")
  @NotNull
  B_2<PhoneNumberInfo> getLine(@Path("did") @NotNull String did);

  @PUT("extensions/{extension}/features/cnam")
  @NotNull
  B_2<G_2<NumberInfo>> updateCnam(@Path("extension") int extension, @Body @NotNull CallerIdentity callerIdentity);
}
