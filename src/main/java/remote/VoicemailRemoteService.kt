/*
 * Uses two URL styles. Path-based v2 extension endpoints list and delete voicemails. The
 * voicemail/ endpoints send the key, platform, version name and build stamp as queries. The list
 * and delete return Observables, the status read returns an Observable of a raw Response, and the
 * two setting posts return Singles with no body.
 */
package remote

import app.voicemail2.VoicemailApi
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import voicemail.VoicemailStatusResponse

/**
 * Voicemail box of an extension and the voicemail settings (status, timer, e-mail).
 */
interface VoicemailRemoteService {

    /**
     * The Int extension is written in decimal into the path, so 101 gives
     * v2/extensions/101/voicemails.
     */
    @GET("v2/extensions/{extension}/voicemails")
    fun getVoicemails(@Path("extension") extension: Int): Observable<List<VoicemailApi>>

    /** Removes one voicemail from the box. */
    @DELETE("v2/extensions/{extension}/voicemails/{msgId}")
    fun enableVoicemail(@Path("extension") extension: Int, @Path("msgId") voiceMailId: String): Observable<Response<Void>>

    @GET("voicemail/status")
    fun getStatus(
        @Query("dbkey") dbKey: String,
        @Query("osname") platform: String,
        @Query("rv") versionName: String,
        @Query("version") buildStamp: String
    ): Observable<Response<VoicemailStatusResponse>>

    /**
     * Only the four query parameters go to the server here; the request has no body.
     */
    @POST("voicemail/status")
    fun updateStatus(
        @Query("dbkey") dbKey: String,
        @Query("osname") platform: String,
        @Query("rv") versionName: String,
        @Query("version") buildStamp: String
    ): Single<Response<Void>>

    @POST("voicemail/email")
    fun updateEmailStatus(
        @Query("dbkey") dbKey: String,
        @Query("osname") platform: String,
        @Query("rv") versionName: String,
        @Query("version") buildStamp: String
    ): Single<Response<Void>>
}
