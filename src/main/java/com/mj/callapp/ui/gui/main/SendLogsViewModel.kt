/*
 * Backs a send-logs form: it validates the message, hands it to IssueReporter and moves the form
 * through FORM, SENDING, DONE or ERROR. Each state is posted to stateEvents, whose forever
 * observer copies it into formState for data binding, while statusMessage carries the error text.
 */
package com.mj.callapp.ui.gui.main

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.view.View
import com.mj.callapp.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.device.utils.IssueReporter
import com.mj.callapp.ui.utils.AnalyticsTracker
import androidx.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class SendLogsViewModel(val logger: AnalyticsTracker) : ViewModel() {
    val messageText = ObservableField<String>("")
    val statusMessage = ObservableField<String>("")
    private val disposables = CompositeDisposable()
    val formState = ObservableField<FormSubmissionState>(FormSubmissionState.FORM)
    val stateEvents = MutableLiveData<FormSubmissionState>()

    init {
        Timber.d("SendLogsViewModel()")

        // postValue delivers on the main thread later, so callbacks from any thread can post
        // states, and formState changes only after the current call returns.
        stateEvents.observeForever(
                Observer { state -> formState.set(state) }
        )
        stateEvents.postValue(FormSubmissionState.FORM)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun onDoneClicked(view: View) {
        stateEvents.postValue(FormSubmissionState.DONE)
    }

    fun onSendClicked(view: View) {
        // messageText starts as "", so an untouched form takes the ERROR path with the
        // empty-message text.
        if (messageText.get()!!.isEmpty()) {
            statusMessage.set(view.context.getString(R.string.MESSAGE_EMPTY))
            stateEvents.postValue(FormSubmissionState.ERROR)
        } else {
            stateEvents.postValue(FormSubmissionState.SENDING)
            IssueReporter.sendLogs(
                    messageText.get().toString(),
                    { onLogsSent() },
                    { throwable -> onSendError(view, throwable) }
            )
        }
    }

    private fun onLogsSent() {
        logger.trackEvent("send_logs", AnalyticsEvent.FEEDBACK, "sidebar")
        Timber.d("Logs sent")
        stateEvents.postValue(FormSubmissionState.DONE)
    }

    /**
     * statusMessage is set right after ERROR is posted; because postValue is deferred, the text is
     * in place before formState switches.
     */
    private fun onSendError(view: View, throwable: Throwable) {
        stateEvents.postValue(FormSubmissionState.ERROR)
        statusMessage.set(view.context.getString(R.string.SEND_LOGS_ERROR))
        Timber.e(throwable, "Couldn't send logs")
    }
}
