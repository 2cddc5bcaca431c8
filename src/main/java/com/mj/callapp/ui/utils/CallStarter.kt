/*
 * Starts an outgoing call from a phone number after checking the device phone state, connectivity,
 * the voicemail number and a dial plan. callWithNumber and placeCall both refuse to go on unless
 * the telephony state reported by CallChangeReceiver is idle. placeCall then asks whether the
 * number is voicemail and, if not, asks the dial plan, which can allow the call, reject it, send
 * it to the system emergency dialer or report that calling is disabled. Allowed calls reach
 * createCall, which re-registers to SIP if needed before creating the call and opening
 * CallActivity. Every Rx subscription is collected in one CompositeDisposable, and the optional
 * progress dialog is dismissed on every path except NOT_MATCHED.
 */
package com.mj.callapp.ui.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.sip.usecase.CreateCallUseCase
import app.sip.usecase.ObserveCallsUseCase
import app.sip.usecase.RegisterSipUseCase
import app.voicemail.usecases.IsPhoneNumberMatchUseCase
import push.PushTokenQuery

import com.mj.callapp.AppResources
import com.mj.callapp.MainApplication
import com.mj.callapp.NavigationEvents
import com.mj.callapp.addTo
import com.mj.callapp.background.receivers.CallChangeReceiver
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.gui.contacts.ActionDialog
import com.mj.callapp.ui.gui.dialer.DialerMatchStatus
import com.mj.callapp.ui.gui.dialer.NumberMatcher
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.view.MJDialog
import com.mj.callapp.ui.view.MJProgressDialog

import app.model.RegistrationState

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * Collects the use cases that make up the call flow; runWithPermission supplies the subject
 * through which calls that still lack the RECORD_AUDIO permission are deferred.
 */
