/*
 * Helpers for failed payment transactions: one records the outcome through analytics, the other
 * turns a numeric status into a user-facing message.
 */
package com.mj.callapp.ui.gui

import android.content.Context
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.ui.utils.AnalyticsTracker

/**
 * A result of 1 counts as canceled; every other value, including 0, is logged as failed.
 */
fun logTransactionResult (
    result: Int,
    logger: AnalyticsTracker,
    logCategory: AnalyticsEvent,
    from: String
) = when (result) {
    1 -> {
        logger.trackEvent("Canceled Transaction", logCategory, from)
    }

    else -> {
        logger.trackEvent("Failed Transaction", logCategory, from)
    }
}

fun describeStatus(context: Context, status: Int): Triple<Int, Int, String> {
    // Several codes share text: 3 reuses the text for -2, and 5 uses the default text.
    val map = mapOf(
        -2 to AppResources.StringResources.transaction_status_minus_2,
        -1 to AppResources.StringResources.transaction_status_minus_1,
        1 to AppResources.StringResources.transaction_status_1,
        2 to AppResources.StringResources.transaction_status_2,
        3 to AppResources.StringResources.transaction_status_minus_2,
        4 to AppResources.StringResources.transaction_status_4,
        5 to AppResources.StringResources.transaction_status_default,
        6 to AppResources.StringResources.transaction_status_6,
        7 to AppResources.StringResources.transaction_status_7,
        8 to AppResources.StringResources.transaction_status_8,
        12 to AppResources.StringResources.transaction_status_12
    )
    // Unmapped codes fall back to the default text, and the raw code is always appended; status 9
    // yields the default text followed by " [9]".
    val errorInfo =
        (if (map.containsKey(status)) context.getString(map.getValue(status)) else context.getString(
            AppResources.StringResources.transaction_status_default
        )) + " [${status}]"

    // The first element is always 5, whatever the status.
    return Triple(5, status, errorInfo)
}
