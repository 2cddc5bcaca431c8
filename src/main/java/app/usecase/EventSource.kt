package app.usecase

import io.reactivex.Observable

/** A use case without parameters that gives a stream of events. */
interface EventSource<R> {
    fun execute(): Observable<R>
}
