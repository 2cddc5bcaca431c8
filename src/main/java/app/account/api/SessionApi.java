/*
 * Declares the account session endpoints as a Retrofit interface: profile lookup, session
 * creation, password change, device registration and session deletion. Each call returns an RxJava
 * Observable whose request runs when it is subscribed, and every path is resolved against the
 * Retrofit base URL.
 */
package app.account.api;

import com.mj.callapp.data.authorization.service.pojo.AuthToken;
import com.mj.callapp.data.authorization.service.pojo.CredentialsInput;
import com.mj.callapp.data.authorization.service.pojo.DeviceInfo;
import com.mj.callapp.data.authorization.service.pojo.EmailCredentialsInput;
import com.mj.callapp.data.authorization.service.pojo.RemovedFlagApi;
import com.mj.callapp.data.authorization.service.pojo.SipCredentials;
import com.mj.callapp.data.authorization.service.pojo.UserProfileResult;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SessionApi {

    @GET("users")
    Observable<Response<UserProfileResult>> getUsers();

    @POST("sessions")
    Observable<Response<AuthToken>> createSession(@Body CredentialsInput body);

    @POST("users/password")
    Observable<Response<String>> changePassword(@Body EmailCredentialsInput body);

    /**
     * Unlike the other calls, the body comes back unwrapped, so with the RxJava adapter a non-2xx
     * status arrives as an error instead of as a Response.
     */
    @POST("devices/")
    Observable<SipCredentials> registerDevice(@Body DeviceInfo body);

    @DELETE("sessions")
    Observable<Response<RemovedFlagApi>> getSessions();

}
