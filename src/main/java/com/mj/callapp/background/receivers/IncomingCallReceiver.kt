/*
 * Turns an incoming-call broadcast into a new-task launch of the incoming call screen, passing the
 * call id, number, shaken result and caller name read from the intent extras.
 */
package com.mj.callapp.background.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity

/**
 * Opens the incoming call screen for the call described by the intent extras.
 */
class IncomingCallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Every extra is force-unwrapped, so a broadcast missing any of these four keys throws
        // NullPointerException before the screen opens.
        val callId = intent.getStringExtra("incoming.call.id")!!
        val number = intent.getStringExtra("incoming.call.number")!!
        val shaken = intent.getStringExtra("incoming.call.shaken.result")!!
        val callerName = intent.getStringExtra("incoming.call.caller_name")!!

        IncomingCallActivity.openAsNewTask(context, number, callId, shaken, callerName)
    }
}
