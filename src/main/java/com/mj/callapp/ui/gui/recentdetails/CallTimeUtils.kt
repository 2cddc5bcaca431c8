package com.mj.callapp.ui.gui.recentdetails

import android.content.Context
import com.mj.callapp.AppResources
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Zero parts are left out. For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, while
 * 60,000 ms gives only the minutes part. Anything from 0 to 999 ms still yields the seconds string with 0.
 */
fun formatDuration(ctx: Context, durationMs: Long): String {
    val hours = TimeUnit.MILLISECONDS.toHours(durationMs) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60
    return if (durationMs in 0L..999L) {
        ctx.getString(AppResources.StringResources.duration_seconds, 0)
    } else {
        "" +
                (if (hours == 0L) "" else ctx.getString(AppResources.StringResources.duration_hours, hours)) +
                (if (minutes == 0L) "" else ctx.getString(AppResources.StringResources.duration_minutes, minutes)) +
                (if (seconds == 0L) "" else ctx.getString(AppResources.StringResources.duration_seconds, seconds))
    }
}

fun Date.isWithinLastWeek(): Boolean {
    // One week is 604,800,000 ms, which still fits in Int arithmetic (limit 2,147,483,647).
    return this.after(Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7)))
}

fun Date.isToday(): Boolean {
    val today = Date(System.currentTimeMillis())
    // Compares day of month, month and year in the default time zone. The time of day is ignored.
    return ((today.month == this.month) and (today.year == this.year)) and (today.date == this.date)
}

fun Date.isYesterday():Boolean{
    // Moves the current time back 24 hours, then applies the same calendar-day comparison as
    // isToday.
    val today = Date(System.currentTimeMillis()-1000 * 60 * 60 * 24)
    return ((today.month == this.month) and (today.year == this.year)) and (today.date == this.date)
}
