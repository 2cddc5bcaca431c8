/*
 * Runs the whole paid sign-up against the test backend and the in-memory Play Store, then checks
 * what is left once billing ends without payment. pay is never set, so the store cancels the flow.
 * The backend must still hold the reserved number, mark the account unpaid and the store must hold
 * no purchase.
 */
package com.ralretra.android.paidappsignupscreens

import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.SignedInApp
import com.ralretra.android.paidappsignupscreens.ComposeScreen.waitFor
import com.ralretra.mjreactiveplaybilling.PlayStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-up through "Create account", then the paid sign-up screens: plan → number from the backend → confirmation → billing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class PaidSignUpTest {
    private lateinit var store: PlayStoreStandIn

    /**
     * The store is kept so the test can read its purchases once the flow is over.
     */
    @Before fun setUp() { store = PaidSignUpFlow.setUp() }

    @After fun tearDown() = SignedInApp.tearDown()

    @Test fun planAndNumberReachBillingWhichEndsUnpaid() {
        val a = PaidSignUpFlow.signUp("new.user@example.com")
        val number = PaidSignUpFlow.chooseNumberAndPay(a)
        // The failure dialog shows that the canceled billing result has reached the app; the
        // backend state is read only after it appears.
        waitFor(a, "purchase failure dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val state = BackendServer.accountState("new.user@example.com")
        // Only the last ten digits of each side are compared, so a leading 1 or formatting
        // characters don't matter. For example, the digits 12125550188 and 2125550188 both give
        // 2125550188.
        assertEquals(number.filter(Char::isDigit).takeLast(10), state.get("reserved").asString.takeLast(10))
        assertFalse(state.get("paid").asBoolean)
        assertTrue(store.purchases.isEmpty())
    }
}
