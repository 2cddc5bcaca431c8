package app.account

import app.api.AgreementStatusRepository
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveAgreementUrlUseCase(
    private val agreementStatusRepository: AgreementStatusRepository
) : ParamCompletableUseCase<String> {

    override fun execute(param: String) = saveUrl(param)

    /**
     * The url goes to the repository's setAgreementUrl; execute delegates here.
     */
    fun saveUrl(url: String): Completable =
        agreementStatusRepository.setAgreementUrl(url)

}
