package com.mj.callapp.ui.gui.call.incoming

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.account.SipCredentialsObservableUseCase
import com.google.firebase.messaging.RemoteMessage
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.app
import com.mj.callapp.SignedInApp.bindCallMonitor
import com.mj.callapp.SignedInApp.currentCalls
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.SignedInApp.touch
import com.mj.callapp.background.CallNotificationActionService
import com.mj.callapp.background.IncomingCallService
import com.mj.callapp.databinding.IncomingCallBinding
import com.mj.callapp.ui.fcm.FcmService
import com.mj.callapp.SignedInApp.wordBy
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import app.model.CallState
import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.StandIn
import org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
import org.pjsip.pjsua2.pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE
import org.pjsip.pjsua2.pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The caller's name (CNAM, the INVITE's display name) is shown on the ringing screen of an unknown caller; a second call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallerNameTest {
    @Before fun setUp() { SignedInApp.setUp(); StandIn.reset() }
    @After fun tearDown() { SignedInApp.tearDown(); StandIn.reset() }

    private fun texts(v: View): List<String> =
        (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    private fun incoming(screen: IncomingCallActivity): IncomingCallBinding = DataBindingUtil.getBinding(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /** The last call's ringing notification (its screen, once shown, takes it away). */
    private var ringing: Notification? = null

    /** The server's call push (entice = the app's call id) makes the app register to SIP and take the INVITE (as CallsTest). */
    private fun ring(number: String, name: String?, entice: String, vararg headers: String): IncomingCallActivity {
        val sipLogin = Single.fromCallable { GlobalContext.get().get<SipCredentialsObservableUseCase>().execute().blockingGet() }
            .subscribeOn(Schedulers.io()).blockingGet().sipLogin!!
        val push = RemoteMessage.Builder("server@fcm").setData(mapOf("msgType" to "call", "target" to sipLogin, "number" to number, "entice" to entice)).build()
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(push)
        waitUntil(what = "SIP registration with $entice") { // the REGISTER's X-Mobile header carries it, as the server needs for the INVITE
            val headers = StandIn.account()?.let { (Account::class.java.getDeclaredField("config").apply { isAccessible = true }.get(it) as AccountConfig).regConfig.headers }
            headers != null && (0 until headers.size().toInt()).any { "entice=$entice;" in headers.get(it).hValue }
        }
        StandIn.incomingCall(number, name, *headers)

        var started: Intent? = null
        waitUntil(what = "incoming call service") { shadowOf(app).nextStartedService?.takeIf { it.component?.className == IncomingCallService::class.java.name }?.also { started = it } != null }
        Robolectric.buildService(IncomingCallService::class.java, started).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil(what = "ringing notification") {
            ringing = notifications.allNotifications.lastOrNull { n -> n.fullScreenIntent?.let { shadowOf(it).savedIntent.getStringExtra("call_id_extra") } == entice }
            ringing != null
        }
        return SignedInApp.launchUntil(IncomingCallActivity::class.java, shadowOf(ringing!!.fullScreenIntent).savedIntent)
    }

    @Test fun incomingCallShowsCallerName() {
        SignedInApp.signIn()
        val screen = ring("2125550199", "JANE DOE", "e1")
        waitUntil(what = "caller name on the ringing screen") { "JANE DOE" in texts(screen.window.decorView) }
        // Answer and decline: each its word under its picture (the word is also the button's description).
        SignedInApp.draw(screen.window.decorView, "incoming-call")
        listOf(R.string.call_action_accept, R.string.call_action_decline).map(screen::getString).forEach { word ->
            val button = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
            assertNotNull(wordBy(button, word))
        }
        // The only call: no hold-and-accept nor end-and-accept.
        assertFalse(incoming(screen).backgroundImage.isShown || incoming(screen).overlayImage.isShown)
    }

    /** The INVITE's caller verification, its X-Shaken header written without a space ("X-Shaken:V"), marks the caller as verified. */
    @Test fun verifiedCallerIsMarkedOnTheRingingScreen() {
        SignedInApp.signIn()
        val screen = ring("2125550199", "JANE DOE", "e1", "X-Shaken:V")
        waitUntil(what = "verified caller on the ringing screen") { "JANE DOE (Verified Caller)" in texts(screen.window.decorView) }
    }

    /**
     * A second call rings during a call; its notification and screen offer hold-and-accept and end-and-accept, the first holds
     * the call and answers; the call screen shows each caller with their call's status. The call notification's end call then
     * ends the answered call only.
     */
    @Test @Config(qualifiers = "w360dp-h640dp") // a phone's screen, where both calls and the notification's actions fit
    fun secondCallIsAnsweredHoldingTheFirst() {
        SignedInApp.signIn()
        val first = ring("2125550199", null, "e1")
        bindCallMonitor()
        incoming(first).declineButton.performClick() // the accept button (its listener: onAcceptClick)
        val callScreen = SignedInApp.launchUntil(CallActivity::class.java, null)
        val call = StandIn.calls().single()
        // Answered for the app too (its call list says CONFIRMED), so the second INVITE finds it in a call and not still ringing.
        waitUntil(what = "first call answered") {
            call.info.state == PJSIP_INV_STATE_CONFIRMED && currentCalls().singleOrNull()?.state == CallState.CONFIRMED
        }

        val screen = ring("2125550177", null, "e0") // an id before the first's: the call screen lists the calls as they came
        val second = incoming(screen)
        // The call-waiting notification's two actions: each worded as it acts.
        val waiting = ringing!!
        SignedInApp.draw(SignedInApp.showNotification(Notification.Builder.recoverBuilder(app, waiting).createBigContentView(), screen), "call-waiting-notification")
        assertEquals(listOf(R.string.call_action_hold_and_accept to IncomingCallAction.HOLD_AND_ACCEPT, R.string.call_action_end_and_accept to IncomingCallAction.REJECT_AND_ACCEPT)
            .map { (word, action) -> screen.getString(word) to action.action }, waiting.actions.map { it.title.toString() to shadowOf(it.actionIntent).savedIntent.action })
        waitUntil(what = "two-call controls") { second.backgroundImage.isShown }
        SignedInApp.draw(screen.window.decorView, "incoming-second-call")
        listOf(second.backgroundImage to R.string.call_action_hold_and_accept, second.overlayImage to R.string.call_action_end_and_accept).forEach { (button, word) ->
            assertTrue(button.isShown && button.drawable != null && button.width > 0)
            assertNotNull(wordBy(button, screen.getString(word)))
        }
        assertFalse(second.declineButton.isShown) // the single call's accept
        assertTrue(second.backgroundImage.isEnabled)
        second.backgroundImage.performClick()
        waitUntil(what = "first call held, second answered") {
            call.info.media[0].status == PJSUA_CALL_MEDIA_LOCAL_HOLD && StandIn.calls().count { it.info.state == PJSIP_INV_STATE_CONFIRMED } == 2
        }
        Thread.sleep(1_000)
        waitUntil(what = "the answered call still active") { StandIn.calls().single { it !== call }.info.media[0].status == PJSUA_CALL_MEDIA_ACTIVE }

        // The two-call screen: the held caller's status, On hold, under their name.
        val two = callScreen.findViewById<ViewGroup>(R.id.includeTwo)!!
        val nameOfFirst = { (0 until two.childCount).map(two::getChildAt).singleOrNull { it is TextView && it.text.filter(Char::isDigit).endsWith("2125550199") } }
        waitUntil(what = "two calls shown, the first On hold") { two.isShown && nameOfFirst()?.let { wordBy(it, callScreen.getString(R.string.call_state_on_hold)) } != null }
        SignedInApp.draw(callScreen.window.decorView, "call-two-calls")
        val swap = callScreen.findViewById<View>(R.id.call_swap_icon)!! // the two calls' swap: its picture and word
        assertTrue(swap.isShown && swap.background != null && wordBy(swap, callScreen.getString(R.string.CallState_SwitchButtonText)) != null)

        // The call notification's end call (a tap on it starts CallNotificationActionService): the answered call ends, the held one stays.
        val ongoing = SignedInApp.showNotification(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.mapNotNull { it.bigContentView }.last(), callScreen)
        touch(ongoing.findViewById(R.id.hangupButton)!!)
        var hangup: Intent? = null
        waitUntil(what = "end call from the notification") { shadowOf(app).nextStartedService?.takeIf { it.component?.className == CallNotificationActionService::class.java.name }?.also { hangup = it } != null }
        Robolectric.buildService(CallNotificationActionService::class.java, hangup).create().startCommand(0, 1)
        waitUntil(what = "answered call ended") { StandIn.calls().size < 2 }
        Thread.sleep(1_000)
        shadowOf(Looper.getMainLooper()).idle()
        // The held call stays (CallStateListener may then take it off hold, as a lone held call is, depending on timing).
        assertEquals(listOf(call), StandIn.calls())
        assertFalse(ShadowToast.showedToast(app.getString(R.string.hangup_failed)))
    }
}
