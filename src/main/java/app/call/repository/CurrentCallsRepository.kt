/*
 * Holds the calls in progress in an in-memory map keyed by callId. After each add, updateState or
 * remove that changes the map, it pushes the whole list, sorted by ascending startTime, to a
 * BehaviorProcessor. fetchCalls returns a one-off snapshot, while observeCalls streams each new
 * list and replays the latest one to late subscribers. The Completable work runs only when
 * subscribed.
 */
package app.call.repository

import calls.CallListRepository
import app.model.CallState
import app.model.CurrentCall
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import timber.log.Timber

class CurrentCallsRepository : CallListRepository {

    /**
     * Created with no initial value, so observeCalls subscribers receive nothing until the first
     * add, state change or removal.
     */
    private val callsProcessor: BehaviorProcessor<List<CurrentCall>> = BehaviorProcessor.create()
    private val callsById = HashMap<String, CurrentCall>()

    init {
        Timber.d("CurrentCallsRepository created")
    }

    override fun add(call: CurrentCall) = Completable.fromAction {
        Timber.d("XX add    $call currentCalls=$callsById")

        // A duplicate callId is reported as an error on the returned Completable and leaves both
        // the map and the emitted list unchanged.
        if (callsById.containsKey(call.callId)) {
            throw IllegalArgumentException("Element with callId: ${call.callId} already exists")
        }

        callsById[call.callId] = call
        callsProcessor.onNext(callsById.values.toList().sortedBy { it.startTime })
    }

    override fun fetchCalls(): Single<List<CurrentCall>> =
        Single.fromCallable {
            try {
                callsById.values.toList().sortedBy { it.startTime }
            } catch (e: Exception) {
                Timber.e(e, "Problem in fetching all current calls")
                emptyList<CurrentCall>()
            }
        }

    /**
     * Unlike the other methods, the lookup runs when getById is called, not on subscription, so it
     * does not see a call that a pending add has not yet stored.
     */
    override fun getById(callId: String): Single<CurrentCall> {
        Timber.d("XX getById $callId; size=${callsById.size}")
        return callsById[callId]?.let { Single.just(it) } ?: Single.error(IllegalArgumentException("non exist call with callId=$callId"))
    }

    override fun updateState(callId: String, newState: CallState, resetStartTime: Boolean): Completable =
        Completable.fromAction {
            Timber.d("XX update $callId by state=$newState currentCalls=${callsById}")
            val call = callsById[callId]
                ?: throw IllegalArgumentException("non exist call with callId=$callId to update")

            if (resetStartTime) {
                call.resetStartTime()
            }

            // Emits only when something changed: the same state with resetStartTime false is a
            // no-op, while a reset always emits because the new start time can move the call
            // within the sorted list.
            if (call.state != newState || resetStartTime) {
                call.state = newState
                callsById[callId] = call
                callsProcessor.onNext(callsById.values.toList().sortedBy { it.startTime })
                Timber.d("XX post update $call; size=${callsById}")
            }
        }

    override fun remove(callId: String): Completable {
        Timber.d("XX remove $callId; currentCalls=${callsById}")
        return Completable.fromAction {
            var callRemoved = callsById.remove(callId)
            callRemoved?.apply {
                callsProcessor.onNext(callsById.values.toList().sortedBy { it.startTime })
            } ?: run {
                Timber.d("Fatal: already removed or never exists call with callId=$callId")
            }
            Unit
        }
    }

    override fun observeCalls(): Observable<List<CurrentCall>> = callsProcessor.toObservable()

}
