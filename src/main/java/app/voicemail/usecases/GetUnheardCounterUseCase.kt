/*
 * Flowable supplier of the repository's unheard-voicemail count. Execute prints a trace line to
 * stdout, then returns observeUnheardCount unchanged.
 */
package app.voicemail.usecases

import app.usecase.FlowableSupplier
import io.reactivex.Flowable
import app.api.VoicemailRepository

class GetUnheardCounterUseCase(private val voicemailRepo: VoicemailRepository) :
    FlowableSupplier<Int> {
    override fun execute(): Flowable<Int> {
        println("GetUnheardVoicemailCounterUseCase")
        return voicemailRepo.observeUnheardCount()
    }


}
