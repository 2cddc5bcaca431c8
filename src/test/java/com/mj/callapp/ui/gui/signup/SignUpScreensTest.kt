package com.mj.callapp.ui.gui.signup

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.databinding.SignupBinding3
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.gui.signin.SignInActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The purchase that completes sign-up (only the test's own store.pay sets one) and the survey after it.
 * DisabledAccountActivity, OrderProcessingActivity and UpgradeAgreementActivity have no test: nothing in the app opens
 * them on anything the backend can answer (README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpScreensTest {
    private lateinit var store: PlayStoreStandIn

    @Before fun setUp() { store = PaidSignUpFlow.setUp() }

    @After fun tearDown() = SignedInApp.tearDown()

    /**
     * Paid, by a new account for each of two plans other than the stored Standard Monthly: the store's purchase is acknowledged and the backend
     * records the receipt, the plan bought and the chosen number; the survey's answer is kept, then E911, then logout.
     */
    @Test fun paidSignUpIsRecordedAndSurveyLeadsToE911() {
        val plans = listOf("Standard Yearly" to "callapp.standard.yearly", "Premium Yearly" to "callapp.premium.yearly")
        for ((plan, product) in plans) {
            val email = "paid.${product.substringAfter('.')}@example.com"
            val a = PaidSignUpFlow.signUp(email)
            store.pay = true
            val number = PaidSignUpFlow.chooseNumberAndPay(a, plan)
            ShadowChoreographer.setPaused(true) // vsyncs at the next frame time only: a Compose spinner left turning on the subscription screen behind otherwise keeps idle() busy
            val survey = SignedInApp.launchUntil(SignUpSurveyActivity::class.java, null)
            waitFor(survey, "$plan payment recorded", 30_000) {
                BackendServer.accountState(email).get("paid").asBoolean && store.acknowledged == store.purchases.map { it.purchaseToken }
            }
            val state = BackendServer.accountState(email)
            assertEquals(number.filter(Char::isDigit).takeLast(10), state.get("number").asString.takeLast(10))
            assertFalse(state.getAsJsonArray("receipts").isEmpty)
            assertEquals(product, state.get("productId").asString)
            assertEquals(listOf(product), store.purchases.last().products)
            val list = survey.binding.surveyList
            fun answer(p: Int) = list.findViewHolderForAdapterPosition(p)?.let { DataBindingUtil.getBinding<SignupBinding3>(it.itemView)!!.termsCheckBox }
            waitFor(survey, "survey answers") { list.adapter?.itemCount == 6 && answer(0) != null }
            answer(0)!!.performClick()
            // the next button shows once the paid purchase has provisioned the account; a row's text is bound at a frame
            waitFor(survey, "next button", 60_000) { survey.binding.skipButton.visibility == View.VISIBLE }
            waitFor(survey, "answers shown") { answer(0)!!.let { it.isChecked && it.text == survey.getString(R.string.survey_option_first) } &&
                answer(5)?.text == survey.getString(R.string.survey_option_sixth) }
            SignedInApp.draw(survey.window.decorView, "survey-$product")
            assertFalse(survey.requireViewById<View>(R.id.survey_submit_button).isShown) // no blank button under Proceed
            assertFalse(survey.requireViewById<View>(R.id.survey_progress_bar).isShown) // nor a spinner: the survey is ready
            assertEquals(survey.getString(R.string.survey_option_first), survey.binding.viewModel!!.getSurveyResponse().get())
            survey.binding.skipButton.performClick()
            val e911 = SignedInApp.launchUntil(Settings911Activity::class.java, null)
            assertTrue(!e911.isFinishing)
            if (product == plans.last().second) break
            // logout for the next account; the subscription screen, covered since the survey, stops as on a device: its spinner's frames end
            SignedInApp.controllers.single { it.get() === a }.pause().stop()
            ShadowChoreographer.setPaused(false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) // the frame asked for while paused, at its time
            SignedInApp.passOnboarding(e911)
            val main = SignedInApp.launchUntil(MainActivity::class.java, null, onScreen = SignedInApp::passOnboarding)
            main.requireViewById<View>(R.id.logout_button).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            SignedInApp.launchUntil(SignInActivity::class.java, null)
            store.purchases.clear() // the next account pays from a Play account of its own (this one's holds the plan bought)
            store.acknowledged.clear()
        }
    }
}
