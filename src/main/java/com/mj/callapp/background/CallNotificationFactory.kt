/*
 * Builds the app's notifications: the ongoing call notification with custom layouts, incoming call
 * alerts, messages, missed calls and voicemails. Construction registers six notification channels
 * on Android O and later and stores their ids; on older versions each id stays "Default". For a
 * call, createCallNotification must run first, because it creates the compact and expanded
 * RemoteViews and the builder. updateCallAudioState and updateContentText later change those
 * objects in place and rebuild from the builder, and they return null until then. Message, missed
 * call and voicemail notifications come from SmsNotifier, MissedCallNotifier and
 * VoicemailNotifier, and an IllegalStateException from them becomes a null result or an error
 * Single.
 */
package com.mj.callapp.background

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import com.mj.callapp.AppResources
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.TextBitmapFactory
import contacts.usecase.SearchContactsByNumber
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import message.usecase.GetMessagesForDidUseCase
import app.service2.CallManager
import app.sound.SoundEnabledChecker
import timber.log.Timber

class CallNotificationFactory(
    private val app: Context,
    private val hasEarpieceUseCase: SoundEnabledChecker,
    private val findContactDisplayNameByNumber: SearchContactsByNumber,
    private val trackAllUnreadMessagesWithDidUseCase: GetMessagesForDidUseCase
) {

    /**
     * Set by createMessageNotification to the last SmsNotifier it made.
     * createDefaultMessageNotification reads it, so at least one message notification must come
     * first, or the lateinit read throws.
     */
    private lateinit var notificationCreator: SmsNotifier
    val context: Context = app
    /**
     * Compact call layout. createCallNotification sets it together with bigViews and builder, and
     * the update methods change it in place. Those methods return null while either layout is
     * still null.
     */
    private var views: RemoteViews? = null
    private var bigViews: RemoteViews? = null
    /**
     * Builder of the current call notification. It holds the two layouts above, so building again
     * after they change gives a notification that shows the change.
     */
    private var builder: NotificationCompat.Builder? = null
    val disposables = CompositeDisposable()

    /**
     * Channel ids. They stay "Default" below Android O, where channels don't exist and
     * NotificationCompat.Builder ignores the id.
     */
    private var incomingMessagesChannel: String = "Default"
    private var callChannel: String = "Default"
    private var missedCallChannel: String = "Default"
    private var voicemailChannel: String = "Default"
    private var messagesChannel: String = "Default"
    private var incomingCallChannel: String = "Default"

    init {
        // Channels are registered on each construction. Registering an id that already exists
        // keeps the user's settings for that channel and doesn't change its importance, so an
        // importance edit below only takes effect under a new id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            incomingMessagesChannel = createIncomingMessagesChannel().id
            callChannel = createCallChannel().id
            missedCallChannel = createMissedCallChannel().id
            voicemailChannel = createVoicemailChannel().id
            messagesChannel = createMessagesChannel().id
            incomingCallChannel = createIncomingCallChannel().id
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createCallChannel(): NotificationChannel {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is the app name with spaces turned into underscores, plus a suffix: an app name
        // of "My Phone" gives "My_Phone_channel_call". The name comes from resources, so a changed
        // app name gives a new id and therefore a new channel.
        val channelId =
            app.getString(AppResources.StringResources.appName).replace(" ", "_") + "_channel_call"
        val channelName = "Incoming Calls"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val notificationChannel =
            NotificationChannel(channelId, channelName, importance)
        // The ongoing call channel has no sound, so reposting the call notification after each
        // audio or status update stays silent.
        notificationChannel.setSound(null, null)
        notificationManager.createNotificationChannel(notificationChannel)
        return notificationChannel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createIncomingCallChannel(): NotificationChannel {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId =
            app.getString(AppResources.StringResources.appName)
                .replace(" ", "_") + "_channel_incoming_call"
        val channelName = "Incoming Call Channel"
        // High importance lets notifications on this channel appear as heads-up. Public lock
        // screen visibility shows their full content on a locked device.
        val importance = NotificationManager.IMPORTANCE_HIGH
        return NotificationChannel(channelId, channelName, importance).apply {
            description = "Used for incoming call notifications"
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setSound(null, null)
            notificationManager.createNotificationChannel(this)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createIncomingMessagesChannel(): NotificationChannel {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId =
            app.getString(AppResources.StringResources.appName)
                .replace(" ", "_") + "_channel_messages"
        val channelName = "Incoming Messages"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel =
            NotificationChannel(channelId, channelName, importance)
        notificationManager.createNotificationChannel(notificationChannel)
        //Attach Badge
        with(notificationChannel) { setShowBadge(true) }
        return notificationChannel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createMessagesChannel(): NotificationChannel {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId =
            app.getString(AppResources.StringResources.appName)
                .replace(" ", "_") + "_channel_messages1"
        val channelName = "Messages"
        // Low importance means no sound and no heads-up. createMessageNotification uses this
        // channel on O and later, while incomingMessagesChannel serves the summary notification.
        val importance = NotificationManager.IMPORTANCE_LOW
        val notificationChannel =
            NotificationChannel(channelId, channelName, importance)
        notificationManager.createNotificationChannel(notificationChannel)
        with(notificationChannel) {
            setSound(null, null)
            setShowBadge(true)
        }
        return notificationChannel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createMissedCallChannel(): NotificationChannel {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId =
            app.getString(AppResources.StringResources.appName)
                .replace(" ", "_") + "_channel_missed_calls"
        val channelName = "Missed Calls"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val notificationChannel =
            NotificationChannel(channelId, channelName, importance)
        notificationManager.createNotificationChannel(notificationChannel)
        with(notificationChannel) { setShowBadge(true) }
        return notificationChannel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createVoicemailChannel(): NotificationChannel {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId =
            app.getString(AppResources.StringResources.appName)
                .replace(" ", "_") + "_channel_voicemail"
        val channelName = "Voicemails"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val notificationChannel =
            NotificationChannel(channelId, channelName, importance)
        notificationManager.createNotificationChannel(notificationChannel)
        with(notificationChannel) { setShowBadge(true) }
        return notificationChannel
    }


    /**
     * The request code is the current time cut to an Int, which keeps the low 32 bits of the
     * millisecond count and can be negative. PendingIntents made in different milliseconds
     * therefore get different codes. Android 12 (S) and later require a mutability flag, hence
     * FLAG_MUTABLE there; older versions get FLAG_UPDATE_CURRENT, which replaces the extras of a
     * matching existing PendingIntent.
     */
    private fun createServicePendingIntent(context: Context, intent: Intent): PendingIntent {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getService(
                context, System.currentTimeMillis().toInt(), intent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getService(
                context, System.currentTimeMillis().toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    }

    /**
     * Opens CallActivity when the body of the call notification is tapped. It uses the same
     * request code and flag choice as createServicePendingIntent.
     */
    private fun createActivityPendingIntent(context: Context): PendingIntent {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(
                context, System.currentTimeMillis().toInt(), Intent(
                    context,
                    CallActivity::class.java
                ), PendingIntent.FLAG_MUTABLE
            )
        } else {
            return PendingIntent.getActivity(
                context, System.currentTimeMillis().toInt(), Intent(
                    context,
                    CallActivity::class.java
                ), PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    // Sets icon, default background and click action of one button in every given layout
    private fun bindActionButton(
        viewsList: List<RemoteViews>,
        viewId: Int,
        iconRes: Int,
        intent: Intent
    ) {
        // Each layout gets its own PendingIntent, made with a fresh time-based request code.
        for (rv in viewsList) {
            rv.setImageViewResource(viewId, iconRes)
            rv.setInt(
                viewId,
                "setBackgroundResource",
                AppResources.DrawableResources.buttonBackground
            )
            rv.setOnClickPendingIntent(viewId, createServicePendingIntent(app, intent))
        }
    }

    /**
     * Fills one call layout with the default avatar image, a bitmap rendered from the avatar
     * placeholder string, and the contact's name. createCallNotification calls it once for each of
     * the two layouts.
     */
    private fun bindContact(rv: RemoteViews, contact: ContactUiModel) {
        rv.setImageViewResource(
            AppResources.ViewIds.avatarImage,
            AppResources.AvatarResources.defaultAvatar
        )

        rv.setImageViewBitmap(
            AppResources.ViewIds.avatarText, TextBitmapFactory.createTextBitmap(
                app,
                app.getString(AppResources.StringResources.avatarPlaceholderText),
                12,
                AppResources.ColorResources.avatarTextColor,
                false,
                false,
                AppResources.Font.avatarFont
            )
        )

        rv.setTextViewText(
            AppResources.ViewIds.contactName,
            contact.name
        )
    }


    /**
     * Redraws the loudspeaker and mute buttons in both layouts for the new audio route and mute
     * flag, then rebuilds from the stored builder. Nothing is posted here; the caller must post
     * the result for the change to show. Returns null before createCallNotification has run.
     */
    fun updateCallAudioState(
        audioSource: CallManager.AudioRoute,
        mute: Boolean
    ): Notification? {
        if (views == null || bigViews == null)
            return null
        // RemoteViews keep each set call and replay the calls in order when applied, so the last
        // call for a view wins. That is why most branches set both the background and the icon.
        // The Bluetooth branch only swaps the icon and leaves the background as an earlier call
        // set it.
        listOf<RemoteViews>(views!!, bigViews!!).forEach { rv ->
            with(rv) {
                when (audioSource) {
                    CallManager.AudioRoute.LOUD_SPEAKER -> {
                        setInt(
                            AppResources.ViewIds.loudspeakerButton,
                            "setBackgroundResource",
                            AppResources.DrawableResources.buttonBackgroundActive
                        )
                        setImageViewResource(
                            AppResources.ViewIds.loudspeakerButton,
                            AppResources.DrawableResources.icSpeakerOn
                        )
                    }
                    CallManager.AudioRoute.BLUETOOTH_SCO -> {
                        setInt(
                            AppResources.ViewIds.loudspeakerButton,
                            "setImageResource",
                            AppResources.DrawableResources.icBluetooth
                        )
                    }
                    else -> {
                        setInt(
                            AppResources.ViewIds.loudspeakerButton,
                            "setBackgroundResource",
                            AppResources.DrawableResources.buttonBackground
                        )
                        setImageViewResource(
                            AppResources.ViewIds.loudspeakerButton,
                            AppResources.DrawableResources.icSpeakerOff
                        )
                    }
                }
                if (mute) {
                    setInt(
                        AppResources.ViewIds.muteButton,
                        "setBackgroundResource",
                        AppResources.DrawableResources.buttonBackgroundActive
                    )
                    setImageViewResource(
                        AppResources.ViewIds.muteButton,
                        AppResources.DrawableResources.icMicMuted
                    )
                } else {
                    setInt(
                        AppResources.ViewIds.muteButton,
                        "setBackgroundResource",
                        AppResources.DrawableResources.buttonBackground
                    )
                    setImageViewResource(
                        AppResources.ViewIds.muteButton,
                        AppResources.DrawableResources.icMicUnmuted
                    )
                }
            }
        }
        // builder is non-null here because createCallNotification sets it together with the two
        // layouts.
        return builder!!.build()
    }

    /**
     * Replaces the status line in both layouts and rebuilds. Like updateCallAudioState, it returns
     * null before createCallNotification and leaves posting to the caller.
     */
    fun updateContentText(content: String): Notification? {
        if (views == null || bigViews == null)
            return null
        views?.setTextViewText(AppResources.ViewIds.callStatus, content)
        bigViews?.setTextViewText(AppResources.ViewIds.callStatus, content)
        return builder!!.build()
    }


    @RequiresPermission(Manifest.permission.POST_NOTIFICATIONS)
    fun buildForegroundNotification(
        contact: String,
        acceptTitle: String,
        rejectTitle: String,
        pendingIntent: PendingIntent,
        acceptIntent: PendingIntent?,
        declineIntent: PendingIntent?
    ): Notification {
        // An incoming call alert with a plain title, text and two actions. With high priority, the
        // full-screen intent can open the given activity over the lock screen when the system
        // allows it. setOngoing keeps the alert from being swiped away. DEFAULT_ALL asks for the
        // default sound, vibration and lights, but on O and later the channel's settings decide,
        // and this channel has no sound.
        val callBuilder = NotificationCompat.Builder(context, incomingCallChannel)
            .setSmallIcon(AppResources.DrawableResources.icNotificationSmall)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setFullScreenIntent(pendingIntent, true)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setContentTitle(
                context.getString(AppResources.StringResources.appName)
            )
            .setContentText(
                context.getString(AppResources.StringResources.incomingCallText, contact)
            )

        // The accept and decline intents may be null, and NotificationCompat's addAction accepts a
        // null intent.
        callBuilder.addAction(
            AppResources.DrawableResources.icAccept,
            acceptTitle,
            acceptIntent
        )

        callBuilder.addAction(
            AppResources.DrawableResources.icDecline,
            rejectTitle,
            declineIntent
        )

        return callBuilder.build()
    }


    /**
     * Starts a new ongoing call notification. New compact and expanded layouts replace any earlier
     * ones. Then the contact and the hang-up, mute and loudspeaker buttons are bound, the status
     * shows the initial text, and the builder is stored for the update methods.
     */
    fun createCallNotification(contact: ContactUiModel): Notification {
        Timber.d("createNewCallNotification $contact")

        views = RemoteViews(app.packageName, AppResources.LayoutIds.callNotification)
        bigViews = RemoteViews(app.packageName, AppResources.LayoutIds.callNotificationExpanded)

        bindContact(views!!, contact)
        bindContact(bigViews!!, contact)

        val viewsList = listOf<RemoteViews>(views!!, bigViews!!)

        // Each button sends an Intent with its ACTION_* string to CallNotificationActionService,
        // started as a service through getService.
        bindActionButton(
            viewsList,
            AppResources.ViewIds.hangupButton,
            AppResources.DrawableResources.icHangup,
            Intent(app, CallNotificationActionService::class.java)
                .setAction(ACTION_HANGUP)
        )

        // Mute and loudspeaker start in their off look, and updateCallAudioState redraws them
        // later.
        bindActionButton(
            viewsList,
            AppResources.ViewIds.muteButton,
            AppResources.DrawableResources.icMicUnmuted,
            Intent(app, CallNotificationActionService::class.java)
                .setAction(ACTION_MUTE)
        )

        bindActionButton(
            viewsList,
            AppResources.ViewIds.loudspeakerButton,
            AppResources.DrawableResources.icSpeakerOff,
            Intent(app, CallNotificationActionService::class.java)
                .setAction(ACTION_LOUDSPEAKER)
        )



        // When isSoundEnabled returns false, only the compact layout shows the loudspeaker button
        // as active and disabled. The expanded layout keeps it enabled.
        if (!hasEarpieceUseCase.isSoundEnabled()) {
            views!!.setInt(AppResources.ViewIds.loudspeakerButton, "setBackgroundResource", AppResources.DrawableResources.buttonBackgroundActive)
            views!!.setBoolean(AppResources.ViewIds.loudspeakerButton, "setEnabled", false)
        }


        views?.setTextViewText(
            AppResources.ViewIds.callStatus,
            app.getString(AppResources.StringResources.callStatusInitial)
        )
        bigViews?.setTextViewText(
            AppResources.ViewIds.callStatus, app.getString(AppResources.StringResources.callStatusInitial)
        )


        // DecoratedCustomViewStyle wraps the custom layouts in the system's notification
        // decoration. The call channel has no sound, and tapping the body opens CallActivity.
        val callBuilder = NotificationCompat.Builder(app, callChannel)
            .setOngoing(true)
            .setSmallIcon(AppResources.DrawableResources.icNotificationSmall)
            .setCustomBigContentView(bigViews)
            .setCustomContentView(views)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(createActivityPendingIntent(app))

        // Stored so that later updates rebuild this same notification. The next call to
        // createCallNotification replaces it.
        builder = callBuilder

        return callBuilder
            .build()
    }


    /**
     * Builds a message notification through a new SmsNotifier, given the bodies of up to five
     * unread messages for the number. Only the first emission of the unread stream is used; if the
     * stream completes empty, firstOrError fails with NoSuchElementException. The notifier also
     * becomes notificationCreator, which the later summary notification uses.
     */
    fun createMessageNotification(
        phoneNumber: String,
        messageBody: String,
        type: Int,
        timestamp: Long
    ): Single<Notification> {
        Timber.d("createNewMessageNotification $phoneNumber ")
        val notifier =
            SmsNotifier(phoneNumber, messageBody, findContactDisplayNameByNumber, timestamp)
        notificationCreator = notifier

        // Example: seven unread messages give the bodies of the first five, in list order.
        return trackAllUnreadMessagesWithDidUseCase.execute(phoneNumber)
            .map { list ->
                list.take(5)
            }
            .map { list ->
                list.map { it.body }
            }
            .firstOrError()
            .flatMap { unreadMessages ->
                try {
                    // On O and later, the low importance messages channel is used. Below O the
                    // other id is passed, and there it is "Default" anyway.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notifier.buildNotifications(
                            app,
                            messagesChannel,
                            type,
                            unreadMessages
                        )
                    } else {
                        notifier.buildNotifications(
                            app,
                            incomingMessagesChannel,
                            type,
                            unreadMessages
                        )
                    }
                } catch (e: IllegalStateException) {
                    // Only a synchronous IllegalStateException thrown while buildNotifications
                    // creates its Single is caught here, and it becomes an error of the returned
                    // Single. Errors that the inner Single emits pass through unchanged.
                    Timber.e(e, "Error creating notification")
                    Single.error(e)
                }
            }
    }

    /**
     * Builds the summary notification with the last SmsNotifier on the incoming messages channel.
     * Returns null when the notifier throws IllegalStateException, a case the log message treats
     * as one not to notify.
     */
    fun createDefaultMessageNotification(): Notification? {
        try {
            return notificationCreator.buildSummaryNotification(
                app,
                incomingMessagesChannel
            )
        } catch (e: IllegalStateException) {
            Timber.d("This message shouldn't be notified!")
        }
        return null
    }

    fun createShakenResultNotification(
        number: String,
        shakenResult: String,
        time: Long
    ): Single<Notification> {
        // doOnError only logs: an IllegalStateException at debug level as a skip, any other error
        // as a failure. The error still reaches the subscriber.
        return MissedCallNotifier(number, findContactDisplayNameByNumber, shakenResult, time)
            .createNotification(app, missedCallChannel)
            .doOnError { throwable ->
                when (throwable) {
                    is IllegalStateException -> {
                        Timber.d("This message shouldn't be notified!")
                    }
                    else -> {
                        Timber.e(throwable, "Error creating missed call notification")
                    }
                }
            }
    }

    /**
     * Hands off to VoicemailNotifier on the voicemail channel. An IllegalStateException gives null
     * instead of a notification.
     */
    fun createVoicemailNotification(
        title: String,
        message: String,
        unreadMessagesCount: Int,
        isCallback: Boolean,
        timestamp: Long
    ): Notification? {
        Timber.d("createNewMessageNotification $message")

        try {
            return VoicemailNotifier.buildNotification(
                app,
                voicemailChannel,
                title,
                message,
                unreadMessagesCount,
                isCallback,
                timestamp
            )
        } catch (e: IllegalStateException) {
            Timber.d("This voicemail shouldn't be notified!")
        }
        return null
    }


    @RequiresPermission(Manifest.permission.POST_NOTIFICATIONS)
    fun buildCallNotification(
        contact: String,
        acceptTitle: String,
        rejectTitle: String,
        pendingIntent: PendingIntent,
        acceptIntent: PendingIntent?,
        declineIntent: PendingIntent?,
        showDefaultIntent: Boolean
    ): Notification {

        // A Person marked important. Only the call style branch below uses it.
        val person = Person.Builder().setName(contact).setImportant(true).build()



        // Shared base for both branches, with the same flags as buildForegroundNotification.
        val callBuilder = NotificationCompat.Builder(context, incomingCallChannel)
            .setSmallIcon(AppResources.DrawableResources.icNotificationSmall)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setFullScreenIntent(pendingIntent, true)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)


        // true gives the plain layout, with acceptTitle and rejectTitle on two actions. false
        // gives the system CallStyle, whose buttons ignore both titles and the content text. The
        // false branch needs both intents non-null, since !! throws NullPointerException
        // otherwise.
        val call = if (showDefaultIntent) {
            callBuilder.setContentTitle(
                context.getString(AppResources.StringResources.appName)
            )
                .setContentText(
                    context.getString(AppResources.StringResources.incomingCallText, contact)
                )
                .addAction(
                    AppResources.DrawableResources.icAccept,
                    acceptTitle,
                    acceptIntent
                )
                .addAction(
                    AppResources.DrawableResources.icDecline,
                    rejectTitle,
                    declineIntent
                )
                .build()
        } else {
            callBuilder.setStyle(
                NotificationCompat.CallStyle.forIncomingCall(
                    person,
                    declineIntent!!,
                    acceptIntent!!
                )
            )
                .build()
        }

        return call
    }

    /**
     * The incoming call notification IncomingCallService shows: the call style of buildCallNotification. A call
     * waiting (isBusyCall) gets the default branch, whose actions are worded as they act: hold and accept, end and accept.
     */
    fun buildCallStyleNotification(callerName: String?, title: String, contentString: String, fullScreen: PendingIntent,
                                   acceptIntent: PendingIntent, rejectIntent: PendingIntent, isBusyCall: Boolean): Notification =
        if (isBusyCall) buildCallNotification(callerName ?: title, context.getString(com.mj.callapp.R.string.call_action_hold_and_accept),
            context.getString(com.mj.callapp.R.string.call_action_end_and_accept), fullScreen, acceptIntent, rejectIntent, true)
        else buildCallNotification(callerName ?: title, title, contentString, fullScreen, acceptIntent, rejectIntent, false)

    /**
     * IncomingCallService's fallback when the call style fails: the default branch of buildCallNotification.
     */
    fun buildStandardNotification(callerName: String?, title: String, contentString: String, fullScreen: PendingIntent,
                                  answerIntent: PendingIntent, rejectIntent: PendingIntent): Notification =
        buildCallNotification(callerName ?: title, context.getString(com.mj.callapp.R.string.call_action_accept),
            context.getString(com.mj.callapp.R.string.call_action_decline), fullScreen, answerIntent, rejectIntent, true)

    /**
     * Notification ids: 1 for the call, 2 for messages, 3 for missed calls. The ACTION_* strings
     * are the Intent actions that the call buttons send to CallNotificationActionService.
     */
    companion object {
        const val GROUP_CHATS = "Grouped_Chats"
        const val CALL_NOTIFICATION_ID = 1
        const val MISSED_CALL_NOTIFICATION_ID = 3
        const val MESSAGE_NOTIFICATION_ID = 2
        const val TYPE_SMS = "sms"
        const val TYPE_MISSED = "miss"
        const val ACTION_LOUDSPEAKER = "action.loudspeaker"
        const val ACTION_MUTE = "action.mute"
        const val ACTION_HANGUP = "action.hangup"
    }

}
