/*
 * Sends text to a did through SipService.sendMessage, wrapped by
 * SipCompletableRetry.retryWithSipRegistration under the tag "send-message"; the send is passed as
 * a lambda, so any retry behaviour comes from that helper.
 */
package message.usecase

import app.service2.SipCompletableRetry
import app.service2.SipService
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class SendMessageUseCase(
    private val sipServiceWrapper: SipService,
    private val executorCompletableWithReregister: SipCompletableRetry
) : TwoParamCompletableUseCase<String, String> {

    override fun execute(did: String, text: String): Completable =
        executorCompletableWithReregister.retryWithSipRegistration("send-message") {
            sipServiceWrapper.sendMessage(did, text)
        }

}
