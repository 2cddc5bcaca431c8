package com.mj.callapp.ui.gui.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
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
import org.robolectric.annotation.GraphicsMode

/** The send logs form, learn more and the support link, all opened from the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpScreensTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    /** The drawer, opened. */
    private fun drawer(main: MainActivity): CallSettingsBinding {
        val drawerLayout = find(main.window.decorView, DrawerLayout::class.java)!!
        drawerLayout.openDrawer(GravityCompat.START, false)
        waitUntil(what = "drawer open") { drawerLayout.isDrawerOpen(GravityCompat.START) }
        return DataBindingUtil.findBinding(main.findViewById(R.id.logout_button)!!)!!
    }

    /** The words of the shown views that take a tap under [view] (the drawer's rows, a form's buttons). */
    private fun words(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { words(view.getChildAt(it)) }
        view is TextView && view.hasOnClickListeners() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun tap(view: View, word: String) = findView(view) { it is TextView && it.isShown && it.text.toString() == word }!!.performClick()

    private fun findView(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findView(g.getChildAt(it), match) } }

    /** The drawer's rows each show the word of what they open, drawn over the main screen on the drawer's own opaque background. */
    @Test fun drawerRowsShowTheirWords() {
        val main = SignedInApp.signIn()
        val root = drawer(main).root
        assertEquals(
            listOf("Send logs", "Learn more", "Purchase", "FAQ", "Contact support", "Privacy Policy", "Report a problem", "Settings", "Log out"),
            words(root).filter { it.any(Char::isLetter) } // not the number row (it shows the number)
        )
        SignedInApp.draw(main.window.decorView, "main-drawer-open")
        assertEquals(android.graphics.PixelFormat.OPAQUE, root.background?.opacity)
    }

    /** The form's field says what to type; the typed message and the log file leave by e-mail (the log file attached,
     *  the app's version named), then the form closes. */
    @Test fun sendLogsFormMailsTheLogs() {
        val main = SignedInApp.signIn()
        tap(drawer(main).root, "Send logs")
        val form = launchUntil(SendLogsActivity::class.java, null)
        SignedInApp.draw(form.window.decorView, "send-logs")
        assertEquals(listOf("Send logs", "Cancel"), words(form.window.decorView))
        val field = find(form.window.decorView, EditText::class.java)!!
        assertEquals(form.getString(R.string.MESSAGE_EMPTY), field.hint.toString())
        field.setText("Calls drop after a minute")
        tap(form.window.decorView, "Send logs")
        var mail: Intent? = null
        waitUntil(what = "log mail") {
            mail = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_SEND_MULTIPLE } ?: mail
            mail != null && form.isFinishing
        }
        val files = IntentCompat.getParcelableArrayListExtra(mail!!, Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.ralretra.fileProvider", files.single().authority)
        val body = mail!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body, body.contains("App Version: ${com.mj.callapp.BuildConfig.VERSION_NAME} (${com.mj.callapp.BuildConfig.VERSION_CODE})"))
    }

    /** Support opens the support link provisioning sends (the backend's). */
    @Test fun supportOpensItsLink() {
        val main = SignedInApp.signIn()
        tap(drawer(main).root, "Contact support")
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        assertEquals(BackendServer.current().baseUrl() + "support", opened?.dataString)
    }

    /** The drawer's FAQ opens the rates link the provisioning hands out. */
    @Test fun faqOpensRatesLink() {
        val main = SignedInApp.signIn()
        val rates = BackendServer.current().baseUrl() + "rates"
        val drawer = drawer(main).root
        waitUntil(what = "rates link opened") {
            tap(drawer, "FAQ")
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == Intent.ACTION_VIEW && it.dataString == rates }
        }
    }

    /** Learn more shows its text. */
    @Test fun learnMoreShows() {
        val main = SignedInApp.signIn()
        tap(drawer(main).root, "Learn more")
        val screen = launchUntil(LearnMoreActivity::class.java, null)
        assertTrue(screen.findViewById<TextView>(R.id.learn_more_text)!!.text.isNotBlank())
    }
}
