package com.mj.callapp.ui.gui.call.ongoing

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Request code for the record audio permission.
 */
internal const val RECORD_AUDIO_REQUEST_CODE = 0

/**
 * Permissions required for recording audio of the call.
 */
private val RECORD_AUDIO_PERMISSIONS = arrayOf(
    Manifest.permission.RECORD_AUDIO
)

/**
 * Return the audio recording permissions.
 *
 * @return Ongoing call permissions
 */
internal fun getRecordAudioPermissions() = RECORD_AUDIO_PERMISSIONS

/**
 * Requests the record audio permission and runs [notifyCallEnded] once it is granted.
 */
fun CallActivity.requestRecordAudio() {
    // Make sure we have the needed permissions
    when {
        // Permission granted
        PermissionUtils.hasSelfPermissions(
            this,
            *RECORD_AUDIO_PERMISSIONS
        ) -> {
            // Already granted: no prompt, continue directly.
            notifyCallEnded()
        }
        // Show the rationale before asking
        PermissionUtils.shouldShowRequestPermissionRationale(
            this,
            *RECORD_AUDIO_PERMISSIONS
        ) -> requestRecordAudio(RecordAudioPermissionRequest(this))
        // Permission not granted yet
        else -> {
            // Prompt for permissions
            ActivityCompat.requestPermissions(
                this,
                RECORD_AUDIO_PERMISSIONS,
                RECORD_AUDIO_REQUEST_CODE
            )
        }
    }
}

/**
 * Handle request permission result events.
 */
fun CallActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Process the record audio permission result
    if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
        // This when has no else branch, so a denial for which the rationale may still be shown
        // does nothing here.
        when {
            // Permission granted
            PermissionUtils.verifyPermissions(*grantResults) -> {
                // Both this file's direct prompt and RecordAudioPermissionRequest use
                // RECORD_AUDIO_REQUEST_CODE, so results from either path arrive here.
                notifyCallEnded()
            }
            // Permission denied and user has chosen 'do not ask again'
            !PermissionUtils.shouldShowRequestPermissionRationale(
                this,
                *RECORD_AUDIO_PERMISSIONS
            ) -> onRecordAudioGranted()
        }
    }
}
