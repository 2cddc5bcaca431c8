/*
 * Drives the signed-in app under Robolectric through calls from start to finish. The dialer tab's
 * keypad places outgoing calls through the StandIn SIP engine, an FCM push followed by
 * StandIn.incomingCall rings an incoming call, and the E911 settings decide where 911 goes. Each
 * test starts from SignedInApp.setUp and a reset StandIn, and tearDown undoes both and stops the
 * remote thread, so no call or pending answer carries into the next test. Work crosses the main
 * looper, the io scheduler and the remote thread, so the tests poll conditions with waitUntil
 * rather than assume an order. Screens and notifications are passed to SignedInApp.draw, and
 * wordBy checks that each control carries its word.
 */
package com.mj.callapp.ui.gui.call

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.allViews
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.account.SipCredentialsObservableUseCase
import app.api.E911AddressPreferenceRepository
import app.api.HistoryDao
import app.model.CallLogEntry
import app.model.CallState
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.app
import com.mj.callapp.SignedInApp.bindCallMonitor
import com.mj.callapp.SignedInApp.currentCalls
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.SignedInApp.wordBy
import com.mj.callapp.background.IncomingCallService
import com.mj.callapp.databinding.CallActivityBinding
import com.mj.callapp.databinding.ContactPhoneNumberItemBinding
import com.mj.callapp.databinding.IncomingCallBinding
import com.mj.callapp.databinding.Settings911Binding
import com.mj.callapp.ui.gui.settings.ProviderType
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity
import com.mj.callapp.ui.gui.contacts.ContactsTest
import com.mj.callapp.ui.fcm.FcmService
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.pjsip.pjsua2.StandIn
import org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Calls from the signed-in main screen: the dialer places one through the SIP engine; an incoming one is answered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallsTest {
    private val number = "2125550123"
    /**
     * A single thread stands for the remote party, and StandIn's remote work is scheduled on it;
     * shutdownNow in tearDown drops any answer still pending.
     */
    private val remote = Executors.newSingleThreadScheduledExecutor()

    @Before fun setUp() {
        SignedInApp.setUp()
        // The reset comes before setRemoteExecutor, so the reset cannot undo the delay that is set
        // next.
        StandIn.reset()
        // The remote party answers a moment after the INVITE, as over a network (not inside makeCall).
        StandIn.setRemoteExecutor { remote.schedule(it, 300, TimeUnit.MILLISECONDS) }
    }

    @After fun tearDown() {
        SignedInApp.tearDown()
        // StandIn is reset again only after the app is torn down, and the remote executor is
        // stopped last.
        StandIn.reset()
        remote.shutdownNow()
    }

    /**
     * Gathers the text of every TextView under the decor view, depth first in child order;
     * editable fields and buttons are TextViews too, so the typed number and button labels are
     * included.
     */
    private fun texts(activity: Activity): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    /** Realm reads run off the main thread, as the app runs them. */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Returns the data binding of the content view's first child; either !! fails the test if that
     * view was not bound through DataBindingUtil.
     */
    private fun <B : ViewDataBinding> binding(activity: Activity): B =
        DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /** Signs in, opens the dialer tab, types the number on the keypad and presses call. */
    private fun dialAndCall(beforeCall: () -> Unit = {}) {
        val main = SignedInApp.signIn()
        // Tab 0 is the dialer; the wait below holds until its call button is actually on screen.
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        waitUntil(what = "dialer") { main.findViewById<View>(R.id.call_button)?.isShown == true }
        // The list is indexed by digit, so keys[d] is key_d.
        val keys = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        // it - '0' turns a digit char into its index; for example '5' - '0' = 5 selects key_5.
        number.forEach { main.findViewById<View>(keys[it - '0'])!!.performClick() }
        // Runs after the number is typed but before the press, so a test can change what the call
        // button's handling will see.
        beforeCall()
        main.findViewById<View>(R.id.call_button)!!.performClick()
    }

    @Test
    fun dialledNumberIsCalledShownHungUpAndLogged() {
        bindCallMonitor()
        dialAndCall()

        val call = SignedInApp.launchUntil(CallActivity::class.java, null)
        // singleOrNull keeps the wait going while there are no calls or more than one.
        waitUntil(what = "call confirmed") { currentCalls().singleOrNull()?.state == CallState.CONFIRMED }
        // The id is taken while the call is live, because after the hang-up the lookup below must
        // fail for it.
        val callId = currentCalls().single().callId
        // Digits only, matched with endsWith, so separators or leading digits on the call screen
        // do not matter.
        waitUntil(what = "number on the call screen") { texts(call).any { it.filter(Char::isDigit).endsWith(number) } }
        SignedInApp.draw(call.window.decorView, "call")
        val hangUp = binding<CallActivityBinding>(call).endCallButton
        assertNotNull(wordBy(hangUp, call.getString(R.string.CallStateActivity_EndCallButtonText)))
        // The ongoing call's expanded notification: mute, speaker and end call each show their word.
        val big = SignedInApp.showNotification(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.mapNotNull { it.bigContentView }.last(), call)
        SignedInApp.draw(big, "call-notification")
        // Each control id is paired with the string resource its word must show; the notification
        // view is the last bigContentView posted.
        listOf(R.id.muteButton to R.string.call_control_mute, R.id.loudspeakerButton to R.string.call_control_speaker, R.id.hangupButton to R.string.CallStateActivity_EndCallButtonText)
            .forEach { (id, word) -> assertNotNull(wordBy(big.findViewById(id)!!, call.getString(word))) }

        hangUp.performClick()
        // Both must hold: the call list is empty and CallActivity is finishing.
        waitUntil(what = "call ended") { currentCalls().isEmpty() && call.isFinishing }
        GlobalContext.get().get<calls.CallListRepository>().getById(callId).test().assertError(IllegalArgumentException::class.java) // an ended call's lookup errors
        // Idling the main looper runs any toast the hang-up posted, so the check below sees it.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowToast.showedToast(app.getString(R.string.cannot_end_call))) // ended, so no "could not be ended"
        // The call log as the recents tab reads it (Realm, off the main thread).
        val log = io { GlobalContext.get().get<HistoryDao>().getAllHistory().blockingFirst() }
        // any() allows other log entries; one must be an OUTGOING call to the dialled number.
        assertTrue(log.any { it.phoneNumber == number && it.callType == CallLogEntry.CallType.OUTGOING })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen, where number, matches and keypad fit
    fun typedDigitsListMatchingContactsAndAPickFillsTheNumber() {
        Robolectric.setupContentProvider(ContactsTest.DeviceContacts::class.java, "com.android.contacts") // Bo Dee, 555-222-3333
        val main = SignedInApp.signIn()
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        waitUntil(what = "dialer") { main.findViewById<View>(R.id.call_button)?.isShown == true }
        // Types 2, 2, 2, 3.
        listOf(R.id.key_2, R.id.key_2, R.id.key_2, R.id.key_3).forEach { main.findViewById<View>(it)!!.performClick() }
        // The digits are matched against the contacts read so far: until the device's are read, the last one is typed again
        // (a key at a time: the number's changes within a millisecond are debounced into one, and an unchanged number isn't matched again).
        waitUntil(what = "matching contact") {
            // If no text ends with the contact's digits yet, this deletes the last digit and types
            // 3 again, for example "2223" to "222" to "2223", sleeping 20 ms between keys so each
            // is a separate change; let { false } keeps the wait going.
            texts(main).any { it.filter(Char::isDigit).endsWith("5552223333") } ||
                listOf(R.id.delete_button, R.id.key_3).forEach { main.findViewById<View>(it)!!.performClick(); Thread.sleep(20) }.let { false }
        }

        // The match is shown under the number, above the keypad, and draws.
        SignedInApp.draw(main.window.decorView, "dialer-matches")
        assertNotNull(wordBy(main.findViewById(R.id.call_button)!!, main.getString(R.string.menu_call)))
        assertNotNull(wordBy(main.findViewById(R.id.delete_button)!!, main.getString(R.string.delete)))
        // A view counts as shown only if it is visible up its tree and was laid out with a nonzero
        // height.
        val shown = { v: View -> v.isShown && v.height > 0 }
        val name = DataBindingUtil.getBinding<ContactPhoneNumberItemBinding>(main.findViewById<ViewGroup>(R.id.SELECTED_CONTAINER)!!.getChildAt(0))!!.nameText
        val spinner = main.findViewById<View>(R.id.contact_spinner)!!
        assertTrue(shown(spinner) && shown(name) && name.text.toString() == "Bo Dee")
        // The match spinner must lie vertically between main_layout's bottom and keypad_grid's
        // top.
        assertTrue(spinner.top >= main.findViewById<View>(R.id.main_layout)!!.bottom && spinner.bottom <= main.findViewById<View>(R.id.keypad_grid)!!.top)
        main.findViewById<View>(R.id.HEADER_CARD)!!.performClick()
        // The tap on the header card opens a popup, and its ListView holds the matches.
        val list = shadowOf(app).latestPopupWindow.contentView.findViewById<ListView>(R.id.LIST_VIEW)!!
        assertEquals(1, list.adapter.count)
        // Idled so the popup's rows are laid out before they are drawn and measured.
        shadowOf(Looper.getMainLooper()).idle()
        SignedInApp.draw(list.rootView, "dialer-match-list")
        assertTrue(shown(list) && shown(list.getChildAt(0)))
        // The click uses a row view built by the adapter for position 0, as a tap on the first
        // match would.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        waitUntil(what = "picked number") { main.findViewById<TextView>(R.id.keypad)!!.text.filter(Char::isDigit).endsWith("5552223333") }
    }

    /** On a phone's screen each dialer key is a finger's size (48dp or more each way) and a tap on it enters its digit. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun dialerKeysTakeAFingersTap() {
        val main = SignedInApp.signIn()
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        waitUntil(what = "dialer") { main.findViewById<View>(R.id.call_button)?.isShown == true }
        SignedInApp.draw(main.window.decorView, "dialer")
        // 48dp in pixels; for example a density of 2.0 gives 96 px.
        val finger = 48 * main.resources.displayMetrics.density
        val keys = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        (keys + R.id.key_star + R.id.key_hash).map { main.findViewById<View>(it)!! }.forEach { assertTrue(it.isShown && it.width >= finger && it.height >= finger) }
        val call = main.findViewById<View>(R.id.call_button)!!
        // getGlobalVisibleRect is false when the button is clipped away entirely; an equal height
        // means no part of it is cut off vertically.
        assertTrue(Rect().let { call.getGlobalVisibleRect(it) && it.height() == call.height }) // the call button still shows under the keys
        "5550123".forEach { SignedInApp.touch(main.findViewById(keys[it - '0'])!!) }
        // Exact equality, not endsWith, so no stray digit was entered by the touches.
        waitUntil(what = "touched digits") { main.findViewById<TextView>(R.id.keypad)!!.text.toString().filter(Char::isDigit) == "5550123" }
    }

    /** A long press on the typed number offers paste; with nothing copied, paste leaves the number as typed. */
    @Test
    fun pasteWithNothingCopiedKeepsTheNumber() {
        val main = SignedInApp.signIn()
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        waitUntil(what = "dialer") { main.findViewById<View>(R.id.call_button)?.isShown == true }
        repeat(3) { SignedInApp.touch(main.findViewById(R.id.key_5)!!) }
        val typed = main.findViewById<TextView>(R.id.keypad)!!
        waitUntil(what = "typed digits") { typed.text.toString().filter(Char::isDigit) == "555" }
        // The hold lasts 500 ms past the long-press timeout, so the long press fires and the text
        // menu opens.
        SignedInApp.touch(typed, holdMs = ViewConfiguration.getLongPressTimeout() + 500L)
        val menu = SignedInApp.find(shadowOf(app).latestPopupWindow.contentView, ListView::class.java)!!
        waitUntil(what = "paste offered") { menu.childCount > 0 }
        // single() fails unless exactly one menu row shows the paste word.
        val paste = (0 until menu.childCount).map { menu.getChildAt(it) }.single { it.allViews.any { v -> v is TextView && v.text.toString() == app.getString(R.string.menu_paste) } }
        SignedInApp.touch(paste)
        // Checked straight after the paste touch: the digits must still be the three typed 5s.
        assertEquals("555", typed.text.toString().filter(Char::isDigit))
    }

    @Test
    fun incomingCallRingsAndIsAnswered() {
        SignedInApp.signIn()
        // The server's push for the call (FCM data message): the app registers to SIP to take the INVITE.
        val sipLogin = io { GlobalContext.get().get<SipCredentialsObservableUseCase>().execute().blockingGet() }.sipLogin!!
        // The push's target is the account's SIP login, and its number is the caller shown later.
        val push = RemoteMessage.Builder("server@fcm").setData(mapOf("msgType" to "call", "target" to sipLogin, "number" to number, "entice" to "e1")).build()
        // The service is created and its handler called directly, as the FCM library would on
        // delivery.
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(push)
        // A StandIn account exists only once the app has registered, so the INVITE can arrive.
        waitUntil(what = "SIP registration") { StandIn.account() != null }
        val callId = StandIn.incomingCall(number)

        var started: Intent? = null
        // Captures the next started service intent, which IncomingCallService is then built and
        // started with.
        waitUntil(what = "incoming call service") { shadowOf(app).nextStartedService?.also { started = it } != null }
        Robolectric.buildService(IncomingCallService::class.java, started).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil(what = "ringing notification") { notifications.allNotifications.isNotEmpty() }
        // single() asserts that exactly one notification was posted for the ringing call.
        val ring = notifications.allNotifications.single()
        // The full-screen intent's saved Intent opens the ringing screen as the system would.
        val screen = SignedInApp.launchUntil(IncomingCallActivity::class.java, shadowOf(ring.fullScreenIntent).savedIntent)
        waitUntil(what = "caller on the ringing screen") { texts(screen).any { it.filter(Char::isDigit).endsWith(number) } }

        bindCallMonitor()
        binding<IncomingCallBinding>(screen).declineButton.performClick() // the accept button (its listener: onAcceptClick)
        SignedInApp.launchUntil(CallActivity::class.java, null)
        // Answered means the engine's call reached the CONFIRMED invite state.
        waitUntil(what = "call answered") { StandIn.findCall(callId)?.info?.state == PJSIP_INV_STATE_CONFIRMED }
    }

    /** 911 dialled after each E911 choice goes as chosen: to the phone's emergency dialer (leaving the app usable), nowhere (911 calls off, said so), or through the app. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun emergencyNumberGoesAsTheE911OptionSays() {
        val main = SignedInApp.signIn()
        bindCallMonitor()
        val saved = GlobalContext.get().get<E911AddressPreferenceRepository>()
        // Opens the E911 settings, taps an option, waits until it is saved, closes the settings
        // and dials 911 with real touches on the keypad and call button.
        fun chooseAndDial911(option: (Settings911Binding) -> RadioButton, code: ProviderType) {
            val e911 = SignedInApp.launchUntil(Settings911Activity::class.java, Intent(app, Settings911Activity::class.java))
            val form = binding<Settings911Binding>(e911)
            waitUntil(what = "E911 options") { option(form).isShown && option(form).width > 0 }
            SignedInApp.touch(option(form))
            // Waiting for the stored value ensures the dialer reads the new choice before 911 is
            // dialled.
            waitUntil(what = "option saved as the dialer's code") { saved.getSelectedOption() == code.value }
            e911.finish()
            main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
            waitUntil(what = "dialer") { main.findViewById<View>(R.id.call_button)?.isShown == true }
            listOf(R.id.key_9, R.id.key_1, R.id.key_1, R.id.call_button).forEach { SignedInApp.touch(main.findViewById(it)!!) }
        }
        chooseAndDial911({ it.radioOption1 }, ProviderType.NATIVE)
        waitUntil(what = "phone's emergency dialer") {
            // The NATIVE choice must hand tel:911 to the phone's emergency dialer action.
            shadowOf(app).nextStartedActivity?.let { it.action == "com.android.phone.EmergencyDialer.DIAL" && it.data.toString() == "tel:911" } == true
        }
        // The app pauses for the phone's dialer and comes back usable: no "Wait!" dialog is left over it.
        SignedInApp.controllers.single { it.get() === main }.pause().resume()
        waitUntil(what = "no progress dialog left") { ShadowDialog.getShownDialogs().none { it.isShowing } }
        chooseAndDial911({ it.radioOption3 }, ProviderType.DISABLED)
        // Collects the texts of the dialog's TextViews that are on screen.
        fun words(dialog: Dialog) = dialog.window!!.decorView.allViews.filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()
        var refusal: Dialog? = null
        waitUntil(what = "911 calls off") {
            // Only the latest dialog counts, and only while it shows with the calling-disabled
            // title.
            refusal = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && app.getString(R.string.calling_disabled_title) in words(it) }
            refusal != null
        }
        SignedInApp.draw(refusal!!.window!!.decorView, "911-off")
        // It says why: 911 is off in this app by the E911 choice, and the phone's own dialer calls it.
        assertTrue(words(refusal!!).let { w -> w.any { "911" in it } && w.any { "phone" in it } })
        // Dismissed so the next settings pass starts with no dialog over the app.
        refusal!!.dismiss()
        chooseAndDial911({ it.radioOption2 }, ProviderType.MJ_SERVICE)
        SignedInApp.launchUntil(CallActivity::class.java, null)
        // With MJ_SERVICE the single engine call's remote contact must contain 911.
        waitUntil(what = "911 called through the app") { StandIn.calls().singleOrNull()?.info?.remoteContact?.contains("911") == true }
    }

    @Test
    fun withoutInternetNoCallIsPlacedAndTheUserIsTold() {
        dialAndCall {
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            // Removes the internet capability from the active network before the call button is
            // pressed.
            shadowOf(cm.getNetworkCapabilities(cm.activeNetwork)).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // Idling the main looper lets the no-internet toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast())
        assertTrue(currentCalls().isEmpty())
        // No activity was started, so no call screen opened.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
