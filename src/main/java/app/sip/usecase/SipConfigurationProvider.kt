/*
 * Returns the repository's SIP configuration Single as it is, adding no caching, mapping or error
 * handling of its own.
 */
package app.sip.usecase

import app.api.SipConfigurationRepository
import app.model.SipConfiguration
import app.usecase.FlowableProvider
import io.reactivex.Single

class SipConfigurationProvider(private val sipConfigurationRepository: SipConfigurationRepository) :
    FlowableProvider<SipConfiguration> {

    override fun execute(): Single<SipConfiguration> {
        return sipConfigurationRepository.getSipConfiguration()
    }
}
