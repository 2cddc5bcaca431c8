/*
 * Runs an action on the tracked current activity, or does nothing if there is none.
 */
package com.mj.callapp.background

import android.app.Activity

fun runOnCurrentActivity(action: (Activity) -> Unit) {
    CurrentActivityTracker.getCurrentActivity()?.let(action)
}
