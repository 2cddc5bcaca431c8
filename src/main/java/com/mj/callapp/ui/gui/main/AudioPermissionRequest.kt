/*
 * Wraps the activity in a weak reference and, when PermissionsDispatcher proceeds, requests
 * audioPermissions through ActivityCompat with REQUEST_CODE_PRIMARY; cancel takes no action.
 */
package com.mj.callapp.ui.gui.main

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class AudioPermissionRequest(target: MainActivity) : PermissionRequest {

    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, audioPermissions,
                MainConstants.REQUEST_CODE_PRIMARY
        )
    }

    override fun cancel() {
    }
}
