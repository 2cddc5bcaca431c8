package app.choosenewtn

import com.mj.callapp.data.authorization.service.pojo.ResubscribeRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Assigns the account a newly chosen phone number; the number travels in the dbkey, the purchase
 * receipt in the body.
 */
interface ChooseNewTnApi {

    @POST("chooseNewTN")
    fun chooseNewTn(
        @Query("dbkey") appKey: String,
        @Query("osname") platform: String,
        @Query("rv") versionName: String,
        @Query("version") buildStamp: String,
        @Body requestBody: ResubscribeRequest
    ): Single<Response<Void>>
}
