package com.mj.callapp.ui.gui.chats.messages

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * Dedicated implementation for permission callback
 */
internal class AudioPermissionCallback(target: MessageListActivity) : PermissionRequest {

    /**
     * Held weakly so a pending permission prompt does not keep the activity alive. If the activity
     * is gone, proceed does nothing.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        // Same request code as the record audio permission request
        ActivityCompat.requestPermissions(
            activity, getPermissions(),
            9
        )
    }

    override fun cancel() {
    }

}
