/*
 * Routes call audio between the earpiece, the loudspeaker and a Bluetooth headset over SCO, and
 * publishes the current route and the headset connection state as Rx streams. State comes from two
 * sources: a broadcast receiver registered at construction for ACL, headset-profile and SCO-audio
 * events, and the HEADSET profile proxy requested once through ensureProfileRequested. Both
 * sources feed setRoute and setConnectionState, which drop repeated values and push changes into
 * BehaviorSubjects read by observeAudioRoute and observeBluetoothState. The CallManager operations
 * return Completables; some do part of their work when called (muting, mode changes, headset
 * lookup) and the rest only when subscribed. A call session starts with setModeInCommunication and
 * ends with setModeNormal, which stops SCO with a short retry loop and then falls back to the
 * earpiece or the speaker.
 */
package com.mj.callapp.device.media

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import app.service2.CallControls
import app.service2.CallManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Bluetooth audio router implementing handset SCO handling.
 */
@SuppressLint("MissingPermission")
class BluetoothScoRouter(
    private val audioManager: AudioManager,
    private val soundManager: CallControls,
    private val context: Context
) : CallManager {

    /**
     * Last route passed to setRoute; it is null only until init's first setRoute call.
     */
    private var route: CallManager.AudioRoute? = null
    /**
     * Starts as DISCONNECTED, so setConnectionState(DISCONNECTED) is ignored until CONNECTED has
     * been set once.
     */
    private var connectionState: CallManager.BluetoothState = CallManager.BluetoothState.DISCONNECTED

    /**
     * A BehaviorSubject replays the latest route to new subscribers, and init seeds it, so
     * observers get a value at once.
     */
    private val routeSubject: Subject<CallManager.AudioRoute> = BehaviorSubject.create()
    /**
     * Not seeded. Because connectionState starts as DISCONNECTED and equal values are dropped,
     * subscribers receive nothing until the state first changes to CONNECTED.
     */
    private val connectionStateSubject: Subject<CallManager.BluetoothState> = BehaviorSubject.create()

    /**
     * Null on hardware without Bluetooth; every use in this class checks for null first.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * Set by the profile proxy callback and cleared when the service disconnects;
     * findHeadsetDevice returns false while it is null.
     */
    private var headset: BluetoothHeadset? = null
    private var connectedDevice: BluetoothDevice? = null
    /**
     * Becomes true after the first request even if requestHeadsetProxy returned early because the
     * adapter was missing or off, so later calls make no new request.
     */
    private var profileRequested: Boolean = false
    private var bluetoothConnected: Boolean = false
    private var inCallMode: Boolean = false

    init {
        // The default route is the earpiece when soundManager reports the device as supported, and
        // the loudspeaker otherwise. The same choice is made again when the headset disconnects.
        setRoute(if (soundManager.isDeviceSupported()) CallManager.AudioRoute.EAR_PIECE else CallManager.AudioRoute.LOUD_SPEAKER)

        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        }
        // BOND_STATE_CHANGED has no branch of its own and only reaches the logging else.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                when (intent.action) {
                    AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                        // The -1 default marks a missing extra, which falls into the empty else
                        // branch.
                        val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)
                        Timber.d("BTOOTH ACTION_SCO_AUDIO_STATE_UPDATED, state: $state")
                        when (state) {
                            AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                                Timber.d("BTOOTH ACTION_SCO_AUDIO_STATE_UPDATED, state: connected")
                                // Tracks the SCO audio link itself, apart from the profile
                                // connection. disableBluetoothSco reads it.
                                bluetoothConnected = true

                            }
                            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                                Timber.d("BTOOTH ACTION_SCO_AUDIO_STATE_UPDATED, state: disconnected")
                                bluetoothConnected = false
                            }
                            else -> {
                            }
                        }
                    }

                    // An ACL link alone marks the state CONNECTED but does not change the route;
                    // route changes wait for the headset-profile event.
                    BluetoothDevice.ACTION_ACL_CONNECTED -> {
                        Timber.d("BTOOTH ACTION_ACL_CONNECTED")
                        setConnectionState(CallManager.BluetoothState.CONNECTED)
                    }

                    // Only logged. The state returns to DISCONNECTED through the headset-profile
                    // event or the proxy's service disconnect.
                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        Timber.d("BTOOTH ACTION_ACL_DISCONNECTED")
                    }
                    BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                        // A missing extra reads as -1 and is only logged by the else branch.
                        val state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1)
                        when (state) {
                            BluetoothHeadset.STATE_CONNECTED -> {
                                Timber.d("BTOOTH ACTION_CONNECTION_STATE_CHANGED, state: connected")
                                setConnectionState(CallManager.BluetoothState.CONNECTED)
                                setRoute(CallManager.AudioRoute.BLUETOOTH_SCO)
                                // Subscribed at once. If findHeadsetDevice finds no connected
                                // device, the Completable finishes without routing, although
                                // BLUETOOTH_SCO was already published above.
                                routeCallToBluetoothSco(false)
                                    .subscribe({}, { e -> Timber.e(e) })
                            }
                            // On disconnect the route is restored before the state changes, so
                            // route observers update first.
                            BluetoothHeadset.STATE_DISCONNECTED -> {
                                Timber.d("BTOOTH ACTION_CONNECTION_STATE_CHANGED, state: disconnected")
                                setRoute(
                                    if (soundManager.isDeviceSupported()) {
                                        CallManager.AudioRoute.EAR_PIECE
                                    } else {
                                        CallManager.AudioRoute.LOUD_SPEAKER
                                    }
                                )
                                setConnectionState(CallManager.BluetoothState.DISCONNECTED)
                            }
                            else -> {
                                Timber.d("BTOOTH ACTION_CONNECTION_STATE_CHANGED, state: $state")
                            }
                        }
                    }
                    else -> Timber.d("BTOOTH ${intent.action}")
                }
            }
        }, filter)

        // Requests the headset proxy after the receiver is registered; the proxy answers later
        // through its listener.
        ensureProfileRequested()
    }

    fun getRoute(): CallManager.AudioRoute? = route

    fun getConnectionState(): CallManager.BluetoothState = connectionState

    /**
     * Drops repeats, so subscribers see only transitions. For example, CONNECTED from the ACL
     * event followed by CONNECTED from the headset event emits once.
     */
    fun setConnectionState(value: CallManager.BluetoothState) {
        if (value == connectionState) return
        connectionState = value
        connectionStateSubject.onNext(value)
    }

    fun setRoute(value: CallManager.AudioRoute?) {
        if (value == route) return
        route = value
        // Callers must pass non-null. A null value that differs from the current route throws
        // here, after route has already been set to null.
        routeSubject.onNext(value!!)

    }

    private fun ensureProfileRequested() {
        if (!profileRequested) {
            requestHeadsetProxy()
            profileRequested = true
        }
    }


    /**
     * Returns without a request when there is no adapter or it is off. Otherwise getProfileProxy
     * answers asynchronously on the listener.
     */
    private fun requestHeadsetProxy() {
        val adapter = bluetoothAdapter ?: return
        if (!adapter.isEnabled) {
            return
        }

        val listener = object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                if (profile == BluetoothProfile.HEADSET) {
                    Timber.d("BTOOTH Bluetooth headset connected")
                    // Keeps the proxy for device queries, then re-evaluates availability, which
                    // can switch the route to SCO.
                    headset = proxy as BluetoothHeadset
                    updateHeadsetAvailability()
                }
            }

            // Losing the profile service marks Bluetooth as DISCONNECTED but leaves the route
            // unchanged.
            override fun onServiceDisconnected(profile: Int) {
                if (profile == BluetoothProfile.HEADSET) {
                    headset = null
                    setConnectionState(CallManager.BluetoothState.DISCONNECTED)
                    Timber.d("BTOOTH Bluetooth headset disconnected")
                }
            }
        }
        adapter.getProfileProxy(context, listener, BluetoothProfile.HEADSET)
    }

    /**
     * Only the connected branch changes the route. SCO audio is started here only when a call has
     * already put the audio mode into MODE_IN_COMMUNICATION.
     */
    private fun updateHeadsetAvailability() {
        val available = findHeadsetDevice()
        if (available) {
            Timber.d("BTOOTH Bluetooth device available")
            setConnectionState(CallManager.BluetoothState.CONNECTED)
            setRoute(CallManager.AudioRoute.BLUETOOTH_SCO)
            if (audioManager.mode == AudioManager.MODE_IN_COMMUNICATION) {
                routeCallToBluetoothSco(false).subscribe()
            }

        } else {
            Timber.d("BTOOTH Bluetooth device NOT available")
            setConnectionState(CallManager.BluetoothState.DISCONNECTED)
        }
    }

    /**
     * Returns true when the headset proxy lists a device in STATE_CONNECTED. Any exception, such
     * as one from a missing Bluetooth permission, is logged and gives false.
     */
    @SuppressLint("MissingPermission")
    private fun findHeadsetDevice(): Boolean {
        try {
            val adapter = bluetoothAdapter ?: return false
            if (!adapter.isEnabled || !audioManager.isBluetoothScoAvailableOffCall) {
                return false
            }
            val localHeadset = headset ?: return false
            val connectedDevices = localHeadset.connectedDevices
            // Cleared before the scan, so a device from an earlier lookup does not remain after a
            // search that finds nothing.
            connectedDevice = null
            var found = false
            // Takes the first device the proxy reports as STATE_CONNECTED; any others are ignored.
            for (device in connectedDevices) {
                if (headset!!.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
                    connectedDevice = device
                    found = true
                    break
                }
            }
            Timber.d("BTOOTH ${if (found) "Headset found, bluetooth audio route available" else "No headset found, bluetooth audio route unavailable"}")
            return found
        } catch (e: Exception) {
            Timber.d("BTOOTH exception permsission required " + e)
        }
        return false
    }

    /**
     * On API 23 and later, mutes STREAM_MUSIC with ADJUST_MUTE; flags 0 means no volume UI is
     * shown.
     */
    private fun muteVoiceStream() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    }

    /**
     * On API 23 and later, ADJUST_UNMUTE is sent only if the stream is currently muted.
     */
    private fun unmuteVoiceStream() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                Timber.d("Unmute audio streams")
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE,
                    0
                )
            }
        } else {
            Timber.d("Unmute audio streams")
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    }

    /**
     * Does the same steps as startScoRouting, run on subscription. On API 31 and later, the first
     * TYPE_BLUETOOTH_SCO entry of availableCommunicationDevices becomes the communication device;
     * older versions use the legacy startBluetoothSco. Exceptions are logged and the Completable
     * still completes; a failure before setRoute leaves the route unchanged.
     */
    override fun startBluetoothSco(): Completable = Completable.fromAction {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Stays uninitialized when no SCO device is offered; the access below then throws
                lateinit var bluetoothDevice: AudioDeviceInfo
                for (device in audioManager.availableCommunicationDevices) {
                    if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        bluetoothDevice = device
                        break
                    }
                }
                audioManager.setCommunicationDevice(bluetoothDevice)
                setRoute(CallManager.AudioRoute.BLUETOOTH_SCO)
                audioManager.isBluetoothScoOn = true
            } else {
                audioManager.startBluetoothSco()
                setRoute(CallManager.AudioRoute.BLUETOOTH_SCO)
                audioManager.isBluetoothScoOn = true
            }

        } catch (e: Exception) {
            Timber.d("routeCallToBluetoothSco $e")
        }
    }

    override fun setModeInCommunication(): Completable {
        // Set when setModeInCommunication is called, even if the returned Completable is never subscribed.
        inCallMode = true
        // startCallMode runs on subscription; the Disposable it returns becomes the callable's
        // value and is discarded.
        return Completable.fromCallable {
            startCallMode()
        }
    }

    override fun routeToLoudSpeaker(): Completable {
        return Completable.fromAction {
            applySpeakerRoute()
        }
    }

    override fun setModeNormal(): Completable {
        inCallMode = false
        Timber.d("setNormalMode()")
        return Completable.fromCallable {
            restoreNormalRoute()
        }
    }

    override fun routeToEarPiece(): Completable = Completable.fromAction {
        applyEarpieceRoute()
    }

    /**
     * The muting and the availability check run when this method is called, not when it is
     * subscribed. Routing needs an enabled adapter, a connected headset device and SCO available
     * off call; otherwise an already completed Completable is returned.
     */
    override fun routeCallToBluetoothSco(handsfreeMode: Boolean): Completable {
        Timber.d("BTOOTH route to SCO is Enabled ${bluetoothAdapter?.isEnabled}  btooth available offcall ${audioManager.isBluetoothScoAvailableOffCall} btooth sco on \$${audioManager.isBluetoothScoOn} btooth connected ${bluetoothConnected}")
        muteVoiceStream()
        val adapter = bluetoothAdapter
        if (adapter != null && adapter.isEnabled && (findHeadsetDevice() && audioManager.isBluetoothScoAvailableOffCall)) {
            return Completable.fromAction {
                startScoRouting()
            }
        } else {
            Timber.d("BTOOTH returning routeCallToBluetoothSco")
            return Completable.complete()
        }

    }

    /**
     * Sets the mode to communication before starting SCO routing. If the proxy answers later,
     * updateHeadsetAvailability then sees MODE_IN_COMMUNICATION and also routes to SCO.
     */
    private fun startCallMode(): Any {
        ensureProfileRequested()
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        // Returns the Disposable of the inner subscription; errors are only logged.
        return routeCallToBluetoothSco(false).subscribe({}, { e -> Timber.e(e) })
    }

    /**
     * The body of the Completable returned by routeCallToBluetoothSco. Timber.d(Exception()) logs
     * a stack trace of the caller.
     */
    private fun startScoRouting() {
        Timber.d("BTOOTH startBluetoothSco")
        Timber.d(Exception())
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                // Stays uninitialized when no SCO device is offered; the access below then throws
                lateinit var bluetoothDevice: AudioDeviceInfo
                for (device in audioManager.availableCommunicationDevices) {
                    if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        bluetoothDevice = device
                        break
                    }
                }
                audioManager.setCommunicationDevice(bluetoothDevice)
                setRoute(CallManager.AudioRoute.BLUETOOTH_SCO)
                audioManager.isBluetoothScoOn = true
            }else {
                audioManager.startBluetoothSco()
                setRoute(CallManager.AudioRoute.BLUETOOTH_SCO)
                audioManager.isBluetoothScoOn = true
            }

        } catch (e: Exception) {
            Timber.d("routeCallToBluetoothSco $e")
        }
    }

    /**
     * Switches to the earpiece: stops any SCO link and turns both SCO and the speakerphone off.
     */
    private fun applyEarpieceRoute() {
        // Does nothing unless isDeviceSupported.
        if (!soundManager.isDeviceSupported()) return

        setRoute(CallManager.AudioRoute.EAR_PIECE)
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = false

    }

    /**
     * Turning SCO and the speaker off, unmuting and setting MODE_NORMAL all happen when this
     * method is called. Only the stopBluetoothSco retries wait for subscription.
     */
    override fun disableBluetoothSco(): Completable {
        Timber.d("disableBluetoothSCO")
        if(audioManager.isBluetoothScoOn) {
            audioManager.isBluetoothScoOn = false
            audioManager.isSpeakerphoneOn = false
        }

        // Unmuting and MODE_NORMAL apply even when SCO was already off.
        unmuteVoiceStream()
        audioManager.mode = AudioManager.MODE_NORMAL
        // interval waits 5 ms and then ticks every 100 ms with counter 0, 1, 2 and so on, on the
        // Rx computation scheduler. While the SCO link is up and fewer than five ticks have
        // passed, each tick calls stopBluetoothSco again, and the first false ends the stream.
        // Example: if the link stays up, ticks 0-4 issue five stops and tick 5 completes at about
        // 505 ms. If the disconnect broadcast follows the first stop, tick 1 completes at about
        // 105 ms. If the link is already down, tick 0 completes at 5 ms without a stop.
        return Observable.interval(5,100, TimeUnit.MILLISECONDS)
            .map { retries -> Timber.d("Retries $retries")
                bluetoothConnected && retries < 5 }
            .takeWhile{it}
            .flatMapCompletable {
                Completable.fromAction {
                    Timber.d("BTOOTH stop BluetoothSco")
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                }
            }

    }

    override fun observeAudioRoute(): Observable<CallManager.AudioRoute> = routeSubject

    override fun observeBluetoothState(): Observable<CallManager.BluetoothState> =
        connectionStateSubject


    /**
     * Publishes LOUD_SPEAKER before changing the audio manager flags. SCO is switched off, but
     * unlike the earpiece route, stopBluetoothSco is not called here.
     */
    private fun applySpeakerRoute() {
        setRoute(CallManager.AudioRoute.LOUD_SPEAKER)
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = true

    }

    /**
     * Returns the Disposable of the chain; errors are only logged.
     */
    private fun restoreNormalRoute(): Any {
        // The isDeviceSupported check and disableBluetoothSco's synchronous steps run right away. routeToEarPiece and
        // routeToLoudSpeaker act only on subscription.
        return disableBluetoothSco().andThen(if (soundManager.isDeviceSupported()) routeToEarPiece() else routeToLoudSpeaker()).subscribe({}, { ex ->
            Timber.e(
                ex
            )
        })
    }

    /**
     * Returns true for every route except BLUETOOTH_SCO, including EAR_PIECE and a null route.
     */
    override fun isSpeakerOn(): Boolean {
        return route != CallManager.AudioRoute.BLUETOOTH_SCO
    }


    /**
     * Only publishes DISCONNECTED; the route, the SCO state and the audio mode are not changed.
     */
    override fun release() {
        setConnectionState(CallManager.BluetoothState.DISCONNECTED)
    }
}
