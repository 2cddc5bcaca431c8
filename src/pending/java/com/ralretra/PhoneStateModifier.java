/*
 * Reports the device's telephony call state to the XML API. Whenever an instance is constructed,
 * or a phone-state broadcast arrives in the app process, the current state is read from
 * TelephonyManager and sent as a command naming idle, offhook or ringing.
 */
package com.ralretra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.ralretra.util.log.DebugChecks;
import com.ralretra.util.log.Log2;
import com.ralretra.xmlapi.XmlApi;
import com.ralretra.xmlapi.XmlWriter;

public class PhoneStateModifier extends BroadcastReceiver {

    private static String lastState = null;
    private static String pendingState = null;
    private static boolean enabled = false;

    /**
     * Last value read from TelephonyManager; overwritten on every update.
     */
    private static int callState;

    /**
     * Reads the state fresh rather than from the broadcast extras, so the command reflects the
     * state at the moment of reading; an unrecognised value goes to DebugChecks.fail and nothing
     * is sent.
     */
    private static void updateCallState()
    {
        TelephonyManager phoneManager = (TelephonyManager) SJPhone.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);

        callState = phoneManager.getCallState();
        switch (callState)
        {
            case TelephonyManager.CALL_STATE_IDLE:
                Log2.debug("GSM event EVENT_GSM_IDLE");
                sendCallState("idle");
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log2.debug("GSM event EVENT_GSM_OFFHOOK");
                sendCallState("offhook");
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Log2.debug("GSM event EVENT_GSM_RINGING");
                sendCallState("ringing");
                break;
            default:
                DebugChecks.fail("Unexpected call state: " + callState);
                break;
        }
    }

    /**
     * Construction alone sends the current state, so a newly created receiver reports it before
     * any broadcast is handled.
     */
    public PhoneStateModifier()
    {
        updateCallState();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts reaching the service process are only logged; the state is reported from the
        // app process.
        if (SJPhone.isServiceProcess())
        {
            Log2.debug("[WARNING]: PhoneStateModifier::onReceive( ), wrong process (must be app process)");
        } else
        {
            String action = intent.getAction();
            if(TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action))
            {
                // Broadcasts carrying a true boolean extra keyed by the app name string are
                // skipped; a missing extra defaults to false and is processed.
                if (!intent.getBooleanExtra(context.getString(R.string.app_name), false))
                {
                    updateCallState();
                }
            }
        }
    }


    /**
     * Builds <command name="ralreTraVE.Rq.Cell.State"><state name="STATE"/></command>, where
     * STATE is the given value. The text is read only after endDocument.
     */
    private static void sendCallState(String state)
    {
        XmlWriter xml = new XmlWriter();
        xml.startTag("", "command");
        xml.attribute("", "name", "ralreTraVE.Rq.Cell.State");
        xml.startTag("", "state");
        xml.attribute("", "name", state);
        xml.endTag("", "state");
        xml.endTag("", "command");
        xml.endDocument();
        String xmlText = xml.toString();

        XmlApi.getInstance().sendCommand(xmlText, true, false);
    }
}
