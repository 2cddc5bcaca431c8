package app.usecase

import io.reactivex.Single

/** A use case with one parameter that gives one value. */
interface ListParamObservableUseCase<P, R> {
    fun execute(param: P): Single<R>
}
