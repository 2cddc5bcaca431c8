package app.usecase

import io.reactivex.Completable

/** A use case with five parameters that completes or fails. */
interface FiveParamCompletableUseCase<P1, P2, P3, P4, P5> {
    fun execute(param1: P1, param2: P2, param3: P3, param4: P4, param5: P5): Completable
}
