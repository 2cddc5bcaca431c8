/*
 * Streams AccountApi's logged-in Boolean flag to subscribers, printing every notification to
 * standard output along the way.
 */
package app.account

import app.api.AccountApi
import app.usecase.FlowableSupplier
import io.reactivex.Flowable

class TrackCredentialsPresenceUseCase(private val sipCredentialsRepository: AccountApi) :
    FlowableSupplier<Boolean> {

    override fun execute(): Flowable<Boolean> {
        // doOnEach also receives error and completion notifications, so those are printed as well.
        return sipCredentialsRepository.observeLoggedIn().doOnEach {
            println("TrackCredentialsPresenceUseCase ---- $it")
        }
    }
}
