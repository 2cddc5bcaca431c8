package com.ralretra.android.paidappsignupscreens

import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.ralretra.android.paidappsignupscreens.ComposeScreen.click
import com.ralretra.android.paidappsignupscreens.ComposeScreen.find
import com.ralretra.android.paidappsignupscreens.ComposeScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The plan screen's offers (a class of its own, as PremiumNumberTest says). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class PlanOffersTest {
    @Before fun setUp() { PaidSignUpFlow.setUp() }

    @After fun tearDown() = SignedInApp.tearDown()

    /** A plan the backend demotes for the account shows only under "Basic options"; the Canadian plan reserves a number by province and prefix. */
    @Test fun demotedPlanInBasicOptionsAndCanadianPlanByProvince() {
        val email = "plans.user@example.com"
        BackendServer.demotePlans(email, "callapp.standard.yearly")
        val a = PaidSignUpFlow.signUp(email)
        waitFor(a, "plans") { find(a, "Standard Monthly") != null }
        assertNull(find(a, "Standard Yearly"))
        click(a, a.getString(R.string.basic_options))
        waitFor(a, "demoted plans popup") { find(a, a.getString(R.string.demoted_dialog_title)) != null && find(a, "Standard Yearly") != null }
        click(a, a.getString(R.string.close))

        val number = PaidSignUpFlow.chooseNumber(a, "Canada Monthly", "Ontario")   // Ontario, area code 416, its last prefix
        assertTrue(number.startsWith("1416"))
        assertEquals(number, BackendServer.accountState(email).get("reserved").asString)
    }
}
