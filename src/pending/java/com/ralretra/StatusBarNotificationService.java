/*
 * Handles taps, button presses and dismissals from status-bar notifications: each start command
 * passes its intent to processNotification and then stops the service. Id 5 is routed to
 * PersistentNotifications according to which key the extras carry. Other ids are looked up in
 * AppNotification, whose registered click, button and clear runnables are run. When no
 * notification is registered, ids 3 and 6 still reopen the main activity or texting.
 */
package com.ralretra;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.ralretra.launch.LaunchParams;
import com.ralretra.texting.TextingLauncher;
import com.ralretra.ui.MainTabActivity;
import com.ralretra.ui.PersistentNotifications;
import com.ralretra.util.log.Log2;

public class StatusBarNotificationService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while the service exists.
     */
    static StatusBarNotificationService instance = null;

    @Override
    public IBinder onBind(Intent arg0) {
        Log2.debug("StatusBarNotificationService onBind");
        return null;
    }

    @Override
    public void onCreate() {
        StatusBarNotificationService.instance = this;
        Log2.debug("StatusBarNotificationService onCreate");
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log2.debug("StatusBarNotificationService onStart");
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log2.debug("StatusBarNotificationService onStartCommand");
        int result = super.onStartCommand(intent, flags, startId);

        processNotification(intent);

        // Stopping right after one intent keeps the service alive only while a notification event
        // is handled.
        stopSelf();

        return result;
    }

    @Override
    public void onDestroy() {
        Log2.debug("StatusBarNotificationService onDestroy");
        StatusBarNotificationService.instance = null;
    }

    void processNotification(Intent intent) {
        if (null == intent)
            Log2.debug("processNotification: null == intent");
        else if (null == intent.getExtras())
            Log2.debug("processNotification: null == intent.getExtras( )");
        else {
            Bundle bundle = intent.getExtras();
            // Bundle.getInt returns 0 for a missing key, so an intent without notificationId goes
            // through the AppNotification lookup with id 0.
            int notificationId = bundle.getInt("notificationId");
            Log2.debug("processNotification: notificationId = " + notificationId);
            if (notificationId == 5) {

                int persistentNotificationType;
                String persistentNotificationId;

                persistentNotificationId = bundle.getString("persistentNotificationId");
                persistentNotificationType = bundle.getInt("persistentNotificationType");
                Log2.debug("processNotification: "
                        + ("persistentNotificationType=" + persistentNotificationType + ", " +
                                "persistentNotificationId = " + persistentNotificationId));

                // Keys are checked in the order notifydp, OnClickListener, notifyClear, so only
                // the first one present is acted on; clicks and clears are forwarded only for
                // persistent type 1.
                if (bundle.containsKey("notifydp")) {
                    Log2.debug("onUserClicked");

                    if (persistentNotificationType == 1) {
                        PersistentNotifications.onUserClicked(persistentNotificationId);
                    }
                } else if (bundle.containsKey("OnClickListener")) {
                    bundle.getInt("OnClickListener");
                    Log2.debug("onClickListener");

                } else if (bundle.containsKey("notifyClear")) {
                    Log2.debug("onUserClear");

                    if (persistentNotificationType == 1) {
                        PersistentNotifications.onUserClear(persistentNotificationId);
                    }
                }
            } else {
                AppNotification n = AppNotification.get(notificationId);
    
                // No notification is registered for this id, so only ids 3 and 6 get fallback
                // handling and any other id is just logged.
                if (n == null) {
                    Log2.debug("StatusBarNotificationService processNotification " + notificationId);
                    if (notificationId == 3) {
                        // Restores SJPhone from the intent's launch parameters before checking for
                        // the main activity.
                        SJPhone.onRestoreInstance(LaunchParams.fromIntent(intent));
                        if (notificationId == 3) {
                            if (MainTabActivity.getInstance() == null) {
                                AppLauncher.startMainActivity();
                            }
                            // The same check is repeated in a runnable posted to the XML event
                            // hub, so the main activity is started if it is still missing when the
                            // hub runs that task.
                            SJPhone.getInstance().getXmlEventHub().post(new Runnable() {
                                public void run() {
                                    if (MainTabActivity.getInstance() == null) {
                                        AppLauncher.startMainActivity();
                                    }
                                }
                            });
                        }
                    } else if(notificationId == 6) {
                        Log2.debug("TextingNotification, call from notification service");
                        TextingLauncher.open(null);
                    }
                } else {
                    if (bundle.containsKey("notifydp")) {
                        if (n.onClickAction != null) {
                            n.onClickAction.run();
                        }
                    } else if (bundle.containsKey("OnClickListener")) {
                        // The extra's value indexes buttonActions; a null entry is skipped.
                        int listenerIndex = bundle.getInt("OnClickListener");
                        Runnable runnable = n.buttonActions.get(listenerIndex);
                        if (runnable != null)
                        {
                            runnable.run();
                        }
                    } else if (bundle.containsKey("notifyClear")) {
                        if (n.onClearAction != null)
                            n.onClearAction.run();
                    }
                }
            }
        }
    }
}
