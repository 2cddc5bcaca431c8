/*
 * Requests the record-audio permission for IncomingCallActivity and routes the outcome to its
 * granted, rationale or denied callbacks. A request and its result are matched through
 * REQUEST_CODE.
 */
package com.mj.callapp.ui.gui.call.incoming

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_CODE = 2

internal val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

/**
 * Request permissions needed for the call feature
 */
internal fun IncomingCallActivity.requestCallPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSIONS)) {
        onRecordAudioPermissionGranted()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS)) {
        // WeakPermissionRequest lets the rationale UI proceed with the same request later without
        // holding the activity.
        showRecordAudioRationale(WeakPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE)
    }
}

/**
 * Handle permission request result
 */
internal fun IncomingCallActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CODE -> {
            // A denial is reported only when no rationale would be shown. An ordinary denial
            // leaves the screen waiting.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onRecordAudioPermissionGranted()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS)) {
                // User denied permission and checked "Don't ask again"
                onRecordAudioPermissionDenied()
            }
        }
    }
}
