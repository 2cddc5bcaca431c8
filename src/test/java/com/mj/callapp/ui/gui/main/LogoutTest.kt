/*
 * Logs out from the drawer of a signed-in main screen, confirms with the dialog's positive button,
 * and checks that the app lands on sign-in. SignedInApp sets up and tears down each test.
 */
package com.mj.callapp.ui.gui.main

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.ui.gui.signin.SignInActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class LogoutTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    /** Drawer logout → confirm → session data cleared (the view model's event says so) → back to sign-in; the credentials are gone (the launcher opens sign-in again). */
    @Test fun logoutFromDrawerReturnsToSignIn() {
        val main = SignedInApp.signIn()
        main.findViewById<View>(R.id.logout_button)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The relaunch below runs only after this event, so it does not start while the session
        // data is still being cleared.
        SignedInApp.waitUntil(what = "data-cleared event") { main.viewModel.removeDataSuccess.value == true }
        SignedInApp.launchUntil(SignInActivity::class.java, null)
        // Without the intent argument this starts the launcher again; reaching sign-in here shows
        // that no stored account remains.
        SignedInApp.launchUntil(SignInActivity::class.java)
    }
}
