package com.mj.callapp.ui.gui.feedback

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.preference.SwitchPreferenceCompat
import app.model.CallState
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.app
import com.mj.callapp.SignedInApp.find
import com.mj.callapp.SignedInApp.launchUntil
import com.mj.callapp.SignedInApp.touch
import com.mj.callapp.SignedInApp.currentCalls
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.CallActivityBinding
import com.mj.callapp.databinding.FeedbackBinding2
import com.mj.callapp.databinding.FeedbackOptionsBinding
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.settings.SettingsActivity
import com.mj.callapp.ui.gui.settings.SettingsFragment
import com.mj.callapp.ui.view.RainbowBar
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.StandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The call-quality rating after a call, switched on in settings ("rate all calls"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RatingTest {
    /**
     * One thread serves every delayed remote reply, so replies run one at a time in the order they
     * were scheduled.
     */
    private val remote = Executors.newSingleThreadScheduledExecutor()

    @Before fun setUp() {
        SignedInApp.setUp()
        StandIn.reset()
        // Each remote task runs 300 ms after it is handed over, so the call reaches CONFIRMED only
        // after a real delay.
        StandIn.setRemoteExecutor { remote.schedule(it, 300, TimeUnit.MILLISECONDS) } // the callee answers over the network
    }

    @After fun tearDown() {
        SignedInApp.tearDown()
        StandIn.reset()
        remote.shutdownNow()
    }

    /**
     * Depth-first, returning the first TextView whose text contains the string; it does not check
     * that the view is shown.
     */
    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Dials 212-555-0123 on [main]'s dialer, talks a moment once answered, ends the call: the rating screen that follows. */
    private fun callAndHangUp(main: MainActivity): MelvaNixActivity {
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        waitUntil(what = "dialer") { main.findViewById<View>(R.id.call_button)?.isShown == true }
        // The list is indexed by digit, so keys[it - '0'] maps '2' to R.id.key_2.
        val keys = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        "2125550123".forEach { main.findViewById<View>(keys[it - '0'])!!.performClick() }
        main.findViewById<View>(R.id.call_button)!!.performClick()
        val call = launchUntil(CallActivity::class.java, null)
        waitUntil(what = "call confirmed") { currentCalls().singleOrNull()?.state == CallState.CONFIRMED }
        // Wall-clock time, not the looper's clock: waitUntil must actually let two seconds pass
        // after CONFIRMED.
        val talk = System.currentTimeMillis() + 2_000 // the call lasts a moment (the call screen ticks once a second)
        waitUntil(what = "a moment of talk") { System.currentTimeMillis() > talk }
        DataBindingUtil.getBinding<CallActivityBinding>(call.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.endCallButton.performClick()
        return launchUntil(MelvaNixActivity::class.java, null)
    }

    /**
     * A finger on the rating bar's label [mark], then on SUBMIT. The bar draws its labels (rating_marks) evenly from its
     * top to its bottom, as the drawn screen shows.
     */
    private fun rate(rating: MelvaNixActivity, mark: String) {
        var bar: RainbowBar? = null
        // The bar is found again on each check because it may be absent or not yet laid out; a
        // zero height would make the touch coordinates meaningless.
        waitUntil(what = "rating bar") { bar = find(rating.window.decorView, RainbowBar::class.java); bar?.isShown == true && bar!!.height > 0 }
        SignedInApp.draw(rating.window.decorView, "rating")
        val marks = rating.resources.getStringArray(R.array.rating_marks)
        // y runs from paddingTop + 1 to height - paddingBottom - 1 by the mark's index; with
        // height 500, padding 10 and 10, and five marks, index 0 gives 11 and index 4 gives 11 +
        // 478 = 489.
        touch(bar!!, bar!!.paddingLeft + 5f, bar!!.paddingTop + 1 + (bar!!.height - bar!!.paddingTop - bar!!.paddingBottom - 2) * marks.indexOf(mark) / (marks.size - 1f))
        val submit = DataBindingUtil.findBinding<FeedbackBinding2>(bar!!)!!.secondButton
        waitUntil(what = "SUBMIT enabled by a mark") { submit.isEnabled }
        touch(submit)
    }

    /**
     * Reread on each call, so it reflects whatever the backend has received so far.
     */
    private fun sent() = BackendServer.accountState(SignedInApp.EMAIL)["ratings"].asJsonArray

    /** The rating sent is the number under the finger; a poor one's issue list shows which issues are ticked. */
    @Test fun ratingsAreSentAsMarkedAfterCalls() {
        val main = SignedInApp.signIn()
        findText(main.window.decorView, main.getString(R.string.settings))!!.performClick()
        val settings = launchUntil(SettingsActivity::class.java, null)
        (settings.supportFragmentManager.findFragmentById(R.id.id_settings_fragment_root) as SettingsFragment)
            .findPreference<SwitchPreferenceCompat>(settings.getString(R.string.pref_key_call_rating))!!.performClick()
        settings.finish()
        // Called after the setting changes and before any call, so the rating screen can follow
        // the hang-up.
        SignedInApp.bindCallMonitor()

        val rating = callAndHangUp(main)
        rate(rating, "1")
        var opinion: FeedbackOptionsBinding? = null
        // A rating of "1" opens the issue list; the checked-text option only appears once it is
        // built, and its binding gives both options.
        waitUntil(what = "issue list (a poor rating opens it)") {
            opinion = find(rating.window.decorView, AppCompatCheckedTextView::class.java)?.let { DataBindingUtil.findBinding(it) }; opinion != null
        }
        val (one, two) = opinion!!.optionOne to opinion!!.optionTwo
        assertEquals(rating.getString(R.string.rating_issue_hear_other), one.text.toString())
        touch(one)
        waitUntil(what = "issue ticked") { one.isChecked && !two.isChecked }
        // The first draw starts the tick's animation, idleFor runs it for a second, and the second
        // draw captures its final frame as shot.
        SignedInApp.draw(rating.window.decorView, "rating-issues") // the tick animates in once drawn, as a device draws each frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shot = SignedInApp.draw(rating.window.decorView, "rating-issues")
        // Reads the pixels inside the check-mark drawable's bounds, moved by the view's window
        // position, as a width * height array; it fails with the option's text if no mark is set.
        fun mark(v: CheckedTextView) = IntArray(2).also(v::getLocationInWindow).let { at -> checkNotNull(v.checkMarkDrawable) { "no check mark by ${v.text}" }.bounds.let { r ->
            IntArray(r.width() * r.height()).also { shot.getPixels(it, 0, r.width(), at[0] + r.left, at[1] + r.top, r.width(), r.height()) } } }
        assertFalse("a ticked issue's mark looks unlike an unticked one's", mark(one).contentEquals(mark(two)))
        find(rating.window.decorView, AppCompatEditText::class.java)!!.setText("Echo on the line")
        touch(opinion!!.submitButton)
        waitUntil(what = "rating sent") { sent().size() > 0 && rating.isFinishing }
        // The free text and the first ticked issue, expected as [1], must both be in the first
        // rating sent; the whole array is the failure message.
        assertEquals(sent().toString(), true, sent()[0].toString().let { it.contains("Echo on the line") && it.contains("\"selectedAnswers\":[1]") })
        assertEquals(1, sent()[0].asJsonObject["level"].asInt)

        // The same main activity runs a second call; a "4" sends straight from SUBMIT with no
        // issue list.
        rate(callAndHangUp(main), "4") // a good rating is sent at SUBMIT
        // Waits for a second entry so index 1 exists before its level is read.
        waitUntil(what = "second rating sent") { sent().size() > 1 }
        assertEquals(4, sent()[1].asJsonObject["level"].asInt)
    }
}
