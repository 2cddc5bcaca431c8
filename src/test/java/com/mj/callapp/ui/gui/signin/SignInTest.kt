/*
 * Robolectric tests of the sign-in screen, each run between SignedInApp's setUp and tearDown. One
 * test delegates the full sign-in to SignedInApp.signIn. Another checks the field errors for an
 * empty and then a wrong password. The last checks that a button on the form opens
 * ForgotPasswordActivity.
 */
package com.mj.callapp.ui.gui.signin

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.databinding.SignInFormBinding
import com.mj.callapp.ui.gui.forgot.ForgotPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class SignInTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    /**
     * The form binding is found from the e-mail field view; both !! fail the test if the field or
     * its binding is missing.
     */
    private fun form(signIn: SignInActivity) =
        DataBindingUtil.findBinding<SignInFormBinding>(signIn.findViewById<EditText>(R.id.email_field)!!)!!

    /** E-mail + password on the form → provisioning at the backend → account stored → MainActivity. */
    @Test fun signInReachesMain() {
        // All the steps and checks live in SignedInApp.signIn; the test passes if that call
        // returns.
        SignedInApp.signIn()
    }

    /** Sign-in errors: an empty password is refused on the form; a wrong password comes back from the backend as the form's error. */
    @Test fun emptyFieldAndWrongPasswordShowErrors() {
        // The account exists, so the second attempt below fails only on its password.
        BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        val signIn = SignedInApp.launchUntil(SignInActivity::class.java)
        SignedInApp.fillSignInForm(signIn, SignedInApp.EMAIL, "")
        // The empty password is refused on the form; the test waits for the error and then
        // compares it with R.string.td.
        SignedInApp.waitUntil { form(signIn).passwordLayout.error != null }
        assertEquals(signIn.getText(R.string.td).toString(), form(signIn).passwordLayout.error.toString())

        SignedInApp.fillSignInForm(signIn, SignedInApp.EMAIL, "wrong-password")
        // A wrong password sets errors on both layouts: R.string.rd on the password and
        // R.string.b6 on the e-mail.
        SignedInApp.waitUntil(what = "wrong password error") { form(signIn).passwordLayout.error == signIn.getText(R.string.rd).toString() }
        assertEquals(signIn.getText(R.string.b6).toString(), form(signIn).emailLayout.error.toString())
    }

    /** The form's forgot-password button opens the forgot-password screen. */
    @Test fun forgotPasswordOpens() {
        val signIn = SignedInApp.launchUntil(SignInActivity::class.java)
        // The view with id sign_in_button is the one that opens ForgotPasswordActivity;
        // launchUntil with a null intent waits for it.
        signIn.findViewById<View>(R.id.sign_in_button)!!.performClick()
        SignedInApp.launchUntil(ForgotPasswordActivity::class.java, null)
    }
}
