package app.callrating

import app.api.CallRatingApi
import app.api.HistoryDao
import app.model.CallLogEntry
import app.model.CallRating
import app.rx.api.CallRatingStore
import io.reactivex.Completable
import io.reactivex.Single
import rating.RatingRepository

/**
 * Call ratings: sends a rating for the latest call and keeps the survey state in the rating store.
 */
class CallRatingRepository(
    private val ratingRepository: RatingRepository,
    private val ratingStore: CallRatingStore,
    private val callLogsRepo: HistoryDao
) : CallRatingApi {

    /** Sends the rating with the latest call's data, then stores it as the last rating. */
    override fun sendCallRating(callRating: CallRating): Completable =
        callLogsRepo.latestEntry.onErrorReturnItem(CallLogEntry.EMPTY)
            .flatMap { call ->
                ratingRepository.sendRating(call.callId, callRating.rating, callRating.selectedAnswers, callRating.opinion,
                    callRating.reachability, call.xrtp, 0, call.codecs, call.releaseCode, 0)
            }
            .ignoreElement()
            .andThen(ratingStore.saveLastRating(callRating.rating))

    /** Last rating. */
    override fun getLastRating(): Single<Int> = ratingStore.getLastRating()

    /** Run of five-star ratings. */
    override fun getFiveStarCounter(): Single<Int> = ratingStore.getFiveStarCounter()

    /** Store redirections declined since the last one. */
    override fun getRedirectionToPlayStoreCounter(): Single<Int> = ratingStore.getRedirectionToPlayStoreCounter()

    /** Last survey date. */
    override fun getLastSurveyDate(): Single<Long> = ratingStore.getLastSurveyDate()

    /** Last redirection to the store. */
    override fun getLastRedirectionToPlayStore(): Single<Long> = ratingStore.getLastRedirectionToPlayStore()

    /** Saves the survey date. */
    override fun saveLastSurveyDate(): Completable = ratingStore.saveLastSurveyDate()

    /** Counts a declined redirection to the store. */
    override fun saveRejectRedirectionToPlayStore(): Completable = ratingStore.saveRejectRedirectionToPlayStore()

    /** Saves a redirection to the store. */
    override fun saveRedirectionToPlayStore(): Completable = ratingStore.saveRedirectionToPlayStore()
}
