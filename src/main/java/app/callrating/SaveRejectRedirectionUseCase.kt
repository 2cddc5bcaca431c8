package app.callrating

import app.api.CallRatingApi
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class SaveRejectRedirectionUseCase(private val repo: CallRatingApi) : CompletableUseCase {

    override fun execute(): Completable {
        // Delegates to the repository's saveRejectRedirectionToPlayStore with no extra logic here.
        return repo.saveRejectRedirectionToPlayStore()
    }
}
