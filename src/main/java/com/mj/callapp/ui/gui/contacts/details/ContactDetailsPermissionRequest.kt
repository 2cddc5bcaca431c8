/*
 * Permission request used by the permissions dispatcher for ContactDetailsActivity. proceed asks
 * for the record-audio permissions with request code 1. The activity is held weakly, so once it is
 * gone, proceed does nothing.
 */
package com.mj.callapp.ui.gui.contacts.details

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class ContactDetailsPermissionRequest(
    target: ContactDetailsActivity
) : PermissionRequest {

    private val activityRef = WeakReference(target)

    override fun proceed() {
        activityRef.get()?.let {
            ActivityCompat.requestPermissions(
                it, getRecordAudioPermissions(), 1
            )
        }
    }

    override fun cancel() {
        // nothing to do
    }

}
