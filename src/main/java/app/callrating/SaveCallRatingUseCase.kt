/*
 * Sends a call rating through CallRatingApi.sendCallRating; with CallRatingRepository as the api,
 * that call attaches the latest call's data and then stores the rating.
 */
package app.callrating

import app.api.CallRatingApi
import app.model.CallRating
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveCallRatingUseCase(private val repo: CallRatingApi) : ParamCompletableUseCase<CallRating> {

    /**
     * Returns the same Completable as saveCallRating.
     */
    override fun execute(callRating: CallRating) = saveCallRating(callRating)

    fun saveCallRating(callRating: CallRating): Completable {
        // Passes the rating unchanged to the repository's sendCallRating.
        return repo.sendCallRating(callRating)
    }
}
