/*
 * Holds the activity through a weak reference so a pending rationale can re-issue the record-audio
 * request only while the activity is alive. cancel does nothing.
 */
package com.mj.callapp.ui.gui.call.incoming

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class WeakPermissionRequest(
    target: IncomingCallActivity
) : PermissionRequest {

    private val activityRef: WeakReference<IncomingCallActivity> = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE)
    }

    override fun cancel() {
    }
}
