/*
 * Records call statistics through HistoryDao.insertHistory. The Pair is split: its Long goes
 * second and its String goes last, after xrtp and codecs.
 */
package calls

import app.api.HistoryDao
import app.usecase.QuadCompletableAction
import io.reactivex.Completable

class CallStatsAdder(recentCallsRepository: HistoryDao) :
        QuadCompletableAction<String, Pair<Long, String>, String, String> {

    private val repository = recentCallsRepository

    override fun execute(callId: String, parameters: Pair<Long, String>, xrtp: String,
            codecs: String): Completable {
        return repository.insertHistory(callId, parameters.first, xrtp, codecs, parameters.second)
    }

}
