/*
 * Keeps the GCM channel alive with three AlarmManager alarms. The keep-alive alarm is one-shot and
 * is re-armed each time it fires. The sticky alarm repeats every minute on the listed releases.
 * The channel-check alarm repeats at a period stored in SharedPreferences. Method, project id and
 * period are saved to preferences so that onReceive can restore them in a new process. The context
 * field must be set, by applyParameters or onReceive, before startKeepAlive, startSticky or
 * startChannelCheck are called. When the system creates a receiver for an "alarm" broadcast, that
 * receiver becomes the shared instance.
 */
package com.ralretra.gcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralretra.SJPhone;

public class GCMKeepAlive extends BroadcastReceiver
{
  /**
   * Lazily created singleton, replaced by onReceive for "alarm" broadcasts and cleared by
   * shutdown.
   */
  private static GCMKeepAlive instance = null;

  Context context = null;
  private AlarmManager alarmManager = null;
  private PendingIntent keepAliveIntent = null;
  private PendingIntent stickyIntent = null;
  private PendingIntent channelCheckIntent = null;
  /**
   * Keep-alive method: only "ping" and "intents" schedule anything. period is in seconds and
   * channelCheckPeriod is in seconds too; 86400 s is one day.
   */
  String method = "";
  String projectId = "";
  int period = 270;
  private int channelCheckPeriod = 86400;

  public static GCMKeepAlive getInstance()
  {
    if (instance == null)
    {
      instance = new GCMKeepAlive();
    }
    return instance;
  }

  /**
   * Nulls become "" before comparing, and context is stored even when nothing changed. New values
   * are saved only on a change. If the keep-alive intent is held, the current alarm is cancelled
   * before the fields change and re-armed afterwards. For example, a period change from 270 to 300
   * while running cancels the pending alarm, saves, and arms a new one 300 s out. Otherwise the
   * values are only saved for the next start.
   */
  public final void applyParameters(Context context, String method, String pid, int seconds)
  {
    this.context = context;
    method = method == null ? "" : method;
    pid = pid == null ? "" : pid;
    boolean methodChanged = !TextUtils.equals(this.method, method);
    boolean pidChanged = !TextUtils.equals(projectId, pid);
    boolean periodChanged = (period != seconds);
    GCMService.log("GCMKeepAlive", "apply parameters: method = " + method +
                                   ", pid = " + pid + ", period = " + seconds +
                                   (methodChanged ? ", method changed" : "") +
                                   (pidChanged ? ", pid changed" : "") +
                                   (periodChanged ? ", period changed" : ""));
    if (methodChanged || pidChanged || periodChanged)
    {
      GCMService.log("GCMKeepAlive", "Changes detected");
      if (keepAliveIntent != null)
      {
        // Restart parameters only if keep-alives were already started
        GCMService.log("GCMKeepAlive", "Restarting keep-alives...");
        stopKeepAlive();
        this.method = method;
        this.projectId = pid;
        this.period = seconds;
        saveParameters();
        startKeepAlive();
      }
      else
      {
        this.method = method;
        this.projectId = pid;
        this.period = seconds;
        saveParameters();
      }
    }
  }

  private static boolean isStickyBugAffected()
  {
    boolean isAffected = false;
    String release = Build.VERSION.RELEASE;
    // Exact string match on Build.VERSION.RELEASE, so any other release string counts as
    // unaffected.
    if (release.equals("4.4.2") || release.equals("4.4.1"))
    {
      GCMService.log("GCMKeepAlive", "sticky bug affected system detected");
      isAffected = true;
    }
    return isAffected;
  }

