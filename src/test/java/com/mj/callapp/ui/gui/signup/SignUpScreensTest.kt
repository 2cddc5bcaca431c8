package com.mj.callapp.ui.gui.signup

import android.view.View
import androidx.databinding.DataBindingUtil
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.databinding.SignupBinding3
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.ralretra.android.paidappsignupscreens.ComposeScreen.waitFor
import com.ralretra.android.paidappsignupscreens.PaidSignUpFlow
import com.ralretra.mjreactiveplaybilling.PlayStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * J11 and J13: the purchase that completes sign-up (only the test's own store.pay sets one) and the survey after it.
 * J6/J7/J14 have no test: nothing in the app opens DisabledAccountActivity, OrderProcessingActivity or
 * UpgradeAgreementActivity on anything the backend can answer (README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpScreensTest {
    private lateinit var store: PlayStoreStandIn

    @Before fun setUp() { store = PaidSignUpFlow.setUp() }

    @After fun tearDown() = SignedInApp.tearDown()

    /** Paid: the backend records the receipt and assigns the chosen number; the survey's answer is kept, then E911. */
    @Test fun paidSignUpIsRecordedAndSurveyLeadsToE911() {
        val email = "paid.user@example.com"
        val a = PaidSignUpFlow.signUp(email)
        store.pay = true
        val number = PaidSignUpFlow.chooseNumberAndPay(a)
        ShadowChoreographer.setPaused(true) // vsyncs at the next frame time only: a Compose spinner left turning on the subscription screen behind otherwise keeps idle() busy
        val survey = SignedInApp.launchUntil(SignUpSurveyActivity::class.java, null)
        waitFor(survey, "payment recorded", 30_000) { BackendServer.accountState(email).get("paid").asBoolean && store.acknowledged.isNotEmpty() }
        val state = BackendServer.accountState(email)
        assertEquals(number.filter(Char::isDigit).takeLast(10), state.get("number").asString.takeLast(10))
        assertFalse(state.getAsJsonArray("receipts").isEmpty)
        assertEquals(listOf(store.purchases.single().purchaseToken), store.acknowledged)
        val list = survey.binding.surveyList
        waitFor(survey, "survey answers") { list.adapter?.itemCount == 6 && list.findViewHolderForAdapterPosition(0) != null }
        DataBindingUtil.getBinding<SignupBinding3>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!.termsCheckBox.performClick()
        // the next button shows once the paid purchase has provisioned the account
        waitFor(survey, "next button", 60_000) { survey.binding.skipButton.visibility == View.VISIBLE }
        SignedInApp.draw(survey.window.decorView, "survey")
        assertFalse(survey.requireViewById<View>(R.id.survey_submit_button).isShown) // no blank button under Proceed
        assertFalse(survey.requireViewById<View>(R.id.survey_progress_bar).isShown) // nor a spinner: the survey is ready
        assertEquals(survey.getString(R.string.survey_option_first), survey.binding.viewModel!!.getSurveyResponse().get())
        survey.binding.skipButton.performClick()
        assertTrue(!SignedInApp.launchUntil(Settings911Activity::class.java, null).isFinishing)
    }
}
