/*
 * Runs swapCalls through retryWithSipRegistration under the "swap-call" action; after a successful
 * swap it fetches the push token and re-registers with reason "swap-call".
 */
package app.sip.usecase

import app.service2.SipCompletableRetry
import app.service2.SipService
import app.usecase.CompletableUseCase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import push.PushTokenQuery

class SwapCallUseCase(
    private val sipServiceWrapper: SipService,
    private val registerSipUseCase: RegisterSipUseCase,
    private val getPushTokenUseCase: PushTokenQuery,
    private val executorCompletableWithReregister: SipCompletableRetry
) : CompletableUseCase {
    override fun execute(): Completable {
        // Re-registration sits in doOnComplete, so it starts only when swapCalls completes. If
        // swapCalls errors, re-registration is skipped and the error goes to the retry wrapper.
        return executorCompletableWithReregister.retryWithSipRegistration(
            userAction = "swap-call",
            operation = { sipServiceWrapper.swapCalls()
                .doOnComplete {
                    // After swapCalls completes, re-registration runs detached on the io
                    // scheduler with an empty enticeBlob. Its result never reaches this
                    // Completable.
                    getPushTokenUseCase.get()
                        .flatMap { token -> registerSipUseCase.execute(token, "", "swap-call") }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { })
                }
            }
        )
    }
}
