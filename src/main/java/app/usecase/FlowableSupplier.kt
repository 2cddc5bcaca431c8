package app.usecase

import io.reactivex.Flowable

/** A use case without parameters that gives a stream of values. */
interface FlowableSupplier<R> {
    fun execute(): Flowable<R>
}
