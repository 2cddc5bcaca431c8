/*
 * Implements the cache repository by returning the data source's clearVoicemails Single as the
 * record count.
 */
package voicemail

import app.api.VoicemailCacheRepository
import app.voicemail.data.VoicemailDataSource
import io.reactivex.Single

class VoicemailCountRepository(
        private val voicemailDao: VoicemailDataSource
                              ) : VoicemailCacheRepository {
    override fun getRecordCount(): Single<Long> {
        return voicemailDao.clearVoicemails()
    }
}
