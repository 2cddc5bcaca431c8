package com.mj.callapp.ui.gui.signup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import backend.BackendServer
import com.android.billingclient.api.Purchase
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.SignUpBinding4
import com.mj.callapp.databinding.SignUpWebBinding
import com.mj.callapp.databinding.SignupBinding
import com.mj.callapp.databinding.SignupBinding2
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.ralretra.android.paidappsignupscreens.IapSelectSubscriptionActivity
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J9: sign-up from the sign-in screen's "Create account" up to the paid sign-up purchase screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class SignUpTest {
    /** Play billing as a device without purchases answers it (Play's client never connects under Robolectric). */
    class UnpaidBilling(ctx: Context) : ReactivePlayBilling(ctx) {
        override fun connect() = Observable.just<ConnectionResult>(ConnectionResult.ConnectionSuccess(0))
        override fun queryPurchases(skuType: String) = Single.just(emptyList<Purchase>())
        override fun querySubscriptionHistory() =
            Observable.just<QuerySubscriptionsResponse>(QuerySubscriptionsResponse.QuerySubscriptionsSuccess(0, emptyList()))
    }

    @Before fun setUp() {
        SignedInApp.setUp()
        loadKoinModules(module { single<ReactivePlayBilling> { UnpaidBilling(SignedInApp.app) } })
    }

    @After fun tearDown() = SignedInApp.tearDown()

    private fun openSignUp(): SignUpActivity {
        val signIn = SignedInApp.launchUntil(SignInActivity::class.java)
        signIn.requireViewById<View>(R.id.sign_up_button).performClick()
        return SignedInApp.launchUntil(SignUpActivity::class.java, null)
    }

    private inline fun <reified B : ViewDataBinding> SignUpActivity.screen(tag: String): B {
        waitUntil(what = tag) { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val root = supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        return DataBindingUtil.getBinding<B>(root)!!
    }

    private fun submitForm(a: SignUpActivity, email: String) {
        a.requireViewById<TextView>(R.id.nameInput).text = "Ann"
        a.requireViewById<TextView>(R.id.lastNameInput).text = "Lee"
        a.requireViewById<TextView>(R.id.emailInput).text = email
        DataBindingUtil.findBinding<SignupBinding2>(a.requireViewById<View>(R.id.emailInput))!!.cancelButton.performClick()
    }

    private fun enterCode(ver: SignupBinding, code: String) {
        ver.inputField.setText(code)
        waitUntil(what = "verify enabled") { ver.secondaryButton.isEnabled }
        ver.secondaryButton.performClick()
    }

    private fun awaitDialog(message: Int) {
        waitUntil(what = "dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(SignedInApp.app.getString(message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()
    }

    @Test fun createAccountReachesPurchase() {
        val a = openSignUp()
        submitForm(a, "new.user@example.com")
        enterCode(a.screen("email_validation"), BackendServer.getVerificationCode("new.user@example.com"))
        val password = a.screen<SignUpBinding4>("open_password")
        a.requireViewById<TextView>(R.id.passwordInput).text = "Secret123"
        a.requireViewById<TextView>(R.id.confirmPasswordInput).text = "Secret123"
        password.firstButton.performClick()
        val terms = a.screen<SignUpWebBinding>("open_tos")
        (terms.root as ViewGroup).getChildAt(0).performClick() // the terms check box
        terms.firstButton.performClick()
        assertFalse(SignedInApp.launchUntil(IapSelectSubscriptionActivity::class.java, null).isFinishing)
    }

    @Test fun emptyFormTakenEmailAndWrongCodeShowErrors() {
        BackendServer.addAccount("taken@example.com", "pw1234")
        val a = openSignUp()
        val form = DataBindingUtil.findBinding<SignupBinding2>(a.requireViewById<View>(R.id.emailInput))!!
        form.cancelButton.performClick()
        waitUntil(what = "e-mail error") { form.emailLayout.error?.toString() == SignedInApp.app.getString(R.string.invalid_email) }
        submitForm(a, "taken@example.com")
        awaitDialog(R.string.user_status_one_message)
        submitForm(a, "new.user@example.com")
        val ver = a.screen<SignupBinding>("email_validation")
        enterCode(ver, if (BackendServer.getVerificationCode("new.user@example.com") == "000000") "111111" else "000000")
        awaitDialog(R.string.invalid_verification_code)
        assertEquals("", ver.inputField.text.toString())
    }
}
