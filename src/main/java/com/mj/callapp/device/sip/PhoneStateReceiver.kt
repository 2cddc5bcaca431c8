/*
 * Listens for phone-state broadcasts and records in SharedPreferences whether a cellular call is
 * ringing or off hook, so SipAccount can react to it on incoming SIP calls. The broadcast's string
 * extra is first mapped to a TelephonyManager state int, and that int is then turned into a single
 * boolean write.
 */
package com.mj.callapp.device.sip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import timber.log.Timber

class PhoneStateReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    Timber.d("onReceive(): intent.action: ${intent.action}")
    if (intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
      // A missing extras bundle or state extra gives an empty string, which maps to -1.
      val stateStr: String = intent.extras?.getString(TelephonyManager.EXTRA_STATE)
        ?: ""
      val stateInt: Int = when {
        stateStr == TelephonyManager.EXTRA_STATE_IDLE -> TelephonyManager.CALL_STATE_IDLE
        stateStr == TelephonyManager.EXTRA_STATE_OFFHOOK -> TelephonyManager.CALL_STATE_OFFHOOK
        stateStr == TelephonyManager.EXTRA_STATE_RINGING -> TelephonyManager.CALL_STATE_RINGING
        else -> -1
      }

      dispatchCallState(context, stateInt)
    }
  }

  private fun dispatchCallState(context: Context, state: Int) {
    // -1 matches no branch, so an unrecognised state leaves the stored flag unchanged.
    when (state) {
      TelephonyManager.CALL_STATE_IDLE -> {
        Timber.d("call state is idle")
        saveCellularState(false, context)
      }
      TelephonyManager.CALL_STATE_OFFHOOK -> {
        Timber.d("call state is offhook")
        saveCellularState(true, context)
      }
      TelephonyManager.CALL_STATE_RINGING -> {
        // Ringing is stored the same as off hook, so the flag is already set while a cellular call
        // is only ringing.
        Timber.d("call state is ringing")
        saveCellularState(true, context)
      }
    }
  }

  private fun saveCellularState(isCellularCall: Boolean, context: Context) {
    val prefs = context.getSharedPreferences(SipAccount.CELLULAR_PREFS_NAME, Context.MODE_PRIVATE)
    // apply writes in the background; the flag is read back by SipAccount.isCellularCallActive.
    prefs.edit().putBoolean(SipAccount.KEY_IS_CELLULAR_CALL, isCellularCall).apply()
  }
}
