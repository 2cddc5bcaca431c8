/*
 * Runs contact sync for the fixed account magicApp. A shared ContactsSyncAdapter is created lazily
 * under a lock, and its binder is returned to the sync framework. A syncrequest action cancels and
 * re-arms a one-hour resync alarm, then starts a SyncTask. If this service's previous task has not
 * finished, it instead schedules another request in ten seconds through scheduleSync.
 */
package com.ralretra.account;

import android.accounts.Account;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralretra.DebugSettings;
import com.ralretra.ServiceIntentHandler;

public class SyncService extends Service {
	
	/**
	 * Guards the lazy creation of the adapter shared by all instances.
	 */
	private static final Object lock = new Object();
	private static ContactsSyncAdapter syncAdapter = null;
	private static Account account = new Account("magicApp", "com.ralretra.account");
	private static PendingIntent syncAlarm = null;
	private static PendingIntent resyncAlarm = null;
	private boolean started = false;
	/**
	 * Task started by this service instance; while it is running, a new request is deferred
	 * instead of starting a second task.
	 */
	private AsyncTask<Void, Void, Void> syncTask = null;

	private void ensureSyncAdapter() {
		synchronized (lock) {
			if (SyncService.syncAdapter == null) {
				SyncService.syncAdapter = new ContactsSyncAdapter(getApplicationContext());
			}
			AccountUtils.init(getApplicationContext());
		}
	}

	private static void log(String line) {
		AccountLog.write(SyncService.class.getName(), line);
	}

	@Override
	public void onCreate() {
		log("Sync service created");
		
		this.ensureSyncAdapter();
	}

	public static SharedPreferences getSyncPreferences(Context context) {
		return context.getSharedPreferences("SyncService.prefs", MODE_PRIVATE);
	}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.ensureSyncAdapter();

        // In debug mode, a CRASH_IN_PROCESS extra sets a persistent flag in SyncService.prefs;
        // other intents with extras go to ServiceIntentHandler. A syncrequest action is still
        // processed below either way.
        if (intent != null && intent.getExtras() != null)
        {
            if (DebugSettings.getInstance().isDebugMode() && intent.hasExtra("CRASH_IN_PROCESS"))
            {
                {
                    SharedPreferences.Editor syncPrefs = getSyncPreferences(this).edit();
                    syncPrefs.putBoolean("CRASH_IN_PROCESS", true);
                    syncPrefs.commit();
                    Toast.makeText(this, "Aggregation crash-test enabled.", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                ServiceIntentHandler.handle(this, intent, getClass());
            }
        }

        if (intent!= null && TextUtils.equals(intent.getAction(), "com.ralretra.action.syncrequest")) {
            log("com.ralretra.action.syncrequest");



            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (am != null) {
                    if (resyncAlarm == null) {
                        resyncAlarm = resyncAlarmIntent(this);
                    }
                    // The PendingIntent is rebuilt when not cached, so cancel also matches an
                    // alarm set by an earlier process; cached and rebuilt intents match because
                    // they share the action and request code 0.
                    am.cancel(resyncAlarm);
                    resyncAlarm = null;

                    log("Long resync request cancelled");
                }

                // 60 * 60 * 1000 = 3,600,000 ms, logged as 3600 s; ELAPSED_REALTIME alarms do not
                // wake the device.
                final long resyncInterval = 60 * 60 * 1000;
                resyncAlarm = resyncAlarmIntent(this);
                alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + resyncInterval, resyncAlarm);

                long interval = resyncInterval / 1000;
                log("Resync in " + interval + "s");
            }

            if (syncTask != null && syncTask.getStatus() != AsyncTask.Status.FINISHED) {
                scheduleSync(this, 10 * 1000);
            } else {
                syncTask = new SyncTask(this).execute();
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent, which the null checks above handle.
        return START_STICKY;
    }

    @Override
	public IBinder onBind(Intent arg0) {
		log("Sync service binded");
		// Relies on onCreate having created the adapter before binding.
		return syncAdapter.getSyncAdapterBinder();
	}

	public static final Account getAccount() {
		return account;
	}
	
	/**
	 * Sends the syncrequest action through startService, so the work runs in onStartCommand.
	 */
	public static void requestSync(Context context) {
		log("Send request intent");
		Intent intent = new Intent(context, SyncService.class);
		intent.setAction("com.ralretra.action.syncrequest");
		context.startService(intent);	
	}
	
	/**
	 * Follows the same cancel-then-set pattern as the resync alarm, keeping at most one pending
	 * syncalarm; a new call replaces the old delay. Example: a delay of 10000 sets the alarm ten
	 * seconds from now.
	 */
	public static void scheduleSync(Context context, long delay) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager != null) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			if (am != null) {
				if (SyncService.syncAlarm == null) {
					SyncService.syncAlarm = SyncService.syncAlarmIntent(context);
				}
				am.cancel(SyncService.syncAlarm);
				SyncService.syncAlarm = null;

				log("Sync request cancelled");
			}
			
			SyncService.syncAlarm = SyncService.syncAlarmIntent(context);
			alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay, SyncService.syncAlarm);

			log("Request sync in " + delay + "ms");
		}
	}
	
	private static PendingIntent syncAlarmIntent(Context context) {
		Intent intent = new Intent("com.ralretra.action.syncalarm");
		// Flags 0 reuse an existing matching PendingIntent; the sync and resync intents differ
		// only by action, which keeps them distinct.
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}

	private static PendingIntent resyncAlarmIntent(Context context) {
		Intent intent = new Intent("com.ralretra.action.resync");
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}
}
