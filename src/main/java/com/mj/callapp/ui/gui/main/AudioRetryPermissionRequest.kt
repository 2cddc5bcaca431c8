/*
 * Works like AudioPermissionRequest, but requests audioRetryPermissions under request code CODE so
 * the result callback can tell this retry from the first request.
 */
package com.mj.callapp.ui.gui.main

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class AudioRetryPermissionRequest(target: MainActivity) : PermissionRequest {
    companion object {
        const val CODE = 4
    }

    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, audioRetryPermissions, CODE)
    }

    override fun cancel() {
    }
}
