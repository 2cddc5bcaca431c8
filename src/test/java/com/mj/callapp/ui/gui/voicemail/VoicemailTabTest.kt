/*
 * Checks that a voicemail stored for an account on the test backend reaches the app's voicemail
 * tab. The test signs in, opens the tab by clicking it, then polls until the tab's list holds
 * exactly one entry.
 */
package com.mj.callapp.ui.gui.voicemail

import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.mj.callapp.HostApplication
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.ui.gui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class VoicemailTabTest {
    /**
     * Each test starts from SignedInApp's shared setup and is undone by its teardown, so accounts
     * added here don't carry over.
     */
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    /** A voicemail in the backend box → fetched by the app → listed in the voicemail tab. */
    @Test fun voicemailTabListsBackendVoicemail() {
        BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        BackendServer.addVoicemail(SignedInApp.EMAIL, "2125550188", "JANE ROE", 12)
        val main = SignedInApp.signIn(seed = false)
        // The tab index is the ordinal of MainActivity.Tab.VOICEMAIL, so that enum's order must
        // match the order of the TabLayout's tabs.
        SignedInApp.find(main.window.decorView, TabLayout::class.java)!!.getTabAt(MainActivity.Tab.VOICEMAIL.ordinal)!!.view.performClick()
        waitUntil(what = "voicemail listed") {
            // singleOrNull gives null while no VoicemailFragment, or more than one, is attached,
            // so the wait goes on rather than failing.
            val list = main.supportFragmentManager.fragments.filterIsInstance<VoicemailFragment>().singleOrNull()?.view
            // The count must be exactly 1, the single voicemail added above; an empty list or an
            // adapter not yet set keeps waiting.
            list != null && SignedInApp.find(list, RecyclerView::class.java)?.adapter?.itemCount == 1
        }
    }
}
