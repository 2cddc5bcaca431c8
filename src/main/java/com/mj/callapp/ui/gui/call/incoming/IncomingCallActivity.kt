/*
 * Shows an incoming-call screen over the lock screen and connects it to an IncomingCallViewModel
 * built from the intent extras. The companion's open starts the activity directly, while
 * openAsNewTask passes the same extras to IncomingCallService instead. onCreate binds the view
 * model and reacts to its step events by toggling a loading flag, closing the screen, or moving on
 * to CallActivity. Accepting a call needs RECORD_AUDIO: the accept action is stored, and it is run
 * when onRecordAudioPermissionGranted fires through the PermissionsDispatcher callbacks.
 */
package com.mj.callapp.ui.gui.call.incoming

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.mj.callapp.AnalyticsEvent
import org.koin.mp.KoinPlatform as AppKoinComponent
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.background.IncomingCallService
import com.mj.callapp.databinding.IncomingCallBinding
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.PermissionDialogHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import notification.Notifications
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber

@RuntimePermissions
class IncomingCallActivity : BaseActivity() {
	
	companion object {
		/**
		 * Resolved lazily from Koin because the companion has no activity to inject into. It is
		 * used only when starting the service fails.
		 */
		private val analyticsService by lazy { AppKoinComponent.getKoin().get<AnalyticsTracker>() }
		fun open(ctx: Context, contactPhone: String) {
			Timber.d("open()")
			val intent = Intent(ctx, IncomingCallActivity::class.java)
			intent.putExtra("contact_number_extra", contactPhone)
			ctx.startActivity(intent)
		}
		
		/**
		 * Starts IncomingCallService rather than this activity. The extra keys are the same ones
		 * onCreate reads back.
		 */
		fun openAsNewTask(ctx: Context, contactPhone: String, callId: String, shakenResult: String, callerId: String) {
			Timber.d("openAsNewTask()")
			val intent = Intent(ctx, IncomingCallService::class.java)
			intent.putExtra("contact_number_extra", contactPhone)
			intent.putExtra("call_id_extra", callId)
			intent.putExtra("call_shaken_result_extra", shakenResult)
			intent.putExtra("incoming.call.caller_name", callerId)
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			// startService can throw, for example when the platform refuses a service start from
			// the background. The error is logged and tracked but not rethrown, so the caller gets
			// no failure signal.
			try {
				ctx.startService(intent)
			} catch (e: Exception) {
				Timber.e(e, "Error while starting the service")
				analyticsService.trackEvent("Incoming call openAsNewTask()", AnalyticsEvent.INCOMING_CALLS, "IncomingCallScreen")
			}
		}
	}
	
