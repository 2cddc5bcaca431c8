/*
 * Handles two broadcasts: media-button key events and Bluetooth headset audio-state changes.
 * Releasing the play key loads the current call list and answers the first incoming call, or hangs
 * up the active call if nothing is ringing. A headset audio change is checked 1.2 seconds later,
 * and audio moves to the earpiece if headset audio has disconnected and the speaker is off.
 * Collaborators come lazily from Koin, call work runs on the IO scheduler, and results and errors
 * are observed on the main thread for logging and toasts.
 */
package com.mj.callapp.background.receivers

import app.sip.usecase.AcceptCallUseCase
import app.sip.usecase.HangupCallUseCase
import app.sip.usecase.RejectCallUseCase
import calls.CallRemover
import app.sound.RouteCallToEarPieceUseCase
import app.service2.CallManager
import calls.CallListRepository
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.widget.Toast
import com.mj.callapp.R
import com.mj.callapp.device.utils.addTo
import app.model.CallState
import app.model.CurrentCall
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class BluetoothButtonReceiver(): BroadcastReceiver(), KoinComponent {

    private val answerCallUseCase: AcceptCallUseCase by inject()
    private val rejectCallUseCase: RejectCallUseCase by inject()
    private val endCallUseCase: HangupCallUseCase by inject()
    /**
     * This injected context, not the one passed to onReceive, is the one the toasts use.
     */
    val context: Context by inject()
    val callRepository: CallListRepository by inject()
    private val routeToEarpieceUseCase: RouteCallToEarPieceUseCase by inject()
    private val contactNameResolver: CallRemover by inject()
    private val callManager: CallManager by inject()

    /**
     * Collects the earpiece-routing subscriptions created in
     * routeToEarpieceIfBluetoothUnavailable.
     */
    val disposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent) {

        Timber.d("onReceive(): intent.action: ${intent.action}")

        if (intent.action == Intent.ACTION_MEDIA_BUTTON) {
            // From API 33 (TIRAMISU) the class-typed getParcelableExtra is used; older releases
            // only have the untyped overload, which is now deprecated.
            val event: KeyEvent? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            }

            if (event != null) {
                // Only the key-up of KEYCODE_MEDIA_PLAY acts, so one press (a down then an up
                // event) answers or hangs up once; other keys and key-down events are ignored.
                if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    onPlayClicked()
                }
            }
        }

        if (intent.action == android.bluetooth.BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED) {
            // If the extra is missing, -1 is used; it matches no state in
            // routeToEarpieceIfBluetoothUnavailable, so nothing is rerouted.
            val state = intent.getIntExtra(
                android.bluetooth.BluetoothHeadset.EXTRA_STATE,
                -1
            )

            // Completable.timer runs on RxJava's computation scheduler by default, so the routing
            // check runs off the main thread after the delay.
            Completable.timer(1200, TimeUnit.MILLISECONDS).subscribe {
                routeToEarpieceIfBluetoothUnavailable(state)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun onPlayClicked() {
        Timber.d("On play clicked")
       // The call list is loaded and acted on off the main thread; the completion or error is then
       // delivered on the main thread.
       callRepository.fetchCalls()
            .flatMapCompletable { calls -> acceptIncomingCall(calls) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onPlayCompleted, ::onPlayError)
    }

    private fun onPlayCompleted() {
        Timber.d("Bluetooth play button action completed")
    }

    private fun onPlayError(e: Throwable) {
        Timber.e(e)
    }

    @SuppressLint("CheckResult")
    private fun onBluetoothAudioDisconnected() {
        Timber.d("On disconnected audio")
     // Same flow as onPlayClicked, but a ringing call is rejected instead of answered.
     callRepository.fetchCalls()
            .flatMapCompletable { calls -> rejectIncomingCall(calls) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onBluetoothAudioDisconnectedCompleted, ::onDisconnectError)
    }

    private fun onBluetoothAudioDisconnectedCompleted() {
        Timber.d("Bluetooth audio disconnected action completed")
    }

    private fun onDisconnectError(e: Throwable) {
        Timber.e(e)
    }

    private fun acceptIncomingCall(calls: List<CurrentCall>): Completable {
        // An empty id means no call is ringing. For calls [ACTIVE "a", INCOMING "b"], "b" is
        // answered and "a" is left running, because the incoming branch is checked first.
        val incoming = calls.firstOrNull { it.state == CallState.INCOMING }?.callId.orEmpty()
        val active = CurrentCall.findActiveCall(calls)

        return when {
            incoming.isNotEmpty() ->
                answerCallUseCase.invoke(incoming)
                    .andThen(contactNameResolver.execute(incoming))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { t ->
                        Timber.e(t, "Couldn't accept call")
                        // observeOn above makes this toast run on the main thread.
                        Toast.makeText(context, "Couldn't accept call: ${t.localizedMessage}", Toast.LENGTH_SHORT).show()
                    }

            active != null ->
                endCallUseCase.execute(active.callId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { t ->
                        Timber.e(t, "Couldn't stop call")
                        Toast.makeText(context, R.string.call_failed, Toast.LENGTH_SHORT).show()
                    }

            else -> Completable.complete()
        }
    }

    private fun rejectIncomingCall(calls: List<CurrentCall>): Completable {
        // Uses the same priority as acceptIncomingCall: a ringing call is handled before the
        // active one.
        val incoming = calls.firstOrNull { it.state == CallState.INCOMING }?.callId.orEmpty()
        val active = CurrentCall.findActiveCall(calls)

        return when {
            incoming.isNotEmpty() ->
                rejectCallUseCase.invoke(incoming)
                    .andThen(contactNameResolver.execute(incoming))
                    .doOnError { t ->
                        Timber.e(t, "Couldn't reject call")
                        Toast.makeText(context, "Couldn't reject call: ${t.localizedMessage}", Toast.LENGTH_SHORT).show()
                    }

            active != null ->
                endCallUseCase.execute(active.callId)
                    .doOnError { t ->
                        Timber.e(t, "Couldn't stop call")
                        Toast.makeText(context, R.string.call_failed, Toast.LENGTH_SHORT).show()
                    }

            else -> Completable.complete()
        }
    }

    private fun routeToEarpieceIfBluetoothUnavailable(bluetoothState: Int) {
        val audioRouter = callManager
        // If the speaker is on, the current route is left unchanged whatever the headset state.
        if (audioRouter.isSpeakerOn()) return

        when (bluetoothState) {
            // Only the audio-disconnected state acts; connected, connecting and the -1 default
            // fall through.
            android.bluetooth.BluetoothHeadset.STATE_AUDIO_DISCONNECTED -> {
                Timber.d("Bluetooth audio is not available switch to EarPiece")

                routeToEarpieceUseCase.invoke()
                    .subscribe({
                        // The call manager is released only after the earpiece route has
                        // succeeded; on failure only the error is logged.
                        audioRouter.release()
                    }, {
                        Timber.e(it, "cannot routeCallToEarPieceUseCase")
                    }).addTo(disposables)
            }
        }
    }
}
