/*
 * Checks whether a phone number belongs to the current account. It takes the first profile from
 * the user API and compares the number with the extension or the dialable form of the did.
 */
package app.voicemail.usecases

import app.usecase.ListParamObservableUseCase
import io.reactivex.Single
import app.model.AccountData
import app.phone.PhoneNumberFacade
import app.api.UserApi as AccountDataRepository
import java.util.logging.Level
import java.util.logging.Logger

class IsPhoneNumberMatchUseCase(private val accountDataRepository: AccountDataRepository) :
    ListParamObservableUseCase<String, Boolean> {
    private val logger = Logger.getLogger(IsPhoneNumberMatchUseCase::class.java.name)
    private fun matchesAccount(phoneNumber: String, accountData: AccountData): Boolean {
        logger.log(
            Level.FINE,
            " phone: $phoneNumber  ext: ${accountData.extension} is equal: ${phoneNumber == accountData.extension}"
        )
        // Exact string equality. The extension is compared as is, and only did goes through
        // toDialable, so phoneNumber must already be in that form.
        return phoneNumber == accountData.extension || phoneNumber == PhoneNumberFacade.toDialable(accountData.did)
    }

    override fun execute(phoneNumber: String): Single<Boolean> = matchesPhoneNumber(phoneNumber)

    fun matchesPhoneNumber(phoneNumber: String): Single<Boolean> {
        // firstOrError makes the Single fail if the profile stream completes without emitting.
        return accountDataRepository.observeProfile().firstOrError()
            .map { matchesAccount(phoneNumber, it) }
    }

}
