/*
 * Receives broadcasts sent from the GCM service process to the app process and routes each action
 * into the SJPhone singleton. The broadcasts carry status, registration id, call, voicemail,
 * provisioning and SMS events. onReceive first runs sanity checks. If the app is in the stopped
 * state, it cleans up and exits the process. It ignores the broadcast in the service process or
 * when the intent or action is null. It then tries the Gservices-changed check before matching the
 * remaining actions. The registration id from status and regid broadcasts is also pushed to
 * SJPhone.sEventBus through saveRegId.
 */
package com.ralretra.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralretra.AppState;
import com.ralretra.SJPhone;
import com.ralretra.convert.IntentConverter;
import com.ralretra.core.ProcessExit;
import com.ralretra.core.Shutdown;

public class GCM2APPBroadcastReceiver extends BroadcastReceiver
{
  /**
   * Last Play services error code seen, shared by every receiver instance and by checkGservices
   * because it is static. Starting at -1 means the first check counts as a change unless the
   * returned code is itself -1.
   */
  static int lastGservicesResult = -1;

  /**
   * Runs the same check as a Gservices-changed broadcast, so it always takes the Gservices branch
   * and returns true.
   */
  public static boolean checkGservices(Context context)
  {
    return handleGservicesAction(context, "com.google.gservices.intent.action.GSERVICES_CHANGED");
  }

