/*
 * Exposes getFeatures as a use case, handing the repository's Single of CallFeatures to the
 * subscriber unchanged.
 */
package app.feature

import app.api.FeaturesRepository
import app.model.CallFeatures
import app.usecase.FlowableProvider
import io.reactivex.Single

internal class FeaturesStreamProvider(
    private val featuresRepo: FeaturesRepository
) : FlowableProvider<CallFeatures> {

    override fun execute(): Single<CallFeatures> {
        return featuresRepo.getFeatures()
    }
}
