/*
 * Writes the user's agreement flag through the agreement status repository, as a Completable that
 * finishes when that write does.
 */
package app.account

import app.api.AgreementStatusRepository
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SetAgreementStatusUseCase(
    private val agreementStatusRepository: AgreementStatusRepository
) : ParamCompletableUseCase<Boolean> {

    /**
     * Gives the same Completable as setAgreementStatus, so callers can use either name.
     */
    override fun execute(param: Boolean) = setAgreementStatus(param)

    /**
     * Forwards the flag to the repository's setAgreementStatus; execute delegates here.
     */
    fun setAgreementStatus(agreed: Boolean): Completable =
        agreementStatusRepository.setAgreementStatus(agreed)

}
