package app.sip.usecase

import app.api.PaymentApi
import app.model.SipConfiguration
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveSipConfigurationUseCase(
    private val sipConfigurationRepository: PaymentApi
) : ParamCompletableUseCase<SipConfiguration> {
    /**
     * Persists through the injected PaymentApi's savePaymentMethod; its errors reach the
     * subscriber unchanged.
     */
    override fun execute(sipConfiguration: SipConfiguration): Completable =
        sipConfigurationRepository.savePaymentMethod(sipConfiguration)
}
