package app.callrating

import app.api.CounterApi
import app.model.MelvaNix
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveMelvaNixUseCase(private val repo: CounterApi) : ParamCompletableUseCase<MelvaNix> {

    override fun execute(melvaNix: MelvaNix) = saveMelvaNix(melvaNix)

    fun saveMelvaNix(melvaNix: MelvaNix): Completable {
        // Passes the rating unchanged to the repository's setCounter.
        return repo.setCounter(melvaNix)
    }
}
