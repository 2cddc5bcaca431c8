/*
 * saveVoicemails takes the server's VoicemailApi shape, while the reads give the domain Voicemail,
 * so the implementation does the conversion. The unheard counter is set, incremented and observed
 * apart from the list.
 */
package app.voicemail.data

import app.model.Voicemail
import app.voicemail2.VoicemailApi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Local store of the voicemail list and of the unheard-voicemail counter.
 */
interface VoicemailDataSource {
  fun markAllVoicemailsHeard(): Completable

  fun deleteVoicemail(voiceMailId: String): Completable

  fun getVoicemails(): Single<List<Voicemail>>

  fun observeUnheardCount(): Flowable<Int>

  fun observeVoicemails(): Flowable<List<Voicemail>>

  fun setUnheardCount(count: Int): Completable

  /**
   * Unlike the other writes, this one returns a Long instead of only completing.
   */
  fun clearVoicemails(): Single<Long>

  fun incrementUnheardCount(): Completable

  fun saveVoicemails(voicemails: List<VoicemailApi>): Completable
}
