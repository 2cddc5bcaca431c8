/*
 * Clears the features cache by returning the Completable from Clearable.clear, unchanged.
 */
package app.feature

import app.api.Clearable
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class CachedFeaturesProvider(
    private val featuresCacheRepository: Clearable
) : CompletableUseCase {

    override fun execute(): Completable {
        return featuresCacheRepository.clear()
    }
}
