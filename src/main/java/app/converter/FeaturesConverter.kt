/*
 * Converts call features field by field in both directions between the domain CallFeatures value
 * and the FeaturesModel Realm row. Each call builds a new object, and neither method touches the
 * database.
 */
package app.converter

import app.features.FeaturesModel
import app.model.CallFeatures

/**
 * Copies call features to and from the stored model. The follow-me lists have no column, so a
 * read gives them empty.
 */
class FeaturesConverter {

    /**
     * The new model keeps its default id, so every converted instance points at the same stored
     * row. A field added to CallFeatures must be copied here and in toCallFeatures, or it is lost
     * on the round trip.
     */
    fun toFeaturesModel(features: CallFeatures): FeaturesModel {
        val model = FeaturesModel()
        model.cfaNumber = features.cfaNumber
        model.cfnaNumber = features.cfnaNumber
        model.cfbNumber = features.cfbNumber
        model.cfaActive = features.cfaActive
        model.cfbActive = features.cfbActive
        model.cfnaActive = features.cfnaActive
        model.dndActive = features.dndActive
        model.dndScheduleActive = features.dndScheduleActive
        model.dndEndTime = features.dndEndTime
        model.dndStartTime = features.dndStartTime
        model.vmActive = features.vmActive
        model.sharedLineActive = features.sharedLineActive
        model.followMeActive = features.followMeActive
        model.followMeType = features.followMeType
        return model
    }

    /**
     * Uses named arguments, so any CallFeatures constructor parameter not listed here takes its
     * default value.
     */
    fun toCallFeatures(model: FeaturesModel): CallFeatures =
        CallFeatures(
            cfaNumber = model.cfaNumber,
            cfnaNumber = model.cfnaNumber,
            cfbNumber = model.cfbNumber,
            cfaActive = model.cfaActive,
            cfbActive = model.cfbActive,
            cfnaActive = model.cfnaActive,
            dndActive = model.dndActive,
            dndScheduleActive = model.dndScheduleActive,
            dndEndTime = model.dndEndTime,
            dndStartTime = model.dndStartTime,
            vmActive = model.vmActive,
            sharedLineActive = model.sharedLineActive,
            followMeActive = model.followMeActive,
            followMeType = model.followMeType
        )
}
