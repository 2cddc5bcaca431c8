/*
 * Turns a caller feature on or off for one number by passing both values to setCallerFeature and
 * returning its Completable unchanged.
 */
package app.feature

import app.api.FeaturesRepository
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

internal class FeatureNumberToggle(
    private val featuresRepo: FeaturesRepository
) : TwoParamCompletableUseCase<Boolean, String> {

    override fun execute(enabled: Boolean, number: String): Completable {
        return featuresRepo.setCallerFeature(enabled, number)
    }
}
