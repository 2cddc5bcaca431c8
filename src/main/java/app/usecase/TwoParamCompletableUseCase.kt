package app.usecase

import io.reactivex.Completable

/** A use case with two parameters that completes or fails. */
interface TwoParamCompletableUseCase<P1, P2> {
    fun execute(param1: P1, param2: P2): Completable
}
