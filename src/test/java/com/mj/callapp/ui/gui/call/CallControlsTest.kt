/*
 * Robolectric tests that drive the call screens against the pjsua2 StandIn, the in-process
 * substitute for the SIP engine. An outgoing call is dialled, then muted, held, resumed, sent a
 * DTMF digit and given an audio route. An incoming call is rejected, or missed when the caller
 * hangs up. ring() is the shared path for incoming calls: call push, then SIP registration, the
 * INVITE, IncomingCallService, the notification's full-screen intent and finally
 * IncomingCallActivity. Each test reads the StandIn's call state and the bound views side by side,
 * so both the engine and the screen must agree before a wait ends.
 */
package com.mj.callapp.ui.gui.call

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.account.SipCredentialsObservableUseCase
import app.model.CallState
import calls.CallListRepository
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.app
import com.mj.callapp.SignedInApp.bindCallMonitor
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.background.IncomingCallService
import com.mj.callapp.databinding.CallControlsBinding
import com.mj.callapp.databinding.DialpadBinding
import com.mj.callapp.databinding.IncomingCallBinding
import com.mj.callapp.ui.fcm.FcmService
import com.mj.callapp.SignedInApp.wordBy
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.pjsip.pjsua2.StandIn
import org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
import org.pjsip.pjsua2.pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE
import org.pjsip.pjsua2.pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The call screen's mute, hold and DTMF keypad; an incoming call rejected; an incoming call missed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallControlsTest {
    /**
     * Must hold digits only: the dialer loop maps each character to keys[it - '0'], so
     * "2125550123" clicks key_2, key_1, key_2 and so on.
     */
    private val number = "2125550123"
    /**
     * One thread, so remote events run in the order they were scheduled; shutdownNow in tearDown
     * drops any still pending.
     */
    private val remote = Executors.newSingleThreadScheduledExecutor()

    @Before fun setUp() {
        SignedInApp.setUp()
        StandIn.reset()
        // Each remote-side event runs 300 ms later on the executor, off the main looper; waitUntil
        // keeps idling the main looper meanwhile, so the app's reactions get processed.
        StandIn.setRemoteExecutor { remote.schedule(it, 300, TimeUnit.MILLISECONDS) } // as CallsTest
    }

    /**
     * SignedInApp.tearDown stops the backend and Koin before the StandIn is cleared and the
     * executor is stopped.
     */
    @After fun tearDown() {
        SignedInApp.tearDown()
        StandIn.reset()
        remote.shutdownNow()
    }

    /**
     * Compares the resource id the background drawable was created from, so a state only counts as
     * shown once the button's background is replaced from that resource.
     */
    private fun shows(button: View, drawable: Int) = shadowOf(button.background).createdFromResId == drawable

    private fun <B : ViewDataBinding> binding(root: View): B = DataBindingUtil.getBinding(root)!!

    /**
     * Set only by ring(); the missed-call test reads it after ring(), and reading it before ring()
     * throws.
     */
    private lateinit var sipLogin: String

    /** As CallsTest: the server's call push registers SIP, the INVITE rings through IncomingCallService to IncomingCallActivity. */
    private fun ring(): Pair<Int, Activity> {
        SignedInApp.signIn()
        // Runs the credentials use case on an io thread and blocks the test thread until the
        // Single emits.
        sipLogin = Single.fromCallable { GlobalContext.get().get<SipCredentialsObservableUseCase>().execute().blockingGet() }
            .subscribeOn(Schedulers.io()).blockingGet().sipLogin!!
        // The "entice" value e1 comes back as the refid of the missed-call push, and its hashCode
        // becomes that notification's id.
        val push = RemoteMessage.Builder("server@fcm").setData(mapOf("msgType" to "call", "target" to sipLogin, "number" to number, "entice" to "e1")).build()
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(push)
        waitUntil(what = "SIP registration") { StandIn.account() != null }
        val callId = StandIn.incomingCall(number)
        var started: Intent? = null
        // nextStartedService removes the intent it returns, so it is kept in started the first
        // time it is non-null.
        waitUntil(what = "incoming call service") { shadowOf(app).nextStartedService?.also { started = it } != null }
        // The intent is only recorded, not run, so the service is created and started here by hand
        // with startId 1.
        Robolectric.buildService(IncomingCallService::class.java, started).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil(what = "ringing notification") { notifications.allNotifications.isNotEmpty() }
        // single() fails if more than one notification was posted; the full-screen intent's saved
        // Intent is what opens the incoming screen.
        val intent = shadowOf(notifications.allNotifications.single().fullScreenIntent).savedIntent
        return callId to SignedInApp.launchUntil(IncomingCallActivity::class.java, intent)
    }

    @Test
    fun ongoingCallIsMutedAndHeldFromTheCallScreen() {
        // The CallMonitorService binder is registered before sign-in, so it is in place when the
        // call screen binds.
        bindCallMonitor()
        val main = SignedInApp.signIn()
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        waitUntil(what = "dialer") { main.findViewById<View>(R.id.call_button)?.isShown == true }
        val keys = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        number.forEach { main.findViewById<View>(keys[it - '0'])!!.performClick() }
        main.findViewById<View>(R.id.call_button)!!.performClick()
        val screen = SignedInApp.launchUntil(CallActivity::class.java, null)
        val call = StandIn.calls().single()
        // Confirmed alone is not enough: the mic must also be sending, so that the later mute
        // check sees a change.
        waitUntil(what = "call confirmed") { call.info.state == PJSIP_INV_STATE_CONFIRMED && StandIn.micSends(call) }
        // call_controls (CallFragment): the button bound as holdIcon runs onClickMute, the one bound as speakerIcon onClickUnholdCall.
        val controls = binding<CallControlsBinding>(screen.findViewById<ViewGroup>(R.id.fragment_container)!!.getChildAt(0))

        controls.holdIcon.performClick()
        waitUntil(what = "microphone muted, shown") { !StandIn.micSends(call) && shows(controls.holdIcon, R.drawable.hold_active) }

        // callCount is the view model's count; it is set 300 ms after the call's state, hence this
        // separate wait.
        waitUntil(what = "call counted") { controls.viewModel!!.callCount.get() == 1 } // set 300 ms after the call's state
        // Each control's word beside its picture (the add-call control, binding_6, is the 6th row's); swap shows with two calls only.
        SignedInApp.draw(screen.window.decorView, "call-controls")
        // Row 6 is child index 5; its first child is the add-call control.
        val addCall = ((controls.root as ViewGroup).getChildAt(5) as ViewGroup).getChildAt(0)
        // The pairs follow the bindings as they stand, for example the view bound as muteIcon
        // carries the dialpad word, and the one bound as holdIcon the mute word.
        listOf(controls.muteIcon to R.string.TabNameDialpad, controls.endCallIcon to R.string.call_control_speaker, controls.speakerIcon to R.string.CallState_HoldButtonText,
            controls.holdIcon to R.string.call_control_mute, addCall to R.string.call_control_add).forEach { (v, word) -> assertNotNull(wordBy(v, screen.getString(word))) }
        assertTrue(shows(controls.muteIcon, R.drawable.ic_tab_main) && shows(addCall, R.drawable.ic_add_call)) // dialpad's and add call's pictures
        assertFalse(controls.recordIcon.isShown)
        assertNull(wordBy(controls.recordIcon, screen.getString(R.string.CallState_SwitchButtonText)))
        // Counts each emitted call list that contains a held call.
        val held = AtomicInteger() // lists of the app's calls showing the call held
        GlobalContext.get().get<CallListRepository>().observeCalls().subscribe { if (it.any { c -> c.state == CallState.ON_HOLD }) held.incrementAndGet() }
        controls.speakerIcon.performClick()
        waitUntil(what = "call held, shown") {
            call.info.media[0].status == PJSUA_CALL_MEDIA_LOCAL_HOLD && shows(controls.speakerIcon, R.drawable.single_held_on)
        }
        assertTrue(controls.speakerIcon.isShown && controls.speakerIcon.isEnabled)
        // Exactly one held list over hold, resume and a further second means resuming emitted no
        // further list showing the call held.
        controls.speakerIcon.performClick() // a second tap resumes it, and the first tap holds it no more
        waitUntil(what = "call resumed, shown") { call.info.media[0].status == PJSUA_CALL_MEDIA_ACTIVE && shows(controls.speakerIcon, R.drawable.single_held_off) }
        Thread.sleep(1_000)
        assertEquals(1, held.get())
        assertEquals(PJSUA_CALL_MEDIA_ACTIVE, call.info.media[0].status)

        // The dialpad control (bound as muteIcon: onClickDialPad) shows the keypad; a key sends its digit to the call.
        assertTrue(controls.muteIcon.isShown && controls.muteIcon.isEnabled)
        controls.muteIcon.performClick()
        var pad: DialpadBinding? = null
        waitUntil(what = "keypad") { screen.supportFragmentManager.findFragmentByTag("DTMFFragment")?.view?.let { pad = DataBindingUtil.getBinding(it) } != null }
        SignedInApp.draw(screen.window.decorView, "call-dialpad")
        // For each of the 12 characters, findViewsWithText collects the views whose text matches;
        // single() demands exactly one. padKeys[4] is "5", and its parent is the clickable key.
        val padKeys = "123456789*0#".map { d -> ArrayList<View>().also { pad!!.root.findViewsWithText(it, "$d", View.FIND_VIEWS_WITH_TEXT) }.single() }
        assertTrue(padKeys.all { it.isShown && it.width > 0 && it.height > 0 })
        val five = padKeys[4].parent as View
        assertTrue(five.isShown && five.isEnabled)
        five.performClick()
        waitUntil(what = "DTMF 5 sent, shown") { StandIn.dtmfDigits(call) == "5" && pad!!.numberInput.text.toString() == "5" }

        // With a headset the speaker control (bound as endCallIcon: onClickSpeaker) opens the route dialog; the screen turns, and a route picked closes the dialog then shown.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED))
        // Idling lets the app's receiver handle the headset broadcast before the speaker tap, so
        // the tap sees a headset.
        shadowOf(Looper.getMainLooper()).idle()
        controls.endCallIcon.performClick()
        // recreate() stands in for the screen turning; the dialog has to come back under its
        // "dialog" tag in the new activity.
        val turned = SignedInApp.controllers.single { it.get() === screen }.recreate().get() as CallActivity
        var route: View? = null
        waitUntil(what = "route dialog, shown again") { (turned.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?)?.view?.also { route = it } != null }
        (route as ViewGroup).getChildAt(2).performClick() // onClickEarpiece
        waitUntil(what = "route dialog closed") { turned.supportFragmentManager.findFragmentByTag("dialog") == null }
    }

    @Test
    fun incomingCallRejectedEndsWithoutCallScreen() {
        val (callId, screen) = ring()
        val incoming = binding<IncomingCallBinding>(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        (incoming.javaClass.getDeclaredField("mBoundView8").apply { isAccessible = true }.get(incoming) as View).performClick() // onDeclineClick
        waitUntil(what = "call rejected, screen closed") { StandIn.findCall(callId) == null && screen.isFinishing }
        // Drains every recorded activity start until null; none of them may be CallActivity.
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { assertFalse(it.component?.className == CallActivity::class.java.name) }
    }

    @Test
    fun callerHangingUpBeforeAnswerNotifiesAMissedCall() {
        val (callId, _) = ring()
        // The hangup comes before any answer, which leaves the call unanswered.
        StandIn.remoteHangup(StandIn.findCall(callId)!!)
        // The server then pushes the missed call (FCM data message "miss", refid = the call push's entice), with the caller's verification.
        val miss = RemoteMessage.Builder("server@fcm").setData(mapOf("msgType" to "miss", "target" to sipLogin, "number" to number, "refid" to "e1", "shakenResult" to "V")).build()
        val fcm = Robolectric.buildService(FcmService::class.java).create().get()
        // A separate thread, so the handler's blocking work does not run on the test thread that
        // idles the main looper.
        Thread { fcm.onMessageReceived(miss) }.start() // FCM delivers on a worker thread (the handler blocks on Realm reads)
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // The missed-call notification is found by its tag "miss" and by the id "e1".hashCode()
        // taken from the refid.
        waitUntil(what = "missed call notification") { notifications.activeNotifications.any { it.tag == "miss" && it.id == "e1".hashCode() } }
        // With shakenResult V, the notification text must read "Verified Caller".
        assertEquals("Verified Caller", notifications.activeNotifications.single { it.tag == "miss" }.notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        // After the hangup, the StandIn holds no call under the incoming call's id.
        assertNull(StandIn.findCall(callId))
    }
}
