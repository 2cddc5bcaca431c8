/*
 * Re-registers and re-invites calls when the device comes online or changes connection type, and
 * cancels calls still being set up when it stays offline. Each broadcast subscribes to
 * networkStateStore, and each Boolean it emits runs handleNetworkChange. That method compares
 * MainApplication.checkConnectivity with the isEnabled and currentState values kept in
 * CallStateHolder. Coming online runs updateNipCount, registers with a push token and then calls
 * reregisterOnStateChange, which registers again if needed and re-invites live calls one after
 * another. initPreviousConnectionType seeds CallStateHolder so the first comparison has a
 * baseline.
 */
package com.mj.callapp.background.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import calls.CallListRepository
import calls.RecentCallDeleter
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.device.utils.addTo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.model.CallState
import app.model.CurrentCall
import app.model.RegistrationState
import app.account.TrackCredentialsPresenceUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import push.PushTokenQuery
import timber.log.Timber
import app.sip.usecase.CancelCallUseCase
import app.sip.usecase.ObserveCallsUseCase
import app.sip.usecase.RegisterSipUseCase
import app.sip.usecase.ReinviteCallUseCase
import java.util.concurrent.TimeUnit

class NetworkChangeReceiver : BroadcastReceiver(), KoinComponent {

    private val accountService: RegisterSipUseCase by inject()
    private val callStore: CallListRepository by inject()
    private val registrationStore: ReinviteCallUseCase by inject()
    private val sipClient: CancelCallUseCase by inject()
    private val credentialsStore: PushTokenQuery by inject()
    private val networkStore: ObserveCallsUseCase by inject()
    private val networkStateStore: TrackCredentialsPresenceUseCase by inject()
    /**
     * Holds the onReceive subscription and the pending offline cancel timer; the subscriptions in
     * updateNipCount, reregisterOnStateChange and the register chain are never added here.
     */
    private val disposables = CompositeDisposable()
    private val accountManager: RecentCallDeleter by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // Every emission runs handleNetworkChange: true takes the connectivity path and false only
        // logs.
        networkStateStore.execute()
            .subscribe(
                { handleNetworkChange(context, it) },
                { Timber.e(it, "Error tracking account details on network change") }
            )
            .addTo(disposables)
    }

    /**
     * isOnline and isEnabled give four cases. Online after offline, or on a new type,
     * re-registers. Online on the same type only clears disposables. Offline after online arms the
     * cancel timer. Offline while already offline changes nothing but isEnabled.
     */
    private fun handleNetworkChange(context: Context, isConnected: Boolean) {
        if (isConnected) {
            Timber.d("MJ: NetworkChange credentials")
            val data = MainApplication.checkConnectivity(context)
            val isOnline = data.first
            val connType = data.second
            Timber.d("Current network connection type: ${connType.name}")
            // defaultState is written on every true emission, whatever isOnline is, while
            // currentState only advances below after a re-register starts.
            CallStateHolder.defaultState = connType
            Timber.d(".onReceiver: $isOnline")
            if (isOnline) {
                // Example: on the same type with isEnabled true, nothing is re-registered; a
                // different type, or a return from offline with isEnabled false, passes.
                if (!CallStateHolder.isEnabled || (connType != CallStateHolder.currentState)) {
                    updateNipCount()
                    Timber.d(".onReceiver: register")
                    // Whatever RegistrationState reinviteOnCameOnline yields starts
                    // reregisterOnStateChange; this subscription is not in disposables, so the
                    // clear below does not stop it.
                    credentialsStore.get()
                        .flatMap { token -> reinviteOnCameOnline(token) }
                        .subscribe(
                            { state -> reinviteOnRegistrationChange(state) },
                            { Timber.e(it, ".onReceiver: Couldn't register on came online") }
                        )
                    CallStateHolder.currentState = connType
                }
                // Clearing disposes a pending 10-second cancel timer armed by an earlier offline
                // broadcast, so calls being set up survive if the connection returns in time.
                disposables.clear()
            }
            // Because isEnabled is set to false at the end, only the first offline broadcast after
            // being online arms the timer.
            if (!isOnline && CallStateHolder.isEnabled) {
                Timber.d(".onReceiver: lost internet no call")
                // Cancel calls still being set up if the connection does not come back within 10 seconds
                Observable.timer(10, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable {
                        // Calls are read after the 10 seconds, so the filter sees their states at
                        // that moment rather than at the broadcast.
                        callStore.fetchCalls()
                            .map { currentList ->
                                currentList.filter {
                                    it.state == CallState.CALLING ||
                                        it.state == CallState.INCOMING ||
                                        it.state == CallState.RINGING
                                }
                            }.flatMapCompletable { list ->
                                list.fold(null as Completable?) { acc, call ->
                                    if (acc == null) {
                                        // The toast is attached only to the first call's cancel,
                                        // so it shows once per batch. Later cancels are chained
                                        // with andThen: calls A, B, C give cancel(A), then
                                        // cancel(B), then cancel(C). An empty list falls back to
                                        // Completable.complete().
                                        sipClient.execute(call.callId)
                                            .doOnSubscribe {
                                                Toast.makeText(
                                                    context,
                                                    R.string.call_canceled_no_connection,
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            }
                                    } else {
                                        acc.andThen(sipClient.execute(call.callId))
                                    }
                                } ?: Completable.complete()
                            }
                    }
                    .subscribe(
                        {},
                        { Timber.e(it, "Error canceling ongoing calls") }
                    )
                    .let { disposables.add(it) }
            }
            // Stored last so the next broadcast compares against this result.
            CallStateHolder.isEnabled = isOnline
        } else {
            // Reached when networkStateStore emits false; no CallStateHolder value changes.
            Timber.i("No account signed in on network change")
        }
    }

    @SuppressLint("CheckResult")
    private fun updateNipCount() {
        // Runs on the io scheduler and is not awaited; the register chain started right after it
        // does not wait for it.
        callStore.fetchCalls()
            .flatMapCompletable { calls ->
                Timber.i("updateNIPCount call=$calls")
                if (calls.isNotEmpty()) {
                    val callToUse = CurrentCall.findActiveCall(calls)
                    Timber.i("updateNIPCount passed call=$callToUse")
                    // Uses the call from CurrentCall.findActiveCall, falling back to the first
                    // listed call when that is null; an empty list sends nothing.
                    accountManager.execute(callToUse?.callId ?: calls[0].callId)
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Timber.i("Call updateNIPCount sent") },
                { Timber.e(it, "Couldn't updateNIPCount call") }
            )
    }

    /**
     * Reads connectivity once and stores both values without registering, giving the comparison in
     * handleNetworkChange its baseline.
     */
    fun initPreviousConnectionType(context: Context) {
        val data = MainApplication.checkConnectivity(context)
        CallStateHolder.isEnabled = data.first
        CallStateHolder.currentState = data.second
        Timber.d("Initial PreviousConnectionType ${CallStateHolder.currentState}")
    }

    /**
     * Produces the RegistrationState stream consumed in handleNetworkChange.
     */
    private fun reinviteOnCameOnline(token: String) =
        accountService.execute(token, "", "came-online")

    /**
     * The state argument is ignored; any result of the came-online registration leads to the same
     * check.
     */
    private fun reinviteOnRegistrationChange(it: RegistrationState) {
        reregisterOnStateChange()
    }

    @SuppressLint("CheckResult")
    private fun reregisterOnStateChange() {
        // Only the first value is taken, so the decision uses the registration state at
        // subscription time.
        networkStore.execute()
            .firstOrError()
            .flatMap { currentState ->
                if (currentState == RegistrationState.REGISTERED) {
                    Timber.d("No need to re-register")
                    Single.just(currentState)
                } else {
                    Timber.d("In state: $currentState, doing re-register")
                    // Both branches yield one RegistrationState, and the chain below ignores it,
                    // so calls are re-invited whether or not registration was repeated.
                    credentialsStore.get()
                        .flatMap { token ->
                            reregisterAndReinvite(token)
                        }
                }
            }
            .flatMapCompletable {
                callStore.fetchCalls()
                    .flatMapCompletable { calls ->
                        calls.filter {
                            (it.state == CallState.CONFIRMED) || (it.state == CallState.CALLING) ||
                                (it.state == CallState.ON_HOLD) || (it.state == CallState.RINGING) ||
                                (it.state == CallState.INCOMING)
                        }
                            .fold(null as Completable?) { acc, call ->
                                val reinviteCompletable = registrationStore.reinvite(call.callId, false)
                                // Re-invites run in sequence: a confirmed call X and a held call Y
                                // give reinvite(X).andThen(reinvite(Y)); with no matching call the
                                // fold stays null and completes at once.
                                acc?.andThen(reinviteCompletable) ?: reinviteCompletable
                            } ?: Completable.complete()
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Timber.d(".onReceiver: Register/re-invite calls done") },
                { Timber.e(it, ".onReceiver: Couldn't register/re-invite calls") }
            )
    }

    /**
     * The same call as reinviteOnCameOnline except for the third argument, with its subscription
     * moved to the io scheduler.
     */
    private fun reregisterAndReinvite(token: String) =
        accountService.execute(token, "", "reregister-and-reinvite")
            .subscribeOn(Schedulers.io())
}
