/*
 * Unpacks DndSettings into the four arguments of forwardCall in this order: active flag, schedule
 * flag, start time, end time. It returns the repository's Completable.
 */
package app.feature

import app.api.FeaturesRepository
import app.model.DndSettings
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

internal class DndSettingsUpdater(
    private val featuresRepo: FeaturesRepository
) : ParamCompletableUseCase<DndSettings> {

    override fun execute(dnd: DndSettings): Completable {
        return featuresRepo.forwardCall(
                dnd.dndActive,
                dnd.dndScheduleActive,
                dnd.dndStartTime,
                dnd.dndEndTime
        )
    }
}
