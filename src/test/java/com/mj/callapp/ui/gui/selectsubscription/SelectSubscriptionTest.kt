/*
 * Robolectric tests of subscription selection, each run between SignedInApp's setUp and tearDown.
 * The first test builds a backend account with two numbers and signs in. It then taps a row in the
 * number list, clicks the same button twice (to the summary, then to confirm) and waits for
 * MainActivity. It checks that both the backend and the app's UserApi profile hold the second
 * number. The second test binds one price row twice, once for an expired plan and once for an
 * active one, and checks the text colour.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.UserApi
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.databinding.ItemPhoneNumberFirstBinding
import com.mj.callapp.databinding.ItemPriceBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.ralretra.mjreactiveplaybilling.PlayStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class SelectSubscriptionTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    /** An account with two numbers: sign-in offers them, the user picks the second, the app provisions it and opens main. */
    @Test fun multiNumberAccountPicksNumberAtSignIn() {
        PlayStoreStandIn.install(SignedInApp.app)   // a device whose Play Store holds no purchases
        // first is the number addAccount gives the account; second is the extra number addNumber
        // adds to it, which is the one the test expects to be provisioned.
        val first = BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        val second = BackendServer.addNumber(SignedInApp.EMAIL)
        val signIn = SignedInApp.launchUntil(SignInActivity::class.java)
        SignedInApp.fillSignInForm(signIn, SignedInApp.EMAIL, SignedInApp.PASSWORD)

        // A null intent makes launchUntil wait for the activity that sign-in itself starts,
        // instead of launching it.
        val select = SignedInApp.launchUntil(SelectSubscriptionActivity::class.java, null)
        var numbers: RecyclerView? = null
        // The list may not be laid out when the screen opens, so the test polls until adapter
        // position 1 has a view holder; that row is the one tapped below.
        SignedInApp.waitUntil(what = "the numbers to pick from") {
            numbers = select.findViewById(R.id.contactsList)
            numbers?.findViewHolderForAdapterPosition(1) != null
        }
        // The holder at position 1 carries an ItemPhoneNumberFirstBinding; a click on its
        // container selects that row.
        val row = numbers!!.findViewHolderForAdapterPosition(1) as BindingViewHolder<*>
        (row.binding as ItemPhoneNumberFirstBinding).container.performClick()
        val start = select.findViewById<View>(R.id.start_calling_button)!!
        start.performClick()                                    // the choice → its summary
        // The second click must wait until SelectSubscriptionSummaryFragment sits in
        // fragmentContainer, so that it lands on the summary step.
        SignedInApp.waitUntil(what = "summary") {
            select.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SelectSubscriptionSummaryFragment
        }
        start.performClick()                                    // confirm: provisions the picked number

        // Provisioning and the screens before main can take a while, so a larger limit of 30_000
        // is given and SignedInApp::passOnboarding is handed to launchUntil.
        SignedInApp.launchUntil(MainActivity::class.java, null, 30_000, SignedInApp::passOnboarding)
        val account = BackendServer.accountState(SignedInApp.EMAIL)
        assertEquals(second, account.get("number").asString)
        // If the two numbers were equal, the check above would pass whichever row had been picked.
        assert(first != second)
        var did: String? = null                                 // the app's own account: the picked number
        // getProfile answers asynchronously; the empty error handler leaves did null on failure,
        // so the wait below does not succeed.
        GlobalContext.get().get<UserApi>().getProfile().subscribe({ did = it.did }, {})
        SignedInApp.waitUntil(what = "the app's account") { did != null }
        assertEquals(second, did)
    }

    /** A plan row that showed an expired (greyed) plan, reused for an active plan, shows it in the active colours. */
    @Test fun reusedPlanRowIsNotGreyed() {
        // The copy on the next line differs only in isExpired being "false", so position 0 is the
        // expired plan and position 1 the active one.
        val plan = SubscriptionModel("Plan", "2125550191", "true", "1/1/30", "false", "", "false")
        val adapter = SelectSubscriptionAdapter(SignedInApp.app, arrayListOf(plan, plan.copy(isExpired = "false")), false, GlobalContext.get().get(), -1, arrayListOf())
        // View type 1 yields the price row whose binding is cast to ItemPriceBinding below; a bare
        // FrameLayout serves as parent.
        val row = adapter.onCreateViewHolder(FrameLayout(SignedInApp.app), 1)
        // Binding the same holder at 0 and then at 1 mimics recycling. A colour set only for
        // expired plans and never reset would still show after the second bind.
        adapter.onBindViewHolder(row, 0); adapter.onBindViewHolder(row, 1)
        assertEquals(SignedInApp.app.getColor(R.color.active_text), (row.binding as ItemPriceBinding).descriptionText.currentTextColor)
    }
}
