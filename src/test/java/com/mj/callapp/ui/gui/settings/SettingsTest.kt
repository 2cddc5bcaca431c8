/*
 * Robolectric tests of the settings screens, run with native graphics so rows can be drawn and
 * their window positions read. Helpers sign in and open SettingsActivity from the drawer, find
 * text by walking the view tree, tap rows and dialog entries through SignedInApp.touch, and read a
 * row's summary. reopen finishes the activity and starts it again so values are loaded anew.
 * Server-held settings (voicemail, forwarding, blocking, E911, provisioning) are compared with
 * BackendServer.accountState; device-held ones (ringtone, overlay, theme) are checked across a
 * reopen. One test drives a test call through the pjsua2 StandIn class to the rating screen.
 */
package com.mj.callapp.ui.gui.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.launchUntil
import com.mj.callapp.SignedInApp.touch
import com.mj.callapp.SignedInApp.waitUntil
import androidx.databinding.DataBindingUtil
import com.mj.callapp.databinding.Settings911Binding
import com.mj.callapp.databinding.SettingsBinding
import com.mj.callapp.ui.gui.main.MainActivity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.model.CallState
import calls.CallListRepository
import com.mj.callapp.databinding.CallActivityBinding
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.gui.feedback.MelvaNixActivity
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext
import org.pjsip.pjsua2.StandIn
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowSettings
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    /** Signed in, the drawer's Settings entry opens SettingsActivity; returns its SettingsFragment. */
    private fun openSettings(seed: Boolean = true): SettingsFragment {
        val main = SignedInApp.signIn(seed = seed)
        // The whole main window is searched for the Settings label; the !! fails the test if the
        // drawer entry is not there.
        findText(main.window.decorView, main.getString(R.string.settings))!!.performClick()
        // The null intent waits for the SettingsActivity the click started; the fragment is then
        // looked up by its container id.
        val settings = launchUntil(SettingsActivity::class.java, null)
        return settings.supportFragmentManager.findFragmentById(R.id.id_settings_fragment_root) as SettingsFragment
    }

    /**
     * The !! makes any test that names a missing switch key fail at once.
     */
    private fun SettingsFragment.switch(key: String) = findPreference<SwitchPreferenceCompat>(key)!!

    /** Closes the screen and opens settings again (its statuses are read anew). */
    private fun reopen(fragment: SettingsFragment): SettingsFragment {
        // The old screen is finished before the new one is started with an explicit intent, so the
        // returned fragment is a fresh instance that reads its statuses again.
        fragment.requireActivity().finish()
        return launchUntil(SettingsActivity::class.java, Intent(SignedInApp.app, SettingsActivity::class.java))
            .supportFragmentManager.findFragmentById(R.id.id_settings_fragment_root) as SettingsFragment
    }

    /**
     * Depth-first, in child order, returning the first match. The test is contains, not equality,
     * so a TextView holding more text around the wanted words still matches.
     */
    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Draws the screen; the first rows show below the account card; taps [title]'s row at its centre, as a finger would. */
    private fun tapRow(fragment: SettingsFragment, title: String) {
        val screen = fragment.requireActivity().window.decorView
        val card = DataBindingUtil.getBinding<SettingsBinding>(fragment.requireActivity().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.appBar.root
        // Drawing first gives the views real positions, so getLocationInWindow below returns
        // laid-out coordinates.
        SignedInApp.draw(screen, "settings")
        // Returns the view's y in the window; for example, with the card's top at 0 and its height
        // 200, each row's top must be at least 200.
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        for (id in listOf(R.string.settings_title_general, R.string.settings_title_theme, R.string.settings_title_ringtone, R.string.settings_title_overlay)) {
            val row = findText(fragment.listView, fragment.getString(id))!!
            // Each of the four titled rows must be visible and start at or below the card's bottom
            // edge; the row's title is the failure message.
            assertTrue(fragment.getString(id), row.isShown && top(row) >= top(card) + card.height)
        }
        touch(findText(fragment.listView, title)!!)
    }

    /** Taps the list row [key] as a finger would: its dialog opens with the choices (drawn); taps [entry] there. */
    private fun choose(fragment: SettingsFragment, key: String, entry: String) {
        val title = fragment.findPreference<ListPreference>(key)!!.title.toString()
        // The preference list binds only visible rows, so the row is scrolled into view before it
        // is searched for.
        fragment.scrollToPreference(key)
        waitUntil(what = "$title row") { findText(fragment.listView, title)?.isShown == true }
        touch(findText(fragment.listView, title)!!)
        var dialog: AlertDialog? = null
        // The dialog is polled from ShadowDialog until the latest one is an AlertDialog that is
        // showing; the var keeps it for the lines below.
        waitUntil(what = "$title choices") { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true }
        // The dialog is drawn so its list entries have real positions before touch taps one.
        SignedInApp.draw(dialog!!.window!!.decorView, key)
        touch(findText(dialog!!.listView, entry)!!)
    }

    /** The value [key]'s row shows under its title. */
    private fun shown(fragment: SettingsFragment, key: String): String? {
        val title = fragment.findPreference<Preference>(key)!!.title.toString()
        fragment.scrollToPreference(key)
        // Idling the main looper applies the scroll and binds the rows before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // Null when the row cannot be found or is not visible, so callers keep waiting instead of
        // failing.
        val row = findText(fragment.listView, title)?.takeIf { it.isShown } ?: return null
        // The summary is read from the title's parent, the row that holds both views; a hidden
        // summary also gives null.
        return (row.parent as ViewGroup).findViewById<TextView>(android.R.id.summary)?.takeIf { it.isShown }?.text?.toString()
    }

    /** Ring time and e-mail address are chosen in their rows' dialogs; the choice is shown, reaches the backend and is shown on the next visit. */
    @Test fun voicemailRingTimeAndEmailAreChosenInTheirDialogs() {
        var fragment = openSettings()
        val server = { BackendServer.accountState(SignedInApp.EMAIL) }
        // The account starts with "20" shown as the ring time.
        waitUntil(what = "ring time shown") { shown(fragment, "ringTimeDurationKey") == "20" }
        choose(fragment, "ringTimeDurationKey", "30")
        // Both the backend's vmTimer and the row's summary must show the new value before the test
        // goes on.
        waitUntil(what = "ring time saved") { server()["vmTimer"].asString == "30" && shown(fragment, "ringTimeDurationKey") == "30" }
        SignedInApp.draw(fragment.requireActivity().window.decorView, "settings-ringTimeDurationKey")
        // Turning the e-mail switch on enables the e-mail choice row. These tests treat
        // preferenceScreen.isEnabled as the sign that no save is in flight.
        fragment.switch("VoicemailEmailKey").performClick()
        waitUntil(what = "e-mail row enabled") { fragment.findPreference<Preference>("voiceMailEmailSelectKey")!!.isEnabled && fragment.preferenceScreen.isEnabled }
        choose(fragment, "voiceMailEmailSelectKey", "notify")
        waitUntil(what = "e-mail saved") { server()["vmEmail"].asString == "notify" && shown(fragment, "voiceMailEmailSelectKey") == "notify" }
        SignedInApp.draw(fragment.requireActivity().window.decorView, "settings-voiceMailEmailSelectKey")

        // The reopened screen must read both choices back from the backend, since the fragment is
        // a new instance.
        fragment = reopen(fragment)
        waitUntil(what = "choices read back") { shown(fragment, "ringTimeDurationKey") == "30" && shown(fragment, "voiceMailEmailSelectKey") == "notify" }
    }

    /** A forwarding number entered in settings reaches the backend and comes back on the next visit. */
    @Test fun callForwardingNumberIsSavedAndReadBack() {
        val number = "3125550199"
        var fragment = openSettings()
        val key = "pref_call_forwarding_key"
        waitUntil(what = "forwarding number row") { fragment.findPreference<EditTextPreference>(key)?.isVisible == true }
        // The change listener is called directly with the number, skipping the edit dialog; the
        // summary becomes the number once it is saved.
        fragment.findPreference<EditTextPreference>(key)!!.callChangeListener(number)
        waitUntil(what = "number saved") { fragment.findPreference<EditTextPreference>(key)?.summary == number }

        // The same finish-and-relaunch as reopen, written out here.
        fragment.requireActivity().finish()
        fragment = launchUntil(SettingsActivity::class.java, Intent(SignedInApp.app, SettingsActivity::class.java))
            .supportFragmentManager.findFragmentById(R.id.id_settings_fragment_root) as SettingsFragment
        waitUntil(what = "number read back") { fragment.findPreference<EditTextPreference>(key)?.summary == number }
    }

    /** The E911 screen, opened from settings, shows the address the backend holds. */
    @Test fun e911ScreenShowsStoredAddress() {
        // The account and its address exist before sign-in, which is why seed = false is passed
        // below.
        BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        BackendServer.setE911Address(SignedInApp.EMAIL, "1 Main St", "Springfield", "IL", "62701")
        val fragment = openSettings(seed = false)
        fragment.findPreference<Preference>(fragment.getString(R.string.pref_key_e911))!!.performClick()
        val e911 = launchUntil(Settings911Activity::class.java, null)
        // The screen joins street, city and state with ", ", and findText matches the joined text.
        waitUntil(what = "address shown") { findText(e911.window.decorView, "1 Main St, Springfield, IL") != null }
    }

    /**
     * The registered E911 address is edited on the screen: Edit shows Save, Save sends the new address, which the
     * screen then shows (as the server gives it back) without Save, there and on the screen opened again from settings.
     */
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen, where the fields and buttons fit
    @Test fun e911NewAddressIsShown() {
        BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        BackendServer.setE911Address(SignedInApp.EMAIL, "1 Main St", "Springfield", "IL", "62701")
        val fragment = openSettings(seed = false)
        val row = fragment.findPreference<Preference>(fragment.getString(R.string.pref_key_e911))!!
        row.performClick()
        val e911 = launchUntil(Settings911Activity::class.java, null)
        // The form binding is found from the content view's root, so its buttons and fields can be
        // reached directly.
        val form = DataBindingUtil.findBinding<Settings911Binding>(e911.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        waitUntil(what = "registered address shown") { findText(e911.window.decorView, "1 Main St, Springfield, IL") != null && form.button.isShown }
        // Before editing, only the Edit button shows and Save is hidden.
        assertTrue(!form.saveButton.isShown)
        assertEquals(e911.getString(R.string.edit), form.button.text.toString())
        touch(form.button)
        waitUntil(what = "Save shown") { form.saveButton.isShown }
        // Street goes into portEdit, city into userEdit, state into passwordEdit and the ZIP into
        // hostEdit.
        form.portEdit.setText("48 Birch Lane")
        form.userEdit.setText("Tacoma")
        form.passwordEdit.setText("WA")
        form.hostEdit.setText("98402")
        SignedInApp.draw(e911.window.decorView, "e911-edit")
        assertEquals(e911.getString(R.string.save), form.saveButton.text.toString())
        touch(form.saveButton)
        // Both conditions must hold: the server's address is shown and Save has gone, meaning the
        // screen left edit mode.
        waitUntil(what = "new address shown") { findText(e911.window.decorView, "48 Birch Lane, Tacoma, WA") != null && !form.saveButton.isShown }
        SignedInApp.draw(e911.window.decorView, "e911-edit-saved")

        e911.finish()
        // row belongs to the first settings fragment, which is still open under the E911 screen,
        // so clicking it opens a new E911 screen.
        row.performClick()
        val reopened = launchUntil(Settings911Activity::class.java, null)
        waitUntil(what = "new address shown again") { findText(reopened.window.decorView, "48 Birch Lane, Tacoma, WA") != null }
    }

    /** Turning forwarding on with no number is refused and the switch stays off. */
    @Test fun callForwardingWithoutNumberStaysOff() {
        val fragment = openSettings()
        waitUntil(what = "forwarding switch") { fragment.switch("CallForwardingKey").isVisible && fragment.preferenceScreen.isEnabled }
        fragment.switch("CallForwardingKey").performClick()
        // The screen re-enables once the refused attempt has been handled; only then is the switch
        // state final.
        waitUntil(what = "screen idle") { fragment.preferenceScreen.isEnabled }
        assertTrue(!fragment.switch("CallForwardingKey").isChecked)
    }

    /** Call blocking, anonymous blocking and voicemail go to the backend and come back on the next visit. */
    @Test fun serverSettingsAreSentAndReadBack() {
        var fragment = openSettings()
        // Loaded means the three rows are visible and the screen is enabled; the same check serves
        // before and after the reopen.
        val loaded = { f: SettingsFragment -> f.switch("callBlockingKey").isVisible && f.switch("anonymousBlock").isVisible &&
            f.findPreference<Preference>("voicemail_preferences_key")!!.isVisible && f.preferenceScreen.isEnabled }
        waitUntil(what = "statuses loaded") { loaded(fragment) }
        // The account starts with call blocking and voicemail on and anonymous blocking off; each
        // is flipped below.
        assertTrue(fragment.switch("callBlockingKey").isChecked && fragment.switch("voicemailEnableKey").isChecked && !fragment.switch("anonymousBlock").isChecked)
        val server = { BackendServer.accountState(SignedInApp.EMAIL) }

        for (key in listOf("callBlockingKey", "anonymousBlock", "voicemailEnableKey")) {
            fragment.switch(key).performClick()
            // Each click waits for the screen to re-enable before the next, so no two saves
            // overlap.
            waitUntil(what = "$key saved") { fragment.preferenceScreen.isEnabled }
        }
        assertEquals(false, server()["callBlockEnabled"].asBoolean)
        assertEquals(false, server()["vmStatus"].asBoolean)

        fragment = reopen(fragment)
        // Anonymous blocking, switched on above, must come back checked; the other two come back
        // off.
        waitUntil(what = "statuses read back") { loaded(fragment) && fragment.switch("anonymousBlock").isChecked }
        assertTrue(!fragment.switch("callBlockingKey").isChecked && !fragment.switch("voicemailEnableKey").isChecked)
    }

    /** Theme, ringtone (tapped below the account card) and overlay switches are stored on the device and shown so on the next visit. */
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen: the account card and the first rows below it
    @Test fun deviceSettingsAreStored() {
        // Overlay permission is granted so the overlay switch starts checked.
        ShadowSettings.setCanDrawOverlays(true)
        var fragment = openSettings()
        // The ringtone switch's starting state is read rather than assumed; only its flip is
        // checked.
        val ringtone = fragment.switch("ringtoneSelect").isChecked
        assertTrue(fragment.switch("pref_key_overlay").isChecked)
        tapRow(fragment, fragment.getString(R.string.settings_title_ringtone))
        assertTrue(fragment.switch("ringtoneSelect").isChecked != ringtone)
        fragment.switch("pref_key_overlay").performClick()

        fragment = reopen(fragment)
        waitUntil(what = "stored values shown") { fragment.switch("ringtoneSelect").isChecked != ringtone && !fragment.switch("pref_key_overlay").isChecked }

        fragment.switch("themeSelect").performClick()
        try {
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals("dark", MainActivity.preferences!!.getString("themeSelected", null))
        } finally {
            // The default night mode is process-wide, so it is reset here even when an assertion
            // fails, or later tests would start in dark mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /** The account panel shows the account's plan status; its refresh button provisions the account again. */
    @Test fun accountShownAndRefreshReprovisions() {
        val settings = openSettings().requireActivity()
        val panel = DataBindingUtil.getBinding<SettingsBinding>(settings.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.appBar
        waitUntil(what = "account status") { panel.firstTextView.text.isNotBlank() }
        // The backend counts provisions; the refresh must raise the count above the value read
        // here.
        val provisions = BackendServer.accountState(SignedInApp.EMAIL)["provisions"].asInt
        panel.fourthButton.performClick()
        waitUntil(what = "account provisioned again") { BackendServer.accountState(SignedInApp.EMAIL)["provisions"].asInt > provisions }
    }

    /** The test call from settings goes out to the test number over SIP; after it, the popup's Rate opens the rating screen. */
    @Test fun testCallShowsPopupWhoseRateOpensRating() {
        val remote = Executors.newSingleThreadScheduledExecutor()
        StandIn.reset()
        // Remote-side events run on a separate thread 300 ms after they are scheduled, so the call
        // is answered after a delay.
        StandIn.setRemoteExecutor { remote.schedule(it, 300, TimeUnit.MILLISECONDS) } // the callee answers over the network
        try {
            val fragment = openSettings()
            // The settings activity's controller is paused and resumed before the call is placed.
            SignedInApp.controllers.single { it.get() === fragment.requireActivity() }.pause().resume() // left for a moment and back
            SignedInApp.bindCallMonitor()
            fragment.findPreference<Preference>(fragment.getString(R.string.pref_key_support_call))!!.performClick()
            val call = launchUntil(CallActivity::class.java, null)
            // Exactly one call must be in the repository, and it must reach CONFIRMED.
            waitUntil(what = "call confirmed") { GlobalContext.get().get<CallListRepository>().fetchCalls().blockingGet().singleOrNull()?.state == CallState.CONFIRMED }
            // The failure message is the remote contact itself, so a wrong number shows in the
            // report.
            assertTrue(StandIn.calls().single().info.remoteContact, StandIn.calls().single().info.remoteContact.contains("5555550123"))
            val talk = System.currentTimeMillis() + 2_000 // the call lasts a moment (the call screen ticks once a second)
            // Wall-clock time is waited out here, not looper time, so the call lasts at least two
            // seconds.
            waitUntil(what = "a moment of talk") { System.currentTimeMillis() > talk }
            DataBindingUtil.getBinding<CallActivityBinding>(call.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.endCallButton.performClick()

            var popup: AlertDialog? = null
            waitUntil(what = "test call popup") { popup = ShadowDialog.getLatestDialog() as? AlertDialog; popup?.isShowing == true }
            val settled = System.currentTimeMillis() + 1_000
            // After a further second, exactly one showing dialog may carry a message beginning
            // with "Duration"; a second popup would make the count 2.
            waitUntil(what = "popups settled") { System.currentTimeMillis() > settled }
            assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.startsWith("Duration") == true })
            popup!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // Rate
            val rating = launchUntil(MelvaNixActivity::class.java, null)
            assertEquals("testCall", rating.intent.getStringExtra("fromRating"))
        } finally {
            // Runs even on failure, so no scheduled remote task or call state carries into later
            // tests.
            StandIn.reset()
            remote.shutdownNow()
        }
    }
}
