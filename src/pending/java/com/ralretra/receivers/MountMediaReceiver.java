/*
 * Reacts to media broadcasts in the app process: when XmlApi reports that it needs reinitialising,
 * it saves the current config path, if there is one, into ConfigStore and posts an XmlEvents
 * event.
 */
package com.ralretra.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralretra.SJPhone;
import com.ralretra.util.debug.Log2;
import com.ralretra.xmlapi.ConfigStore;
import com.ralretra.xmlapi.XmlApi;
import com.ralretra.xmlapi.XmlEvents;

public class MountMediaReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(final Context arg0, final Intent arg1)
    {
        if (SJPhone.isServiceProcess())
        {
            Log2.debug("[WARNING]: MountMediaReceiver::onReceive( ), wrong process (must be app process)");
            return;
        }

        Log2.debug("MountMediaReceiver action");

        if (XmlApi.getInstance().needsReinit())
        {
            String xmlPath = XmlApi.getConfigPath();

            // A null path leaves the stored value unchanged, but the event is still posted.
            if (xmlPath != null)
            {
                ConfigStore.put("SJPHONE_CONFIG_PATH_2", xmlPath);
            }

            XmlEvents.post("ralreTraVE.BR.Enum");
        }
    }
}
