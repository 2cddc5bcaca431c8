/*
 * Blocks and unblocks one caller against BackendServer's per-account block list. openCallerDetails
 * signs in, delivers a missed-call push from that caller to FcmService, opens its row in the
 * recents tab, and returns the details screen once its block label has text. It also stores the
 * main activity in main, which recentRow reads, so it must run first. One test fills the list to
 * its limit, follows the full-list dialog into the block list and frees a slot before blocking.
 * The other reopens the details to see the block kept, then cuts the network. Outcomes are read
 * both from views and from the server's stored numbers.
 */
package com.mj.callapp.ui.gui.recentdetails

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.account.SipCredentialsObservableUseCase
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.launchUntil
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.ActivityRecentCallDetailsBinding
import com.mj.callapp.databinding.RecentsItemBinding3
import com.mj.callapp.databinding.RecentsItemBinding4
import com.mj.callapp.ui.fcm.FcmService
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.recenthistory.BlockListActivity
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class, qualifiers = "w360dp-h1600dp") // tall: the placeholder layouts stack every view
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BlockNumberTest {
    private val number = "2125550123"

    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    /**
     * Depth-first search that tries the view itself before its children and returns the first
     * non-null result of match, or null when nothing matches.
     */
    private fun <T> find(view: View, match: (View) -> T?): T? = match(view)
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /**
     * Matches by suffix, so a stored entry with anything before these ten digits still counts; an
     * empty list means the caller is not blocked.
     */
    private fun blockedOnServer() = BackendServer.blockedNumbers(SignedInApp.EMAIL).filter { it.endsWith(number) }

    /**
     * Set by openCallerDetails; recentRow throws if it is read before then.
     */
    private lateinit var main: MainActivity

    /**
     * The first recents row in tree order, or null while the list shows none.
     */
    private fun recentRow(): RecentsItemBinding3? = find(main.window.decorView) { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RecentsItemBinding3 }

    private fun blockLabel(details: RecentCallDetailsActivity) =
        DataBindingUtil.getBinding<ActivityRecentCallDetailsBinding>(details.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.blockLabel

    /** Signs in, receives a missed call from [number] (the server's push) and opens its details from the recents tab. */
    private fun openCallerDetails(): RecentCallDetailsActivity {
        main = SignedInApp.signIn()
        // The push must target the signed-in account's SIP login, which is read here through the
        // credentials use case on an io thread.
        val sipLogin = Single.fromCallable { GlobalContext.get().get<SipCredentialsObservableUseCase>().execute().blockingGet() }
            .subscribeOn(Schedulers.io()).blockingGet().sipLogin!!
        val fcm = Robolectric.buildService(FcmService::class.java).create().get()
        // The push runs on its own thread rather than the test's; it carries the caller's number
        // and a refid.
        Thread { fcm.onMessageReceived(RemoteMessage.Builder("server@fcm").setData(mapOf("msgType" to "miss", "target" to sipLogin, "number" to number, "refid" to "r1")).build()) }.start()
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        waitUntil(what = "recent call") { recentRow() != null }
        recentRow()!!.rootLayout.performClick()
        val details = launchUntil(RecentCallDetailsActivity::class.java, null)
        // Waits until the label is filled, so callers can compare its text with the block or
        // unblock string.
        waitUntil(what = "block label") { blockLabel(details).text.isNotEmpty() }
        return details
    }

    /**
     * With the server's block list full (100), blocking a caller from its recents details offers the block list
     * (count/limit), where one number is unblocked (its button worded); the caller is then blocked and unblocked from the details.
     */
    @Test fun callerBlockedAndUnblockedFromRecentsDetailsAndBlockList() {
        val details = openCallerDetails()
        val block = blockLabel(details)
        assertEquals(details.getString(R.string.block), block.text.toString())
        // Indices 0 to 99 give 3125550100 to 3125550199, one hundred distinct numbers, so the list
        // is full and blocking the caller offers the block list instead.
        BackendServer.addBlockedNumbers(SignedInApp.EMAIL, *Array(100) { "3125550" + (100 + it) })
        block.performClick()
        waitUntil(what = "block list full dialog") { (ShadowDialog.getLatestDialog() as? MJDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MJDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // "Blocked numbers"

        val list = launchUntil(BlockListActivity::class.java, null)
        var entry: RecentsItemBinding4? = null
        waitUntil(what = "block list, 100 of 100") {
            entry = find(list.window.decorView) { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RecentsItemBinding4 }
            // The title shows count over limit, here 100 of 100.
            entry != null && list.findViewById<Toolbar>(R.id.toolbar)?.title?.toString() == "Blocked numbers (100/100)"
        }
        SignedInApp.draw(list.window.decorView, "blocked-numbers")
        val word = find(entry!!.root) { (it as? TextView)?.takeIf { t -> t.isShown && t.text.toString() == list.getString(R.string.unblock) } }!!
        assertTrue(entry!!.mIcon.isShown && word.top >= entry!!.mIcon.bottom) // the unblock button's word, under its picture
        entry!!.mIcon.performClick()
        // Removing one entry leaves 99 on the server, which makes room for the caller.
        waitUntil(what = "one number unblocked on the server") { BackendServer.blockedNumbers(SignedInApp.EMAIL).size == 99 }
        list.onBackPressedDispatcher.onBackPressed()

        // With a free slot, the same label now blocks and its word flips to unblock; a second tap
        // reverses both.
        block.performClick()
        waitUntil(what = "caller blocked") { block.text == details.getString(R.string.unblock) && blockedOnServer().isNotEmpty() }
        block.performClick()
        waitUntil(what = "caller unblocked") { block.text == details.getString(R.string.block) && blockedOnServer().isEmpty() }
    }

    /** The block is kept with the caller's calls (row marked with its picture, details reopen blocked); offline no request is sent. */
    @Test fun blockIsKeptWithTheCallsAndNeedsTheNetwork() {
        val details = openCallerDetails()
        blockLabel(details).performClick()
        waitUntil(what = "caller blocked") { blockedOnServer().isNotEmpty() }
        details.finish()
        // Returns to the main screen so recentRow searches its recents list again.
        SignedInApp.destroyFinished()
        // The row's expanded state is what marks it as blocked.
        waitUntil(what = "recents row marked blocked") { recentRow()?.isExpanded == true }
        SignedInApp.draw(recentRow()!!.root, "recents-blocked-row")
        val mark = SignedInApp.draw(recentRow()!!.statusIcon, "recents-blocked-mark") // the mark's picture draws
        // A pixel value of 0 is fully transparent, so any other value means the mark drew
        // something.
        assertTrue(recentRow()!!.statusIcon.isShown && (0 until mark.width).any { x -> (0 until mark.height).any { y -> mark.getPixel(x, y) != 0 } })
        recentRow()!!.rootLayout.performClick()
        val again = launchUntil(RecentCallDetailsActivity::class.java, null)
        assertEquals(again.getString(R.string.unblock), blockLabel(again).text.toString())

        val cm = SignedInApp.app.getSystemService(ConnectivityManager::class.java)!!
        // Takes internet away from the active network, so the app sees itself as offline.
        shadowOf(cm.getNetworkCapabilities(cm.activeNetwork)).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        blockLabel(again).performClick()
        // Runs the posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(again.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast())
        // The caller stays blocked on the server, because the offline tap sent no unblock request.
        assertTrue(blockedOnServer().isNotEmpty())
    }
}
