/*
 * Builds notifications for an incoming text message, resolving the sender's display name from
 * contacts first. buildNotifications refuses a repeat from the last notified number, then appends
 * each non-empty unread message to this instance's inbox-style buffer. On Android O and later it
 * may clear the receiver's shared notification cache, then builds a grouped notification. Older
 * versions get a standalone notification that sets sound, priority and defaults directly. Tapping
 * a message notification opens that sender's conversation, and buildSummaryNotification makes the
 * group summary, which opens the main screen on the SMS tab.
 */
package com.mj.callapp.background

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.mj.callapp.R
import com.mj.callapp.background.receivers.SmsReceiver
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.model.ContactUiModel
import app.contacts.Contact
import io.reactivex.Single
import app.phone.PhoneNumberFacade
import timber.log.Timber
import contacts.usecase.SearchContactsByNumber

class SmsNotifier(
    private val phoneNumber: String,
    private val messageBody: String,
    private val findContactDisplayNameByNumber: SearchContactsByNumber,
    private val timestamp: Long
) {
    /**
     * Lines build up across calls on the same instance, because buildNotifications adds to this
     * buffer each time and never clears it.
     */
    private val messageBuffer: NotificationCompat.InboxStyle =  NotificationCompat.InboxStyle()

    @DrawableRes
    private fun getSmallIconRes(): Int  = R.drawable.ic_sms_notification

    /**
     * The tap action opens the conversation with this sender and puts MessageListActivity's
     * declared parents underneath it, so Back leads up through them.
     */
    private fun createContentIntent(context: Context): PendingIntent? {
        val messagePreviewIntent = MessageListActivity.createIntent(context,  PhoneNumberFacade.sanitizeNumber(phoneNumber) )    //Provide some details about what message to show if the user clicks the notification (this can be the sender of the text message)
        val notificationPendingIntent = TaskStackBuilder.create(context)
        notificationPendingIntent.addParentStack(MessageListActivity::class.java)                           //add the parent Activity here
        notificationPendingIntent.addNextIntent(messagePreviewIntent)

        return  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Using the sanitized number's hash as the request code gives each sender a separate
            // PendingIntent, so one sender's tap action does not overwrite another's.
            notificationPendingIntent.getPendingIntent(PhoneNumberFacade.sanitizeNumber(phoneNumber).hashCode() , PendingIntent.FLAG_MUTABLE)
        } else {
            notificationPendingIntent.getPendingIntent(PhoneNumberFacade.sanitizeNumber(phoneNumber).hashCode() , PendingIntent.FLAG_UPDATE_CURRENT)
        }

    }

    private fun createMainActivityIntent(context: Context): PendingIntent? {
        val notificationPendingIntent = TaskStackBuilder.create(context)
        notificationPendingIntent.addParentStack(MainActivity::class.java)
        notificationPendingIntent.addNextIntent(MainActivity.createIntent(context , MainActivity.Tab.SMS))
        return  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Fixed request code 4, so every summary tap action shares one PendingIntent.
                    notificationPendingIntent.getPendingIntent(4 , PendingIntent.FLAG_MUTABLE)
                    } else {
            notificationPendingIntent.getPendingIntent(4 , PendingIntent.FLAG_UPDATE_CURRENT)
            }
    }

    /**
     * Compares the sanitized number with the number stored in the companion.
     */
    private fun isSameAsLastNumber() : Boolean  =  PhoneNumberFacade.sanitizeNumber(phoneNumber) == lastNotifiedNumber

    private fun getMessageBody() = messageBody

    private fun loadSenderName(): Single<CharSequence> {
        val sanitizedPhoneNumber = PhoneNumberFacade.sanitizeNumber(phoneNumber)
        return findContactDisplayNameByNumber
            .execute(sanitizedPhoneNumber , true)
            .map<CharSequence> { contacts -> resolveContactName(sanitizedPhoneNumber, contacts) }
    }

    /**
     * Emits one message notification titled with the sender's name. A repeated or excluded number
     * is refused by throwing from the call itself, not through the returned Single, so callers
     * must catch it around the call.
     */
    fun buildNotifications(
        app: Context,
        notificationChannelId: String,
        notificationId: Int,
        unreadMessages: List<String>
    ): Single<Notification> {

        return if (isSameAsLastNumber() || phoneNumber == "011") {
            Timber.d("test log")
         throw    IllegalStateException("Message should not be notified")
        } else {

            Timber.d("Unread messages: " + unreadMessages.size)

            // Empty strings are dropped so the inbox style gets no blank lines; for example,
            // ["hi", "", "ok"] adds two lines.
            val cleanUnreadList : ArrayList< String> =arrayListOf()
            unreadMessages.forEach {
                if (it.isNotEmpty()) cleanUnreadList.add(it)
            }

            cleanUnreadList.forEach {messageBuffer.addLine(it)  }

            // On Android O and later the notification joins the "Grouped_Chats" group that
            // buildSummaryNotification summarizes. Older versions set sound, priority and defaults
            // on the notification itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // drop the cache when its only entry belongs to this sender
                if (SmsReceiver.notificationCache.size == 1 &&
                    SmsReceiver.notificationCache.containsKey(
                        PhoneNumberFacade.toDialable(phoneNumber).hashCode()
                    )
                ) {
                    // The cache is cleared only when it holds exactly one key, equal to the hash
                    // of this sender's dialable number. With two or more senders cached, or one
                    // other sender, it is kept.
                    SmsReceiver.notificationCache.clear()
                }
                loadSenderName()
                    .map { senderName ->
                        buildGroupedNotification(
                            app,
                            notificationChannelId,
                            this,
                            notificationId,
                            senderName
                        )
                    }
            } else {
                //old Android versions
                loadSenderName().map { senderName ->
                    buildSingleNotification(
                        app,
                        notificationChannelId,
                        this,
                        notificationId,
                        senderName
                    )
                }
            }
        }
    }

    /**
     * Built synchronously, with no contact lookup. It shares the group key with the grouped
     * message notifications.
     */
    fun buildSummaryNotification(app: Context, notificationChannelId: String): Notification {
        val summaryNotification =  NotificationCompat.Builder(app, notificationChannelId)
        summaryNotification.setSmallIcon(R.drawable.ic_sms_notification)
            .setGroup("Grouped_Chats")
            .setGroupSummary(true)
            .setPriority(4)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(createMainActivityIntent(app))

        return summaryNotification.build()

    }

    companion object {
        /**
         * Shared by all instances; isSameAsLastNumber checks it to skip repeated notifications.
         */
        var lastNotifiedNumber: String = ""

        /**
         * This variant sets no priority or defaults, because on O and later those come from the
         * notification channel. setNumber receives the notificationId passed in.
         */
        private fun buildGroupedNotification(
            context: Context,
            channelId: String,
            sms: SmsNotifier,
            notificationId: Int,
            senderName: CharSequence
        ):Notification{
            return  NotificationCompat.Builder(context, channelId)
                .setSmallIcon(sms.getSmallIconRes())
                .setNumber(notificationId)
                .setContentTitle(senderName)
                .setContentText(sms.getMessageBody())
                .setContentIntent(sms.createContentIntent(context))
                .setGroup("Grouped_Chats")
                .setAutoCancel(true)
                .setWhen(sms.timestamp)
                .setStyle(sms.messageBuffer)
                .build()
        }

        private fun buildSingleNotification(
            context: Context,
            channelId: String,
            sms : SmsNotifier,
            notificationId: Int,
            senderName: CharSequence
        ):Notification{
            return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(sms.getSmallIconRes())
                .setNumber(notificationId)
                .setContentTitle(senderName)
                .setContentText(sms.getMessageBody())
                .setWhen(sms.timestamp)
                .setContentIntent(sms.createContentIntent(context))
                .setAutoCancel(true)
                .setStyle(sms.messageBuffer)
                .setPriority(4)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .build()
        }

        /**
         * The first matching contact's name wins; with no matches, the sanitized number becomes
         * the title.
         */
        private fun resolveContactName(fallback:String ,contacts :List<Contact>) : String  =
            contacts.firstOrNull()?.let { ContactUiModel(it).name } ?:fallback

    }
}
