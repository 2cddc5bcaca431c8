/*
 * Carries out the user's choices on an incoming call: accept, hold and accept next, reject and
 * accept next, reject, plus a contact-name lookup. Each action reads one snapshot of the call
 * list, takes the first call in INCOMING state and passes its id to the matching injected use case
 * as a Completable. The work runs on the IO scheduler and the results arrive on the main thread.
 * There a success is logged, and a failure is logged and shown as a short Toast through the given
 * Context. All subscriptions go into one CompositeDisposable held by this singleton.
 */
package com.mj.callapp.ui.gui.call.incoming

import android.content.Context
import android.widget.Toast
import app.model.CallState
import app.model.CurrentCall
import app.sip.usecase.AcceptCallUseCase
import app.sip.usecase.HoldAndAcceptNextCallUseCase
import app.sip.usecase.RejectAndAcceptNextCallUseCase
import app.sip.usecase.RejectCallUseCase
import calls.CallRemover
import calls.CallSeenMarker
import com.mj.callapp.addTo
import com.mj.callapp.ui.model.ContactUiModel
import contacts.usecase.SearchContactsByNumber
import calls.CallListRepository as CallManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Dependencies are resolved lazily through Koin on first use, so Koin must be started before any
 * method here runs.
 */
object IncomingCallController : KoinComponent {
    private val callRepository: AcceptCallUseCase by inject()

    private val callSettings: HoldAndAcceptNextCallUseCase by inject()

    private val callStatus: RejectAndAcceptNextCallUseCase by inject()

    private val contactRepository: CallRemover by inject()
    private val callManager: CallManager by inject()
    /**
     * Collects every subscription made below, including the nested one started by declineCall.
     */
    private val disposables = CompositeDisposable()
    private val callAction: SearchContactsByNumber by inject()
    private val callNotifier: RejectCallUseCase by inject()
    private val callHistory: CallSeenMarker by inject()

    fun acceptIncomingCall(context: Context) {
        Timber.i("acceptIncomingCall")

        // Accepts the incoming call of one snapshot of the current calls.
        callManager.fetchCalls()
            .flatMapCompletable { calls ->
                val incomingCallId = calls.firstOrNull { it.state == CallState.INCOMING }?.callId ?: ""
                // With no INCOMING call the id falls back to an empty string and is still passed
                // on. The second use case runs only after the accept completes. Its errors are
                // turned into completion by onErrorComplete, so they never reach the Toast.
                callRepository.execute(incomingCallId)
                    .andThen(contactRepository.execute(incomingCallId).onErrorComplete())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ Timber.i("accept call sent") },
                {
                    Timber.e(
                        it,
                        "accept call failed: ${it::class.java.simpleName} ${it.localizedMessage}"
                    )
                    Toast.makeText(context, "Couldn't accept call: " + it.localizedMessage, Toast.LENGTH_SHORT)
                        .show()
                })
            .addTo(disposables)
    }

    /**
     * Suspends on the IO dispatcher until the search Single emits. With at least one match it
     * returns the name built from the first match through ContactUiModel. With no match it returns
     * the input as given, so an unknown number comes back unchanged.
     */
    suspend fun lookupContactName(name: String): String? =
        withContext(Dispatchers.IO) {
            callAction.execute(name, true).await().let {
                if (it.isNotEmpty())
                    ContactUiModel(it.first()).name
                else
                    name
            }
        }

    fun holdAndAcceptNextIncomingCall(context: Context) {
        Timber.i("holdAndAcceptNextIncomingCall")
        // subscribeOn still moves the fetch and the use case onto the IO scheduler even though it
        // comes after observeOn, while observeOn delivers both callbacks on the main thread.
        callManager.fetchCalls()
            .flatMapCompletable { calls ->
                if (calls.size >= 3)
                    // Three or more calls only log a warning; the action still goes on with the
                    // first incoming call.
                    Timber.w("Too many calls!! $calls")

                val incomingCallId = calls.firstOrNull { it.state == CallState.INCOMING }?.callId ?: ""
                callSettings.execute(incomingCallId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Timber.i("Call hangup sent")
                    // The flag is set only after the use case completes, so a failure leaves it
                    // unchanged.
                    IncomingCallViewModel.isScreenShown = true
                },
                {
                    Timber.e(
                        it,
                        "hold and accept next call failed: ${it::class.java.simpleName} ${it.localizedMessage}"
                    )
                    Toast.makeText(
                        context,
                        "Couldn't hold and accept next call " + it.localizedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                })
            .addTo(disposables)
    }

    fun rejectAndAcceptNextIncomingCall(context: Context) {
        Timber.i("rejectAndAcceptNextIncomingCall")
        callManager.fetchCalls()
            .flatMapCompletable { calls ->
                if (calls.size >= 3)
                    Timber.w("Too many calls!! $calls")

                val incomingCallId = calls.firstOrNull { it.state == CallState.INCOMING }?.callId ?: ""
                callStatus.execute(incomingCallId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Timber.i("Call hangup sent")
                    // As with the hold path, isNavigated is set only on success.
                    IncomingCallViewModel.isNavigated = true
                },
                {
                    Timber.e(
                        it,
                        "reject and accept next call failed: ${it::class.java.simpleName} ${it.localizedMessage}"
                    )
                    Toast.makeText(context, "Couldn't stop call " + it.localizedMessage, Toast.LENGTH_SHORT)
                        .show()
                })
            .addTo(disposables)
    }

    fun rejectIncomingCall(context: Context) {
        Timber.i("rejectIncomingCall")
        // This is written on the IO thread inside flatMapCompletable and read on the main thread.
        // The read comes after the write because the success callback runs only once the
        // Completable built in that lambda completes.
        var callId = ""
        callManager.fetchCalls().flatMapCompletable { calls ->
            val incomingCallId = calls.firstOrNull { it.state == CallState.INCOMING }?.callId ?: ""
            // Captured by the success callback below, which passes it to declineCall.
            callId = incomingCallId
            callNotifier.execute(incomingCallId)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Marking starts only after the reject succeeds, so a failed reject leaves the
                    // call unmarked.
                    declineCall(callId)
                    Timber.i("Call hangup sent")
                },
                {
                    Timber.e(
                        it,
                        "reject call failed: ${it::class.java.simpleName} ${it.localizedMessage}"
                    )
                    Toast.makeText(context, "Couldn't stop call " + it.localizedMessage, Toast.LENGTH_SHORT)
                        .show()
                })
            .addTo(disposables)
    }

    /**
     * Adds no scheduler of its own. Its result is only logged and is never shown to the user.
     */
    private fun declineCall(callId: String) =
        callHistory
            .execute(callId)
            .subscribe(
                { Timber.d("setCallAsDeclined success") },
                { Timber.e(it, "setCallAsDeclined failed") }
            )
            .addTo(disposables)
}
