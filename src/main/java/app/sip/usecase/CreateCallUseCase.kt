package app.sip.usecase

import app.model.CallLogEntry
import app.model.CallState
import app.model.CurrentCall
import app.service2.SipService
import app.service2.SipSingleRetry
import app.usecase.TwoParamObservableUseCase
import calls.CallDeleter
import calls.CallListRepository
import io.reactivex.Single

class CreateCallUseCase(
    private val sipServiceWrapper: SipService,
    private val addCurrentCallUseCase: CallListRepository,
    private val saveRecentCallUseCase: CallDeleter,
    private val executorSingleWithReregister: SipSingleRetry
) : TwoParamObservableUseCase<String, String, String> {

    override fun execute(
        originalNumber: String,
        matchedNumber: String
    ): Single<String> {
        // Each step passes callId on. A failure in createCall or in either save ends the chain,
        // and the error reaches the retry wrapper.
        return executorSingleWithReregister.retryWithSipRegistration("create-call") {
            sipServiceWrapper.createCall(matchedNumber)
                    .flatMap { callId ->
                        // Add the call as the current call
                        addCurrentCallUseCase.add(
                            CurrentCall(
                                callId = callId,
                                state = CallState.CALLING,
                                phoneNumber = originalNumber
                            )
                        ).toSingle { callId }
                    }
                    .flatMap { callId ->
                        // Save recent call entry
                        val entry = CallLogEntry().apply {
                            // The entry stores originalNumber as the user typed it, while
                            // matchedNumber is what was sent to createCall.
                            phoneNumber = originalNumber
                            callType = CallLogEntry.CallType.OUTGOING
                            this.callId = callId
                            // A new outgoing entry starts as seen, with zero duration and not
                            // missed.
                            wasSeen = true
                            duration = 0
                            missed = false
                        }
                        saveRecentCallUseCase.execute(entry).toSingle { callId }
                    }
        }
    }
}
