/*
 * Returns the voicemail cache repository's getRecordCount as a Single of Long, through the
 * FlowableProvider interface.
 */
package app.voicemail.usecases

import app.usecase.FlowableProvider
import io.reactivex.Single
import app.api.VoicemailCacheRepository

class VoicemailCacheSizeUseCase(private val voicemailCacheRepository: VoicemailCacheRepository) :
    FlowableProvider<Long> {
    override fun execute(): Single<Long> {
        return voicemailCacheRepository.getRecordCount()
    }
}
