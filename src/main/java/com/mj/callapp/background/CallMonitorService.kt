/*
 * Keeps a call notification and a draggable floating call widget in step with the current call
 * list while calls are in progress. On creation it subscribes to the call list, a one-second
 * ticker and the audio and speaker streams, and uses them to refresh notification id 1 with the
 * contact, the call state or the elapsed time, and the audio state. Bound clients get a
 * LocalBinder that exposes the service as a CallEventListener: onStarted inflates the overlay and
 * starts its own ticker, and onStopped removes both. Unbinding, removing the task and destroying
 * the service all hide the widget and cancel the notification, and removing the task also hangs up
 * the active call.
 */
package com.mj.callapp.background

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleService
import calls.CallListRepository
import calls.CallListRepository as CallManager
import com.mj.callapp.AppResources
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.call.CallViewModel
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.model.CallDisplayState
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.formatDurationHms
import contacts.usecase.SearchOrCreateContact
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import app.model.CurrentCall
import app.model.CallState
import notification.Notifications
import org.koin.android.ext.android.get
import app.sip.usecase.HangupCallUseCase
import app.sip.usecase.ObserveSipConnectionUseCase
import app.sound.AudioEventSource
import timber.log.Timber

class CallMonitorService : LifecycleService(), CallEventListener {

    /**
     * Set by onCallStateChanged and used only to call onPermissionGranted when the priority call
     * has failed or disconnected; it is cleared in onDestroy.
     */
    private var callViewModel: CallViewModel? = null

    /**
     * Returned from onBind, so bound callers see only the CallEventListener side of the outer
     * service.
     */
    inner class LocalBinder : Binder() {

        val service: CallEventListener
            get() = this@CallMonitorService

    }

    /**
     * True while overlayView is added to windowManager; it guards every statusText write, because
     * statusText is lateinit and is assigned only in onStarted.
     */
    private var widgetVisible = false

    /**
     * The widget is written only while it is visible, but the same text is always pushed into
     * notification 1, so the notification follows state changes even without a widget.
     */
    private fun showStatusResource(@StringRes res: Int) {
        if (widgetVisible) statusText.setText(res)
        notifier.update(1, notificationBuilder.updateContentText(getString(res)))
    }

    /**
     * Elapsed time goes only to the widget; the notification's duration text is refreshed
     * separately by updateNotificationForState.
     */
    private fun showStatusMessage(message: String) {
        if (widgetVisible) statusText.text = message
    }

    /**
     * These are assigned in onStarted, and onStopped checks isInitialized before touching
     * overlayView.
     */
    private lateinit var overlayView: View
    private lateinit var statusText: TextView
    private lateinit var windowManager: WindowManager