	private val contactUtils by inject<PermissionDialogHelper>()
	private val analytics by inject<AnalyticsTracker>()
	lateinit var callViewModel: IncomingCallViewModel
	val loadingVisibility = ObservableBoolean()
	private val disposables = CompositeDisposable()
	private val permissionRetryAction = PublishSubject.create<String>()
	private val equalizer by inject<Notifications>()
	/**
	 * These flags stay on the window for its whole life. They keep the screen on and let it show
	 * above the keyguard.
	 */
	override fun onAttachedToWindow() {
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		Timber.d("onCreate")
		super.onCreate(savedInstanceState)
		val intent = intent
		val extras = intent.extras
		if (extras != null) {
			for (key in extras.keySet()) {
				// Bundle.getString returns null for extras that are not strings, so such extras
				// are logged as null.
				val value = extras.getString(key)
				Timber.d("Intent extra: $key = $value (${value?.javaClass?.simpleName})")
			}
		} else {
			Timber.d("No extras found in Intent")
		}
		equalizer.cancel(3)
		val contactPhoneNumber = getIntent().getStringExtra("contact_number_extra")
		val callId = getIntent().getStringExtra("call_id_extra")
		val shakenResultCompact = getIntent().getStringExtra("call_shaken_result_extra")
		val callerNameInPhonebook = getIntent().getStringExtra("incoming.call.caller_name")
		// Only the phone number is required. The call id, shaken result and caller name may be
		// null and reach the view model as null.
		if (contactPhoneNumber == null) {
			Timber.d("contactPhone is null — finishing IncomingCallActivity")
			analytics.trackEvent("contact Phone is null", AnalyticsEvent.CALL, "IncomingCallActivity")
			finish()
			return
		}
		val contactPhone = ContactPhoneNumberUiModel(contactPhoneNumber)
		
		// The parameter order must match the order the view model's Koin definition expects.
		callViewModel = getViewModel { parametersOf(contactPhone, callId, shakenResultCompact, callerNameInPhonebook) }
		val binding = DataBindingUtil.setContentView<IncomingCallBinding>(this, R.layout.incoming_call)
		binding.presenter = callViewModel
		binding.activity = this
		addBackPressedHandler { }
		callViewModel.stateEvents.observe(this) { state: IncomingCallViewModel.IncomingCallStep? ->
			Timber.d("XXX observed CurrentCallState: ${state?.name}")
			when (state) {
				// The first call shows the screen at once, while a following call shows the
				// loading state.
				IncomingCallViewModel.IncomingCallStep.FIRST_INCOMING_CALL -> loadingVisibility.set(false)
				IncomingCallViewModel.IncomingCallStep.NEXT_INCOMING_CALL -> loadingVisibility.set(true)
				IncomingCallViewModel.IncomingCallStep.CLOSE_SCREEN_WITH_FAILURE, IncomingCallViewModel.IncomingCallStep.CLOSE_SCREEN -> LocationUiUtils.finishActivitySafely(this@IncomingCallActivity)
				// The screen is finished before CallActivity opens, and the same contactPhone is
				// passed along.
				IncomingCallViewModel.IncomingCallStep.CLOSE_SCREEN_START_CALL -> {
					LocationUiUtils.finishActivitySafely(this@IncomingCallActivity)
					CallActivity.open(this@IncomingCallActivity, contactPhone)
				}
				null -> TODO("fix it: should never happen")
			}
		}
		subscribe()
		// API 27 and above use the activity methods; older versions fall back to the window flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			setShowWhenLocked(true)
			setTurnScreenOn(true)
		} else {
			window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
		}
		analytics.trackScreen(AppScreen.IncomingCallScreen)
		binding.numberText.isSelected = true
	}
	
	private fun subscribe() {
		// Remembers the latest action that needs RECORD_AUDIO and runs it once the permission is granted
		var recordAudioPermissionAction: () -> Unit = {}
		// map is used only for its side effect. Each emission replaces the stored action, so only
		// the latest accept is run when permission arrives.
		callViewModel.onAcceptRequest
			.map {
				recordAudioPermissionAction = it
				requestCallPermission()
			}
			.subscribe()
			.addTo(disposables)
		// Runs whatever action is currently stored. Before any accept request this does nothing,
		// because the action is the initial empty lambda.
		permissionRetryAction.subscribe {
			recordAudioPermissionAction()
		}.addTo(disposables)
	}
	
	override fun onDestroy() {
		super.onDestroy()
		Timber.d("onDestroy")
		// Disposing ends both subscriptions, so a late permission grant no longer runs the stored
		// action.
		disposables.dispose()
	}
	
	@NeedsPermission(Manifest.permission.RECORD_AUDIO)
	fun onRecordAudioPermissionGranted() {
		// The empty string carries no meaning; the emission is only a signal to run the stored
		// action.
		permissionRetryAction.onNext("")
	}
	
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Hands the result to the PermissionsDispatcher-generated helper, which calls the
		// annotated methods below.
		onRequestPermissionsResult(requestCode, grantResults)
	}
	
	@OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
	fun onRecordAudioPermissionDenied() {
		// Once the user has chosen never to be asked again, the settings screen is the only way
		// left to grant the permission.
		contactUtils.showRationaleAndOpenSettings(this)
	}
	
	@OnShowRationale(Manifest.permission.RECORD_AUDIO)
	fun showRecordAudioRationale(request: PermissionRequest) {
		// The permission request continues only if the dialog calls back into request.proceed().
		contactUtils.showRationaleDialog(this) { request.proceed() }
	}
	
}
