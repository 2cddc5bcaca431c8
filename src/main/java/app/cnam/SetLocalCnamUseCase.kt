package app.cnam

import app.api.CnamLocalRepository
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

/** Stores the account's caller-ID name (as the backend sent it). */
class SetLocalCnamUseCase(private val cnamLocalRepository: CnamLocalRepository) : ParamCompletableUseCase<String> {
    override fun execute(cnam: String): Completable = cnamLocalRepository.insertCnam(cnam)
}
