/*
 * Starts the SIP service and returns the service's own start Completable unchanged.
 */
package app.sip.usecase

import app.service2.SipService
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class SipStatusProvider(
    private val sipServiceWrapper: SipService
) : CompletableUseCase {

    override fun execute(): Completable {
        return sipServiceWrapper.start()
    }
}
