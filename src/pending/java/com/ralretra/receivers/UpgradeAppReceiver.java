/*
 * Raises an app-config event on the SJPhone event bus when a broadcast handled in the app process
 * names this app's own package.
 */
package com.ralretra.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralretra.AppConfig;
import com.ralretra.SJPhone;
import com.ralretra.util.debug.Log2;

public class UpgradeAppReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(final Context arg0, final Intent arg1)
    {
        if (SJPhone.isServiceProcess())
        {
            Log2.debug("[WARNING]: UpgradeAppReceiver::onReceive( ), wrong process (must be app process)");
            return;
        }

        Log2.info("UpgradeAppReceiver, onReceive, " + arg1.getAction());

        // The intent data must be present; it is lowercased and compared exactly, so
        // package:com.ralretra matches but package:com.ralretra.other does not.
        String data = arg1.getData().toString().toLowerCase();
        if ("package:com.ralretra".equals(data) == true)
        {
            // This application's own package was replaced
            SJPhone.sEventBus.postEvent(SJPhone.sEventBus.createEvent(SJPhone.getAppContext(), AppConfig.getInstance()));
        }
    }
}