  /**
   * Returns true when it consumes the action, even when the code has not changed, so onReceive
   * stops there; false lets onReceive go on to its other actions. Work is done only when the error
   * code differs from the last one. In that case it first tries startGcmService, and only if that
   * returns false does it send the gservicechanged notification with the current extras to the GCM
   * side.
   */
  private static boolean handleGservicesAction(Context context, String action)
  {
    if (action.equals("com.google.gservices.intent.action.GSERVICES_CHANGED"))
    {
      GCMService.log("GCM2APP", "Checking play services...");
      int chechResult = GCMService.getPlayServicesErrorCode(context);
      if (lastGservicesResult != chechResult)
      {
        lastGservicesResult = chechResult;
        GCMService.log("GCM2APP", action + ", result = " + chechResult);
        if (!SJPhone.getInstance().startGcmService())
        {
          SJPhone.getInstance().notifyGcm("com.ralretra.app2gcm.gservicechanged", SJPhone.getInstance().getExtras());
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // The finally block logs the return line on every exit path, including each early return
    // below.
    try
    {
      // Sanity checks.
      if (AppState.getInstance().getStopState().isStopped())
      {
        // The intent may still be null at this point, because the stopped check runs before the
        // null-intent check. ProcessExit.exit ends the process after cleanup, so the return is
        // only reached if exit returns.
        String action = intent != null ? intent.getAction() : "null-intent";
        GCMService.log("GCM2APP", "SJPhone was stopped properly" + (action == null ? "" : ", action = " + action));
        Shutdown.cleanUp();
        ProcessExit.exit(0);
        return;
      }
      // Only the app process may handle these broadcasts; a copy delivered to the service process
      // is dropped.
      if (SJPhone.isServiceProcess())
      {
        GCMService.log("GCM2APP", "[WARNING]: GCM2APPBroadcastReceiver::onReceive( ), wrong process (must be app process)");
        return;
      }
      if (intent == null)
      {
        GCMService.log("GCM2APP", "WARNING: onReceive( ), intent = null");
        return;
      }
      String action = intent.getAction();
      if (action == null)
      {
        GCMService.log("GCM2APP", "WARNING: onReceive( ), action = null");
        return;
      }
      GCMService.log("GCM2APP", "onReceive( ), processing action '" + intent.getAction() + "'");
      if (handleGservicesAction(context, action))
      {
        return;
      }
      if (action.equals("com.ralretra.gcm2app.getoptions"))
      {
        GCMService.log("GCM2APP", "From GCMService, com.ralretra.gcm2app.getoptions");
        SJPhone.getInstance().notifyGcm("com.ralretra.app2gcm.setoptions", SJPhone.getInstance().getExtras());
        return;
      }
      if (action.equals("com.ralretra.gcm2app.state"))
      {
        GCMService.log("GCM2APP", "From GCMService, com.ralretra.gcm2app.state");
        Bundle b = intent.getExtras();
        if (b == null)
        {
          GCMService.log("GCM2APP", "WARNING: onReceive( ), extras = null");
          return;
        }
        // Missing keys fall back to the ordinals of INITIAL_STATE and NO_ERROR, and gcmReady falls
        // back to false.
        int state = b.getInt("com.ralretra.gcm2app.extra.state", GcmState.INITIAL_STATE.ordinal());
        boolean gcmReady = b.getBoolean("com.ralretra.gcm2app.extra.gcmready", false);

        String regId = b.getString("com.ralretra.gcm2app.extra.regid");
        // Runs before onServiceStatus; saveRegId ignores a null or empty id.
        saveRegId(regId);
        // Long.MAX_VALUE is kept when the revision string is missing or not a number, because
        // parseLong throws and the catch is empty. For example, "12" gives 12, while "abc" or no
        // key leaves MAX_VALUE.
        long regIdRevision = Long.MAX_VALUE;
        try
        {
          regIdRevision = Long.parseLong(b.getString("com.ralretra.gcm2app.extra.regidrev"));
        }
        catch (Exception e)
        {
        }
        int gcmError = b.getInt("com.ralretra.gcm2app.extra.error", GcmError.NO_ERROR.ordinal());
        String gcmErrorText = b.getString("com.ralretra.gcm2app.extra.etext");
        int playServicesCode = b.getInt("com.ralretra.gcm2app.extra.gcmerror", 0);
        SJPhone.getInstance().onServiceStatus(gcmReady, state, gcmError,
                                              gcmErrorText, regId, regIdRevision, playServicesCode);

        String initialize = b.getString("com.ralretra.gcm2app.extra.initialize");
        // Only the exact string "true" triggers it; the whole intent is then converted to XML and
        // dispatched as call state.
        if (initialize != null && initialize.equals("true"))
        {
          SJPhone.getInstance().dispatchCallStateXml(IntentConverter.toXml(intent));
        }
        return;
      }
      if (action.equals("com.ralretra.gcm2app.regid"))
      {
        GCMService.log("GCM2APP", "From GCMService, com.ralretra.gcm2app.regid");
        Bundle bundle = intent.getExtras();
        if (bundle == null)
        {
          GCMService.log("GCM2APP", "WARNING: onReceive( ), extras = null");
          return;
        }
        // Same parsing rules for id and revision as the state branch, but the result goes to
        // postServiceEvent instead of onServiceStatus.
        String regId = bundle.getString("com.ralretra.gcm2app.extra.regid");
        saveRegId(regId);
        long regIdRevision = Long.MAX_VALUE;
        try
        {
          regIdRevision = Long.parseLong(bundle.getString("com.ralretra.gcm2app.extra.regidrev"));
        }
        catch (Exception e)
        {
        }
        SJPhone.getInstance().postServiceEvent(regId, regIdRevision);
        return;
      }
      if (action.equals("com.ralretra.gcm2app.miss"))
      {
        GCMService.log("GCM2APP", "From GCMService, " + intent.getAction());
        Bundle b = intent.getExtras();
        if (b == null)
        {
          return;
        }
        // Miss and call broadcasts are handled identically. Both need extras and an "entice"
        // string, otherwise nothing is dispatched. The XML is dispatched before the bundle is
        // posted.
        String entice = b.getString("entice");
        if (entice == null)
        {
          return;
        }
        String name = IntentConverter.toXml(intent);
        SJPhone.getInstance().dispatchCallStateXml(name);
        SJPhone.getInstance().postBundleEvent(b);
      }
      else if (intent.getAction().equals("com.ralretra.gcm2app.call"))
      {
        GCMService.log("GCM2APP", "From GCMService, " + intent.getAction());
        Bundle b = intent.getExtras();
        if (b == null)
        {
          return;
        }
        String entice = b.getString("entice");
        if (entice == null)
        {
          return;
        }
        String name = IntentConverter.toXml(intent);
        SJPhone.getInstance().dispatchCallStateXml(name);
        SJPhone.getInstance().postBundleEvent(b);
      }
      else if (intent.getAction().equals("com.ralretra.gcm2app.vmail") ||
               intent.getAction().equals("com.ralretra.gcm2app.provisioning") ||
               intent.getAction().equals("com.ralretra.gcm2app.sms"))
      {
        GCMService.log("GCM2APP", "From GCMService, " + intent.getAction());
        Bundle b = intent.getExtras();
        if (b == null)
        {
          return;
        }
        String name = IntentConverter.toXml(intent);
        SJPhone.getInstance().dispatchCallStateXml(name);
        SJPhone.getInstance().postBundleEvent(b);
      }
    }
    finally
    {
      GCMService.log("GCM2APP", "Return: RESULT_OK");
    }
  }

  /**
   * Skips null or empty ids and does nothing while SJPhone.sEventBus is null.
   */
  private static void saveRegId(String regId)
  {
    if (!TextUtils.isEmpty(regId) && SJPhone.sEventBus != null)
    {
      SJPhone.sEventBus.updateRegId(regId);
    }
  }
}
