/*
 * Declares the PUT that sends a call rating as a CallRequest body, with key, platform, version
 * name and build stamp as query parameters, answered by an empty-bodied Response.
 */
package rating

import api.CallRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Query

/** Call-quality rating. */
interface RatingApi {
    @PUT("account/rate/call")
    fun putAccountRateCall(
        @Query("dbkey") dbKey: String,
        @Query("osname") platform: String,
        @Query("rv") versionName: String,
        @Query("version") buildStamp: String,
        @Body request: CallRequest
    ): Single<Response<Void>>
}
