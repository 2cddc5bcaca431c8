package app.usecase

import io.reactivex.Flowable

/** A use case with one parameter that gives a stream of values. */
interface SingleParamUseCase<P, R> {
    fun execute(param: P): Flowable<R>
}