class CallStarter internal constructor(
  private val createCallUseCase: CreateCallUseCase,
  private val trackRegisterStateUseCase: ObserveCallsUseCase,
  private val registerSipUseCase: RegisterSipUseCase,
  private val runWithPermission: NavigationEvents,
  private val getPushTokenUseCase: PushTokenQuery,
  private val isVoicemailNumberUseCase: IsPhoneNumberMatchUseCase,
  private val dialPlan: NumberMatcher) {

  /**
   * Every subscription started in this class is added here, so one dispose call stops any pending
   * lookup or call setup; nothing in this class disposes it.
   */
  val compositeDisposable = CompositeDisposable()

  /**
   * Entry point that supplies runWithPermission.getEvents() as the permission channel; placeCall
   * checks the same phone state again, so both levels refuse to start a call unless the phone is
   * idle.
   */
  fun callWithNumber(
    number: String,
    context: Context,
    lambdaOnNotMatched: () -> Unit = {},
    dialog: MJProgressDialog? = null) {

    Timber.d("PhoneState ${CallChangeReceiver.currentCallState}")
    if (CallChangeReceiver.currentCallState == TelephonyManager.CALL_STATE_IDLE) {
      placeCall(
        number,
        context,
        runWithPermission.getEvents(),
        lambdaOnNotMatched = lambdaOnNotMatched,
        dialog = dialog)
    } else {
      // When the phone is not idle, the progress dialog is closed before the call-in-progress
      // dialog is shown.
      dialog?.dismiss()
      showPermissionDialog(context)
    }
  }

  fun placeCall(
    number: String,
    context: Context,
    runForPermission: PublishSubject<Pair<String, () -> Unit>>,
    lambdaOnNotMatched: () -> Unit = {},
    dialog: MJProgressDialog?) {

    Timber.d("PhoneState ${CallChangeReceiver.currentCallState}")
    if (CallChangeReceiver.currentCallState == TelephonyManager.CALL_STATE_IDLE) {
      // checkCallPreconditions dismisses the dialog itself and shows its own toast, so returning
      // is enough here.
      if (!checkCallPreconditions(context, number, dialog)) {
        return
      }

      // The voicemail check runs first, and voicemail numbers skip the dial plan; they are passed
      // as both the original and the matched number.
      isVoicemailNumberUseCase.matchesPhoneNumber(number)
        .subscribe(
          { isVoicemail ->
            if (isVoicemail) {
              // Without RECORD_AUDIO the call is not started here: the permission name and a
              // lambda that performs the call are pushed to runForPermission, and createCall runs
              // only if the consumer of that subject invokes the lambda.
              if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) {
                runForPermission.onNext(
                  Pair(Manifest.permission.RECORD_AUDIO) {
                    createCall(number, number, context, dialog)
                  })
              } else {
                createCall(number, number, context, dialog)
              }
            } else {
              // For other numbers the dial plan decides; its numberText() becomes the number
              // actually dialed, while the original number is kept for logging and for the call
              // screen.
              dialPlan
                .matchNumber(number)
                .subscribe(
                  {
                    when (it.matchStatus()) {
                      DialerMatchStatus.MATCHED -> {
                        if (ContextCompat.checkSelfPermission(
                              context,
                              Manifest.permission.RECORD_AUDIO) !=
                          PackageManager.PERMISSION_GRANTED) {
                          runForPermission.onNext(
                            Pair(Manifest.permission.RECORD_AUDIO) {
                              createCall(number, it.numberText(), context, dialog)
                            })
                        } else {
                          createCall(number, it.numberText(), context, dialog)
                        }
                      }
                      // If matching fails, hand over to the caller's fallback.
                      DialerMatchStatus.NOT_MATCHED -> lambdaOnNotMatched()
                      // Emergency numbers bypass SIP and go to the system emergency dialer as a
                      // tel: URI; NEW_TASK is needed because context may not be an Activity, and
                      // any failure is only logged.
                      DialerMatchStatus.EMERGENCY -> {
                        dialog?.dismiss()
                        try {
                          context.startActivity(
                            Intent("com.android.phone.EmergencyDialer.DIAL")
                              .setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                              .setData(Uri.parse("tel:$number")))
                        } catch (e: Exception) {
                          Timber.e(e, "Problem in making emergency call")
                        }
                      }
                      // Calling is blocked by the dial plan, so the user gets a non-cancelable
                      // notice instead.
                      DialerMatchStatus.DISABLE -> {
                        dialog?.dismiss()
                        showNoCallDialog(context)
                      }
                    }
                  },
                  {
                    // A dial plan failure ends the attempt with a generic toast and closes the
                    // progress dialog.
                    Timber.e(it, "dial plan error")
                    Toast.makeText(context, "Couldn't make call", Toast.LENGTH_LONG).show()
                    dialog?.dismiss()
                  })
                .addTo(compositeDisposable)
            }
          },
          {
            Timber.e(it, "voice mail error")
            Toast.makeText(context, "Couldn't make call", Toast.LENGTH_LONG).show()
            dialog?.dismiss()
          })
        .addTo(compositeDisposable)
    } else {
      dialog?.dismiss()
      showPermissionDialog(context)
    }
  }

  /**
   * Takes only the current registration state; if it is not REGISTERED, fetches a push token and
   * re-registers with an empty string and "make-call" before creating the call. The call is
   * created only when the state that results is REGISTERED, and otherwise fails with
   * IllegalStateException. Results are observed on the main thread because the success and error
   * handlers touch the dialog, a toast and an Activity.
   */
  private fun createCall(
    number: String,
    matchedNumber: String,
    context: Context,
    dialog: MJProgressDialog?) {
    Timber.d(
      "createCall : " +
          "original Number: ${number}, " +
          "matchedNumber: $matchedNumber")
    // firstOrError turns the state stream into a Single, and errors if the stream completes before
    // emitting anything.
    trackRegisterStateUseCase.execute()
      .firstOrError()
      .flatMap { state ->
        val setCallApi =
          if (state == RegistrationState.REGISTERED) {
            Timber.d(
              "No need to re-register")
            Single.just(state)
          } else {
            Timber.d(
              "In state: $state, doing re-register")
            getPushTokenUseCase.get()
              .flatMap { token -> registerSipUseCase.execute(token, "", "make-call") }
          }
        setCallApi.flatMap { state ->
          Timber.d(
            "Registration state $state")
          if (state == RegistrationState.REGISTERED) createCallUseCase.execute(number, matchedNumber)
          else Single.error(IllegalStateException("Not registered to SIP"))
        }
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          dialog?.dismiss()
          Timber.d("Call started")
          // The call screen receives the original number, not the number matched by the dial plan.
          CallActivity.open(context, ContactPhoneNumberUiModel(number))
        },
        {
          Toast.makeText(context, "Couldn't make call", Toast.LENGTH_LONG).show()
          Timber.e(it, "Couldn't make call")
          dialog?.dismiss()
        })
      .addTo(compositeDisposable)
  }

  private fun dialNumber(context: Context, number: String) {
    // An empty number starts nothing; otherwise a chooser over ACTION_CALL handlers is opened,
    // adding NEW_TASK when context is not an Activity.
    if (number.length == 0) return

    val intent = Intent(Intent.ACTION_CALL)
    intent.data = Uri.parse("tel:$number")
    val chooser = Intent.createChooser(intent, context.getString(AppResources.StringResources.choose_call_app))
    if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
  }

  private fun showNoCallDialog(context: Context) {
    val dialog = MJDialog.Builder(context)
      .setFirstLine(context.getString(AppResources.StringResources.calling_disabled_title))
      .setSecondLine(context.getString(AppResources.StringResources.calling_disabled_message))
      .setButton2(
        android.R.string.ok,
        { _ -> })
      .build()
    // Made non-cancelable so that only the OK button, whose handler is empty, closes it.
    dialog.setCancelable(false)
    dialog.show()
  }

  private fun showPermissionDialog(context: Context) {
    // Shown whenever the phone state is not idle, and uses the call-in-progress title and message.
    val dialog = ActionDialog.Builder(context)
      .setType(ActionDialog.DialogType.NON)
      .setTitleRes(AppResources.StringResources.call_in_progress_title)
      .setMessageRes(AppResources.StringResources.call_in_progress_message)
      .setButton2Res(
        android.R.string.ok,
        { _ -> })
      .build()
    dialog.show()
  }

  private fun checkCallPreconditions(
    context: Context,
    number: String,
    dialog: MJProgressDialog?): Boolean {
    // Connectivity is checked before the number, so with no connection a blank number still gets
    // the no-internet toast. A number of only spaces counts as blank and fails.
    if (!MainApplication.isConnected(context)) {
      Toast.makeText(context, AppResources.StringResources.no_internet_connection, Toast.LENGTH_LONG).show();
      Timber.d("No internet, can't make call")
      dialog?.dismiss()
      return false
    }

    if (number.isBlank()) {
      Toast.makeText(context, AppResources.StringResources.invalid_phone_number, Toast.LENGTH_LONG).show();
      Timber.d("Invalid phone number")
      dialog?.dismiss()
      return false
    }
    return true
  }

}
