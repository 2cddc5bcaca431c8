package app.usecase

import io.reactivex.Completable

/** A use case with one parameter that completes or fails. */
interface ParamCompletableUseCase<P> {
    fun execute(param: P): Completable

    operator fun invoke(param: P): Completable = execute(param)
}
