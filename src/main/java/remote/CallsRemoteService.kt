package remote

import com.mj.callapp.data.authorization.service.pojo.EncodedNetstoreRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The call log on the backend's netstore: {"calls":{"data","dataver"}}. A PUT whose dataver is not
 * newer than the stored one is refused (455).
 */
interface CallsRemoteService {
    @GET("netstore/calls")
    fun get(
        @Query("dbkey") dbKey: String,
        @Query("osname") osName: String,
        @Query("rv") rv: String,
        @Query("version") version: String
    ): Single<Response<EncodedNetstoreRequest>>

    @PUT("netstore/calls")
    fun put(
        @Query("dbkey") dbKey: String,
        @Query("osname") osName: String,
        @Query("rv") rv: String,
        @Query("version") version: String,
        @Body request: EncodedNetstoreRequest
    ): Single<Response<EncodedNetstoreRequest>>
}
