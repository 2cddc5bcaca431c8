package app.account

import app.api.ProfileStore
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class AgreementStatusUseCase(
    private val agreementStatusRepository: ProfileStore
) : ParamCompletableUseCase<Boolean> {

    override fun execute(param: Boolean) = setAgreementStatus(param)

    /**
     * Forwards the flag to the profile store's setPublic; execute delegates here.
     */
    fun setAgreementStatus(audio: Boolean): Completable =
        agreementStatusRepository.setPublic(audio)

}
