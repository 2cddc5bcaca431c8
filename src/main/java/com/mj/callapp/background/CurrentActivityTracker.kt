/*
 * Tracks the most recently resumed activity through lifecycle callbacks, holding it weakly so it
 * can still be garbage collected. The reference is set only on resume and cleared on that same
 * activity's pause. It therefore stays null until these callbacks are registered and an activity
 * resumes.
 */
package com.mj.callapp.background

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object CurrentActivityTracker : Application.ActivityLifecycleCallbacks {

    private var currentActivityRef: WeakReference<Activity>? = null

    fun getCurrentActivity(): Activity? {
        val activity = currentActivityRef?.get()
        // A collected, finishing or destroyed activity all yield null.
        return if (activity == null || activity.isFinishing || activity.isDestroyed) null else activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivityRef?.get() == activity) currentActivityRef = null
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
