package com.mj.callapp.ui.gui.feedback

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.preference.SwitchPreferenceCompat
import app.model.CallState
import backend.BackendServer
import calls.CallListRepository
import com.google.android.material.tabs.TabLayout
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.app
import com.mj.callapp.SignedInApp.find
import com.mj.callapp.SignedInApp.launchUntil
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.CallActivityBinding
import com.mj.callapp.databinding.FeedbackBinding2
import com.mj.callapp.databinding.FeedbackOptionsBinding
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.gui.settings.SettingsActivity
import com.mj.callapp.ui.gui.settings.SettingsFragment
import com.mj.callapp.ui.view.RainbowBar
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.pjsip.pjsua2.StandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J30: the call-quality rating after a call, switched on in settings ("rate all calls"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class RatingTest {
    private val remote = Executors.newSingleThreadScheduledExecutor()

    @Before fun setUp() {
        SignedInApp.setUp()
        StandIn.reset()
        StandIn.setRemoteExecutor { remote.schedule(it, 300, TimeUnit.MILLISECONDS) } // the callee answers over the network
    }

    @After fun tearDown() {
        SignedInApp.tearDown()
        StandIn.reset()
        remote.shutdownNow()
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test fun poorRatingWithCommentIsSentAfterCall() {
        val main = SignedInApp.signIn()
        findText(main.window.decorView, main.getString(R.string.settings))!!.performClick()
        val settings = launchUntil(SettingsActivity::class.java, null)
        (settings.supportFragmentManager.findFragmentById(R.id.id_settings_fragment_root) as SettingsFragment)
            .findPreference<SwitchPreferenceCompat>(settings.getString(R.string.pref_key_call_rating))!!.performClick()
        settings.finish()

        SignedInApp.bindCallMonitor()
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        waitUntil(what = "dialer") { main.findViewById<View>(R.id.call_button)?.isShown == true }
        val keys = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        "2125550123".forEach { main.findViewById<View>(keys[it - '0'])!!.performClick() }
        main.findViewById<View>(R.id.call_button)!!.performClick()
        val call = launchUntil(CallActivity::class.java, null)
        waitUntil(what = "call confirmed") { GlobalContext.get().get<CallListRepository>().fetchCalls().blockingGet().singleOrNull()?.state == CallState.CONFIRMED }
        val talk = System.currentTimeMillis() + 2_000 // the call lasts a moment (the call screen ticks once a second)
        waitUntil(what = "a moment of talk") { System.currentTimeMillis() > talk }
        DataBindingUtil.getBinding<CallActivityBinding>(call.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.endCallButton.performClick()

        val rating = launchUntil(MelvaNixActivity::class.java, null)
        var bar: RainbowBar? = null
        waitUntil(what = "rating bar") { bar = find(rating.window.decorView, RainbowBar::class.java); bar != null }
        bar!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 10_000f, 0)) // the lowest mark
        DataBindingUtil.findBinding<FeedbackBinding2>(bar!!)!!.secondButton.performClick()

        var opinion: FeedbackOptionsBinding? = null
        waitUntil(what = "opinion screen") {
            opinion = find(rating.window.decorView, AppCompatCheckedTextView::class.java)?.let { DataBindingUtil.findBinding(it) }; opinion != null
        }
        assertEquals(rating.getString(R.string.rating_issue_hear_other), opinion!!.optionOne.text.toString())
        opinion!!.optionOne.performClick()
        find(rating.window.decorView, AppCompatEditText::class.java)!!.setText("Echo on the line")
        opinion!!.submitButton.performClick()
        waitUntil(what = "rating sent") { BackendServer.accountState(SignedInApp.EMAIL)["ratings"].asJsonArray.size() > 0 && rating.isFinishing }
        val sent = BackendServer.accountState(SignedInApp.EMAIL)["ratings"].asJsonArray[0].toString()
        assertEquals(sent, true, sent.contains("Echo on the line") && sent.contains("\"selectedAnswers\":[1]"))
    }
}
