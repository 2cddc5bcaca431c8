/*
 * Robolectric tests of the voicemail tab in the signed-in main screen, run against the backend
 * server seeded with an account and voicemails before sign-in. The first test pushes an FCM
 * voicemail message to raise the unheard counter, opens the tab and plays one voicemail. Its
 * MediaPlayer's media info provider really downloads the URL the app set. It then breaks the
 * stream and deletes another voicemail. The second test checks an opened row's layout and its
 * text-back and call-back actions. Rows are read through their data bindings after the
 * RecyclerView is measured and laid out by hand; players, use cases and data sources are taken
 * from the Koin GlobalContext.
 */
package com.mj.callapp.ui.gui.voicemail

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.SipCredentialsObservableUseCase
import app.service2.AudioPlayer
import app.service2.PlayerState
import app.voicemail.data.VoicemailDataSource
import app.voicemail.usecases.GetUnheardCounterUseCase
import backend.BackendServer
import calls.CallListRepository
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.databinding.MessagesBinding
import com.mj.callapp.databinding.VoicemailItemBinding3
import com.mj.callapp.databinding.VoicemailListBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.fcm.FcmService
import com.mj.callapp.SignedInApp.wordBy
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.main.MainActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.graphics.Rect
import android.os.Looper
import java.net.URL
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoicemailActionsTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() {
        // the Realm stand-in's stores outlive the test (the next test's user DB): leave no voicemail rows behind
        val cleared = AtomicBoolean(false)
        // Both success and error set the flag, so a failed clear still lets teardown go on instead
        // of stalling the wait.
        GlobalContext.get().get<VoicemailDataSource>().clearVoicemails().subscribe({ cleared.set(true) }, { cleared.set(true) })
        waitUntil(what = "voicemails cleared") { cleared.get() }
        SignedInApp.tearDown()
    }

    /** The unheard counter drops once the tab shows the box; a voicemail plays from the backend
     *  (heard there); another one is deleted from the backend and the list. */
    @Test fun playMarkHeardAndDelete() {
        BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        // The last argument is the length in seconds: 3 here is what the 44 + 3 * 8000 byte check
        // and the "00:03" text further down expect.
        val played = BackendServer.addVoicemail(SignedInApp.EMAIL, "2125550188", "JANE ROE", 3)
        val deleted = BackendServer.addVoicemail(SignedInApp.EMAIL, "2125550199", "JOHN DOE", 2)
        // the host's media stack (Robolectric's MediaPlayer plays nothing): fetch the URL the app set, as a device would
        val fetched = mutableMapOf<String, Int>()
        // The provider is consulted for the data source the app sets; it records how many bytes
        // each URL returned, so the test can prove the app's URL reached the backend.
        ShadowMediaPlayer.setMediaInfoProvider { ds ->
            val url = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(ds) as String
            val bytes = URL(url).readBytes().also { fetched[url] = it.size }
            // A 3-second recording is 44 + 24000 = 24044 bytes, so (24044 - 44) / 8 = 3000 ms; the
            // 44 is the WAV header.
            ShadowMediaPlayer.MediaInfo((bytes.size - 44) / 8, 0) // 8 kHz 8-bit WAV → ms
        }
        val main = SignedInApp.signIn(seed = false)
        // The value -1 can't be mistaken for the 2 or 0 the waits below look for.
        val unheard = AtomicInteger(-1) // the app's unheard counter (the tab badge's source)
        GlobalContext.get().get<GetUnheardCounterUseCase>().execute().subscribe { unheard.set(it) }
        val sipLogin = Single.fromCallable { GlobalContext.get().get<SipCredentialsObservableUseCase>().execute().blockingGet() }
            .subscribeOn(Schedulers.io()).blockingGet().sipLogin!!
        // A bare FcmService is built and handed a "vmail" message addressed to this SIP login,
        // with badge 2, the count the next wait expects.
        Robolectric.buildService(FcmService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("server@fcm").setData(mapOf("msgType" to "vmail", "target" to sipLogin, "badge" to "2")).build())
        waitUntil(what = "2 unheard") { unheard.get() == 2 }

        // The voicemail tab is chosen by its enum ordinal, so the tab order must match
        // MainActivity.Tab.
        SignedInApp.find(main.window.decorView, TabLayout::class.java)!!.getTabAt(MainActivity.Tab.VOICEMAIL.ordinal)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the pager's scroll to the tab settles (frames): the tab is resumed
        // lateinit because row() closes over list before the wait below finds and assigns it;
        // calling row() earlier would throw.
        lateinit var list: RecyclerView
        fun row(msgId: String): VoicemailItemBinding3? {
            // Measuring and laying out at 480 by 800 before each read gives the list children
            // bound to current data.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            // Each child's holder binding is cast to VoicemailItemBinding3; only a row for this
            // msgId whose swipe layout is visible counts.
            return (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as BindingViewHolder<*>).binding as VoicemailItemBinding3 }
                .firstOrNull { it.contactInfo?.voicemail?.msgId == msgId && it.swipeLayout.visibility == View.VISIBLE }
        }
        waitUntil(what = "voicemails listed") {
            // The fragment is looked up on every poll because it may not exist yet; singleOrNull
            // also yields null if more than one is attached.
            val v = main.supportFragmentManager.fragments.filterIsInstance<VoicemailFragment>().singleOrNull()?.view
            // The list found is kept for later row() calls; the wait ends only once both seeded
            // voicemails have rows.
            v != null && SignedInApp.find(v, RecyclerView::class.java)!!.also { list = it }.let { row(played) != null && row(deleted) != null }
        }
        // Showing the box drives the counter from 2 down to 0.
        waitUntil(what = "unheard counter 0") { unheard.get() == 0 }

        // play: open the row, tap play → the app's URL reaches the backend, the player starts
        row(played)!!.itemLayout.performClick()
        // Clicking the row expands it; the play icon sits in the player layout, so it is pressed
        // only once that layout is visible.
        waitUntil(what = "row opened") { row(played)!!.playerLayout.visibility == View.VISIBLE }
        row(played)!!.playIcon.performClick()
        val player = GlobalContext.get().get<android.media.MediaPlayer>()
        waitUntil(what = "playing") { player.isPlaying }
        // Exactly one fetched URL is the backend's voicemails path ending in this msgId, and its
        // size, 24044 bytes, matches the 3-second recording.
        assertEquals(44 + 3 * 8000, fetched.entries.single { it.key.startsWith(BackendServer.current().baseUrl() + "voicemails/") && it.key.endsWith("/$played") }.value)
        assertEquals(true, BackendServer.voicemail(SignedInApp.EMAIL, played)!!.get("enabled").asBoolean)

        // While it plays, the row's bar and time move (readings 2 s apart); each icon shows its word under it
        fun reading() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)).let { row(played)!!.run { loadingBar.progress to countText.text.toString() } }
        // Each reading first idles the main looper 500 ms, so with the 1500 ms idle between them
        // the two readings are 2 s apart.
        val first = reading()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val second = reading()
        val playing = row(played)!!
        SignedInApp.draw(playing.root, "voicemail-row-playing")
        fun bounds(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
        // The first bar value must be positive and below the second, and the count text must have
        // changed; for example, 20 then 60 passes, while 0 then 60 fails.
        assertTrue("$first then $second", first.first in 1 until second.first && first.second != second.second && playing.countText.isShown)
        // The time text shows the full length, 3000 ms, as 00:03.
        assertEquals("00:03", playing.timeText.text.toString())
        assertFalse("times over the bar", listOf(playing.countText, playing.timeText).any { Rect.intersects(bounds(it), bounds(playing.loadingBar)) })
        // Depth-first search for the first TextView whose text equals the given word.
        fun word(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { word(g.getChildAt(it), text) } }
        // The four icons are play, the first two children of actionsLayout and delete; each label
        // is found by its icon's content description.
        listOf(playing.playIcon, playing.actionsLayout.getChildAt(0), playing.actionsLayout.getChildAt(1), playing.deleteIcon).forEach { icon ->
            val label = word(playing.root, icon.contentDescription.toString())!!
            // The label must sit at or below the icon's bottom edge, with centers at most 2 px
            // apart horizontally.
            assertTrue("${icon.contentDescription}", label.isShown && bounds(label).top >= bounds(icon).bottom && Math.abs(bounds(label).centerX() - bounds(icon).centerX()) <= 2)
        }

        // the stream breaks while it plays: the player reports the error (IDLE), not a finished recording
        shadowOf(player).invokeErrorListener(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        // After the error the player state is IDLE rather than a finished state.
        assertEquals(PlayerState.IDLE, GlobalContext.get().get<AudioPlayer>().observePlayerState().blockingFirst())

        // delete: the row's delete icon → confirm → gone from the backend and the list
        val listed = list.adapter!!.itemCount
        row(deleted)!!.deleteIcon.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the backend record and one adapter item must go: for example, 2 listed before the
        // click becomes 1.
        waitUntil(what = "deleted") { BackendServer.voicemail(SignedInApp.EMAIL, deleted) == null && list.adapter!!.itemCount == listed - 1 }
    }

    /** A voicemail row, opened, shows its number clear of its length and each icon's word; its call back places a call
     *  to the caller; its text back opens the caller's thread. */
    @Test fun callBackAndTextBack() {
        BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        BackendServer.addVoicemail(SignedInApp.EMAIL, "2125550177", "JANE ROE", 2)
        val main = SignedInApp.signIn(seed = false)
        SignedInApp.find(main.window.decorView, TabLayout::class.java)!!.getTabAt(MainActivity.Tab.VOICEMAIL.ordinal)!!.view.performClick()
        var row: VoicemailItemBinding3? = null
        // Re-measures and re-lays out the list on each call and rebinds row to the first child;
        // row stays null until the fragment and its list exist.
        fun listed(): Boolean {
            val list = main.supportFragmentManager.fragments.filterIsInstance<VoicemailFragment>().singleOrNull()?.view?.let { SignedInApp.find(it, RecyclerView::class.java) }
            list?.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 480, 800)
            row = list?.getChildAt(0)?.let { (list.getChildViewHolder(it) as BindingViewHolder<*>).binding as VoicemailItemBinding3 }
            return row?.contactInfo != null
        }
        waitUntil(what = "voicemail listed") { listed() }
        row!!.itemLayout.performClick()
        // listed() runs again so row is the freshly bound first child before its player layout is
        // checked.
        waitUntil(what = "row opened") { listed() && row!!.playerLayout.visibility == View.VISIBLE }
        SignedInApp.draw(row!!.root, "voicemail-row")
        fun bounds(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
        // Only the digits of the name text are compared, so separators or a prefix before the
        // number don't matter.
        assertTrue(row!!.nameText.text.filter(Char::isDigit).endsWith("2125550177") && row!!.durationText.text.isNotEmpty())
        assertFalse("number over length", Rect.intersects(bounds(row!!.nameText), bounds(row!!.durationText)))
        val words = listOf(row!!.playIcon, row!!.actionsLayout.getChildAt(0), row!!.actionsLayout.getChildAt(1), row!!.deleteIcon).map { it.contentDescription?.toString() }
        // The icons' content descriptions must be, in order, play, call, send SMS and delete.
        assertEquals(listOf(R.string.play, R.string.menu_call, R.string.send_sms, R.string.delete).map { main.getString(it) }, words)
        // the voicemail call button (binding_2) is kept hidden (VoicemailFabHelper.hideFab), its word with it; shown, its word is beside it
        val tab = DataBindingUtil.getBinding<VoicemailListBinding>(main.supportFragmentManager.fragments.filterIsInstance<VoicemailFragment>().single().view!!)!!
        SignedInApp.draw(main.window.decorView, "voicemail-tab")
        // Hidden, the call button also takes no room: its parent's height is 0.
        assertTrue(!tab.fab.isShown && (tab.fab.parent as ViewGroup).height == 0)
        // Setting the fragment's fabState to true shows the button.
        tab.fragment!!.fabState.set(true)
        waitUntil(what = "call button shown") { tab.fab.isShown && tab.fab.height > 0 }
        SignedInApp.draw(main.window.decorView, "voicemail-tab-call-button")
        assertNotNull(wordBy(tab.fab, main.getString(R.string.menu_call)))

        // actionsLayout child 1 is text back and child 0 is call back, matching the order of the
        // descriptions checked above.
        row!!.actionsLayout.getChildAt(1).performClick() // text back
        val thread = shadowOf(SignedInApp.app).nextStartedActivity
        assertEquals(MessageListActivity::class.java.name, thread.component!!.className)
        assertTrue(thread.getStringExtra(MessageListActivity.CHAT_DID_EXTRA)!!.endsWith("2125550177"))
        // Robolectric only records the started intent, so the test launches the chat itself with
        // it.
        val chat = SignedInApp.launchUntil(MessageListActivity::class.java, thread) // the caller named above the messages, send shown below them
        val texting = DataBindingUtil.getBinding<MessagesBinding>(chat.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        waitUntil(what = "caller named") { texting.statusText.isShown && texting.statusText.text.filter(Char::isDigit).endsWith("2125550177") }
        SignedInApp.draw(chat.window.decorView, "voicemail-text-back")
        assertTrue(bounds(texting.statusText).bottom <= bounds(texting.messageList).top && texting.sendButton.isShown && bounds(texting.sendButton).top >= bounds(texting.messageList).bottom)
        row!!.actionsLayout.getChildAt(0).performClick() // call back
        // Call back succeeds once the call list repository holds a call whose number ends in the
        // caller's number; fetchCalls is blocked on at each poll.
        waitUntil(what = "call placed") { GlobalContext.get().get<CallListRepository>().fetchCalls().blockingGet().any { it.phoneNumber.endsWith("2125550177") } }
    }
}
