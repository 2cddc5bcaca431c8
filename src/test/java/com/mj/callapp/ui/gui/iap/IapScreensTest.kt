package com.mj.callapp.ui.gui.iap

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.CallSettingsBinding
import com.ralretra.mjreactiveplaybilling.PlayStoreStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The drawer's in-app purchase entry: a standalone plan-1 account is asked to buy minutes or add the service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IapScreensTest {
    @Before fun setUp() {
        SignedInApp.setUp()
        PlayStoreStandIn.install(SignedInApp.app)
    }

    @After fun tearDown() = SignedInApp.tearDown()

    /** Signed in, taps the drawer's purchase entry and answers the dialog with [button]. */
    private fun chooseInDrawerDialog(button: Int) {
        val main = SignedInApp.signIn()
        val drawer = DataBindingUtil.findBinding<CallSettingsBinding>(main.findViewById<View>(R.id.logout_button)!!)!!
        (CallSettingsBinding::class.java.getDeclaredField("fifthText").apply { isAccessible = true }.get(drawer) as View).performClick()
        waitUntil(what = "purchase dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * "Purchase" opens the in-app products screen, listing the products the backend offers as rows; a tap on
     * one gets its purchase id from the backend and goes to billing, whose failure (unpaid: the user cancelled) the
     * screen shows.
     */
    @Test fun drawerPurchaseOpensIapScreen() {
        chooseInDrawerDialog(DialogInterface.BUTTON_NEUTRAL)
        val iap = SignedInApp.launchUntil(IapActivityNew::class.java, null)
        var row: View? = null
        waitUntil(what = "product row") { row = findText(iap.findViewById(R.id.RECYCLER_VIEW)!!, "10 International Minutes"); row != null }
        row!!.performClick()
        waitUntil(what = "billing's failure") { ShadowDialog.getLatestDialog()?.isShowing == true && findText(ShadowDialog.getLatestDialog().window!!.decorView, "User canceled [1]") != null }
        SignedInApp.draw(ShadowDialog.getLatestDialog().window!!.decorView, "iap-unpaid")
    }

    /** "Add MagicOUT" opens manage subscription, showing the plan's renewal date from the account. */
    @Test fun drawerAddServiceOpensManageSubscription() {
        chooseInDrawerDialog(DialogInterface.BUTTON_POSITIVE)
        val manage = SignedInApp.launchUntil(ManageSubscriptionActivity::class.java, null)
        val dates = listOf(30L, 365L).map { LocalDate.now().plusDays(it).format(DateTimeFormatter.ofPattern("MM-dd-yyyy")) }
        waitUntil(what = "renewal date") { dates.any { findText(manage.window.decorView, it) != null } }
    }
}
