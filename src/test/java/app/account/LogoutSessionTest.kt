/*
 * Drives a signed-in app with SIP registered through the logout button and its confirmation
 * dialog, then waits until StandIn no longer holds an account.
 */
package app.account

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.StandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class LogoutSessionTest {
    /**
     * StandIn is reset after the app setup and before each test, so the final null check sees only
     * what this test's logout did.
     */
    @Before fun setUp() { SignedInApp.setUp(); StandIn.reset() }
    @After fun tearDown() = SignedInApp.tearDown()

    /** What logout ends at the servers — the SIP registration (FullLogoutUseCase's unregister step). */
    @Test fun logoutUnregistersSip() {
        val main = SignedInApp.signInRegistered()
        // The click only opens a confirmation dialog; logout starts when that dialog's positive
        // button is pressed.
        main.findViewById<View>(R.id.logout_button)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Unregistration finishes after the click returns, so the test polls instead of asserting
        // at once; the label names what it waited for.
        SignedInApp.waitUntil(what = "SIP unregistration") { StandIn.account() == null }
    }
}
