/*
 * Builds the voicemail notification. Tapping it opens MainActivity on its voicemail tab, with
 * MainActivity's parent stack behind it. buildNotification refuses to run while notified is true;
 * otherwise it builds an expandable text notification that cancels itself when tapped.
 */
package com.mj.callapp.background

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.mj.callapp.AppResources
import com.mj.callapp.ui.gui.main.MainActivity

object VoicemailNotifier {

    /**
     * The request code is fixed, so every content intent uses the same PendingIntent slot.
     */
    private const val REQUEST_CODE_VOICEMAIL = 107

    @DrawableRes
    private fun getSmallIcon() = AppResources.DrawableResources.notificationIcon

    private fun createContentIntent(context: Context): PendingIntent? {
        val resultIntent = TaskStackBuilder.create(context).apply {
            addParentStack(MainActivity::class.java)
            addNextIntent(MainActivity.createIntent(context, MainActivity.Tab.VOICEMAIL))
        }

        // From Android 12 (S) on, a mutability flag is required, so FLAG_MUTABLE is used there.
        // Older versions use FLAG_UPDATE_CURRENT, which replaces the extras of an existing intent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return resultIntent.getPendingIntent(REQUEST_CODE_VOICEMAIL, flags)
    }

    var notified = false

    @SuppressLint("NewApi")
    fun buildNotification(
        app: Context,
        notificationChannelId: String,
        title: String,
        message: String,
        priority: Int,
        playSound: Boolean = false,
        whenMillis: Long,
    ): Notification {
        // error throws IllegalStateException, so callers must have notified set to false before
        // building.
        if (notified)
            error("voicemail should not be notified")

        // setDefaults returns the same builder, so sound is added only when playSound is true, and
        // build runs on that one builder either way.
        return NotificationCompat.Builder(app, notificationChannelId).run {
            setSmallIcon(getSmallIcon())
            setPriority(priority)
            setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            setContentTitle(title)
            setContentText(message)
            setStyle(NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title))
            setContentIntent(createContentIntent(app))
            setAutoCancel(true)
            setWhen(whenMillis)
            setShowWhen(true)
            (if (playSound) setDefaults(NotificationCompat.DEFAULT_SOUND) else this).build()
        }
    }
}
