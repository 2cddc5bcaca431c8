/*
 * Keeps a started service running for the app. On creation it prepares account utilities, then
 * either brings up the main activity or tells SJPhone the app was switched. Every start command
 * refreshes the app notification, and removing the task stops the GCM service unless keep-alive is
 * set. The static instance is set in onCreate and cleared in onDestroy, so getInstance returns
 * null outside that window.
 */
package com.ralretra;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralretra.account.AccountUtils;
import com.ralretra.launch.LaunchParams;
import com.ralretra.util.log.Log2;

public class MainService extends Service {

    private static MainService instance = null;

    @Override
    public IBinder onBind(Intent arg0) {
        Log2.debug("MainService onBind");
        return null;
    }

    @Override
    public void onCreate() {
        Log2.debug("MainService onCreate");

        AccountUtils.init(getApplicationContext());

        super.onCreate();
        instance = this;

        // If the app is active and SJPhone has not started, the main activity is launched; if the
        // app is inactive, onAppSwitched gets launch parameters built from no intent.
        if (AppState.current.isActive())
        {
            if (!SJPhone.getInstance().isStarted())
            {
                AppLauncher.startMainActivity();
            }
        } else
        {
            SJPhone.getInstance().onAppSwitched(LaunchParams.fromIntent(null));
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log2.debug("MainService onStart");
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log2.debug("MainService onStartCommand");
        AppNotification.refresh();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log2.debug("MainService onDestroy");
        instance = null;
    }

    @TargetApi(14)
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if(!AppStatus.getInstance().isKeepAlive()) {
            SJPhone.getInstance().stopGcmService();
        }
    }

    public static MainService getInstance() {
        return instance;
    }
}
