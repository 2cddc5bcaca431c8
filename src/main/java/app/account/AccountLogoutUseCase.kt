package app.account

import app.api.UserApi
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class AccountLogoutUseCase(private val accountRepo: UserApi) : CompletableUseCase {

    override fun execute(): Completable {
        // Logout here consists solely of the repository's clearAccountData call.
        return accountRepo.clearAccountData()
    }
}
