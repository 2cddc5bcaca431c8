/*
 * Runtime permission helpers for MainActivity, written as extension functions so they can call its
 * callbacks. Each request function first checks whether its permission group is already held. If
 * it is not, the function either shows a rationale through a request object or asks the system
 * with a request code. The system's answer comes back through onRequestPermissionsResult, which
 * picks the callback by that code. The overlay permission is checked with Settings.canDrawOverlays
 * and asked for through a settings screen, whose return is routed by handleOverlayResult.
 */
package com.mj.callapp.ui.gui.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

public val audioPermissions = arrayOf("android.permission.RECORD_AUDIO")

/**
 * Holds the same permission as audioPermissions but is paired with its own request code, so a
 * retry request is answered by a different branch in onRequestPermissionsResult.
 */
public val audioRetryPermissions = arrayOf("android.permission.RECORD_AUDIO")

/**
 * All three are asked for in one request, and the granted branch runs only when all three are
 * held.
 */
public val callPermissions =
    arrayOf(
        "android.permission.RECORD_AUDIO",
        "android.permission.READ_CONTACTS",
        "android.permission.READ_PHONE_STATE",
    )

private val notificationPermissions = arrayOf("android.permission.POST_NOTIFICATIONS")

public val contactsPermissions = arrayOf("android.permission.READ_CONTACTS")

/**
 * Overlay drawing is not granted through the usual runtime dialog, so requestOverlayPermission
 * also accepts Settings.canDrawOverlays as proof and opens a settings screen instead of the system
 * dialog.
 */
private val overlayPermissions = arrayOf("android.permission.SYSTEM_ALERT_WINDOW")

/**
 * Request codes must stay distinct from one another, since onRequestPermissionsResult and
 * handleOverlayResult tell requests apart only by this number.
 */
private const val AUDIO_REQUEST_CODE: Int = 3

private const val AUDIO_RETRY_REQUEST_CODE: Int = 4

private const val CALL_REQUEST_CODE: Int = 5

private const val NOTIFICATION_REQUEST_CODE: Int = 6

private const val CONTACTS_REQUEST_CODE: Int = 7

private const val OVERLAY_REQUEST_CODE: Int = 8

// Handles the return from the overlay settings screen opened by requestOverlayPermission().
public fun MainActivity.handleOverlayResult(requestCode: Int) {
    if (requestCode == OVERLAY_REQUEST_CODE) {
        // Either check is enough. The Settings query reflects what the user chose on the settings
        // screen, and if neither check passes, nothing happens.
        if (PermissionUtils.hasSelfPermissions(this, *overlayPermissions) || Settings.canDrawOverlays(this)) {
            onOverlayPermissionOk()
        }
    }
}

public fun MainActivity.requestAudioPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *audioPermissions)) {
        onRecordAudioDenied()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *audioPermissions)) {
        requestRecordAudio(AudioPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, audioPermissions, AUDIO_REQUEST_CODE)
    }
}

public fun MainActivity.requestAudioRetryPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *audioRetryPermissions)) {
        emitEmptyString()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *audioRetryPermissions)) {
        requestRecordAudio(AudioRetryPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, audioRetryPermissions, AUDIO_RETRY_REQUEST_CODE)
    }
}

public fun MainActivity.requestCallPermissions() {
    if (PermissionUtils.hasSelfPermissions(this, *callPermissions)) {
        onInitialPermissionsOk()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *callPermissions)) {
        showRationaleInitialPermissions(CallPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, callPermissions, CALL_REQUEST_CODE)
    }
}

/**
 * There is no rationale branch here: the system dialog is requested directly whenever the
 * permission is missing.
 */
public fun MainActivity.requestNotificationPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *notificationPermissions)) {
        onNotificationPermissionOk()
    } else {
        ActivityCompat.requestPermissions(this, notificationPermissions, NOTIFICATION_REQUEST_CODE)
    }
}

public fun MainActivity.requestContactsPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *contactsPermissions)) {
        initContactRepository()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *contactsPermissions)) {
        showRationaleReadContacts(ContactsPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, contactsPermissions, CONTACTS_REQUEST_CODE)
    }
}

// Dispatches the result of a runtime permission request by its request code.
public fun MainActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == AUDIO_REQUEST_CODE) {
        // verifyPermissions is true only when every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            onRecordAudioDenied()
        } else {
            // After a denial, a false rationale flag means the system will not show its dialog
            // again, so the app shows its own message in that case only.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *audioPermissions)) {
                showRationaleRecordAudio()
            }
        }
    } else {
        if (requestCode == AUDIO_RETRY_REQUEST_CODE) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                emitEmptyString()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *audioRetryPermissions)) {
                    showRationaleRecordAudio()
                }
            }
        } else {
            if (requestCode == CALL_REQUEST_CODE) {
                // A denial of the call group triggers no callback.
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    onInitialPermissionsOk()
                }
            } else if (requestCode == NOTIFICATION_REQUEST_CODE) {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    onNotificationPermissionOk()
                } else {
                    onNotificationPermissionDenied()
                }
            } else {
                if (requestCode == CONTACTS_REQUEST_CODE) {
                    if (PermissionUtils.verifyPermissions(*grantResults)) {
                        initContactRepository()
                    } else {
                        // This uses the same check as the audio branch. A denial that the system
                        // can still ask about again does nothing here.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *contactsPermissions)) {
                            showRationaleContactsNeverAsked()
                        }
                    }
                }
            }
        }
    }
}

public fun MainActivity.requestOverlayPermission() {
    // The permission is requested only when both checks fail; if either passes,
    // onOverlayPermissionOk runs at once.
    if (!PermissionUtils.hasSelfPermissions(this, *overlayPermissions) && !Settings.canDrawOverlays(this)) {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *overlayPermissions)) {
            showRationaleOverlay(OverlayPermissionRequest(this))
        } else {
            // The package URI opens this app's overlay settings page, and its return is handled by
            // handleOverlayResult through OVERLAY_REQUEST_CODE.
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${this.packageName}"))
            startActivityForResult(intent, OVERLAY_REQUEST_CODE)
        }
    } else {
        onOverlayPermissionOk()
    }
}
