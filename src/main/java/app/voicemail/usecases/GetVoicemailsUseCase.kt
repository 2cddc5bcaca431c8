/*
 * Returns the repository's voicemails Single, which emits the list once, through FlowableProvider,
 * an interface whose execute yields a Single here.
 */
package app.voicemail.usecases

import app.usecase.FlowableProvider
import io.reactivex.Single
import app.model.Voicemail
import app.api.VoicemailRepository

class GetVoicemailsUseCase(private val voicemailRepo: VoicemailRepository) :
    FlowableProvider<List<Voicemail>> {
    override fun execute(): Single<List<Voicemail>> {
        return voicemailRepo.voicemails
    }
}
