package app.feature

import app.api.FeaturesRepository
import app.model.DndSettings
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

internal class DndSettingsUpdater(
    private val featuresRepo: FeaturesRepository
) : ParamCompletableUseCase<DndSettings> {

    override fun applyDndSettings(dnd: DndSettings): Completable {
        // Order matters: enabled flag, schedule flag, start time, end time, matching
        // setDndSettings' parameters.
        return featuresRepo.setDndSettings(
                dnd.isDndEnabled(),
                dnd.isDndScheduleEnabled(),
                dnd.getDndStartTimeCopy(),
                dnd.getDndEndTimeCopy()
        )
    }
}
