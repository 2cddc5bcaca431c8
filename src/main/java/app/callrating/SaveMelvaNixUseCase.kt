package app.callrating

import app.api.CounterApi
import app.model.CallRating
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveMelvaNixUseCase(private val repo: CounterApi) : ParamCompletableUseCase<CallRating> {

    override fun execute(callRating: CallRating) = saveMelvaNix(callRating)

    fun saveMelvaNix(callRating: CallRating): Completable {
        // Passes the rating unchanged to the repository's setCounter.
        return repo.setCounter(callRating)
    }
}
