package app.cnam

import app.api.CnamRepository
import app.usecase.FlowableProvider
import io.reactivex.Single

/**
 * The caller name (CNAM) the account registers with.
 */
class GetCnamUseCase(private val cnamRepository: CnamRepository) : FlowableProvider<String> {
    override fun execute(): Single<String> = cnamRepository.getCurrentCnam()
}
