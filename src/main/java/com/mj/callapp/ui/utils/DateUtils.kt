/*
 * Provides date and time helpers for the UI. The private helpers take the current time from
 * Calendar in the default time zone, shift one field and reset the time of day to midnight. The
 * public functions format dates with Locale.US patterns, label recent-call timestamps as a time,
 * the yesterday string or a short date, derive subscription renewal dates and period suffixes, and
 * render call durations.
 */
package com.mj.callapp.ui.utils

import android.content.Context

import com.mj.callapp.AppResources
import com.mj.callapp.ui.gui.recentdetails.isToday
import com.mj.callapp.ui.gui.recentdetails.isYesterday

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import timber.log.Timber

private fun getYesterdayStart(): Date {
  val calendar = Calendar.getInstance()
  calendar.add(Calendar.DAY_OF_MONTH, -1)
  calendar.set(Calendar.HOUR_OF_DAY, 0)
  calendar.set(Calendar.MINUTE, 0)
  calendar.set(Calendar.SECOND, 0)
  calendar.set(Calendar.MILLISECOND, 0)
  return calendar.time
}

private fun getMonthsAgoStart(months: Int): Date {
  val calendar = Calendar.getInstance()
  calendar.add(Calendar.MONTH, -1 * months)
  calendar.set(Calendar.HOUR_OF_DAY, 0)
  calendar.set(Calendar.MINUTE, 0)
  calendar.set(Calendar.SECOND, 0)
  calendar.set(Calendar.MILLISECOND, 0)
  return calendar.time
}

private fun getWeeksAgoStart(weeks: Int): Date {
  val calendar = Calendar.getInstance()
  // Shifts the date by whole weeks, then resets it to midnight.
  calendar.add(Calendar.WEEK_OF_MONTH, -1 * weeks)
  calendar.set(Calendar.HOUR_OF_DAY, 0)
  calendar.set(Calendar.MINUTE, 0)
  calendar.set(Calendar.SECOND, 0)
  calendar.set(Calendar.MILLISECOND, 0)
  return calendar.time
}

private fun getTomorrowStart(): Date {
  return getDaysOffsetStart(-1)
}

private fun getDayBeforeYesterdayStart(): Date {
  return getDaysOffsetStart(-2)
}

/**
 * A new SimpleDateFormat is created on every call with Locale.US, so month names are English
 * whatever the device locale.
 */
fun Date.formatDate(format: String): String {
  return SimpleDateFormat(format, Locale.US).format(this)
}

private fun getDaysOffsetStart(days: Int?): Date {
  val calendar = Calendar.getInstance()
  // days must be non-null, because !! throws NullPointerException on null.
  calendar.add(Calendar.DAY_OF_MONTH, days!!)
  calendar.set(Calendar.HOUR_OF_DAY, 0)
  calendar.set(Calendar.MINUTE, 0)
  calendar.set(Calendar.SECOND, 0)
  calendar.set(Calendar.MILLISECOND, 0)
  return calendar.time
}

// Takes the yyyyMMdd part after the first "-" and returns that date plus 30 days as "MMM dd".
fun getRenewalDate(subscriptionPeriod: String?): String {
  try {
    var startDate: Date? = null
    val splits: List<String>? = subscriptionPeriod?.split("-")
    val sdf: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    val sdf2: DateFormat = SimpleDateFormat("MMM dd", Locale.US)
    if (splits != null) {
      // Null input leaves startDate null and leads to the IllegalArgumentException below; input
      // with no "-" splits into one element, so index 1 throws and is rethrown by the catch.
      startDate = sdf.parse(splits[1].trim())
    }
    val c = Calendar.getInstance()
    if (startDate != null) {
      c.setTime(startDate)
    } else {
      throw IllegalArgumentException("Invalid date format")
    };
    c.add(Calendar.DATE, 30)
    // Formatting to yyyyMMdd and parsing back drops the time of day, so only the calendar day
    // reaches the "MMM dd" output.
    val resultdate = sdf.parse(sdf.format(c.time)) as Date
    return sdf2.format(resultdate)
  } catch (e: Exception) {
    e.printStackTrace();
    // The stack trace is printed, but the exception still reaches the caller, so a malformed value
    // never yields a fallback string.
    throw(e)
  }
}

fun getRenewalPeriodLabel(subscriptionPeriod: String): String {
  val subscriptionPeriodMap: Map<String, String> = mapOf(
    "P1Y" to "/year",
    "P1M" to "/mo",
    "P3M" to "/3months",
    "P6M" to "/6months",
    "P1W" to "/week"
  )
  // Keys are ISO 8601 period codes; for example "P3M" gives "/3months", and any code not in the
  // map gives an empty string.
  val result = if (subscriptionPeriodMap.containsKey(subscriptionPeriod)) {
    subscriptionPeriodMap.getValue(subscriptionPeriod)
  } else {
    ""
  }
  Timber.d("MJ: renewal period: $result")
  return result
}


fun Date.formatRecentDate(context: Context): String {
  val formatDateTime =
    when {
      // Today shows only the 12-hour time, yesterday shows the localized string, and anything
      // older shows MM/dd/yy.
      isToday() -> formatDate("hh:mm a")

      isYesterday() -> context
        .getString(AppResources.StringResources.yesterday)

      else -> formatDate("MM/dd/yy")
    }
  return formatDateTime
}

fun formatDurationHms(callDuration: Long): String {
  return formatDuration(
    callDuration, "%02d:%02d:%02d", "%02d:%02d")
}

private fun formatDuration(
  callDuration: Long,
  timeFormat: String,
  minuteFormat: String): String {
  // Treats callDuration as seconds; for 3725, oldDuration = 1, hours = 125 / 60 = 2 and minute =
  // 5, so the H:M:S form is "01:02:05" and formatDurationHours gives "01 h. 02:05".
  val oldDuration = callDuration / 3600
  val hours = (callDuration.rem(3600)) / 60
  val minute = callDuration.rem(60)
  val stringBuilder = StringBuffer()
  // Below one hour only the two-field format is used, so 125 seconds gives "02:05" in both public
  // variants.
  if (oldDuration > 0) {
    val formatter = String.format(
      Locale.ENGLISH, timeFormat, oldDuration, hours, minute)
    stringBuilder.append(formatter)
  } else {
    val formatter = String.format(Locale.ENGLISH, minuteFormat, hours, minute)
    stringBuilder.append(formatter)
  }
  return stringBuilder.toString()
}

fun formatDurationHours(callDuration: Long): String {
  return formatDuration(
    callDuration, "%02d h. %02d:%02d", "%02d:%02d")
}
