/*
 * Emits the extension of the user profile once, mapped from the Single that getProfile returns.
 */
package app.feature

import app.api.UserApi
import app.usecase.FlowableProvider
import io.reactivex.Single

class AccountNumberProvider(
    private val accountRepo: UserApi
) : FlowableProvider<String> {

    override fun execute(): Single<String> {
        return accountRepo.getProfile().map { it.extension }
    }
}
