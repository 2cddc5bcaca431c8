package com.ralretra;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

/**
 * This class is both the receiver for its own alarms and the singleton holding the schedule.
 * Parameters are mirrored to SharedPreferences named after the class, so whichever instance
 * receives an alarm can rebuild them.
 */
public class GCMKeepAlive extends BroadcastReceiver {
	///////////////////////////////////////////////////////////////////////////////////
	// singleton support
	private static GCMKeepAlive instance = null;
	
	/**
	 * Provides the singleton's instance.
	 * 
	 * @return GCM keep-alives singleton's instance
	 */
	public static GCMKeepAlive getInstance() {
		// Created lazily. resetKeepAlive clears it, and an "alarm" broadcast replaces it with the
		// receiving instance.
		if (instance == null) instance = new GCMKeepAlive();
		return instance;
	}

	///////////////////////////////////////////////////////////////////////////////////
	// Implementation
	private String method = "";	// method of channel maintenance
	String projectId = "";		// pid for ping method
	/**
	 * 270 s is 4.5 minutes between keep-alives. It is also the fallback when the cache lacks a
	 * period.
	 */
	private int period = 270;	// ping interval in seconds
	
	/**
	 * 86400 s is 24 hours. The stored "chch_period" overrides this when the timer starts.
	 */
	private int channelCheckPeriod = 86400;	// period of channel check in seconds | default - 24 hours

	private AlarmManager alarmManager = null;
	private PendingIntent keepAliveIntent = null;
	private PendingIntent stickyIntent = null;
	private PendingIntent channelCheckIntent = null;
	Context context = null;
	
	/**
	 * This must be called before startKeepAlive, startChannelCheck and startStickyWorkaround,
	 * because they use the context stored here. A null method or pid is treated as empty, and an
	 * empty method makes runKeepAlive start nothing.
	 */
	public final void applyParameters(Context context, String method, String projectId, int period) {
		this.context = context;
		
		if (method == null) method = "";
		if (projectId == null) projectId = "";

		boolean updateMethod = !this.method.equals(method);
		boolean updatePID = !this.projectId.equals(projectId);
		boolean updatePeriod = this.period != period;
		
		GCMService.log("GCMKeepAlive", "apply parameters: " +
				"method = " + method +
				", pid = " + projectId + 
				", period = " + period +
				(updateMethod ? ", method changed" : "") +
				(updatePID ? ", pid changed" : "") +
				(updatePeriod ? ", period changed" : ""));

		if (updateMethod || updatePID || updatePeriod) {
			// update internal parameters
			this.method = method;
			this.projectId = projectId;
			this.period = period;
	
			// save parameters to shared preferences
			GCMService.log("GCMKeepAlive", "save keep-alive parameters");
			SharedPreferences prefs = this.context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("method", this.method);
			editor.putString("project_id", this.projectId);
			editor.putInt("period", this.period);
			// commit writes synchronously, so an alarm handled right after this reads the new
			// values.
			editor.commit();
		}
	}

	private static boolean isStickyBugAffected() {
		boolean stickyBugAffected = false;
		
		String version = Build.VERSION.RELEASE;
		// The match is exact: only these two release strings enable the sticky workaround.
		if (version.equals("4.4.2") || version.equals("4.4.1")) {
			stickyBugAffected = true;
			GCMService.log("GCMKeepAlive", "sticky bug affected system detected");
		}
		
		return stickyBugAffected;
	}

