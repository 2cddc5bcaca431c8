package com.mj.callapp.ui.gui.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.launchUntil
import com.mj.callapp.SignedInApp.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class SettingsTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    /** Signed in, the drawer's Settings entry opens SettingsActivity; returns its SettingsFragment. */
    private fun openSettings(seed: Boolean = true): SettingsFragment {
        val main = SignedInApp.signIn(seed = seed)
        findText(main.window.decorView, main.getString(R.string.settings))!!.performClick()
        val settings = launchUntil(SettingsActivity::class.java, null)
        return settings.supportFragmentManager.findFragmentById(R.id.id_settings_fragment_root) as SettingsFragment
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** J45: a forwarding number entered in settings reaches the backend and comes back on the next visit. */
    @Test fun callForwardingNumberIsSavedAndReadBack() {
        val number = "3125550199"
        var fragment = openSettings()
        val key = "pref_call_forwarding_key"
        waitUntil(what = "forwarding number row") { fragment.findPreference<EditTextPreference>(key)?.isVisible == true }
        fragment.findPreference<EditTextPreference>(key)!!.callChangeListener(number)
        waitUntil(what = "number saved") { fragment.findPreference<EditTextPreference>(key)?.summary == number }

        fragment.requireActivity().finish()
        fragment = launchUntil(SettingsActivity::class.java, Intent(SignedInApp.app, SettingsActivity::class.java))
            .supportFragmentManager.findFragmentById(R.id.id_settings_fragment_root) as SettingsFragment
        waitUntil(what = "number read back") { fragment.findPreference<EditTextPreference>(key)?.summary == number }
    }

    /** J44: the E911 screen, opened from settings, shows the address the backend holds. */
    @Test fun e911ScreenShowsStoredAddress() {
        BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        BackendServer.setE911Address(SignedInApp.EMAIL, "1 Main St", "Springfield", "IL", "62701")
        val fragment = openSettings(seed = false)
        fragment.findPreference<Preference>(fragment.getString(R.string.pref_key_e911))!!.performClick()
        val e911 = launchUntil(Settings911Activity::class.java, null)
        waitUntil(what = "address shown") { findText(e911.window.decorView, "1 Main St, Springfield, IL") != null }
    }
}