  /**
   * The field is refreshed from preferences before comparing. When it equals the requested value,
   * nothing is written or restarted. On a change the new value is saved first, so the
   * stop-then-start pair re-arms the alarm with it. startChannelCheck reads this.context, so that
   * field must already be set.
   */
  public final void setChannelCheckPeriod(Context context, int seconds)
  {
    SharedPreferences preferences = context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), 0);
    channelCheckPeriod = preferences.getInt("chch_period", 86400);
    if (channelCheckPeriod != seconds)
    {
      new ChannelCheckPeriodWriter(this, preferences, seconds).save();
      stopChannelCheck(context);
      startChannelCheck(context);
    }
  }

  public final void startChannelCheck(Context context)
  {
    // The stored flag alone can be stale, so it is confirmed against a live PendingIntent for the
    // same action and request code 0.
    SharedPreferences preferences = this.context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), 0);
    boolean isSet = preferences.getBoolean("isChannelCheckTimerSet", false);
    // the alarm is gone after a reboot or a force-stop, even though the flag is still set
    if (isSet && PendingIntent.getBroadcast(context, 0, new Intent("com.ralretra.gcm.channelcheck"), PendingIntent.FLAG_NO_CREATE) == null)
    {
      isSet = false;
    }
    if (!isSet)
    {
      if (alarmManager == null)
      {
        GCMService.log("GCMKeepAlive", "Initializing AlarmManager");
        alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
      }
      // The alarm is armed only when no intent is held and the period is positive. The first
      // firing comes one period from now and then repeats inexactly. For example, 86400 gives
      // 86,400,000 ms. A period of zero or less leaves the check disabled.
      channelCheckPeriod = context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), 0).getInt("chch_period", 86400);
      if (channelCheckIntent == null && channelCheckPeriod > 0)
      {
        preferences = context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), 0);
        channelCheckPeriod = preferences.getInt("chch_period", 86400);
        GCMService.log("GCMKeepAlive", "Initializing channel-check timer with " +
                       channelCheckPeriod + " sec. interval");
        Intent intent = new Intent("com.ralretra.gcm.channelcheck");
        intent.putExtra("action", "channelcheck");
        channelCheckIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + channelCheckPeriod * 1000L,
                channelCheckPeriod * 1000L, channelCheckIntent);
        // Records the flag so that later calls, even from a new instance, see the timer as already
        // set.
        new ChannelCheckTimerSetWriter(this, preferences).save();
      }
      if (channelCheckPeriod <= 0)
      {
        GCMService.log("GCMKeepAlive", "Channel-check timer ignored.");
      }
    }
    else
    {
      // Rebuilds the handle for an alarm set by an earlier instance so that stopChannelCheck can
      // cancel it.
      if (channelCheckIntent == null)
      {
        Intent intent = new Intent("com.ralretra.gcm.channelcheck");
        intent.putExtra("action", "channelcheck");
        channelCheckIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
      }
      GCMService.log("GCMKeepAlive", "Channel check timer is already set");
    }
  }

  /**
   * Clears the stored flag first, then builds a matching PendingIntent if none is held. Matching
   * uses the action and request code, not the extras, so cancel works after a process restart.
   * With a null context, only an intent and manager already held can be cancelled.
   */
  public final void stopChannelCheck(Context context)
  {
    if (alarmManager == null && context != null)
    {
      GCMService.log("GCMKeepAlive", "Initializing AlarmManager");
      alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
    if (context != null)
    {
      SharedPreferences preferences = context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), 0);
      new ChannelCheckTimerResetWriter(this, preferences).save();
    }
    if (channelCheckIntent == null && context != null)
    {
      Intent intent = new Intent("com.ralretra.gcm.channelcheck");
      intent.putExtra("action", "channelcheck");
      channelCheckIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
    }
    if (alarmManager != null && channelCheckIntent != null)
    {
      alarmManager.cancel(channelCheckIntent);
      channelCheckIntent = null;
      GCMService.log("GCMKeepAlive", "channel check timer stopped");
    }
  }

  public final void startSticky(Context context)
  {
    if (alarmManager == null)
    {
      GCMService.log("GCMKeepAlive", "Initializing AlarmManager");
      alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
    }
    // Armed at most once per instance, and only on affected releases; it repeats every 60,000 ms,
    // which is one minute.
    if (stickyIntent == null && isStickyBugAffected())
    {
      GCMService.log("GCMKeepAlive", "Initializing Sticky Workaround");
      Intent intent = new Intent("com.ralretra.gcm.sticky");
      intent.putExtra("action", "sticky");
      stickyIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
      alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
              SystemClock.elapsedRealtime() + 60000, 60000, stickyIntent);
    }
  }

  /**
   * initAlarm must run first, because scheduleAlarm uses the manager and intent it creates.
   */
  public final void startKeepAlive()
  {
    initAlarm();
    scheduleKeepAlive(context);
  }

  /**
   * "ping" needs a non-empty project id. It starts a PingTask and arms the next alarm. "intents"
   * sends the heartbeat broadcasts, then arms the alarm. Any other method, including the default
   * "", arms nothing, so the keep-alive chain ends.
   */
  private void scheduleKeepAlive(Context context)
  {
    boolean doSchedule = true;
    if (method.equals("ping"))
    {
      GCMService.log("GCMKeepAlive", "Start keep-alive timer");
      if (projectId.isEmpty())
      {
        doSchedule = false;
        GCMService.log("GCMKeepAlive", "Can't start keep-alives, wrong pid for ping method");
      }
      else
      {
        GCMService.log("GCMKeepAlive", "[NOTE]: processing ping method");
        new PingTask(this).execute(null, null, null);
      }
      if (doSchedule)
      {
        scheduleAlarm();
      }
    }
    else if (method.equals("intents"))
    {
      sendHeartbeats(context);
      GCMService.log("GCMKeepAlive", "Start keep-alive timer");
      scheduleAlarm();
    }
    else
    {
      GCMService.log("GCMKeepAlive", "Can't start keep-alives, no (or wrong) method selected");
    }
  }

  /**
   * One-shot alarm; the chain continues only because the "alarm" branch of onReceive calls
   * scheduleKeepAlive again. For example, a period of 270 fires 270,000 ms after now.
   */
  private void scheduleAlarm()
  {
    GCMService.log("GCMKeepAlive", "Starting alarm for " + period + " seconds..., " +
                   "mAlarmMgr = " + alarmManager + ", mAlarmIntent = " + keepAliveIntent);
    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + 1000L * (long)period,
            keepAliveIntent);
  }

  private void initAlarm()
  {
    // Initialize alarm manager and intent
    if (alarmManager == null)
    {
      GCMService.log("GCMKeepAlive", "Initializing AlarmManager");
      alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
    // Always built with request code 0 and the keepaliveevent action, so every instance refers to
    // the same pending alarm.
    if (keepAliveIntent == null)
    {
      GCMService.log("GCMKeepAlive", "Initializing keep-alive intent");
      Intent intent = new Intent("com.ralretra.gcm.keepaliveevent");
      intent.putExtra("action", "alarm");
      keepAliveIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
    }
  }

  public static void sendHeartbeats(Context context)
  {
    GCMService.log("GCMKeepAlive", "[WARNING]: undocumented method is used to maintain GCM channel");
    context.sendBroadcast(new Intent("com.google.android.intent.action.GTALK_HEARTBEAT"));
    context.sendBroadcast(new Intent("com.google.android.intent.action.MCS_HEARTBEAT"));
  }

  public final void stopKeepAlive()
  {
    GCMService.log("GCMKeepAlive", "Stop keep-alive timer");
    // recreate the intent so that a pending alarm can be cancelled
    if (keepAliveIntent == null && context != null)
    {
      initAlarm();
    }
    if (alarmManager != null && keepAliveIntent != null)
    {
      alarmManager.cancel(keepAliveIntent);
    }
    // A null keepAliveIntent is what applyParameters reads as keep-alives not running.
    if (keepAliveIntent != null)
    {
      keepAliveIntent = null;
    }
  }

  public final void stopSticky()
  {
    // Does nothing without a stored context. Like stopChannelCheck, it rebuilds the intent only on
    // affected releases, so cancelling only happens there.
    if (context != null)
    {
      if (alarmManager == null)
      {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      }
      if (stickyIntent == null && isStickyBugAffected())
      {
        Intent intent = new Intent("com.ralretra.gcm.sticky");
        intent.putExtra("action", "sticky");
        stickyIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
      }
      if (stickyIntent != null)
      {
        alarmManager.cancel(stickyIntent);
        stickyIntent = null;
        GCMService.log("GCMKeepAlive", "sticky workaround stopped");
      }
    }
  }

  /**
   * Clearing the instance makes the next getInstance start from default fields. The channel-check
   * alarm is not touched here.
   */
  public final void shutdown()
  {
    stopKeepAlive();
    stopSticky();
    instance = null;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Sanity checks
    if (!SJPhone.isServiceProcess())
    {
      GCMService.log("GCMKeepAlive", "[WARNING]: GCMKeepAlive::onReceive( ), wrong process (must be service process)");
      return;
    }
    GCMService.log("GCMKeepAlive", "onReceive( )");
    // The alarm intents carry their kind in the "action" extra, not in the intent action.
    String action = intent.getStringExtra("action");
    if (action == null ||  action.isEmpty())
    {
      return;
    }
    if (action.equals("alarm"))
    {
      // Adopts this system-created receiver as the shared instance and reloads the saved
      // parameters, so a freshly started process gets its fields back.
      instance = this;
      this.context = context;
      GCMService.log("GCMKeepAlive", "Restore keep-alive parameters");
      SharedPreferences preferences = this.context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), 0);
      // All three keys must be present. Without them nothing is re-armed and the keep-alive chain
      // stops.
      boolean init = preferences.contains("method") &&
                     preferences.contains("project_id") && preferences.contains("period");
      if (init)
      {
        method = preferences.getString("method", "");
        projectId = preferences.getString("project_id", "");
        period = preferences.getInt("period", 270);
        GCMService.log("GCMKeepAlive", "Restore parameters: method = " + method +
                       ", period = " + period + ", pid    = " + projectId);
      }
      if (!init)
      {
        GCMService.log("GCMKeepAlive", "[WARNING]: No parameters in the cache.");
      }
      else
      {
        initAlarm();
        GCMService.log("GCMKeepAlive", "Alarm! (" + method + ")");
        // Perform keep-alives
        scheduleKeepAlive(context);
      }
    }
    else if (action.equals("sticky"))
    {
      // A sticky tick only starts GCMService.
      context.startService(new Intent(context, GCMService.class));
    }
    else if (action.equals("channelcheck"))
    {
      GCMService.log("GCMKeepAlive", "Alarm! (channelcheck)");
      Intent serviceIntent = new Intent(context, GCMService.class);
      // The channel-check tick starts the service with the dochannelcheck extra set to true.
      serviceIntent.putExtra("com.ralretra.gcm2app.extra.dochannelcheck", true);
      context.startService(serviceIntent);
    }
  }

  private void saveParameters()
  {
    // Save parameters for keep-alive
    GCMService.log("GCMKeepAlive", "save keep-alive parameters");
    // The "alarm" path reads back the keys method, project_id and period from this preferences
    // file.
    SharedPreferences preferences = this.context.getSharedPreferences(GCMKeepAlive.class.getSimpleName(), 0);
    new KeepAliveParametersWriter(this, preferences).save();
  }
}
