/*
 * Wraps the local store's clearCnams in a use case, so callers run it like other
 * CompletableUseCase types.
 */
package app.cnam

import app.api.CnamLocalRepository
import app.usecase.CompletableUseCase
import io.reactivex.Completable

/** Forgets the stored caller-ID names. */
class ClearCnamCacheUseCase(private val cnamLocalRepository: CnamLocalRepository) : CompletableUseCase {
    override fun execute(): Completable = cnamLocalRepository.clearCnams()
}
