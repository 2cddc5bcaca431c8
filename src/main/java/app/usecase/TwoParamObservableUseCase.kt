package app.usecase

import io.reactivex.Single

/** A use case with two parameters that gives one value. */
interface TwoParamObservableUseCase<P1, P2, R> {
    fun execute(param1: P1, param2: P2): Single<R>
}
