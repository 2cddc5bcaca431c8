package app.account

import app.api.AgreementStatusRepository
import app.usecase.FlowableProvider
import io.reactivex.Single

class GetAgreementUrlUseCase(private val agreementStatusRepository: AgreementStatusRepository) :
    FlowableProvider<String> {

    override fun execute(): Single<String> {
        // Reads the agreementUrl property on every call and returns that Single.
        return agreementStatusRepository.agreementUrl
    }
}
