/*
 * Loads the profile on the io scheduler and turns the SipParams it emits into local state: the
 * cnam is set first, then the sip credentials are saved.
 */
package app.account

import app.api.AuthApi
import app.cnam.SetLocalCnamUseCase
import app.model.SipParams
import app.usecase.CompletableUseCase
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.schedulers.Schedulers

class AddDeviceUseCase(
    private val registrationRepository: AuthApi,
    private val setCredentialsUseCase: SipCredentialsSaveUseCase,
    private val setLocalCnamUseCase: SetLocalCnamUseCase
) : CompletableUseCase {

    override fun execute(): Completable =
        registrationRepository
            .getProfile()
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { sipParams -> addDeviceAndSetCnam(sipParams) }

    /**
     * setCredentialsUseCase.execute is called while this chain is built, but andThen subscribes to
     * it only after the cnam step completes, so a cnam error skips the credential save.
     */
    private fun addDeviceAndSetCnam(addDeviceResponse: SipParams): CompletableSource =
        // Stores the cnam first, then the sip credentials
        setLocalCnamUseCase
            .execute(addDeviceResponse.cnam)
            .andThen(setCredentialsUseCase.execute(addDeviceResponse))
}
