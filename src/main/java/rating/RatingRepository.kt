/*
 * Sends one call's rating together with the chosen answers, opinion, network, codec and release
 * details; the Single carries the raw HTTP response.
 */
package rating

import io.reactivex.Single
import retrofit2.Response

interface RatingRepository {
    fun sendRating(
        callId: String,
        level: Int,
        selectedAnswers: IntArray,
        opinion: String,
        networkType: String,
        xrtp: String,
        selectSimAbonentId: Int,
        codecs: String,
        releaseCode: String,
        paymentMethodTypeId: Int
    ): Single<Response<Void>>
}
