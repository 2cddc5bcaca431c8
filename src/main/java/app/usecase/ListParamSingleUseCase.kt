package app.usecase

import io.reactivex.Observable

/** A use case with a list parameter that gives a stream of values. */
interface ListParamSingleUseCase<P, R> {
    fun execute(param: List<P>): Observable<R>
}
