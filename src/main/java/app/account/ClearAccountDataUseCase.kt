package app.account

import app.api.UserApi
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class ClearAccountDataUseCase(private val accountRepo: UserApi) : CompletableUseCase {

    override fun execute(): Completable {
        // This consists solely of the repository's clearAccountData call.
        return accountRepo.clearAccountData()
    }
}
