package com.mj.callapp.ui.gui.recentdetails

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// Used to identify requests for the record audio permission.
private const val REQUEST_CODE_RECORD_AUDIO = 10

private val RECORD_AUDIO_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

/**
 * Returns the same shared array on every call, so callers must not modify it.
 */
fun getPermissions(): Array<String> {
    return RECORD_AUDIO_PERMISSIONS
}

/**
 * Requests the record audio permission if it is not already granted. If it is granted,
 * then it will invoke **requestRecordAudio**.
 */
fun RecentCallDetailsActivity.requestRecordAudioPermission() {
    val permissions = RECORD_AUDIO_PERMISSIONS
    if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
        // Already have permission, do the thing
        requestRecordAudio()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions)) {
        // The rationale is shown first; proceeding later sends the same system request with code
        // 10.
        showRecordAudioRationale(RecordAudioPermissionRequest(this))
    } else {
        // Do not have permissions, request them now
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_RECORD_AUDIO)
    }
}

/**
 * Results with any other request code are ignored here.
 */
fun RecentCallDetailsActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE_RECORD_AUDIO) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            requestRecordAudio()
        } else {
            // Permission denied
            val permissions = RECORD_AUDIO_PERMISSIONS
            // A denial while a rationale can still be shown does nothing. onPermissionDenied runs
            // only when the system will no longer offer a rationale.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions)) {
                // Denied and no rationale is to be shown
                onRecordAudioDenied()
            }
        }
    }
}
