package app.callrating

import app.api.CounterApi
import app.model.CallRating
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveCallRatingUseCase(private val repo: CounterApi) : ParamCompletableUseCase<CallRating> {

    override fun execute(callRating: CallRating) = saveCallRating(callRating)

    fun saveCallRating(callRating: CallRating): Completable {
        // Passes the rating unchanged to the repository's sendCallRating.
        return repo.sendCallRating(callRating)
    }
}
