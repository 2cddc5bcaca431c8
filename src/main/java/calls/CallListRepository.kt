/*
 * Calls are identified by callId, which getById, updateState and remove use to find the call.
 */
package calls

import app.model.CallState
import app.model.CurrentCall
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The calls in progress (CurrentCallsRepository keeps them in memory).
 */
interface CallListRepository {
    fun add(call: CurrentCall): Completable

    fun fetchCalls(): Single<List<CurrentCall>>

    fun getById(callId: String): Single<CurrentCall>

    /**
     * A caller that leaves out resetStartTime passes false.
     */
    fun updateState(callId: String, newState: CallState, resetStartTime: Boolean = false): Completable

    fun remove(callId: String): Completable

    fun observeCalls(): Observable<List<CurrentCall>>
}
