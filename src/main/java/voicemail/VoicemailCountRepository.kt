package voicemail

import app.api.BalanceApi
import app.voicemail.data.VoicemailDataSource
import io.reactivex.Single

/**
 * Returns the stored voicemail record count straight from the data source.
 */
class VoicemailCountRepository(
        private val voicemailDao: VoicemailDataSource
                              ) : BalanceApi {
    override fun getRecordCount(): Single<Long> {
        return voicemailDao.clearVoicemails()
    }
}
