package contacts

import com.mj.callapp.data.authorization.service.pojo.EncodedContactsRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The synced contacts on the backend's netstore: {"contacts":{"data","dataver"}}, data being the
 * encoded address book. A PUT whose dataver is not newer than the stored one is refused (455).
 */
interface ContactRemoteService {
    @GET("netstore/contacts")
    fun get(
        @Query("dbkey") dbKey: String,
        @Query("osname") osName: String,
        @Query("rv") rv: String,
        @Query("version") version: String
    ): Single<Response<EncodedContactsRequest>>

    @PUT("netstore/contacts")
    fun put(
        @Query("dbkey") dbKey: String,
        @Query("osname") osName: String,
        @Query("rv") rv: String,
        @Query("version") version: String,
        @Body request: EncodedContactsRequest
    ): Single<Response<EncodedContactsRequest>>
}
