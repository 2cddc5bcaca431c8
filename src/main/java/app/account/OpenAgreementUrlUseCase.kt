package app.account

import app.api.ProfileStore
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class OpenAgreementUrlUseCase(
    private val agreementStatusRepository: ProfileStore
) : ParamCompletableUseCase<String> {

    override fun execute(param: String) = openUrl(param)

    /**
     * The url goes to the profile store's setName; execute delegates here.
     */
    fun openUrl(url: String): Completable =
        agreementStatusRepository.setName(url)

}
