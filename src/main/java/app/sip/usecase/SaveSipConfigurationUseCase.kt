package app.sip.usecase

import app.api.SipConfigurationRepository
import app.model.SipConfiguration
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveSipConfigurationUseCase(
    private val sipConfigurationRepository: SipConfigurationRepository
) : ParamCompletableUseCase<SipConfiguration> {
    /**
     * Persists through the injected SipConfigurationRepository's saveSipConfiguration; its errors reach the
     * subscriber unchanged.
     */
    override fun execute(sipConfiguration: SipConfiguration): Completable =
        sipConfigurationRepository.saveSipConfiguration(sipConfiguration)
}
