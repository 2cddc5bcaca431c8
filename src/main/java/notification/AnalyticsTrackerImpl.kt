/*
 * Posts through NotificationManagerCompat, either by id alone or by a string tag plus id, and
 * silently skips null notifications. The group call posts every child under one tag, then the
 * summary at id 0. Cancelling works by id, by tag and id, by tag alone through the platform's list
 * of showing notifications, or for all at once.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Shows, updates and cancels the app's notifications through the system notification manager.
 */
class AnalyticsTrackerImpl(private val context: Context) : Notifications {

    /**
     * Obtained once from the constructor's context and used for every call except the tag lookup
     * in cancel(String).
     */
    private val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /**
     * A null notification is skipped, so whatever is already shown under that id stays as it is.
     */
    override fun show(ln: Int, notification: Notification?) {
        if (notification != null) {
            manager.notify(ln, notification)
        }
    }

    /**
     * Tag and id together identify a notification, so the same id under two different tags gives
     * two separate entries.
     */
    override fun notify(playlistId: String, ln: Int, notification: Notification?) {
        if (notification != null) {
            manager.notify(playlistId, ln, notification)
        }
    }

    /**
     * Posting again with an id that is already showing replaces that notification, which is all an
     * update needs.
     */
    override fun update(ln: Int, notification: Notification?) {
        show(ln, notification)
    }

    /**
     * Posts each notification of the group under [playlistId], then the group summary.
     */
    override fun showGroupNotification(
        playlistId: String,
        noti_accept_profile_notification: HashMap<Int, Notification>,
        notification: Notification?
    ) {
        // HashMap iteration order is not defined, so the children are posted in no fixed order;
        // the summary always comes after them.
        for ((id, child) in noti_accept_profile_notification) {
            notify(playlistId, id, child)
        }
        // The summary takes id 0 under the same tag, so a child keyed 0 in the map is replaced by
        // it, or left in place when the summary is null.
        notify(playlistId, 0, notification)
    }

    override fun cancel(playlistId: Int) {
        manager.cancel(playlistId)
    }

    override fun cancel(accept_profile_notification: String, ln: Int) {
        manager.cancel(accept_profile_notification, ln)
    }

    /** Cancels every shown notification posted under [playlistId]. */
    override fun cancel(playlistId: String) {
        // Only notifications still showing are listed, and untagged ones have a null tag, so they
        // never match; each match is cancelled by its own tag and id.
        val system = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        system.activeNotifications
            .filter { it.tag == playlistId }
            .forEach { manager.cancel(it.tag, it.id) }
    }

    /**
     * cancelAll removes every notification this app posted, tagged or not.
     */
    override fun stop() {
        manager.cancelAll()
    }
}
