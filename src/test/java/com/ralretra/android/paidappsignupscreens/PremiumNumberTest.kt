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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The premium plan's number screen (a class of its own: Compose's main dispatcher, a static, stops recomposing
 * in a JVM's second Compose test, and each test class runs in its own JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumNumberTest {
    @Before fun setUp() { PaidSignUpFlow.setUp() }

    @After fun tearDown() = SignedInApp.tearDown()

    /**
     * Vanity tab: "CAFE" lists numbers ending in its digits, Next its next page, and a new word ("PIZZA") starts on its
     * first page; custom tab: a number of the state, area code and city picked is reserved.
     */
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
        val firstCafe = text(nodes(a).first { text(it).matches(Regex("1\\d{6}2233")) })
        click(a, "N e x t")
        waitFor(a, "CAFE's next page") { find(a, firstCafe) == null && nodes(a).count { text(it).matches(Regex("1\\d{6}2233")) } >= 5 }
        ComposeScreen.type(a, nodes(a).first { SemanticsActions.SetText in it.config }, "PIZZA")
        nodes(a).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        waitFor(a, "PIZZA numbers") { nodes(a).count { text(it).matches(Regex("1\\d{5}74992")) } >= 5 }
        // its first page: the backend's PIZZA numbers start at exchange 20x (1 + area code + 20 + 74992)
        val pizza = nodes(a).map { text(it) }.filter { it.matches(Regex("1\\d{5}74992")) }
        assertTrue("PIZZA's first page: $pizza", pizza.first().matches(Regex("1\\d{3}2074992")))
        SignedInApp.draw(a.window.decorView, "vanity-pizza")

        // Illinois, its last area code 773, its last city "203 Chicago"
        val number = PaidSignUpFlow.chooseCustomNumber(a, "Illinois", Regex("1773203\\d{4}"))
        waitFor(a, "number reserved") { BackendServer.accountState(email).get("reserved").asString == number }
    }
}
