/*
 * Checks the recents tab against calls placed through StandIn and missed calls pushed through
 * FcmService. Each test signs in, creates calls, selects the tab at index 1 of tab_layout, and
 * waits for rows whose bindings are found by walking the view tree. A single-thread scheduler
 * plays the far end, and it is reset and shut down after each test together with StandIn. The
 * tests follow rows into the details screen to call back, text and add contacts, and they use the
 * tab's menu to clear every listed call.
 */
package com.mj.callapp.ui.gui.recents

import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import app.account.SipCredentialsObservableUseCase
import app.model.CallState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.messaging.RemoteMessage
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.app
import com.mj.callapp.SignedInApp.launchUntil
import com.mj.callapp.SignedInApp.currentCalls
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.ActivityRecentCallDetailsBinding
import com.mj.callapp.databinding.CallActivityBinding
import com.mj.callapp.databinding.RecentDetailsBinding
import com.mj.callapp.databinding.RecentsItemBinding3
import com.mj.callapp.ui.fcm.FcmService
import com.mj.callapp.SignedInApp.wordBy
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.pjsip.pjsua2.StandIn
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A call made and a call received (missed) show as one row of the recents tab; its details list both; text and call back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class, qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecentsTest {
    /**
     * Ten digits: the dialer test taps them one by one, and rows are matched by their title's
     * digits ending with them.
     */
    private val number = "2125550123"
    /**
     * A single thread, so far-end events run in the order they were scheduled, off the main
     * thread.
     */
    private val remote = Executors.newSingleThreadScheduledExecutor()

    @Before fun setUp() {
        SignedInApp.setUp()
        StandIn.reset()
        StandIn.setRemoteExecutor { remote.schedule(it, 300, TimeUnit.MILLISECONDS) } // the far end answers after the INVITE
        SignedInApp.bindCallMonitor()
    }

    /**
     * shutdownNow also drops any answer still waiting in the scheduler, so it cannot reach a later
     * test.
     */
    @After fun tearDown() { SignedInApp.tearDown(); StandIn.reset(); remote.shutdownNow() }

    /**
     * Depth-first: the view's own match wins, then each child subtree in order; the result is null
     * if nothing matches.
     */
    private fun <T> find(view: View, match: (View) -> T?): T? = match(view)
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /**
     * Only a shown TextView whose whole text equals text counts; partial matches do not.
     */
    private fun shownText(view: View, text: String) = find(view) { (it as? TextView)?.takeIf { t -> t.isShown && t.text.toString() == text } }

    /**
     * getLocationInWindow fills x and y; index 1 is the top edge in window pixels, which can be
     * compared across views.
     */
    private fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]

    /** Received: the server's push for a call that rang out unanswered (FCM delivers it on a worker thread). */
    private fun missedCall(refid: String, from: String = number) {
        // The push is addressed to this account's SIP login, looked up on an io thread.
        val sipLogin = Single.fromCallable { GlobalContext.get().get<SipCredentialsObservableUseCase>().execute().blockingGet() }
            .subscribeOn(Schedulers.io()).blockingGet().sipLogin!!
        val fcm = Robolectric.buildService(FcmService::class.java).create().get()
        // The thread returns at once, so callers wait on the recents row rather than on the push.
        Thread { fcm.onMessageReceived(RemoteMessage.Builder("server@fcm").setData(mapOf("msgType" to "miss", "target" to sipLogin, "number" to from, "refid" to refid)).build()) }.start()
    }

    @Test fun callsMadeAndReceivedAreListedWithDetailsAndCallBack() {
        val main = SignedInApp.signIn()
        missedCall("r1")
        // Made: dialled on the keypad, answered, hung up.
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        waitUntil(what = "dialer") { main.findViewById<View>(R.id.call_button)?.isShown == true }
        val keys = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        // Each digit minus '0' indexes keys, so '2' taps key_2 and '0' taps key_0.
        number.forEach { main.findViewById<View>(keys[it - '0'])!!.performClick() }
        main.findViewById<View>(R.id.call_button)!!.performClick()
        val call = launchUntil(CallActivity::class.java, null)
        // Waits for the far end's delayed answer to confirm the only current call.
        waitUntil(what = "call confirmed") { currentCalls().singleOrNull()?.state == CallState.CONFIRMED }
        DataBindingUtil.getBinding<CallActivityBinding>(call.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.endCallButton.performClick()
        // The call counts as ended only when the call list is empty and the call screen is
        // closing.
        waitUntil(what = "call ended") { currentCalls().isEmpty() && call.isFinishing }
        SignedInApp.destroyFinished()

        // Recents: one row for the number, holding both calls.
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        var row: RecentsItemBinding3? = null
        waitUntil(what = "recents row with both calls") {
            row = find(main.window.decorView) { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RecentsItemBinding3 }
            // The title's digits must end with number, so formatting or a leading prefix does not
            // matter; for example, a title reading 1 (212) 555-0123 keeps 12125550123.
            row?.iconRes == 2 && row?.title?.filter(Char::isDigit)?.endsWith(number) == true
        }
        row!!.rootLayout.performClick()

        val details = launchUntil(RecentCallDetailsActivity::class.java, null)
        val binding = DataBindingUtil.getBinding<ActivityRecentCallDetailsBinding>(details.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // Two items: the missed call and the one just made.
        waitUntil(what = "both calls in the details") { binding.callsList.adapter?.itemCount == 2 }
        // each call's length is shown, the made call's too (hung up as soon as answered: under a second)
        waitUntil(what = "both calls' rows") { binding.callsList.childCount == 2 }
        (0 until 2).forEach { assertTrue(DataBindingUtil.getBinding<RecentDetailsBinding>(binding.callsList.getChildAt(it))!!.titleText.text.isNotBlank()) }
        SignedInApp.draw(details.window.decorView, "recent-details")
        assertNotNull(wordBy(details.findViewById(R.id.details_call_button)!!, details.getString(R.string.menu_call)))
        assertNotNull(wordBy(details.findViewById(R.id.details_sms_button)!!, details.getString(R.string.send_sms)))
        details.findViewById<View>(R.id.details_sms_button)!!.performClick()
        // The details screen is used again next: its call button is tapped after the message list
        // opens.
        launchUntil(MessageListActivity::class.java, null)
        details.findViewById<View>(R.id.details_call_button)!!.performClick()
        launchUntil(CallActivity::class.java, null)
        // The call back counts as placed once any current call exists.
        waitUntil(what = "call back placed") { currentCalls().isNotEmpty() }
    }

    /** The details' menu adds the number as an app contact (the app's form) or a device contact (the system's form). */
    @Test fun detailsMenuAddsTheNumberAsContact() {
        val main = SignedInApp.signIn()
        missedCall("r3")
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        var row: RecentsItemBinding3? = null
        waitUntil(what = "recents row") { row = find(main.window.decorView) { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RecentsItemBinding3 }; row != null }
        row!!.rootLayout.performClick()
        val details = launchUntil(RecentCallDetailsActivity::class.java, null)
        val menu = DataBindingUtil.getBinding<ActivityRecentCallDetailsBinding>(details.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.fabMenu
        // Expands the floating menu; idling the looper lets its items show before they are
        // checked.
        menu.findViewById<View>(R.id.fab_expand_menu_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        SignedInApp.draw(details.window.decorView, "details-menu")
        listOf(R.string.add_to_app_contacts, R.string.add_to_phone_contacts).forEach { assertTrue(shownText(menu, details.getString(it)) != null) }

        // Child 1 hands off to the system's contact form as an insert intent; child 0 opens the
        // app's own form.
        menu.getChildAt(1).performClick()
        val insert = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, insert.type)
        // Keeps the last ten digits, so a formatted or prefixed number still compares equal to
        // number.
        assertEquals(number, insert.getStringExtra(ContactsContract.Intents.Insert.PHONE)?.filter(Char::isDigit)?.takeLast(10))
        menu.getChildAt(0).performClick()
        val form = launchUntil(EditContactActivity::class.java, null)
        waitUntil(what = "number in the contact form") { find(form.window.decorView) { (it as? EditText)?.takeIf { e -> e.text.filter(Char::isDigit).endsWith(number) } } != null }

        // Saved through the app's form (its 2nd field is the given name): the details' title and the recents row name it.
        ArrayList<EditText>().also { f -> find(form.window.decorView) { (it as? TextInputEditText)?.let(f::add); null } }[1].setText("Dee")
        // Saves through the toolbar menu; the form finishing is taken to mean the save is done.
        shadowOf(form).clickMenuItem(R.id.save)
        waitUntil(what = "contact saved") { form.isFinishing }
        SignedInApp.destroyFinished()
        // Pauses and resumes the details screen so it returns to the foreground, as it would after
        // the form closes; the title is then checked for the new name.
        SignedInApp.controllers.first { it.get() === details }.pause().resume()
        waitUntil(what = "name in the details' title") { shownText(details.window.decorView, "Dee") != null }
        // The row is looked up again on each check, because the list may rebind it.
        waitUntil(what = "name in the recents row") { row = find(main.window.decorView) { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RecentsItemBinding3 }; shownText(row!!.root, "Dee") != null }
        SignedInApp.draw(row!!.root, "recents-contact-row")
    }

    /** Calls from two numbers show as two rows at once; "Clear all" in the tab's menu, confirmed, deletes them. */
    @Test fun clearAllDeletesTheListedCalls() {
        val main = SignedInApp.signIn()
        missedCall("r4")
        // A second number, so the list holds two separate rows.
        missedCall("r5", "2125550188")
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        // The lambdas find the list again each time; list() gives 0 while no recents list is
        // attached.
        val recents = { find(main.window.decorView) { (it as? RecyclerView)?.takeIf { r -> r.adapter is RecentsAdapter } } }
        val list = { recents()?.adapter?.itemCount ?: 0 }
        waitUntil(what = "the rows on screen at once") { list() >= 2 && recents()!!.childCount == list() } // earlier tests' calls stay in the store
        // The bindings are taken once all rows are laid out, one per visible child.
        val rows = recents()!!.let { r -> (0 until r.childCount).map { DataBindingUtil.getBinding<RecentsItemBinding3>(r.getChildAt(it))!! } }
        SignedInApp.draw(recents()!!, "recents")
        rows.forEach { r -> // each row: its time shown beside the avatar, the call button's word beside it, the row within the list
            assertTrue(r.durationText.isShown && r.durationText.text.isNotBlank() && top(r.durationText) < top(r.avatarView) + r.avatarView.height)
            assertNotNull(wordBy(r.callIcon, app.getString(R.string.menu_call)))
            // The row's bottom may not pass the list's bottom, so no row is cut off.
            assertTrue(top(r.root) + r.root.height <= top(recents()!!) + recents()!!.height)
        }
        shadowOf(main).clickMenuItem(R.id.action_clear_all)
        waitUntil(what = "confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // dialog_button3 is the confirming button; after it, the list must report no items.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_button3)!!.performClick()
        waitUntil(what = "recents emptied") { list() == 0 }
    }
}
