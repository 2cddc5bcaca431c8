/*
 * Passed to the rationale prompt: proceed asks again for the record audio permission if the
 * activity still exists, and cancel does nothing.
 */
package com.mj.callapp.ui.gui.recentdetails

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class RecordAudioPermissionRequest(target: RecentCallDetailsActivity) : PermissionRequest {

    /**
     * The weak reference keeps this request from holding the activity alive; once collected,
     * proceed does nothing.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get()
        if (activity != null)

            // 10 is the record audio request code used by requestRecordAudioPermission
            ActivityCompat.requestPermissions(activity, getPermissions(), 10)
    }

    override fun cancel() {
    }
}
