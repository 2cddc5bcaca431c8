/*
 * Gates calls from MessageListActivity behind the record-audio permission: requestRecordAudio
 * calls triggerCall at once when it is granted, otherwise shows a rationale or asks the system,
 * and handlePermissionResult finishes the flow when the result arrives.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * handlePermissionResult ignores any other code, so AudioPermissionCallback's literal 9 must stay
 * equal to this.
 */
private const val REQUEST_CODE = 9

private val PERMISSIONS: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

fun getPermissions(): Array<String> {
    return PERMISSIONS
}

fun MessageListActivity.requestRecordAudio() {
    if (PermissionUtils.hasSelfPermissions(this, *getPermissions())) {
        triggerCall()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(
            this,
            *getPermissions()
        )
    ) {
        showRecordAudioRationale(AudioPermissionCallback(this))
    } else {
        ActivityCompat.requestPermissions(
            this, getPermissions(),
            REQUEST_CODE
        )
    }
}

/**
 * A denial is treated as "never ask again" only when the rationale is no longer offered.
 */
fun MessageListActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            triggerCall()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                this,
                *getPermissions()
            )
        ) {
            onRecordAudioNeverAskAgain()
        }
    }
}
