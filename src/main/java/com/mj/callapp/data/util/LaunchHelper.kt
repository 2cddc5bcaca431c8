/*
 * launchOrReprovision hands control to the current activity's permission flow when that activity
 * is a PermissionAsker, and runs doReProvision when there is no activity or it is some other type.
 */
package com.mj.callapp.data.util

import app.analytics.events.AnalyticsEvent
import com.mj.callapp.background.CurrentActivityTracker
import com.mj.callapp.background.PermissionAsker
import app.errors.FraudAccountException

fun launchOrReprovision(
    launchSource: String,
    reason: AnalyticsEvent,
    logMessage: Pair<String, String>,
    doReProvision: () -> Unit
) {
    CurrentActivityTracker.getCurrentActivity()?.let { activity ->
        when (activity) {
            is PermissionAsker -> activity.askPermissionAndProceed(
                launchSource,
                reason,
                logMessage
            )

            else -> doReProvision()
        }
    } ?: doReProvision()
}

fun Throwable.findPlatformException(): FraudAccountException? {
    // This matches the exception itself, or the cause one level inside a RuntimeException; a fraud
    // exception nested two levels deep gives null.
    return (this as? FraudAccountException)
        ?: ((this as? RuntimeException)?.cause as? FraudAccountException)
}
