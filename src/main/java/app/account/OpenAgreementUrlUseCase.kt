package app.account

import app.api.AgreementStatusRepository
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class OpenAgreementUrlUseCase(
    private val agreementStatusRepository: AgreementStatusRepository
) : ParamCompletableUseCase<String> {

    override fun execute(param: String) = openUrl(param)

    /**
     * The url goes to the repository's setAgreementUrl; execute delegates here.
     */
    fun openUrl(url: String): Completable =
        agreementStatusRepository.setAgreementUrl(url)

}
