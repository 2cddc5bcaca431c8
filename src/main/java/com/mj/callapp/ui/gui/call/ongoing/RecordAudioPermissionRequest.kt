package com.mj.callapp.ui.gui.call.ongoing

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * Requests the record audio permission on behalf of the activity when proceed() is invoked.
 */
internal class RecordAudioPermissionRequest(target: CallActivity) : PermissionRequest {
    /**
     * Weak reference to the activity to avoid leaks.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        // If the activity has already been collected, no permission prompt is shown.
        activityRef.get()?.apply {
            // Prompt for the record audio permission
            ActivityCompat.requestPermissions(
                this,
                getRecordAudioPermissions(),
                RECORD_AUDIO_REQUEST_CODE
            )
        }
    }

    /**
     * Does nothing here.
     */
    override fun cancel() {
    }

}
