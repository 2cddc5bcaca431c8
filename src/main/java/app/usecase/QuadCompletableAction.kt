package app.usecase

import io.reactivex.Completable

/** A use case with four parameters that completes or fails. */
interface QuadCompletableAction<P1, P2, P3, P4> {
    fun execute(param1: P1, param2: P2, param3: P3, param4: P4): Completable
}
