/*
 * Runs the screen of an ongoing call, driven mostly by CallViewModel. Its end-call events close
 * the screen. Its dial pad state swaps a DTMF fragment over the call fragment. Its permission
 * requests must pass a RECORD_AUDIO check before they run. The audio route and the boolean from
 * ObserveSipConnectionUseCase are copied into the view model's isSpeakerOn and isMuted fields. A
 * bound CallMonitorService receives the view model once connected, and it is unbound and stopped
 * in onDestroy along with the Rx subscriptions.
 */
package com.mj.callapp.ui.gui.call.ongoing

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.AndroidRuntimeException
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.toLiveData
import app.service2.CallManager.AudioRoute
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.background.CallEventListener
import com.mj.callapp.background.CallMonitorService
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.databinding.CallActivityBinding
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.call.CallFragment
import com.mj.callapp.ui.gui.call.CallViewModel
import com.mj.callapp.ui.gui.call.CallViewModel.CallEndAction as CallState
import com.mj.callapp.ui.gui.call.DtmfCallFragment
import com.mj.callapp.ui.gui.call.incoming.IncomingCallAction
import com.mj.callapp.ui.gui.call.incoming.IncomingCallController
import com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel
import com.mj.callapp.ui.gui.feedback.MelvaNixActivity
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.PermissionDialogHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import permissions.dispatcher.RuntimePermissions as ActivityMarker
import permissions.dispatcher.OnNeverAskAgain as PermissionDeniedAnnotation
import permissions.dispatcher.NeedsPermission as PermissionGrantedAnnotation
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.OnShowRationale as RequiresPermissionAnnotation
import android.media.AudioManager as WindowController
import app.sip.usecase.ObserveSipConnectionUseCase
import app.sound.AudioEventSource
import app.sound.SetModeNormalUseCase

/**
 * The permissions-dispatcher marker lets the annotated RECORD_AUDIO methods below serve as its
 * rationale, never-ask-again and granted callbacks.
 */
@ActivityMarker
class CallActivity : BaseActivity() {

    /**
     * Set only while the service is bound, so calls on it are skipped before connection and after
     * disconnect.
     */
    private var monitorService: CallEventListener? = null

    private val getCallViewModel by viewModel<CallViewModel>()
    private val getCallRepository by inject<ObserveSipConnectionUseCase>()
    private val getCallManager by inject<AudioEventSource>()
    private val getSettingsStore by inject<WindowController>()
    private val getSoundController by inject<SetModeNormalUseCase>()
    private val getDeviceUtils by inject<AnalyticsTracker>()
    private val permissionHelper by inject<PermissionDialogHelper>()

    /**
     * Emits once per RECORD_AUDIO grant; the string itself is ignored and only triggers
     * pendingAction.
     */
    private val actionSubject = io.reactivex.subjects.PublishSubject.create<String>()
    private val disposables = CompositeDisposable()

    /**
     * Holds only the latest action awaiting the permission; a newer request replaces one that has
     * not run yet, and it starts as a no-op.
     */
    private var pendingAction: () -> Unit = {}

