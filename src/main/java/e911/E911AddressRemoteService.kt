/*
 * Both calls are POSTs with no body and the same four query parameters. The reply type is Void, so
 * callers get only the status and headers through Response.
 */
package e911

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

/** E911 address and E911 setting; the values travel in the dbkey. */
interface E911AddressRemoteService {
    @POST("e911/address")
    fun setE911Address(
        @Query("dbkey") dbKey: String,
        @Query("osname") platform: String,
        @Query("rv") versionName: String,
        @Query("version") buildStamp: String
    ): Single<Response<Void>>

    @POST("e911/setting")
    fun changeE911Setting(
        @Query("dbkey") dbKey: String,
        @Query("osname") platform: String,
        @Query("rv") versionName: String,
        @Query("version") buildStamp: String
    ): Single<Response<Void>>
}
