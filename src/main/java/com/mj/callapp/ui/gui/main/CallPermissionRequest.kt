/*
 * Holds MainActivity weakly, so a pending rationale dialog does not keep the screen alive; proceed
 * asks for all three call permissions under code 5.
 */
package com.mj.callapp.ui.gui.main

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class CallPermissionRequest(target: MainActivity) : PermissionRequest {
    companion object {
        const val CODE = 5
    }

    private val activityRef = WeakReference(target)

    override fun proceed() {
        // Once the activity is collected, proceed does nothing.
        val activity = activityRef.get() ?: return
        // Call permissions are requested under code 5, matching CODE.
        ActivityCompat.requestPermissions(activity, callPermissions, CODE)
    }

    override fun cancel() {
    }
}
