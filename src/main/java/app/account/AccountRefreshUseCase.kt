package app.account

import app.api.UserApi
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class AccountRefreshUseCase(
    private val accountDataRepository: UserApi
) : CompletableUseCase {

    /**
     * Completes when clearAccountData completes; its errors reach the caller.
     */
    override fun execute(): Completable =
        accountDataRepository.clearAccountData()
}
