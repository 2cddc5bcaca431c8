package app.usecase

import io.reactivex.Single

/** A use case without parameters that gives one value. */
interface FlowableProvider<R> {
    fun execute(): Single<R>
}