    /**
     * API 26 and later need TYPE_APPLICATION_OVERLAY, while older versions use TYPE_PHONE.
     * FLAG_NOT_FOCUSABLE leaves input focus with whatever is behind the widget. With END gravity,
     * x is measured from the right edge. WidgetDragListener later changes y on this same object.
     */
    private fun createWidgetLayoutParams(): WindowManager.LayoutParams {
        val params: WindowManager.LayoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(WRAP_CONTENT,
                    WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT)
        } else {
            WindowManager.LayoutParams(WRAP_CONTENT,
                    WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT)
        }
        params.gravity = Gravity.END or Gravity.TOP
        params.x = resources.getDimension(AppResources.DimenIds.widget_offset_x).toInt()
        params.y = resources.getDimension(AppResources.DimenIds.widget_offset_y).toInt()
        return params
    }

    /**
     * Each dependency is fetched from Koin on its first use rather than at construction.
     */
    private val contactRepository: SearchOrCreateContact by lazy { get<SearchOrCreateContact>() }
    private val callManager: CallManager by lazy { get<CallManager>() }
    private val hangupCallUseCase: HangupCallUseCase by lazy { get<HangupCallUseCase>() }
    private val analytics: AnalyticsTracker by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val notificationBuilder: CallNotificationFactory by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val notifier: Notifications by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val callListRepository: CallListRepository by lazy { get<CallListRepository>() }
    private val speakerStateRepository: ObserveSipConnectionUseCase by lazy {  get<ObserveSipConnectionUseCase>() }
    private val audioSourceRepository: AudioEventSource by lazy {  get<AudioEventSource>() }

    /**
     * For a non-empty list, looks up or creates the contact for the number of the highest-priority
     * call on the io scheduler. It then posts a new notification and promotes the service to the
     * foreground on the main thread. The DISCONNECTED check reads the call captured when this list
     * arrived. Errors are only logged, and an empty list does nothing.
     */
    private fun updateNotificationContact(list: List<CurrentCall>) {
        Timber.d("updateContact on notification; size of calls = ${list.size}")
        if (list.isNotEmpty()) {
            val call = CallState.findHighestPriorityCall(list)!!
            Timber.d("updateContact on notification; priority call = $call")
            contactRepository.execute(call.phoneNumber, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ c ->
                        if (call.state != CallState.DISCONNECTED) {
                            val contactModel = ContactUiModel(c)
                            val n = notificationBuilder.createCallNotification(contactModel)
                            notifier.show(1, n)
                            // Uses the same id 1 as notifier, so the foreground notification is
                            // the one that the ticker and audio updates later rewrite.
                            startForeground(1, n)
                        }
                    },
                            { e -> Timber.d("Error reading database ignoring ${e.message}") })
        }
    }

    /**
     * Called on every tick with the latest list. A CONFIRMED call shows its elapsed time, a failed
     * or disconnected call notifies the view model, and any other state shows its display name. If
     * no priority call is found, nothing changes.
     */
    private fun updateNotificationForState(list: List<CurrentCall>) {
        val call = CallState.findHighestPriorityCall(list)

        call?.let {
            when (it.state) {
                CallState.CONFIRMED -> notifier.update(1, notificationBuilder.updateContentText(
                        formatDurationHms(it.elapsedSeconds)
                ))

                CallState.CALL_FAILED,
                CallState.DISCONNECTED -> {
                    callViewModel?.onPermissionGranted()
                }

                else -> notifier.update(1, notificationBuilder.updateContentText(
                        getString(CallDisplayState.fromCallState(it.state).displayName)
                ))
            }
        }
    }

    /**
     * Holds the subscriptions from onCreate and onTaskRemoved until onDestroy disposes them; the
     * widget ticker is kept apart in timerDisposable.
     */
    private val disposables = CompositeDisposable()

    /**
     * The first subscription handles the contact lookup on each call-list change. The second pairs
     * the list with the ticker so the time text is redrawn even when the list does not change.
     */
    private fun startUpdatingNotification() {
        Timber.d("startUpdatingNotification()")
        var d = callListRepository.observeCalls()
                .subscribe(this::updateNotificationContact) { error -> Timber.d(error.message.toString()) }
        d.addTo(disposables)

        // Re-emits the current call list every second so the call duration keeps refreshing
        var disposable = Observable.combineLatest(callListRepository.observeCalls(), Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())) { calls,
                                                                                                                timer -> calls }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateNotificationForState)
        // combineLatest emits only after both sources have emitted. The interval first ticks after
        // one second, so time updates start about a second after the first call list arrives.
        disposable.addTo(disposables)
    }

    /**
     * Kept separate from disposables because the widget ticker is restarted by each onStarted and
     * stopped by onStopped.
     */
    private var timerDisposable: Disposable? = null

    private fun startUpdatingWidget() {
        Timber.d("XXXXXX startUpdatingWidged()")
        // Disposes the previous ticker so that repeated onStarted calls do not stack
        // subscriptions.
        if (timerDisposable != null) {
            Timber.d("!!!!!!!!!!!!!!!!! timerDisposable!= null")
            timerDisposable?.dispose()
        }
        timerDisposable = Observable.combineLatest(callListRepository.observeCalls(),
                Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())) { calls, timer -> calls }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    Timber.d("XXXXXX A=${list.getOrNull(0)?.state?.name} B=${list.getOrNull(1)?.state?.name}")
                    // An empty list hides the widget, and onStopped also disposes this very
                    // subscription.
                    if (list.isEmpty()) {
                        onStopped()
                    } else {
                        // Uses the active call if one is found, otherwise the first call. A
                        // DISCONNECTED call leaves the last shown text in place.
                        val call = CurrentCall.findActiveCall(list) ?: list[0]
                        if (call.state == CallState.CONFIRMED) showStatusMessage(formatDurationHms(call.elapsedSeconds))
                        else if (call.state!=CallState.DISCONNECTED) {
                            showStatusResource(CallDisplayState.fromCallState(call.state).displayName)
                        }
                    }
                }
    }

    /**
     * These states count as an ongoing call, both for audio-state updates and for the hang-up in
     * onTaskRemoved.
     */
    private val activeCallStates = listOf(
            CallState.CALLING,
            CallState.RINGING,
            CallState.CONNECTING,
            CallState.CONFIRMED,
            CallState.AUDIO_COMING
                                         )

    /**
     * The speaker stream is seeded with false so that combineLatest can emit before that stream's
     * first real value. Audio and speaker state reach the notification only while some call is in
     * activeCallStates.
     */
    private fun startAudioStateUpdates() {
        val disposable = Observable.combineLatest(
        audioSourceRepository.execute(),
        speakerStateRepository.execute().startWith(false),
        callListRepository.observeCalls())
                { audioSource, speaker, calls->Triple(audioSource, speaker, calls) }
                .subscribe{(audioSource, speaker, calls) ->
                    val activeCall = calls.any{call: CurrentCall -> call.state in activeCallStates}
                    if (activeCall) {
                        notifier.update(1, notificationBuilder.updateCallAudioState(audioSource, speaker))
                    }
                }
        disposable.addTo(disposables)
    }

    /**
     * Called by bound clients to hand over the view model used in updateNotificationForState.
     */
    override fun onCallStateChanged(callViewModel: CallViewModel) {
        this.callViewModel = callViewModel
    }

    /**
     * Blocks the calling thread until the call list is fetched. It returns early when each of the
     * first two calls is missing, disconnected or failed. For example, [CONFIRMED] gives CONFIRMED
     * and UNKNOWN and the widget shows, while [DISCONNECTED] returns.
     */
    override fun onStarted() {
        Timber.d("showWidget()")
        var list = callManager.fetchCalls().blockingGet()

        var oCall1 = list.getOrNull(0)?.state ?: CallState.UNKNOWN
        var oCall2 = list.getOrNull(1)?.state ?: CallState.UNKNOWN
        Timber.d("showWidget: callState: ${oCall1.name} ${oCall2.name}")
        // The widget is shown only while at least one of the first two calls is still alive
        if ((oCall1 == CallState.UNKNOWN || oCall1 == CallState.DISCONNECTED || oCall1 == CallState.CALL_FAILED) &&
                (oCall2 == CallState.UNKNOWN || oCall2 == CallState.DISCONNECTED || oCall2 == CallState.CALL_FAILED)) return
        // A confirmed first call together with an incoming second call also returns without
        // showing or replacing the widget.
        if (oCall1 == CallState.CONFIRMED && oCall2 == CallState.INCOMING) return

        Timber.d("showWidget: callState: ${oCall1.name} ${oCall2.name} - pass")
        val inflater = LayoutInflater.from(this)
        // A widget that is already shown is removed, through the windowManager from the earlier
        // call, before a new one is inflated, so a repeated call replaces it instead of adding a
        // second one.
        if (widgetVisible) windowManager.removeView(overlayView)
        overlayView = inflater.inflate(AppResources.LayoutIds.call_widget, null)
        windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = createWidgetLayoutParams()
        overlayView.setOnTouchListener(
                WidgetDragListener(this, params, windowManager, overlayView))

        windowManager.addView(overlayView, params)

        // statusText must be set before widgetVisible becomes true and the ticker starts, because
        // the ticker writes to it once the widget is visible.
        statusText = overlayView.findViewById<TextView>(AppResources.ViewIds.call_widget_status)!!
        widgetVisible = true
        startUpdatingWidget()
    }

    /**
     * Can run repeatedly or before any widget exists: the view is removed only when it is
     * initialized and shown, and the ticker reference is set back to null.
     */
    override fun onStopped() {
        Timber.d("XXXXXX hideWidget()")
        if (::overlayView.isInitialized) {
            if (overlayView.isShown) {
                windowManager.removeView(overlayView)
            }
        }
        widgetVisible = false
        timerDisposable?.dispose()
        timerDisposable = null
    }

    /**
     * Handles touches on the widget: a drag moves it vertically and a touch without a drag opens
     * CallActivity.
     */
    class WidgetDragListener(val context: Context, private val layoutParams: WindowManager.LayoutParams,
                             private val windowManager: WindowManager?,
                             private val overlayView: View?) : View.OnTouchListener {

        private var touchStartY: Float = 0.toFloat()
        private var touchStartX: Float = 0.toFloat()
        private var startParamsY: Int = 0
        /**
         * Movement within 15 pixels on both axes still counts as a tap; for example, 10 pixels
         * right and 12 down keeps tapPending true.
         */
        private val touchSlop = 15f

        private var tapPending = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startParamsY = layoutParams.y
                    touchStartX = event.rawX
                    touchStartY = event.rawY
                    tapPending = true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Once either axis passes the slop, only y follows the finger, relative to the
                    // y at touch-down. For example, starting at y 100 with a touch at rawY 500 and
                    // a move to 560 gives y 160, while x never changes.
                    if (abs(touchStartX - event.rawX) > touchSlop || abs(touchStartY - event.rawY) > touchSlop) {
                        tapPending = false
                        layoutParams.y = startParamsY + (event.rawY - touchStartY).toInt()
                        windowManager!!.updateViewLayout(overlayView, layoutParams)
                    }
                }

                // If no drag happened since the touch began, the call screen opens; performClick
                // runs on every up or cancel.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (tapPending) {
                        CallActivity.open(context)
                    }
                    v.performClick()
                }
            }
            // Consumes every event so that this listener keeps receiving the rest of the gesture.
            return true
        }
    }

    private val binder = LocalBinder()

    /**
     * super.onBind is called so LifecycleService can dispatch its lifecycle events, and its result
     * is ignored.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        Timber.d("onBind() returns binder (not null)")
        return binder
    }

    /**
     * Hides the widget and cancels the notification, but the onCreate subscriptions stay alive
     * until onDestroy.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        Timber.d("onUnbind()")
        onStopped()
        notifier.cancel(1)
        return super.onUnbind(intent)
    }

    /**
     * The notification and audio subscriptions start here, before any client has called onStarted.
     */
    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate()")

        startUpdatingNotification()
        startAudioStateUpdates()
    }

    /**
     * When the task is removed, hangs up only if some call is in activeCallStates. It passes the
     * callId of the active call, or of the first call when none is found as active. The analytics
     * event is tracked in every case, without waiting for the hang-up.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        Timber.d("onTaskRemoved()")
        super.onTaskRemoved(rootIntent)
        onStopped()
        notifier.cancel(1)
        Timber.d("ongoing.CallActivity closed, hanging up")
        val disposable = callManager.fetchCalls().flatMapCompletable { calls ->
            val activeCall = calls.any { call: CurrentCall ->
                call.state in activeCallStates
            }
            if (activeCall) {
                val phoneNumber = CurrentCall.findActiveCall(calls)?.callId ?: calls[0].callId
                hangupCallUseCase.execute(phoneNumber)
            } else Completable.complete()
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ Timber.d("Calls hangup sent") },
                        { e ->
                            Timber.e(e, "Couldn't stop call")
                            // Runs on the main thread because of observeOn, which is where a Toast
                            // must be shown.
                            Toast.makeText(this@CallMonitorService, "Couldn't stop call", Toast.LENGTH_SHORT).show()
                        })
        disposable.addTo(disposables)
        analytics.trackEvent("end_call", AnalyticsEvent.CALL, "call")
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        // Both branches drop the foreground state and remove the notification: the flag overload
        // exists from API 24 and the boolean overload before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) stopForeground(STOP_FOREGROUND_REMOVE)
        else stopForeground(true)

        stopSelf()
        onStopped()
        notifier.cancel(1)
        super.onDestroy()
        // The widget ticker was already stopped by onStopped above; this ends the remaining
        // subscriptions.
        disposables.dispose()
        callViewModel = null
    }


}
