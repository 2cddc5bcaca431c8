package app.account

import app.api.ProfileStore
import app.usecase.FlowableProvider
import io.reactivex.Single

class GetAgreementUrlUseCase(private val agreementStatusRepository: ProfileStore) :
    FlowableProvider<String> {

    override fun execute(): Single<String> {
        // Reads the displayName property on every call and returns that Single.
        return agreementStatusRepository.displayName
    }
}
