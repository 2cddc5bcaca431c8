package com.mj.callapp.ui.gui.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.databinding.DataBindingUtil
import android.net.Uri
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.app
import com.mj.callapp.SignedInApp.find
import com.mj.callapp.SignedInApp.launchUntil
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.CallSettingsBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J47 send logs form, J48 learn more and J21's support link, all opened from the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class HelpScreensTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    private fun drawer(main: MainActivity) = DataBindingUtil.findBinding<CallSettingsBinding>(main.findViewById(R.id.logout_button)!!)!!

    /** The view under [view] whose click listener is a [type]. */
    private fun listenedBy(view: View, type: Class<*>): View? = when {
        type.isInstance(shadowOf(view).onClickListener) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listenedBy(view.getChildAt(it), type) }
        else -> null
    }

    /** J47: the typed message and the log file leave by e-mail (the log file attached), then the form closes. */
    @Test fun sendLogsFormMailsTheLogs() {
        val main = SignedInApp.signIn()
        drawer(main).primaryButton.performClick()
        val form = launchUntil(SendLogsActivity::class.java, null)
        find(form.window.decorView, EditText::class.java)!!.setText("Calls drop after a minute")
        find(form.window.decorView, Button::class.java)!!.performClick() // Send
        var mail: Intent? = null
        waitUntil(what = "log mail") {
            mail = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_SEND_MULTIPLE } ?: mail
            mail != null && form.isFinishing
        }
        val files = IntentCompat.getParcelableArrayListExtra(mail!!, Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.ralretra.fileProvider", files.single().authority)
    }

    /** J21: support opens the support link provisioning sends (the backend's). */
    @Test fun supportOpensItsLink() {
        val main = SignedInApp.signIn()
        (CallSettingsBinding::class.java.getDeclaredField("detailText").apply { isAccessible = true }.get(drawer(main)) as View).performClick()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        assertEquals(BackendServer.current().baseUrl() + "support", opened?.dataString)
    }

    /** J21: the drawer's FAQ opens the rates link the provisioning hands out. */
    @Test fun faqOpensRatesLink() {
        val main = SignedInApp.signIn()
        val rates = BackendServer.current().baseUrl() + "rates"
        val faq = listenedBy(drawer(main).root, CallSettingsBinding.InternationalRatesClickListener::class.java)!!
        waitUntil(what = "rates link opened") {
            faq.performClick()
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == Intent.ACTION_VIEW && it.dataString == rates }
        }
    }

    /** J48: learn more shows its text. */
    @Test fun learnMoreShows() {
        val main = SignedInApp.signIn()
        drawer(main).labelFour.performClick()
        val screen = launchUntil(LearnMoreActivity::class.java, null)
        assertTrue(screen.findViewById<TextView>(R.id.learn_more_text)!!.text.isNotBlank())
    }
}