	public final void setChannelCheckPeriod(Context context, int period) {
		// save new period to shared preferences
		SharedPreferences prefs = context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), Context.MODE_PRIVATE);
		// The new period is compared with the stored value, not the field, so the timer is
		// restarted only when the persisted period really changes.
		channelCheckPeriod = prefs.getInt("chch_period", 86400);
		if (channelCheckPeriod != period) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("chch_period", period);
			editor.commit();
			// need to reset timer with new period
			stopChannelCheck(context);
			startChannelCheck(context);
		}
	}
	
	public final void startChannelCheck(Context context) {
		// The flag is persisted, so a timer registered earlier is not registered again. In that
		// case only the PendingIntent is rebuilt, so stopChannelCheck can cancel the existing
		// alarm.
		boolean flag = this.context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), Context.MODE_PRIVATE)
		.getBoolean("isChannelCheckTimerSet", false);
		// the alarm is gone after a reboot or a force-stop, even though the flag is still set
		if (flag && PendingIntent.getBroadcast(context, 0, new Intent("com.ralretra.gcm.channelcheck"), PendingIntent.FLAG_NO_CREATE) == null)
			flag = false;
		if (flag == false) {
			if (alarmManager == null) {
				GCMService.log("GCMKeepAlive", "Initializing AlarmManager");
				alarmManager = (AlarmManager)this.context.getSystemService(Context.ALARM_SERVICE);
			}
			channelCheckPeriod = context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), Context.MODE_PRIVATE)
				.getInt("chch_period", 86400);

			if (channelCheckIntent == null && channelCheckPeriod > 0) {				
				// read the period from shared preferences
				SharedPreferences prefs = context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), Context.MODE_PRIVATE);
				channelCheckPeriod = prefs.getInt("chch_period", 86400);

				GCMService.log("GCMKeepAlive", "Initializing channel-check timer with " + channelCheckPeriod + " sec. interval");
				Intent alarmIntent = new Intent("com.ralretra.gcm.channelcheck");
				alarmIntent.putExtra("action", "channelcheck");
				channelCheckIntent = PendingIntent.getBroadcast( context, 0, alarmIntent, 0);
				// Example: 86400 s gives a first fire 86,400,000 ms from now, then repeats at
				// about that interval. The long arithmetic avoids int overflow for periods above
				// 2,147,483 s.
				alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime() + channelCheckPeriod * 1000L,
					((long)channelCheckPeriod) * 1000, channelCheckIntent);
		
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("isChannelCheckTimerSet", true);
				editor.commit();
			}
			if (channelCheckPeriod <= 0) 
				GCMService.log("GCMKeepAlive", "Channel-check timer ignored.");
		}
		else {
			if (channelCheckIntent == null) {
				Intent alarmIntent = new Intent("com.ralretra.gcm.channelcheck");
				alarmIntent.putExtra("action", "channelcheck");
				channelCheckIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
			}

			GCMService.log("GCMKeepAlive", "Channel check timer is already set");
		}
	}
	
	/**
	 * With a null context the flag cannot be cleared and the intent cannot be rebuilt, so only an
	 * intent already held gets cancelled.
	 */
	public final void stopChannelCheck(Context cntxt) {
		if (alarmManager == null) {
			// try to (re-)initialize alarm manager
			if (cntxt == null)
				;// nothing to initialize it from
			else {
				GCMService.log("GCMKeepAlive", "Initializing AlarmManager");
				alarmManager = (AlarmManager)cntxt.getSystemService(Context.ALARM_SERVICE);
			}
		}

		if (cntxt != null)
		{
			SharedPreferences prefs = cntxt.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("isChannelCheckTimerSet", false);
			editor.commit();
		}
		
		if (channelCheckIntent == null && cntxt != null) {
			Intent alarmIntent = new Intent("com.ralretra.gcm.channelcheck");
			alarmIntent.putExtra("action", "channelcheck");
			channelCheckIntent = PendingIntent.getBroadcast(cntxt, 0, alarmIntent, 0);
		}

		// be sure at least alarm manager and channel check intents are initialized
		if (alarmManager != null && channelCheckIntent != null) {
			alarmManager.cancel(channelCheckIntent);
			channelCheckIntent = null;

			GCMService.log("GCMKeepAlive", "channel check timer stopped");
		}
	}
	
	/**
	 * The AlarmManager comes from the stored context, so applyParameters must run first. The
	 * PendingIntent uses the argument. Once stickyIntent is set, this does nothing until
	 * stopStickyWorkaround clears it.
	 */
	public final void startStickyWorkaround(Context context) {
		if (alarmManager == null) {
			// There is a bug with sticky service under Android 4.4.1/4.4.2,
			// so the service is restarted through alarm manager intents.
			
			GCMService.log("GCMKeepAlive", "Initializing AlarmManager");
			alarmManager = (AlarmManager)this.context.getSystemService(Context.ALARM_SERVICE);
		}
		// initialize stickyAlarm task if running on an affected system
		if (stickyIntent == null && isStickyBugAffected()) {

			GCMService.log("GCMKeepAlive", "Initializing Sticky Workaround");

			// The alarm repeats about every 60,000 ms, first firing one minute from now.
			Intent stickyAlarm = new Intent("com.ralretra.gcm.sticky");
			// the "sticky" action makes the receiver restart the service
			stickyAlarm.putExtra("action", "sticky");
			// create an intent to start sticky service workaround through alarm manager
			stickyIntent = PendingIntent.getBroadcast( context, 0, stickyAlarm, 0);
			// sticky check period is a minute
			alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime() + 60 * 1000,
					60 * 1000,	// timer period
					stickyIntent);
		}
	}

	/**
	 * Starts keep-alives.
	 * applyParameters(...) must be called before using the method,
	 * because it sets the parameters and the context used by keep-alives.
	 */
	
	public final void startKeepAlive() {
		// The intent must exist before runKeepAlive schedules it.
		initKeepAliveIntent();
		runKeepAlive(context);
	}
	
	private void runKeepAlive(Context context) {
		boolean alarm = false;
		if (method.equals("ping")) {
			GCMService.log("GCMKeepAlive", "Start keep-alive timer");
			if (projectId.isEmpty()) {
				GCMService.log("GCMKeepAlive", "Can't start keep-alives, wrong pid for ping method");
			}
			else {
				GCMService.log("GCMKeepAlive", "[NOTE]: processing ping method");

				// The ping runs asynchronously, and the next alarm is scheduled without waiting
				// for it.
				new KeepAliveTask(this).execute(null,null,null);

				alarm = true;
			}
			// The alarm is one-shot. Each fire reaches onReceive, which calls runKeepAlive again,
			// so the chain continues only while the method and pid stay valid.
			if (alarm)
				scheduleNextAlarm();
		}
		else if (method.equals("intents")) {
			// Workaround, undocumented way to keep GCM channel active,
			// using "intents" methods.

			GCMService.log("GCMKeepAlive", "[WARNING]: undocumented method is used to maintain GCM channel");
			// GTALK heartbeat
			context.sendBroadcast(new Intent("com.google.android.intent.action.GTALK_HEARTBEAT"));
			// MCS heartbeat
			context.sendBroadcast(new Intent("com.google.android.intent.action.MCS_HEARTBEAT"));
			GCMService.log("GCMKeepAlive", "Start keep-alive timer");
			scheduleNextAlarm();
		}
		else {
			GCMService.log("GCMKeepAlive", "Can't start keep-alives, no (or wrong) method selected");
		}
	}

	/**
	 * Example: a period of 270 gives one wake-up 270,000 ms after now.
	 */
	private void scheduleNextAlarm() {
		GCMService.log("GCMKeepAlive", "Starting alarm for " + period + " seconds..., mAlarmMgr = " + alarmManager + ", mAlarmIntent = " + keepAliveIntent);

		// wake up the device to start our service and send keep-alive message
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + ((long)period) * 1000,  // given period in seconds
				keepAliveIntent);
	}
	
	private void initKeepAliveIntent() {
		if (alarmManager == null) {
			GCMService.log("GCMKeepAlive", "Initializing AlarmManager");
			alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		}
		if (keepAliveIntent == null) {
			// initialize intent to be called by alarm manager for keep alive needs
			GCMService.log("GCMKeepAlive", "Initializing keep-alive intent");
	
			Intent alarmIntent = new Intent("com.ralretra.gcm.keepaliveevent");
			alarmIntent.putExtra("action", "alarm");
			// create an intent to start keep alive through alarm manager
			keepAliveIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
		}
	}

	/**
	 * This cancels only the pending keep-alive. The cached parameters stay, so a later
	 * startKeepAlive resumes with them.
	 */
	public final void stopKeepAlive() {
		GCMService.log("GCMKeepAlive", "Stop keep-alive timer");
		// recreate the intent so that a pending alarm can be cancelled
		if (keepAliveIntent == null && context != null) initKeepAliveIntent();
		// stop keep alive tasks scheduler and dispose keep alive intent
		if (alarmManager != null && keepAliveIntent != null) {
			alarmManager.cancel(keepAliveIntent);
		}
		if (keepAliveIntent != null) {
			keepAliveIntent = null;
		}
	}
	
	public final void stopStickyWorkaround() {
		if (context != null)
		{
			if (alarmManager == null) {
				// try to (re-)initialize alarm manager
				alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			}
	
			// The intent is rebuilt only on affected releases, since only there does
			// startStickyWorkaround register it.
			if (stickyIntent == null && isStickyBugAffected()) {
				Intent stickyAlarm = new Intent("com.ralretra.gcm.sticky");
				// the "sticky" action makes the receiver restart the service
				stickyAlarm.putExtra("action", "sticky");
				// recreate the intent so that the pending alarm can be cancelled
				stickyIntent = PendingIntent.getBroadcast(context, 0, stickyAlarm, 0);
			}
	
			// be sure at least alarm manager and sticky intents are initialized
			if (stickyIntent != null) {
				alarmManager.cancel(stickyIntent);
				stickyIntent = null;
		
				GCMService.log("GCMKeepAlive", "sticky workaround stopped");
			}
		}
	}
	
	/**
	 * Sets keep-alive service to its initial state.
	 * After stopping, the method calls can be invoked again with new properties.
	 */
	public final void resetKeepAlive() {
		stopKeepAlive();
		stopStickyWorkaround();
		// The next getInstance gets default fields. The SharedPreferences entries are kept.
		instance = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (SJPhone.isServiceProcess(context) == false) {
			// only handled in the service process
			GCMService.log("GCMKeepAlive", "[WARNING]: GCMKeepAlive::onReceive( ), wrong process (must be service process)");
			return;
		}

		GCMService.log("GCMKeepAlive", "onReceive( )");
		
		// The "action" extra tells apart the three alarms this class registers.
		String action = intent.getStringExtra("action");
		
		if (action != null && !action.isEmpty()) {
			if (action.equals("alarm")) {
				// The receiving instance becomes the singleton, so later calls reuse the state
				// restored here.
				instance = this;
				this.context = context;
				// restore keep-alive parameters/properties from shared preferences
				GCMService.log("GCMKeepAlive", "Restore keep-alive parameters");
				SharedPreferences prefs = this.context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), Context.MODE_PRIVATE);
				boolean restored = false;
				// All three keys are required. Without them no new alarm is scheduled, and the
				// keep-alive chain stops.
				if (prefs.contains("method") &&
					prefs.contains("project_id") &&
					prefs.contains("period")) {
					method = prefs.getString("method", "");
					projectId = prefs.getString("project_id", "");
					period = prefs.getInt("period", 270);
					restored = true;
					GCMService.log("GCMKeepAlive", "method = " + method + ", period = " + period);
				}
				if (restored == false) {
					GCMService.log("GCMKeepAlive", "[WARNING]: No parameters in the cache.");
				}
				else 
				{
					initKeepAliveIntent();
					GCMService.log("GCMKeepAlive", "Alarm! (" + method + ")");
					runKeepAlive(context);
				}
			}
			else if (action.equals("sticky")) {
				// On affected releases this restarts the service once a minute.
				context.startService(new Intent(context, GCMService.class));
			}
			else if (action.equals("channelcheck")) {
				GCMService.log("GCMKeepAlive", "Alarm! (channelcheck)");
				
			    Intent serviceIntent = new Intent(context, GCMService.class);
			    // This extra tells the service to perform a channel check.
			    serviceIntent.putExtra("com.ralretra.gcm2app.extra.dochannelcheck", true);
			    context.startService(serviceIntent);
			}
		}
	}
}
