/*
 * A status-bar notification tap lands here. onCreate finishes at once if ActivityGuard refuses.
 * Otherwise onResume finishes the activity and then opens, runs an action on, or clears the
 * NotificationHolder named in the intent extras.
 */
package com.ralretra;

import android.app.Activity;
import android.os.Bundle;

import com.ralretra.c.a.Logger;

public class StatusBarNotificationActivity extends Activity
{
    /**
     * Set once in onCreate and read by onResume to skip dispatch when the guard refused.
     */
    private boolean allowed;

    public StatusBarNotificationActivity()
    {
        Logger.log("StatusBarNotificationActivity::StatusBarNotificationActivity 1");
    }
    
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Logger.log("StatusBarNotificationActivity::onCreate");
        
        allowed = ActivityGuard.isAllowed(this);
        if(!allowed)
        {
            finish();
            return;
        }
        
    }

    protected void onStart()
    {
        super.onStart();
        Logger.log("StatusBarNotificationActivity::onStart");
    }

    protected void onResume()
    {
        super.onResume();
        Logger.log("StatusBarNotificationActivity::onResume");

        // Called before the checks, so the activity closes on every path, including each early
        // return.
        finish();
        
        if(!allowed)
            return;
        
        Bundle bundle = getIntent().getExtras();
        if(bundle == null)
            return;
        // Bundle.getInt yields 0 when the key is absent, so find then receives 0.
        int notificationId = bundle.getInt("notificationId");
        NotificationHolder notification = NotificationHolder.find(notificationId);
        
        if(notification == null)
            return;
        
        // Keys are tested in this order, so only the first one present is acted on.
        if(bundle.containsKey("notifydp"))
            notification.open();
        else if(bundle.containsKey("OnClickListener"))
        {
            int actionId = bundle.getInt("OnClickListener");
            notification.performAction(actionId);
        }
        else if(bundle.containsKey("notifyClear"))
            notification.clear();
   }

   protected void onPause()
   {
       super.onPause();
   
       Logger.log("StatusBarNotificationActivity::onPause");
   }

   protected void onStop()
   {
       super.onStop();
       Logger.log("StatusBarNotificationActivity::onStop");
   }

   protected void onDestroy()
   {
       super.onDestroy();
       Logger.log("StatusBarNotificationActivity::onDestroy");
   }
}
