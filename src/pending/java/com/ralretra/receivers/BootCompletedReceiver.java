/*
 * Handles the boot broadcast in the app process: after BootHelper.onBoot it checks whether the
 * previous run shut down properly. If it did not, it marks a launch as requested, starts
 * GCMService with a channel-check extra unless that service is already running, and schedules a
 * sync. If it did, it resets the shutdown status to zero.
 */
package com.ralretra.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralretra.AppState;
import com.ralretra.SJPhone;
import com.ralretra.account.SyncService;
import com.ralretra.gcm.GCMService;
import com.ralretra.util.BootHelper;
import com.ralretra.util.ServiceHelper;
import com.ralretra.util.ShutdownStatus;
import com.ralretra.util.debug.Log2;

/**
 * Receiver for boot completion events.
 */
public class BootCompletedReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(final Context arg0, final Intent arg1)
    {   
        if (SJPhone.isServiceProcess())
        {
            Log2.debug("[WARNING]: BootCompletedReceiver::onReceive( ), wrong process (must be app process)");
            return;
        }

        Log2.info("BootCompletedReceiver, onReceive, " + arg1.getAction());
        
        BootHelper.onBoot();

        // Only an improper stop leads to the relaunch path below; the else branch just logs and
        // resets the status.
        if (AppState.getInstance().getShutdownInfo().wasStoppedProperly() == false)
        {
            Log2.info("BootCompletedReceiver, SJPhone was NOT stopped properly, Trying to launch the softphone");
            AppState.getInstance().setLaunchRequested(true);

            // GCMService is started only when it is not already running, so a running service gets
            // no new start request.
            ServiceHelper contextUtils= new ServiceHelper(SJPhone.getAppContext());            
                          
            if (!contextUtils.isRunning(GCMService.class))
            {
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.ralretra.gcm2app.extra.dochannelcheck", true);
                
                // start may return null, in which case only the log line is skipped; the sync
                // below is scheduled either way.
                ComponentName cn = contextUtils.start(GCMService.class, null, bundle);
                if(cn != null)
                {
                    Log2.debug("Start GCM, componentName = " + cn.toString());
                }
            }
            
            SyncService.scheduleSync(arg0, 10000L);
        }
        else
        {
            Log2.info("BootCompletedReceiver, SJPhone was stopped properly");         
            ShutdownStatus.set(0);
        }
    }
}
