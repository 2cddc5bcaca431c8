/*
 * Lets a contacts rationale dialog ask for READ_CONTACTS under code 7, holding MainActivity only
 * weakly; cancel does nothing.
 */
package com.mj.callapp.ui.gui.main

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class ContactsPermissionRequest(target: MainActivity) : PermissionRequest {
    companion object {
        const val CODE = 7
    }

    private val activityRef = WeakReference(target)

    override fun proceed() {
        // A collected activity means no request is made.
        val activity = activityRef.get() ?: return
        // Contacts permissions use code 7, distinct from the other request classes.
        ActivityCompat.requestPermissions(activity, contactsPermissions, CODE)
    }

    override fun cancel() {
    }
}
