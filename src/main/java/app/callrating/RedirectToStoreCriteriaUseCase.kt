package app.callrating

import app.api.CallRatingApi
import app.usecase.FlowableProvider
import io.reactivex.Single

class RedirectToStoreCriteriaUseCase(private val repo: CallRatingApi) : FlowableProvider<Boolean> {

    companion object {
        /**
         * 93 × 86,400,000 = 8,035,200,000 ms, which is past Int range, so the first factor is
         * Long.
         */
        const val RATING_INTERVAL_MS = 93L * 24 * 60 * 60 * 1000
    }

    override fun execute(): Single<Boolean> {
        return Single.zip(
            repo.fiveStarCounter,
            repo.lastRating,
            repo.lastRedirectionToPlayStore
        ) { fiveStarCounter, lastRating, lastRedirectionTime ->
            Triple(fiveStarCounter, lastRating, lastRedirectionTime)
        }.flatMap { (fiveStarCounter, lastRating, lastRedirectionTime) ->
            val intervalOk = System.currentTimeMillis() - lastRedirectionTime >= RATING_INTERVAL_MS
            if (intervalOk) {
                // Once the interval has passed, a five-star run that is a multiple of 3 (including 0)
                // or a last rating of 10 or less allows the redirection.
                val allowRedirect = fiveStarCounter % 3 == 0 || lastRating <= 10
                Single.just(allowRedirect)
            } else {
                Single.just(false)
            }
        }
    }
}
