package app.usecase

import io.reactivex.Completable

/** A use case without parameters that completes or fails. */
interface CompletableUseCase {
    fun execute(): Completable

    operator fun invoke(): Completable = execute()
}
