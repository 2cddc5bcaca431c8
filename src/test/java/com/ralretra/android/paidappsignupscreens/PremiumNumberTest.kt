package com.ralretra.android.paidappsignupscreens

import androidx.compose.ui.semantics.SemanticsActions
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.ralretra.android.paidappsignupscreens.ComposeScreen.click
import com.ralretra.android.paidappsignupscreens.ComposeScreen.find
import com.ralretra.android.paidappsignupscreens.ComposeScreen.nodes
import com.ralretra.android.paidappsignupscreens.ComposeScreen.text
import com.ralretra.android.paidappsignupscreens.ComposeScreen.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J12, the premium plan's number screen (a class of its own: Compose's main dispatcher, a static, stops recomposing
 * in a JVM's second Compose test, and each test class runs in its own JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class PremiumNumberTest {
    @Before fun setUp() { PaidSignUpFlow.setUp() }

    @After fun tearDown() = SignedInApp.tearDown()

    /** Vanity tab: "CAFE" lists numbers ending in its digits; custom tab: a number of the state, area code and city picked is reserved. */
    @Test fun vanityWordAndCustomNumberByStateAreaCodeAndCity() {
        val email = "premium.user@example.com"
        val a = PaidSignUpFlow.signUp(email)
        click(a, a.getString(R.string.purchase))                        // the premium plan is chosen at first
        waitFor(a, "premium number screen") { find(a, a.getString(R.string.custom_number)) != null }
        click(a, a.getString(R.string.vanity_number))
        waitFor(a, "search field") { nodes(a).any { SemanticsActions.SetText in it.config } }
        val field = nodes(a).first { SemanticsActions.SetText in it.config }
        ComposeScreen.type(a, field, "CAFE")
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        waitFor(a, "CAFE numbers") { nodes(a).count { text(it).matches(Regex("1\\d{6}2233")) } >= 5 }

        click(a, a.getString(R.string.custom_number))
        PaidSignUpFlow.pickLocation(a, "Illinois")                      // Illinois, its last area code 773, its last city "203 Chicago"
        val inCity = Regex("1773203\\d{4}")
        waitFor(a, "numbers in the city") { nodes(a).any { text(it).matches(inCity) } }
        val number = text(nodes(a).last { text(it).matches(inCity) })
        click(a, number)
        click(a, a.getString(R.string.proceed_with, number))
        waitFor(a, "number reserved") { BackendServer.accountState(email).get("reserved").asString == number }
    }
}