    private val monitorConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service2: IBinder) {

            timber.log.Timber.d("onServiceConnected - ${className.className}")
            // The cast expects the LocalBinder of an in-process CallMonitorService; handing it the
            // view model lets the service follow the call.
            val binder = service2 as CallMonitorService.LocalBinder
            monitorService = binder.service
            monitorService?.onCallStateChanged(getCallViewModel)
        }

        override fun onServiceDisconnected(arg0: ComponentName) {

            monitorService = null
        }
    }

    override fun onAttachedToWindow() {

        // Together these let the call screen show over the lock screen, wake the display and keep
        // it on.
        val flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        getWindow().addFlags(flags)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        timber.log.Timber.d("onCreate()")
        super.onCreate(savedInstanceState)
        getSettingsStore.setMode(3)

        // Subscribing first gives permissionRequests a subscriber before checkAudioPermission can
        // run for an ACCEPT intent.
        bindCallObservers()
        if (IncomingCallAction.fromAction(this.intent?.action) == IncomingCallAction.ACCEPT) {
            getCallViewModel.checkAudioPermission(this)
        }

        val binding = DataBindingUtil.setContentView<CallActivityBinding>(this, R.layout.call_activity)
        binding.viewModel = getCallViewModel
        applyRootInsets(binding.root)
        bindMonitorService()

        // Back does not finish the activity but moves its task behind, so the call screen can be
        // returned to.
        addBackPressedHandler { moveTaskToBack(true) }

        // Each ending variant releases the Rx subscriptions before closing; the survey variant
        // also opens MelvaNixActivity with ratingReason cast to String, and any other value is
        // only logged.
        getCallViewModel.endCallEvents.observe(this, Observer {

            timber.log.Timber.d("onCreate callState: ${it?.name}")
            when (it) {
                CallState.END_CALL -> {
                    releaseSubscriptions()
                    LocationUiUtils.closeScreen(this)
                }
                CallState.END_CALL_WITH_SURVEY -> {
                    releaseSubscriptions()
                    MelvaNixActivity.start(this, getCallViewModel.ratingReason.get() as String)
                    LocationUiUtils.closeScreen(this)
                }
                CallState.END_CALL_WITH_FAILURE -> {
                    releaseSubscriptions()
                    LocationUiUtils.closeScreen(this)
                }
                else -> timber.log.Timber.d("not handled call state: ${it?.name}")
            }
        })
        // CallFragment is added without a back stack entry, so it stays underneath and reappears
        // when the DTMF entry is popped.
        showCallInfoFragment()

        // Values other than the two modes leave the fragments unchanged.
        getCallViewModel.dialPadState.observe(this, Observer { ongoingCallMode ->

            if (OngoingCallMode.DTMF_CALL == ongoingCallMode) {
                showDtmfFragment()
            } else if (OngoingCallMode.NO_DTMF_CALL == ongoingCallMode) {
                hideDtmfFragment()
            }
        })

        // toLiveData needs a Flowable, so the stream is converted keeping only the newest item if
        // the observer lags; the speaker counts as on only for LOUD_SPEAKER.
        getCallManager.execute().toFlowable(BackpressureStrategy.LATEST).toLiveData().observe(this, Observer { audioRoute ->

            getCallViewModel.isSpeakerOn.set(audioRoute == AudioRoute.LOUD_SPEAKER)
        })
        // Same conversion; the emitted boolean is written directly into isMuted.
        getCallRepository.execute().toFlowable(BackpressureStrategy.LATEST).toLiveData().observe(this, Observer { hold ->

            getCallViewModel.isMuted.set(hold)
        })

        // Collection is bound to the activity's lifecycle scope; a true value closes the screen
        // and false is ignored.
        lifecycleScope.launch {
            getCallViewModel.permissionState.collect { granted ->
                if (granted)
                    LocationUiUtils.closeScreen(this@CallActivity)
            }
        }
    }

    private fun showDtmfFragment() {

        // replace plus addToBackStack records the swap so a later popBackStack undoes it; the tag
        // is what hideDtmfFragment looks up.
        val fragment = DtmfCallFragment.create()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container,
                fragment, "DTMFFragment").addToBackStack("").commit()
    }

    private fun showCallInfoFragment() {

        val fragment = CallFragment.create()
        supportFragmentManager.beginTransaction().add(R.id.fragment_container,
                fragment).commit()
    }

    private fun hideDtmfFragment() {

        // Popping only when the tagged fragment exists keeps a NO_DTMF_CALL state from popping
        // anything else.
        if (supportFragmentManager.findFragmentByTag("DTMFFragment") != null) {
            supportFragmentManager.popBackStack()
        }
    }

    private fun bindMonitorService() {

        val intent = Intent(this, CallMonitorService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; monitorService is filled in later,
        // asynchronously, by monitorConnection.
        bindService(intent, monitorConnection, Context.BIND_AUTO_CREATE)
    }

    private fun bindCallObservers() {

        // map is used for its side effect: each action from the view model is stored and a
        // permission request started.
        getCallViewModel.permissionRequests
            .map(this::storePendingAction)
            .subscribe()
            .addTo(disposables)

        // When a grant reaches notifyCallEnded, the stored action runs on this subscription.
        actionSubject
            .subscribe(this::runPendingAction)
            .addTo(disposables)
    }

    @RequiresPermissionAnnotation(Manifest.permission.RECORD_AUDIO)
    fun requestRecordAudio(request: PermissionRequest) {

        // The system request continues only if the user confirms the rationale dialog.
        permissionHelper.showRationaleDialog(this) {
            request.proceed()
        }
    }


    // Handles denial of the permission
    @PermissionDeniedAnnotation(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioGranted() {

        // Runs after a never-ask-again denial, when only the app settings can change the
        // permission, so the helper offers to open them.
        permissionHelper.showRationaleAndOpenSettings(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the permission library's dispatch, which picks one of the annotated
        // methods here.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @PermissionGrantedAnnotation(Manifest.permission.RECORD_AUDIO)
    fun notifyCallEnded() {
        actionSubject.onNext("")
    }

    private fun storePendingAction(it: () -> Unit) {

        pendingAction = it
        // On grant, the library calls notifyCallEnded, which leads to runPendingAction.
        requestRecordAudio()
    }

    private fun runPendingAction(s: String) {

        pendingAction.invoke()
    }

    private fun releaseSubscriptions() {

        // After dispose the composite also disposes anything added later, so permission requests
        // and grants stop being handled for the rest of the activity.
        getSoundController.execute()
            .subscribe()
            .addTo(disposables)
        disposables.dispose()
    }

    override fun onStart() {
        timber.log.Timber.d("onStart")
        super.onStart()
        // While the screen is visible the service is told onStopped.
        monitorService?.onStopped()
    }

    override fun onStop() {
        timber.log.Timber.d("onStop")
        super.onStop()
        // canDrawOverlays exists only from API 23; the service is told onStarted only if overlays
        // are allowed and the floating button preference is on.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this) && AppPreferences.isFloatingBtnEnabled()) {
                monitorService?.onStarted()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While the incoming-call screen flag is set, isMuted is cleared on every resume.
        if (IncomingCallViewModel.isScreenShown) {
            getCallViewModel.isMuted.set(false)
        }
        // Clearing the shared flag first makes the check run once per time it is set.
        if (overlayFlag.get()) {
            overlayFlag.set(false)
            getCallViewModel.checkAudioPermission(this)
        }
    }

    override fun onNewIntent(newIntent: Intent) {

        super.onNewIntent(newIntent)

        // Only the two switch actions are handled here; ACCEPT is read from the launch intent in
        // onCreate.
        when (IncomingCallAction.fromAction(newIntent.action)) {
            IncomingCallAction.HOLD_AND_ACCEPT -> IncomingCallController.holdAndAcceptNextIncomingCall(this)
            IncomingCallAction.REJECT_AND_ACCEPT -> IncomingCallController.rejectAndAcceptNextIncomingCall(this)
            else -> timber.log.Timber.w("Unknown call action: ${newIntent.action}")
        }
    }

    override fun onDestroy() {

        timber.log.Timber.d("onDestroy")
        super.onDestroy()

        // Unbinds only while a connection is known; stopService then stops the service whether or
        // not it was bound.
        if (monitorService != null) unbindService(monitorConnection)
        val stopIntent = Intent(this@CallActivity, CallMonitorService::class.java)
        stopService(stopIntent)

        // A second dispose is a no-op if releaseSubscriptions already ran.
        disposables.dispose()
    }

    fun getAnalytics(): AnalyticsTracker {

        return getDeviceUtils
    }

    fun getWindowController(): WindowController {

        return getSettingsStore
    }

    companion object {

        const val FEATURE_ENABLE_EXTRA = "featureEnable"

        const val TOGGLE_ENABLE_EXTRA = "toggleEnable"

        const val MEET_SURVEY_EXTRA = "meetSurvey"

        const val TEST_CALL_EXTRA = "testCall"

        // When set, the audio permission is checked again on the next resume.
        val overlayFlag = ObservableBoolean(false)

        fun open(ctx: Context, phoneNumberLocal: ContactPhoneNumberUiModel) {

            timber.log.Timber.d("open() phoneNumber=$phoneNumberLocal")
            val intent = Intent(ctx, CallActivity::class.java)
            // The number travels as a Parcels wrapper under this key, and the receiver must unwrap
            // it with the same key.
            intent.putExtra("contact_number_extra", Parcels.wrap(phoneNumberLocal))
            openWithFlags(ctx, intent)
        }

        fun open(ctx: Context) {

            timber.log.Timber.d("open()")
            openWithFlags(ctx, Intent(ctx, CallActivity::class.java))
        }

        private fun openWithFlags(ctx: Context, intent: Intent) {

            try {
                // NEW_TASK allows starting from a non-activity context; if the start throws
                // AndroidRuntimeException, it is retried once and the exception is sent to
                // Crashlytics instead of propagating.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                ctx.startActivity(intent)
            } catch (exc: AndroidRuntimeException) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(intent)
                FirebaseCrashlytics.getInstance().recordException(exc)
            }
        }
    }

}
