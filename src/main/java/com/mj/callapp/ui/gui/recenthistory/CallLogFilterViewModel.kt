/*
 * Filters the recent-call history by call status for the call log screen. The init block joins the
 * mapped call list from CallsListQuery with the latest status chosen through one of the show
 * methods, and posts each filtered list to callLogs. filterSubject starts empty and combineLatest
 * waits for both sources, so callLogs gets nothing until a show method is first called. After
 * that, every new call list or filter change emits again. onCleared clears the subscription.
 */
package com.mj.callapp.ui.gui.recenthistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.phone.describeException
import calls.CallsListQuery
import com.mj.callapp.addTo
import com.mj.callapp.ui.model.CallLogEntryUiModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class CallLogFilterViewModel(private val trackAllRecentCallsUseCase: CallsListQuery) : ViewModel() {

    /**
     * Keeps the last filter, so a call list that arrives later is filtered with it.
     */
    private val filterSubject = BehaviorSubject.create<CallLogEntryUiModel.CallStatus>()
    val callLogs = MutableLiveData<List<CallLogEntryUiModel>>()
    private val disposables = CompositeDisposable()

    init {
        Observable.combineLatest(
            trackAllRecentCallsUseCase.execute()
                .subscribeOn(AndroidSchedulers.mainThread())
                .map{
                    it.map { CallLogEntryUiModel(it) }
                }
                .toObservable(),
            filterSubject
        ){ calls, filter ->
                calls.filter { model ->
                    if (filter == CallLogEntryUiModel.CallStatus.UNDEFINED) true else {
                        // the missed filter also shows declined calls
                        if (filter == CallLogEntryUiModel.CallStatus.MISS) {
                            model.status == filter|| model.status == CallLogEntryUiModel.CallStatus.DECLINED
                        }else {
                            model.status == filter
                        }
                    }
                }
            }
            .doOnDispose { Timber.w("init track all recent calls was disposed") }
            .subscribe({
                // postValue lets the update reach observers on the main thread, whatever thread
                // the result arrives on.
                callLogs.postValue(it)
            }, {
                // After an error the combined stream ends, so callLogs stops updating for the rest
                // of this view model's life.
                Timber.d("Init track all recent calls failed: ${it.describeException()}")
            })
            .addTo(disposables)
    }


    fun showAllCalls(){
        Timber.d("filterDisabled")
        filterSubject.onNext(CallLogEntryUiModel.CallStatus.UNDEFINED)
    }


    fun showIncomingOnly(){
        Timber.d("filterOnlyIncomingCalls")
        filterSubject.onNext(CallLogEntryUiModel.CallStatus.IN)
    }


    fun showMissedOnly(){
        Timber.d("filterOnlyMissed")
        filterSubject.onNext(CallLogEntryUiModel.CallStatus.MISS)
    }


    fun showOutgoingOnly(){
        Timber.d("filterOnlyOutgoingCalls")
        filterSubject.onNext(CallLogEntryUiModel.CallStatus.OUT)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
