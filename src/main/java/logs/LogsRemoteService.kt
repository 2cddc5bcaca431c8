/*
 * One Retrofit POST uploads a log file as the raw request body; the account key, platform, version
 * name and build stamp go as query parameters.
 */
package logs

import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** Upload of a log file. */
interface LogsRemoteService {
    @POST("logs/upload")
    fun logsFile(
        @Query("dbkey") dbKey: String,
        @Query("osname") platform: String,
        @Query("rv") versionName: String,
        @Query("version") buildStamp: String,
        @Body file: RequestBody
    ): Single<Response<Void>>
}
