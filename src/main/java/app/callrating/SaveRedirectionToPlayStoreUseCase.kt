package app.callrating

import app.api.CallRatingApi
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class SaveRedirectionToPlayStoreUseCase(private val repo: CallRatingApi) : CompletableUseCase {

    override fun execute(): Completable {
        // Delegates to the repository's saveRedirectionToPlayStore with no extra logic here.
        return repo.saveRedirectionToPlayStore()
    }
}
