package com.ralretra.android.paidappsignupscreens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import backend.BackendServer
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.SignUpBinding4
import com.mj.callapp.databinding.SignUpWebBinding
import com.mj.callapp.databinding.SignupBinding
import com.mj.callapp.databinding.SignupBinding2
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.gui.signup.SignUpActivity
import com.ralretra.android.paidappsignupscreens.ComposeScreen.click
import com.ralretra.android.paidappsignupscreens.ComposeScreen.waitFor
import com.ralretra.mjreactiveplaybilling.PlayStoreStandIn
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The paid sign-up as a user goes through it: "Create account" up to the plan screen, then plan, number and payment. */
object PaidSignUpFlow {
    /** SignedInApp.setUp, the test Play Store (returned) and a display's frame rate for the Compose screens. */
    fun setUp(): PlayStoreStandIn {
        SignedInApp.setUp()
        val store = PlayStoreStandIn.install(SignedInApp.app)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16)) // a display's frame rate: running spinners don't spin the looper at one instant
        return store
    }

    inline fun <reified B : ViewDataBinding> SignUpActivity.screen(tag: String): B {
        waitUntil(what = tag) { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return DataBindingUtil.getBinding<B>(supportFragmentManager.findFragmentByTag(tag)!!.requireView())!!
    }

    /** Creates an account through the sign-up screens (as SignUpTest) up to the plan screen. */
    fun signUp(email: String): IapSelectSubscriptionActivity {
        SignedInApp.launchUntil(SignInActivity::class.java).requireViewById<View>(R.id.sign_up_button).performClick()
        val a = SignedInApp.launchUntil(SignUpActivity::class.java, null)
        a.requireViewById<TextView>(R.id.nameInput).text = "Ann"
        a.requireViewById<TextView>(R.id.lastNameInput).text = "Lee"
        a.requireViewById<TextView>(R.id.emailInput).text = email
        DataBindingUtil.findBinding<SignupBinding2>(a.requireViewById<View>(R.id.emailInput))!!.cancelButton.performClick()
        val ver = a.screen<SignupBinding>("email_validation")
        ver.inputField.setText(BackendServer.getVerificationCode(email))
        waitUntil(what = "verify enabled") { ver.secondaryButton.isEnabled }
        ver.secondaryButton.performClick()
        val password = a.screen<SignUpBinding4>("open_password")
        a.requireViewById<TextView>(R.id.passwordInput).text = "Secret123"
        a.requireViewById<TextView>(R.id.confirmPasswordInput).text = "Secret123"
        password.firstButton.performClick()
        val terms = a.screen<SignUpWebBinding>("open_tos")
        (terms.root as ViewGroup).getChildAt(0).performClick()
        terms.firstButton.performClick()
        return SignedInApp.launchUntil(IapSelectSubscriptionActivity::class.java, null)
    }

    /**
     * Picks [plan] and a number the backend reserves in New York (a premium plan's: the last custom number there), and
     * confirms: billing opens. Returns the number.
     */
    fun chooseNumberAndPay(a: IapSelectSubscriptionActivity, plan: String = "Standard Monthly"): String {
        val number = if (plan.startsWith("Premium")) { choosePlan(a, plan); chooseCustomNumber(a) }
            else chooseNumber(a, plan).also { click(a, a.getString(R.string.i_want, it)) }
        click(a, "MAKE PAYMENT")
        return number
    }

    /** Picks [plan] and the number the backend reserves in [place] (state or province, area code, prefix); returns it. */
    fun chooseNumber(a: IapSelectSubscriptionActivity, plan: String = "Standard Monthly", place: String = "New York"): String {
        choosePlan(a, plan)
        pickLocation(a, place)
        waitFor(a, "reserved number") { ComposeScreen.find(a, "Selected number") != null }
        return ComposeScreen.text(ComposeScreen.find(a, "Selected number")!!).substringAfter(": ")
    }

    /** On a premium plan's number screen: its custom tab, a city in [place] as [pickLocation] does and the last number listed (matching [listed]), and proceeds with it. */
    fun chooseCustomNumber(a: IapSelectSubscriptionActivity, place: String = "New York", listed: Regex = Regex("1\\d{10}")): String {
        click(a, a.getString(R.string.custom_number))
        pickLocation(a, place)
        waitFor(a, "numbers in the city") { ComposeScreen.nodes(a).any { ComposeScreen.text(it).matches(listed) } }
        val number = ComposeScreen.text(ComposeScreen.nodes(a).last { ComposeScreen.text(it).matches(listed) })
        click(a, number)
        click(a, a.getString(R.string.proceed_with, number))
        return number
    }

    /** Picks [plan] (the premium plan is chosen at first) and goes on to its number screen. */
    private fun choosePlan(a: IapSelectSubscriptionActivity, plan: String) {
        // the chosen card is drawn selected: no longer clickable
        fun chosen() = generateSequence(ComposeScreen.find(a, plan)) { it.parent }.drop(4).firstOrNull()
            ?.config?.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) == false
        waitFor(a, "plan $plan") { ComposeScreen.find(a, plan) != null }
        if (!chosen()) click(a, plan)
        waitFor(a, "plan chosen") { chosen() }
        click(a, a.getString(R.string.purchase))
    }

    /** In the location menus: [place], then the last area code, then the last prefix (a premium plan's: "<prefix> <city>"). */
    fun pickLocation(a: IapSelectSubscriptionActivity, place: String) {
        for (step in 1..3) {
            waitFor(a, "location step $step") { ComposeScreen.find(a, "Tap to select") != null || ComposeScreen.find(a, "Selected number") != null }
            if (ComposeScreen.find(a, "Selected number") != null) break
            click(a, "Tap to select")
            // the menu lists states, then area codes, then prefixes (three digits, a city after them)
            val item = Regex(if (step == 1) Regex.escape(place) else "\\d{3}( \\D.*)?")
            waitFor(a, "menu of step $step") { ComposeScreen.nodes(a).count { ComposeScreen.text(it).matches(item) } >= maxOf(1, step - 1) }
            click(a, ComposeScreen.text(ComposeScreen.nodes(a).last { ComposeScreen.text(it).matches(item) }))
        }
    }
}
