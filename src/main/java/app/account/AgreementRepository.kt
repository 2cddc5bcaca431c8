package app.account

import app.api.AgreementStatusRepository
import app.usecase.FlowableProvider
import io.reactivex.Single

/**
 * Reads the stored agreement flag (false until the user accepts). Callers ask under several
 * names; all read the same flag.
 */
class AgreementRepository(private val agreementStatusRepository: AgreementStatusRepository) :
    FlowableProvider<Boolean> {

    override fun execute(): Single<Boolean> = agreementStatusRepository.agreementStatus

    fun isAccepted(): Single<Boolean> = execute()

    fun isTosAccepted(): Single<Boolean> = execute()

    fun isAgreementAccepted(): Single<Boolean> = execute()
}
