package app.usecase

import io.reactivex.Single

/** A use case with three parameters that gives one value. */
interface ThreeParamObservableUseCase<P1, P2, P3, R> {
    fun execute(param1: P1, param2: P2, param3: P3): Single<R>

    operator fun invoke(param1: P1, param2: P2, param3: P3): Single<R> = execute(param1, param2, param3)
}
