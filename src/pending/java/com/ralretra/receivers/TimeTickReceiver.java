/*
 * Watches for changes in how dates are formatted: a PeriodicTimer with a 5-second interval is
 * started from the constructor and restarted on each tick, and each tick compares the formatting
 * of a fixed date with the last result. Broadcasts are handed to the main looper as a
 * TimeTickActionTask, and stop cancels the timer.
 */
package com.ralretra.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ralretra.SJPhone;
import com.ralretra.util.DateFormats;
import com.ralretra.util.PeriodicTimer;
import com.ralretra.util.debug.Log2;

import java.util.Date;

public class TimeTickReceiver extends BroadcastReceiver
{
    private Context appContext = null;
    /**
     * Never reassigned, so a change in the formatted string reflects a change in the formatting
     * rules, not the passage of time.
     */
    Date lastDate = new Date(System.currentTimeMillis());
    String lastDateFormat = DateFormats.format(lastDate);
    PeriodicTimer timer = new PeriodicTimer(new TimeTickTimerCallback(this));

    /** Restarts the timer and notifies the app when the formatted date has changed. */
    final void onTimerTick()
    {
        timer.start();
        String formatted = DateFormats.format(lastDate);
        if (!formatted.equals(lastDateFormat))
        {
            lastDateFormat = formatted;
            // The stored string is updated in every process, but only the app process notifies
            // SJPhone.
            if (!SJPhone.isServiceProcess())
            {
                Log2.debug("TimeTickReceiver date format changed");
                SJPhone.getInstance();
                SJPhone.onDateFormatChanged();
            }
        }
    }

    public TimeTickReceiver()
    {
        timer.setInterval(1000L * 5);
        timer.start();
    }
    
    public final void stop()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (SJPhone.isServiceProcess())
        {
            Log2.debug("[WARNING]: TimeTickReceiver::onReceive( ), wrong process (must be app process)");
            return;
        }

        String action = intent.getAction();
        appContext = context;
        new Handler(Looper.getMainLooper()).post(new TimeTickActionTask(this, action));
    }
}
