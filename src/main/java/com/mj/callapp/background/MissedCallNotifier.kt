/*
 * Builds the notification for a missed call; it is asynchronous because the caller's label needs a
 * contact lookup. createNotification first checks the shared blocked flag. loadCallerLabel then
 * sanitizes the number, searches contacts, and takes the first match's name or falls back to the
 * number. The companion's builder uses that text as the title, the verification result as the
 * body, and the call time as the timestamp. Tapping the notification opens the main screen on the
 * recents tab.
 */
package com.mj.callapp.background

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.mj.callapp.R
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.model.ContactUiModel
import app.contacts.Contact
import io.reactivex.Single
import app.phone.PhoneNumberFacade
import timber.log.Timber
import contacts.usecase.SearchContactsByNumber

class MissedCallNotifier(private val phoneNumber: String,
                         private val findContactDisplayNameByNumber: SearchContactsByNumber,
                         private val shakenResult: String,
                         private val timestamp: Long){


    /**
     * Returns a Single that emits the finished notification after the lookup. When blocked is set,
     * it emits an IllegalStateException and no lookup runs.
     */
    @SuppressLint("NewApi")
    fun createNotification(app: Context, notificationChannelId: String): Single<Notification>{
        Timber.d("in create notification")
        // The flag is read when this method is called, not on subscription, so later changes do
        // not affect a Single already returned.
        return if(blocked){
            Single.error(IllegalStateException("Message should not be notified"))
        } else {

            loadCallerLabel().
            map { callerText ->
                buildMissedCallNotification(
                    app,
                    notificationChannelId,
                    this,
                    callerText
                )
            }

        }
    }

    /**
     * A "V" or "S" code gets a label. Any other value gives null, which leaves the notification
     * without a body line.
     */
    private fun describeVerification(verification: String): String? =
        when (verification) {
            "V" -> "Verified Caller"
            "S" -> "Scam Likely"
            else -> null
        }

    private fun createMainActivityIntent(context: Context): PendingIntent? {
        val notificationPendingIntent = TaskStackBuilder.create(context)
        notificationPendingIntent.addParentStack(MainActivity::class.java)
        notificationPendingIntent.addNextIntent(MainActivity.createIntent(context , MainActivity.Tab.RECENTS))
        // Fixed request code 105 makes every missed-call tap action share one PendingIntent. Below
        // Android S, FLAG_UPDATE_CURRENT replaces its extras with the newest intent.
        return  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationPendingIntent.getPendingIntent(105 , PendingIntent.FLAG_MUTABLE)
        } else {
            notificationPendingIntent.getPendingIntent(105 , PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }




    /**
     * With no matching contact, the title becomes "Missed Call from " plus the sanitized number.
     * Lookup errors pass straight to the subscriber.
     */
    private fun loadCallerLabel(): Single<CharSequence> {
        val sanitizedPhoneNumber = PhoneNumberFacade.sanitizeNumber(phoneNumber)

        return findContactDisplayNameByNumber
            .execute(sanitizedPhoneNumber , true)
            .map { matches -> resolveCallerName(sanitizedPhoneNumber, matches) }
            .map<CharSequence> { callerName -> formatMissedCallText(callerName) }

    }



    companion object {
        /**
         * A process-wide switch shared by all instances.
         */
        var blocked : Boolean = false

        private fun resolveCallerName(fallback: String, matches: List<Contact>): String =
            matches.firstOrNull()?.let { ContactUiModel(it).name } ?: fallback

        private fun formatMissedCallText(callerName: String): CharSequence =
            "Missed Call from $callerName"

        private fun buildMissedCallNotification(
            context: Context,
            channelId: String,
            notifier: MissedCallNotifier,
            callerText: CharSequence
        ): Notification =
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_missed_call)
                .setNumber(1)
                .setGroup("miss")
                .setContentTitle(callerText)
                .setContentText(notifier.describeVerification(notifier.shakenResult))
                .setContentIntent(notifier.createMainActivityIntent(context))
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setWhen(notifier.timestamp)
                .setShowWhen(true)
                .build()

    }

}
