package com.mj.callapp.ui.gui.agreement

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.AgreementBinding2
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.gui.signin.SignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J15: a user signing in on a device without the accepted agreement accepts it, then the E911 screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class AgreementTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    @Test fun acceptAgreementOpensE911() {
        BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        SignedInApp.fillSignInForm(SignedInApp.launchUntil(SignInActivity::class.java), SignedInApp.EMAIL, SignedInApp.PASSWORD)
        val a = SignedInApp.launchUntil(AgreementActivity::class.java, null, 30_000)
        waitUntil(what = "agreement page") { a.supportFragmentManager.findFragmentByTag("agreement_fragment")?.view != null }
        val page = DataBindingUtil.getBinding<AgreementBinding2>(a.supportFragmentManager.findFragmentByTag("agreement_fragment")!!.requireView())!!
        val box = (page.root as ViewGroup).getChildAt(0) as CheckBox
        assertEquals("I accept the agreement", box.text.toString())
        box.performClick()
        assertEquals("Accept agreement", page.agreeButton.text.toString())
        page.agreeButton.performClick()
        SignedInApp.launchUntil(Settings911Activity::class.java, null)
    }
}
