package app.callrating

import app.api.CounterApi
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class SaveDateForSurveyUseCase(private val repo: CounterApi) : CompletableUseCase {

    override fun execute(): Completable {
        // Delegates to the repository's saveLastSurveyDate with no extra logic here.
        return repo.saveLastSurveyDate()
    }
}
