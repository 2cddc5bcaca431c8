package app.usecase

import io.reactivex.Single

/** A use case with four parameters that gives one value. */
interface FourParamObservableUseCase<P1, P2, P3, P4, R> {
    fun execute(param1: P1, param2: P2, param3: P3, param4: P4): Single<R>
}
