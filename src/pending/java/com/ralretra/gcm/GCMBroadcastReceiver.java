/*
 * Accepts registration broadcasts only in the service process and hands their extras to the GCM
 * service through SJPhone.startGcmWithAction with the rcv2gcm.error action. Broadcasts with a null
 * action or missing extras are dropped. Other actions are only logged. The finally block sets
 * RESULT_OK on every path.
 */
package com.ralretra.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralretra.SJPhone;

public class GCMBroadcastReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    try
    {
      if (!SJPhone.isServiceProcess())
      {
        GCMService.log("GCMRcvr", "[WARNING]: GCMBroadcastReceiver::onReceive( ), wrong process (must be service process)");
        return;
      }
      String action = intent.getAction();
      if (action == null)
      {
        GCMService.log("GCMRcvr", "[WARNING]: GCMBroadcastReceiver::onReceive( ), action = null");
        return;
      }
      if (TextUtils.equals(action, "com.google.android.c2dm.intent.REGISTRATION"))
      {
        Bundle extras = intent.getExtras();
        if (extras == null)
        {
          GCMService.log("GCMRcvr", "[WARNING]: GCMBroadcastReceiver::handleRegistration( ), extras = null");
          return;
        }
        // The whole extras bundle is forwarded unchanged.
        SJPhone.startGcmWithAction(context, "com.ralretra.rcv2gcm.error", extras);
        return;
      }
      GCMService.log("GCMRcvr", "[WARNING]: GCMBroadcastReceiver::onReceive( ), unknown action = " + action);
    }
    finally
    {
      setResultCode(Activity.RESULT_OK);
    }
  }
}
