/*
 * Opens the system screen for granting overlay permission to this app, which is identified by a
 * package: URI built from the activity's package name. The result returns under CODE, and nothing
 * happens if the activity has already been collected.
 */
package com.mj.callapp.ui.gui.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class OverlayPermissionRequest(target: MainActivity) : PermissionRequest {
    companion object {
        const val CODE = 8
    }

    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
        )
        activity.startActivityForResult(intent, CODE)
    }

    override fun cancel() {
    }
}
