/*
 * Exposes getDefaultFeatures as a use case, returning the repository's Single of CallFeatures
 * unchanged.
 */
package app.feature

import app.api.FeaturesRepository
import app.model.CallFeatures
import app.usecase.FlowableProvider
import io.reactivex.Single

internal class FeaturesSnapshotProvider(
        private val featuresRepo: FeaturesRepository
) : FlowableProvider<CallFeatures> {

    override fun execute(): Single<CallFeatures> {
        return featuresRepo.getDefaultFeatures()
    }
}
