/*
 * Robolectric tests of the sign-up screen, reached from the sign-in screen. One test checks the
 * empty-form e-mail error, the dialog for an address the backend already holds, the lone code
 * field, and the dialog and cleared field after a wrong code. The other checks that a confirmation
 * differing only in case keeps the user on the password step. Each test opens the screen with
 * openSignUp, submits the form through submitForm and answers the code step with enterCode, in
 * that order.
 */
package com.mj.callapp.ui.gui.signup

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.databinding.DataBindingUtil
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.SignUpBinding4
import com.mj.callapp.databinding.SignupBinding
import com.mj.callapp.databinding.SignupBinding2
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.ralretra.android.paidappsignupscreens.PaidSignUpFlow.screen
import com.ralretra.mjreactiveplaybilling.PlayStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The sign-up form's errors and the code step's one field (the way through it to the plan screen is PaidSignUpFlow.signUp, in PaidSignUpTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {
    @Before fun setUp() {
        SignedInApp.setUp()
        PlayStoreStandIn.install(SignedInApp.app) // a device whose Play Store holds no purchases
    }

    @After fun tearDown() = SignedInApp.tearDown()

    /**
     * The sign-up screen is reached through the sign-in screen's sign-up button, and the activity
     * that follows is returned.
     */
    private fun openSignUp(): SignUpActivity {
        val signIn = SignedInApp.launchUntil(SignInActivity::class.java)
        signIn.requireViewById<View>(R.id.sign_up_button).performClick()
        return SignedInApp.launchUntil(SignUpActivity::class.java, null)
    }

    private fun submitForm(a: SignUpActivity, email: String) {
        a.requireViewById<TextView>(R.id.nameInput).text = "Ann"
        a.requireViewById<TextView>(R.id.lastNameInput).text = "Lee"
        a.requireViewById<TextView>(R.id.emailInput).text = email
        // In this form binding, clicking cancelButton is what submits: the empty-form test gets
        // its e-mail error from this same click.
        DataBindingUtil.findBinding<SignupBinding2>(a.requireViewById<View>(R.id.emailInput))!!.cancelButton.performClick()
    }

    private fun enterCode(ver: SignupBinding, code: String) {
        ver.inputField.setText(code)
        // The code is pressed only once the verify button has become enabled for the typed input.
        waitUntil(what = "verify enabled") { ver.secondaryButton.isEnabled }
        ver.secondaryButton.performClick()
    }

    private fun awaitDialog(message: Int) {
        waitUntil(what = "dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(SignedInApp.app.getString(message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Dismissing matters: otherwise getLatestDialog still reports this dialog as showing, and
        // the next awaitDialog would pass on it at once.
        dialog.dismiss()
    }

    @Test fun emptyFormTakenEmailAndWrongCodeShowErrors() {
        // Registered before the screen opens, so the second submission meets an existing account.
        BackendServer.addAccount("taken@example.com", "pw1234")
        val a = openSignUp()
        val form = DataBindingUtil.findBinding<SignupBinding2>(a.requireViewById<View>(R.id.emailInput))!!
        form.cancelButton.performClick()
        // Submitting with every field empty yields the invalid-email error on the e-mail layout.
        waitUntil(what = "e-mail error") { form.emailLayout.error?.toString() == SignedInApp.app.getString(R.string.invalid_email) }
        submitForm(a, "taken@example.com")
        awaitDialog(R.string.user_status_one_message)
        submitForm(a, "new.user@example.com")
        val ver = a.screen<SignupBinding>("email_validation")
        SignedInApp.draw(a.window.decorView, "signup-code")
        val fields = a.window.decorView.allViews.filter { it is EditText && it.isShown }.toList()
        assertEquals(listOf(ver.inputField), fields) // one field on the code step, hinted for the code
        assertEquals(a.getString(R.string.verification_code_hint), ver.inputField.hint?.toString())
        // Picks a code that can't match the backend's: "111111" when the real one is "000000",
        // otherwise "000000".
        enterCode(ver, if (BackendServer.getVerificationCode("new.user@example.com") == "000000") "111111" else "000000")
        awaitDialog(R.string.invalid_verification_code)
        // After the rejection, the code field is emptied for a new try.
        assertEquals("", ver.inputField.text.toString())
    }

    /** A confirmation that differs from the password only in letter case is refused on the password step. */
    @Test fun passwordConfirmationDifferingInCaseIsRefused() {
        val a = openSignUp()
        submitForm(a, "case.user@example.com")
        // The backend's real code passes this step, so the password step opens.
        enterCode(a.screen<SignupBinding>("email_validation"), BackendServer.getVerificationCode("case.user@example.com"))
        val password = a.screen<SignUpBinding4>("open_password")
        a.requireViewById<TextView>(R.id.passwordInput).text = "Secret123"
        a.requireViewById<TextView>(R.id.confirmPasswordInput).text = "secret123"
        password.firstButton.performClick()
        waitUntil(what = "mismatch shown") { password.firstInputLayout.error?.toString() == a.getString(R.string.passwords_do_not_match) }
        // No terms fragment was added, so the flow stayed on the password step.
        assertNull(a.supportFragmentManager.findFragmentByTag("open_tos"))
    }
}
