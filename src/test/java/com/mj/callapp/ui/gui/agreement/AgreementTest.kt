package com.mj.callapp.ui.gui.agreement

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.CheckBox
import androidx.core.view.allViews
import androidx.databinding.DataBindingUtil
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.AgreementBinding2
import com.mj.callapp.databinding.Settings911Binding
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.gui.signin.SignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A user signing in on a device without the accepted agreement accepts it, then the E911 screen opens:
 * under its toolbar each option says what it chooses and each address field what it holds, and the new account's
 * address, typed and saved there, goes to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AgreementTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    @Config(qualifiers = "w360dp-h640dp") // a phone's screen, where the fields and buttons fit
    @Test fun acceptAgreementOpensE911() {
        BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        SignedInApp.fillSignInForm(SignedInApp.launchUntil(SignInActivity::class.java), SignedInApp.EMAIL, SignedInApp.PASSWORD)
        val a = SignedInApp.launchUntil(AgreementActivity::class.java, null)
        waitUntil(what = "agreement page") { a.supportFragmentManager.findFragmentByTag("agreement_fragment")?.view != null }
        val page = DataBindingUtil.getBinding<AgreementBinding2>(a.supportFragmentManager.findFragmentByTag("agreement_fragment")!!.requireView())!!
        val box = (page.root as ViewGroup).getChildAt(0) as CheckBox
        assertEquals("I accept the agreement", box.text.toString())
        box.performClick()
        assertEquals("Accept agreement", page.agreeButton.text.toString())
        page.agreeButton.performClick()
        val e911 = SignedInApp.launchUntil(Settings911Activity::class.java, null)
        val form = DataBindingUtil.findBinding<Settings911Binding>(e911.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        waitUntil(what = "E911 options and Save") { form.radioOption2.isShown && form.radioOption2.width > 0 && form.saveButton.isShown }
        SignedInApp.draw(e911.window.decorView, "e911")
        assertEquals(listOf(R.string.e911_option_native, R.string.e911_option_app, R.string.e911_option_disabled).map(e911::getString),
            listOf(form.radioOption1, form.radioOption2, form.radioOption3).map { it.text.toString() })
        assertEquals(listOf(R.string.contact_address_street, R.string.contact_address_city, R.string.contact_address_state, R.string.contact_address_postal_code).map(e911::getString),
            listOf(form.portEdit, form.userEdit, form.passwordEdit, form.hostEdit).map { it.hint.toString() })
        // The toolbar heads the screen; every other view shown lies below it, and no field shown is left without a hint.
        val top = { v: View -> IntArray(2).also(v::getLocationInWindow)[1] }
        val shown = { form.root.allViews.filter { it !is ViewGroup && it.isShown && it.height > 0 && it !in form.appBar.allViews } }
        assertTrue(form.toolbar.isShown)
        shown().forEach { assertTrue("$it", top(it) >= top(form.toolbar) + form.toolbar.height && (it !is EditText || !it.hint.isNullOrEmpty())) }

        // No address is registered yet: the user types one and taps Save; the screen shows it as the server gives it back, without Save.
        assertEquals(e911.getString(R.string.save), form.saveButton.text.toString())
        form.portEdit.setText("48 Birch Lane")
        form.userEdit.setText("Tacoma")
        form.passwordEdit.setText("WA")
        form.hostEdit.setText("98402")
        SignedInApp.touch(form.saveButton)
        waitUntil(what = "saved address shown") { shown().any { it is TextView && it.text.contains("48 Birch Lane, Tacoma, WA") } && !form.saveButton.isShown }
        SignedInApp.draw(e911.window.decorView, "e911-saved")
    }
}
