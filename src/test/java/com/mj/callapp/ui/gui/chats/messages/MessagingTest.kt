package com.mj.callapp.ui.gui.chats.messages

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.account.SipCredentialsObservableUseCase
import app.contacts.Contact
import app.contacts.ScopeType
import app.model.MessageStatus
import app.phone.PhoneNumberFacade
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.mj.callapp.HostApplication
import com.mj.callapp.SignedInApp
import com.mj.callapp.R
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.SignedInApp.wordBy
import com.mj.callapp.databinding.ChatListTabBinding
import com.mj.callapp.databinding.ChatListTabBinding2
import com.mj.callapp.databinding.MessagesBinding
import com.mj.callapp.databinding.SmsPurchaseFragmentBinding
import com.mj.callapp.ui.gui.chats.CASmsPurchaseFragment
import com.mj.callapp.ui.gui.chats.ChatListAdapter
import com.mj.callapp.ui.gui.chats.ChatListViewModel
import com.mj.callapp.ui.gui.chats.ChatListTabFragment
import com.mj.callapp.ui.gui.chats.TimerFragment
import com.mj.callapp.ui.gui.contacts.ContactsTest
import com.ralretra.mjreactiveplaybilling.PlayStoreStandIn
import com.mj.callapp.ui.fcm.FcmService
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.model.ChatUiModel
import com.mj.callapp.ui.model.ShortMessageUiModel
import com.mj.callapp.ui.model.ShortMessageUiModel.Direction
import com.mj.callapp.ui.view.AvatarImageView
import com.mj.callapp.ui.view.CheckableRelativeLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import message.usecase.GetMessagesUseCase
import message.usecase.SaveDraftMessageUseCase
import message.usecase.SendPendingMessagesUseCase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.pjsip.pjsua2.StandIn
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessagingTest {
    private val did = "+12125550123" // as the app's callers pass it (PhoneNumberFacade.toDialable)

    @Before fun setUp() { StandIn.reset(); SignedInApp.setUp() }
    @After fun tearDown() = SignedInApp.tearDown()

    /** The conversation with [number], opened from the SMS tab; returns its binding and the list its view model streams. */
    private fun openConversation(main: MainActivity, number: String = did): Pair<MessagesBinding, () -> List<ShortMessageUiModel>> {
        SignedInApp.find(main.window.decorView, TabLayout::class.java)!!.getTabAt(MainActivity.Tab.SMS.ordinal)!!.view.performClick()
        waitUntil(what = "SMS tab") { main.supportFragmentManager.fragments.any { it is NavHostFragment && it.childFragmentManager.fragments.isNotEmpty() } }
        MessageListActivity.start(main, number)
        val bind = threadOf(SignedInApp.launchUntil(MessageListActivity::class.java, null))
        var latest = emptyList<ShortMessageUiModel>()
        bind.viewModel!!.messages.subscribe { latest = it }
        return bind to { latest }
    }

    private fun threadOf(chat: MessageListActivity) = DataBindingUtil.getBinding<MessagesBinding>(chat.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /** Taps [view] as a finger would: once it is shown and enabled. */
    private fun tap(view: View, what: String) = waitUntil(what = "$what shown and enabled") { view.isShown && view.isEnabled }.also { view.performClick() }

    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** A thread drawn as [png]: [party] (name, or number's digits) named at the top beside the close button with its word, [text] among the messages below, then the input and its send button with its word. */
    private fun assertThread(bind: MessagesBinding, party: String, text: String, png: String): Bitmap {
        fun named() = bind.statusText.text.toString().let { it == party || it.filter(Char::isDigit).endsWith(party) }
        waitUntil(what = "$party named, '$text' listed") {
            bind.statusText.isShown && named() && bind.messageList.allViews.any { it is TextView && it.isShown && it.text.toString() == text }
        }
        val screen = SignedInApp.draw(bind.root.rootView, png)
        assertTrue("party above the messages", top(bind.statusText) + bind.statusText.height <= top(bind.messageList))
        assertTrue("input below the messages", top(bind.messageList) + bind.messageList.height <= top(bind.messageInput))
        assertTrue("send shown at the bottom", bind.sendButton.isShown && top(bind.sendButton) + bind.sendButton.height <= bind.root.rootView.height)
        assertEquals(bind.root.context.getString(R.string.MESSAGE_EMPTY), bind.messageInput.hint.toString())
        assertNotNull(wordBy(bind.sendButton, bind.root.context.getString(R.string.send_sms)))
        assertNotNull(wordBy(bind.avatarImage, bind.root.context.getString(R.string.close)))
        return screen
    }

    private fun signedIn(): MainActivity = SignedInApp.signInRegistered()

    /**
     * Text typed in a conversation → SIP MESSAGE (stand-in answers 200) → stored, listed as sent; a reply
     * comes in: the sent text shows on the right on its own colour, the received one on the left.
     */
    @Test fun sendText() {
        val (bind, messages) = openConversation(signedIn())
        bind.messageInput.setText("Hello there")
        waitUntil(what = "draft stored") { messages().any { it.body == "Hello there" } }
        tap(bind.sendButton, "send")
        waitUntil(what = "MESSAGE sent") { StandIn.sentMessages().any { it.body() == "Hello there" && it.toUri().contains("2125550123") } }
        waitUntil(what = "shown as sent") {
            messages().any { it.body == "Hello there" && it.direction == Direction.OUTBOUND && it.sendingStatus == MessageStatus.SUCCESS_SENT } &&
                bind.messageList.adapter!!.itemCount == messages().size
        }
        StandIn.incomingMessage("12125550123", "Hi back")
        val screen = assertThread(bind, "2125550123", "Hi back", "thread")
        val (sent, got) = listOf("Hello there", "Hi back").map { text ->
            val view = bind.messageList.allViews.first { it is TextView && it.isShown && it.text.toString() == text }
            IntArray(2).also(view::getLocationInWindow).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        }
        val middle = IntArray(2).also(bind.messageList::getLocationInWindow)[0] + bind.messageList.width / 2
        assertTrue("sent on the right $sent, received on the left $got", sent.left > middle && got.left < middle)
        assertNotEquals("sent and received on another colour", screen.getPixel(got.left + 1, got.top + 1), screen.getPixel(sent.left + 1, sent.top + 1))
    }

    /** Send tapped right after typing, before the typed text's draft is stored: the whole text is sent. */
    @Test fun sendRightAfterTyping() {
        val (bind, messages) = openConversation(signedIn(), "+12125550177")
        bind.messageInput.setText("See you")
        waitUntil(what = "draft stored") { messages().any { it.body == "See you" } }
        bind.messageInput.setText("See you at 8")
        tap(bind.sendButton, "send")
        waitUntil(what = "whole text sent") { StandIn.sentMessages().any { it.body() == "See you at 8" } }
    }

    /** Each line of text [view] draws, as the screen would, with its window top and bottom (a canvas that notes each text run). */
    private fun drawnLines(view: View): List<Triple<String, Float, Float>> = mutableListOf<Triple<String, Float, Float>>().also { lines ->
        view.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            fun note(text: CharSequence, y: Float, paint: Paint) = (FloatArray(9).also(matrix::getValues)[Matrix.MTRANS_Y] + y)
                .let { lines += Triple(text.toString(), it + paint.ascent(), it + paint.descent()) }
            override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) = note(String(text, index, count), y, paint)
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) = note(text, y, paint)
            override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) = note(text.substring(start, end), y, paint)
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) = note(text.subSequence(start, end), y, paint)
            override fun drawTextRun(text: CharArray, index: Int, count: Int, cs: Int, cc: Int, x: Float, y: Float, rtl: Boolean, paint: Paint) = note(String(text, index, count), y, paint)
            override fun drawTextRun(text: CharSequence, start: Int, end: Int, cs: Int, ce: Int, x: Float, y: Float, rtl: Boolean, paint: Paint) = note(text.subSequence(start, end), y, paint)
        })
    }

    /**
     * A thread with texts of two days (the server's X-Msg-Info gives each its time): "Yesterday" shows above
     * yesterday's first text and "Today" above today's first, each with no other text between; the newest is at the bottom.
     */
    @Test fun dayHeadersAboveEachDaysFirstText() {
        val main = signedIn()
        val (bind, messages) = openConversation(main, "+12125550188") // a thread of its own: other tests' texts stay in the store
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val days = listOf(listOf("Dinner at 8?", "See you then"), listOf("Good morning", "On my way"))
        for ((i, text) in days.flatten().withIndex()) { // yesterday's at 10 and 11 o'clock, today's now
            val info = if (i < 2) arrayOf("X-Msg-Info: id=day$i;time=" + SimpleDateFormat("yyMMddHHmmssZ", Locale.US).format(yesterday.apply { set(Calendar.HOUR_OF_DAY, 10 + i) }.time)) else arrayOf()
            StandIn.incomingMessage("12125550188", text, *info)
            waitUntil(what = "'$text' stored") { messages().any { it.body == text } }
        }
        assertThread(bind, "2125550188", "On my way", "thread-two-days")
        val texts = bind.messageList.allViews.filter { it is TextView && it.isShown && it.text.toString() in days.flatten() }.map { it as TextView }.sortedBy(::top).toList()
        assertEquals("oldest at the top, newest at the bottom", days.flatten(), texts.map { it.text.toString() }.distinct())
        val lines = drawnLines(bind.root.rootView)
        for ((word, day) in listOf(R.string.YESTERDAY to days[0], R.string.TODAY to days[1])) {
            val (_, headerTop, headerBottom) = lines.single { it.first == main.getString(word) }
            assertTrue("${main.getString(word)} ($headerTop-$headerBottom) right above '${day[0]}': $lines", texts.first { top(it) >= headerBottom }.text.toString() == day[0] &&
                texts.none { top(it) < headerBottom && top(it) + it.height > headerTop })
        }
    }

    /**
     * [texts] sent one at a time to [number] as the thread's send button sends them (its draft, then the pending sent),
     * and their thread opened by finger from its row on the SMS tab.
     */
    private fun sentThread(number: String, texts: List<String>): MessagesBinding {
        val main = signedIn()
        val koin = GlobalContext.get()
        for (text in texts) {
            koin.get<SaveDraftMessageUseCase>().execute(number, text).andThen(koin.get<SendPendingMessagesUseCase>().execute(number)).subscribe()
            waitUntil(what = "'$text' sent") { StandIn.sentMessages().any { it.body() == text } }
        }
        SignedInApp.find(main.window.decorView, TabLayout::class.java)!!.getTabAt(MainActivity.Tab.SMS.ordinal)!!.view.performClick()
        var row: View? = null
        waitUntil(what = "the thread's row") { row = main.window.decorView.allViews.firstOrNull { it is TextView && it.isShown && it.text.toString() == texts.last() }; row != null }
        SignedInApp.touch(row!!)
        return threadOf(SignedInApp.launchUntil(MessageListActivity::class.java, null))
    }

    /**
     * A thread of nine sent texts, opened from its row on the SMS tab: every text shows its time under
     * it, the fifth-newest and older ones too (each row checked as the list binds it, scrolled up to the oldest).
     */
    @Test fun everyTextShowsItsTime() {
        val texts = (1..9).map { "Text $it" }
        val bind = sentThread("+12125550177", texts)
        assertThread(bind, "2125550177", "Text 9", "thread-times")
        for ((position, text) in texts.reversed().withIndex()) { // the newest at position 0, at the bottom
            bind.messageList.scrollToPosition(position)
            var shown = emptyList<String>()
            waitUntil(what = "'$text' bound") {
                shown = bind.messageList.findViewHolderForAdapterPosition(position)?.itemView?.allViews?.filter { it is TextView && it.isShown }?.map { (it as TextView).text.toString() }?.toList().orEmpty()
                text in shown
            }
            assertTrue("'$text' with its time: $shown", shown.any { Regex("\\d\\d:\\d\\d [AP]M").matches(it) })
        }
        SignedInApp.draw(bind.root.rootView, "thread-times-oldest")
    }

    /** A new message to a typed number (SMS active): the send icon is enabled and sends it (SIP MESSAGE). */
    @Test fun newMessageToTypedNumber() {
        val form = SignedInApp.newMessage(signedIn())
        SignedInApp.draw(form.root.rootView, "new-message")
        assertEquals(listOf(R.string.phone_number_required, R.string.MESSAGE_EMPTY).map { form.root.context.getString(it) }, listOf(form.bodyField.hint, form.titleField.hint).map { it.toString() })
        for (control in listOf(form.imageView, form.sendIcon, form.toggleButton)) assertNotNull(wordBy(control, control.contentDescription.toString()))
        form.bodyField.setText("2125550123")
        form.titleField.setText("Hi from new")
        tap(form.sendIcon, "send")
        waitUntil(what = "MESSAGE sent") { StandIn.sentMessages().any { it.body() == "Hi from new" && it.toUri().contains("2125550123") } }
    }

    /** A message typed before a contact is picked from the new message's list reaches that contact's thread. */
    @Test fun newMessageTypedBeforePickingContact() {
        Robolectric.setupContentProvider(ContactsTest.DeviceContacts::class.java, "com.android.contacts") // Bo Dee, 555-222-3333
        val form = SignedInApp.newMessage(signedIn())
        form.titleField.setText("Hi Bo")
        form.bodyField.setText("555")
        waitUntil(what = "contact listed") { form.recyclerView.findViewHolderForAdapterPosition(0) != null }
        SignedInApp.draw(form.root.rootView, "new-message-contact")
        form.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val bind = threadOf(SignedInApp.launchUntil(MessageListActivity::class.java, null))
        waitUntil(what = "typed message in the thread's input") { bind.messageInput.text.toString() == "Hi Bo" }
        SignedInApp.draw(bind.root.rootView, "new-message-thread-draft")
        tap(bind.sendButton, "send")
        waitUntil(what = "MESSAGE sent") { StandIn.sentMessages().any { it.body() == "Hi Bo" && it.toUri().contains("5552223333") } }
        assertThread(bind, "Bo Dee", "Hi Bo", "new-message-thread")
    }

    /**
     * Two texts sent (one to a contact, Bo Dee) and one received (SIP MESSAGE → saved, notified): the notification
     * opens the sender's thread; the Messages tab lists the three conversations as rows (number or the contact's name, last
     * text, time) with its new-message button's word; a search by the contact's name lists only its row and shows the clear
     * button and its word, which go once it is tapped; a row opens its thread.
     */
    @Test fun receiveText() {
        Robolectric.setupContentProvider(ContactsTest.DeviceContacts::class.java, "com.android.contacts") // Bo Dee, 555-222-3333
        val main = signedIn()
        val koin = GlobalContext.get()
        for (n in listOf("2125550161", "5552223333")) // sent as the thread's send button sends: its draft, then the pending sent
            koin.get<SaveDraftMessageUseCase>().execute("+1$n", "Hello $n").andThen(koin.get<SendPendingMessagesUseCase>().execute("+1$n")).subscribe()
        waitUntil(what = "two sent") { StandIn.sentMessages().count { it.body().startsWith("Hello ") } == 2 }
        StandIn.incomingMessage("12125550123", "Hi back")
        val nm = shadowOf(main.getSystemService(NotificationManager::class.java))
        fun notice() = nm.allNotifications.firstOrNull { "Hi back" in it.extras.getCharSequence("android.text").toString() }
        waitUntil(what = "notification") { notice() != null }
        val fromNotice = SignedInApp.launchUntil(MessageListActivity::class.java, shadowOf(notice()!!.contentIntent).savedIntents.last())
        assertThread(threadOf(fromNotice), "2125550123", "Hi back", "thread-from-notification")

        SignedInApp.find(main.window.decorView, TabLayout::class.java)!!.getTabAt(MainActivity.Tab.SMS.ordinal)!!.view.performClick()
        var tab: ChatListTabBinding2? = null
        fun row(n: String) = tab?.chatList?.children?.firstOrNull { it.allViews.any { v -> v is TextView && v.isShown && (v.text.toString() == n || v.text.filter(Char::isDigit).endsWith(n)) } }
        val last = mapOf("2125550161" to "Hello 2125550161", "Bo Dee" to "Hello 5552223333", "2125550123" to "Hi back")
        waitUntil(what = "three rows") {
            tab = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ChatListTabFragment>().firstOrNull { it.view != null }?.let { DataBindingUtil.getBinding(it.requireView()) }
            last.keys.all { row(it) != null }
        }
        SignedInApp.draw(main.window.decorView, "chat-list")
        for ((n, text) in last) { // each row wholly shown, with its last text and time
            val texts = row(n)!!.allViews.filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()
            val seen = Rect()
            assertTrue("$n's row: $texts", text in texts && texts.any { Regex("\\d\\d:\\d\\d [AP]M").matches(it) } && row(n)!!.getGlobalVisibleRect(seen) && seen.height() == row(n)!!.height)
        }
        assertTrue(tab!!.addButton.isShown && wordBy(tab!!.addButton, main.getString(R.string.new_message)) != null)
        tab!!.searchInput.setText("Bo Dee")
        waitUntil(what = "search's clear shown, the contact's row alone") { tab!!.menuButton.isShown && row("Bo Dee") != null && row("2125550161") == null }
        SignedInApp.draw(main.window.decorView, "chat-list-search")
        assertNotNull(wordBy(tab!!.menuButton, main.getString(R.string.clear)))
        tap(tab!!.menuButton, "clear")
        waitUntil(what = "clear and its word gone") { !tab!!.menuButton.isShown && (tab!!.menuButton.parent as ViewGroup).getChildAt(1).height == 0 }
        tap(row("2125550161")!!, "row")
        assertThread(threadOf(SignedInApp.launchUntil(MessageListActivity::class.java, null)), "2125550161", "Hello 2125550161", "thread-from-row")
    }

    /**
     * On the SMS tab, a long press on a conversation's row selects it (its row checked, "1" atop, select-all not
     * checked, as two rows are not), and a tap on another row then adds it ("2") instead of opening it.
     */
    @Test fun longPressSelectsTheChatAndATapAddsAnother() {
        val main = signedIn()
        val koin = GlobalContext.get()
        val numbers = listOf("2125550191", "2125550192", "2125550193")
        for (n in numbers) // sent as the thread's send button sends: its draft, then the pending sent
            koin.get<SaveDraftMessageUseCase>().execute("+1$n", "Hi $n").andThen(koin.get<SendPendingMessagesUseCase>().execute("+1$n")).subscribe()
        waitUntil(what = "three sent") { StandIn.sentMessages().count { it.body().startsWith("Hi 212555019") } == 3 }
        SignedInApp.find(main.window.decorView, TabLayout::class.java)!!.getTabAt(MainActivity.Tab.SMS.ordinal)!!.view.performClick()
        fun row(n: String) = main.window.decorView.allViews.firstOrNull { it is CheckableRelativeLayout && it.isShown && it.allViews.any { v -> v is TextView && v.isShown && v.text.toString() == "Hi $n" } } as CheckableRelativeLayout?
        fun checked() = numbers.filter { row(it)?.isChecked == true }
        fun selectAll() = main.window.decorView.allViews.firstOrNull { it is CheckBox && it.isShown && DataBindingUtil.findBinding<ChatListTabBinding>(it) != null } as CheckBox?
        fun count(n: String) = selectAll()?.let { box -> (box.parent as ViewGroup).children.any { it is TextView && it !is CheckBox && it.isShown && it.text.toString() == n } } == true
        waitUntil(what = "three rows") { numbers.all { row(it) != null } }
        SignedInApp.touch(row(numbers[0])!!, holdMs = ViewConfiguration.getLongPressTimeout() + 500L)
        waitUntil(what = "the pressed chat alone selected") { checked() == numbers.take(1) && count("1") }
        SignedInApp.draw(main.window.decorView, "chat-list-one-selected")
        assertFalse("select-all checked with one of three selected", selectAll()!!.isChecked)
        SignedInApp.touch(row(numbers[1])!!)
        waitUntil(what = "the tapped chat added") { checked() == numbers.take(2) && count("2") }
        assertFalse(selectAll()!!.isChecked)
        assertEquals(null, shadowOf(SignedInApp.app).nextStartedActivity)
    }

    /** A chat row that showed a synced contact's chat, reused for a number with no contact, loses the synced contact's mark. */
    @Test fun reusedChatRowDropsTheSyncedContactsMark() {
        val chats = GlobalContext.get().get<ChatListViewModel>().apply { contactsMap = mapOf(PhoneNumberFacade.sanitizeNumber("2125550191") to Contact().apply { givenName = "Bo"; type = ScopeType.REMOTE }) }
        val adapter = ChatListAdapter(chats).apply { setChats(listOf(ChatUiModel("2125550191", "Hi"), ChatUiModel("2125550192", "Hi"))) }
        val row = adapter.onCreateViewHolder(FrameLayout(SignedInApp.app), 0)
        val marked = { AvatarImageView::class.java.getDeclaredField("avatarIndicator").apply { isAccessible = true }.getBoolean(row.binding.avatar) }
        adapter.onBindViewHolder(row, 0); assertTrue(marked())
        adapter.onBindViewHolder(row, 1); assertFalse(marked())
    }

    /**
     * On the SMS tab, a Canadian account without SMS (its texting wait set) is offered the SMS add-on (the SMS
     * purchase screen, its buy button with the price); once bought (the test's Play Store pays), the wait counts down.
     */
    @Test fun canadianAccountWithoutSmsIsOfferedIt() {
        BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        BackendServer.setCanadianSms(SignedInApp.EMAIL, "ON", 90)
        val store = PlayStoreStandIn.install(SignedInApp.app)
        val main = SignedInApp.signIn(seed = false)
        SignedInApp.find(main.window.decorView, TabLayout::class.java)!!.getTabAt(MainActivity.Tab.SMS.ordinal)!!.view.performClick()
        fun shown() = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().flatMap { it.childFragmentManager.fragments }
        waitUntil(what = "SMS purchase screen") { shown().any { it is CASmsPurchaseFragment } }
        val buy = DataBindingUtil.getBinding<SmsPurchaseFragmentBinding>(shown().first { it is CASmsPurchaseFragment }.requireView())!!
        waitUntil(what = "buy button with the price") { buy.purchaseButton.text.toString() == "Buy for \$9.99/mo" }
        SignedInApp.draw(main.window.decorView, "sms-add-on")
        store.pay = true
        buy.purchaseButton.performClick()
        waitUntil(what = "countdown") { shown().any { it is TimerFragment && it.view != null } }
        SignedInApp.draw(main.window.decorView, "sms-countdown")
    }

    /** A text, a missed call and a voicemail come in: the main tabs show the unread, unseen and unheard counts. */
    @Test fun tabsShowTheirCounts() {
        val main = signedIn()
        val tabs = SignedInApp.find(main.window.decorView, TabLayout::class.java)!!
        fun count(tab: MainActivity.Tab): String? {
            val title = tabs.getTabAt(tab.ordinal)!!.customView?.findViewById<TextView>(android.R.id.text1)?.takeIf { it.text.toString() == tabs.getTabAt(tab.ordinal)!!.text.toString() } ?: return null
            return (title.parent as ViewGroup).children.filterIsInstance<TextView>().singleOrNull { it.id == View.NO_ID && it.isShown }?.text?.toString()
        }
        val unread = AtomicInteger(0) // the app's unread texts, the SMS count's source (earlier tests' texts stay in the store)
        GlobalContext.get().get<GetMessagesUseCase>().execute().subscribe { unread.set(it.size) }
        StandIn.incomingMessage("12125550144", "Missed you")
        val sipLogin = io.reactivex.Single.fromCallable { GlobalContext.get().get<SipCredentialsObservableUseCase>().execute().blockingGet() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().sipLogin!!
        val fcm = Robolectric.buildService(FcmService::class.java).create().get()
        Thread {
            fcm.onMessageReceived(RemoteMessage.Builder("server@fcm").setData(mapOf("msgType" to "miss", "target" to sipLogin, "number" to "2125550144", "refid" to "m1")).build())
            fcm.onMessageReceived(RemoteMessage.Builder("server@fcm").setData(mapOf("msgType" to "vmail", "target" to sipLogin, "badge" to "1")).build())
        }.start()
        waitUntil(what = "tab counts") { count(MainActivity.Tab.RECENTS) == "1" && count(MainActivity.Tab.VOICEMAIL) == "1" && unread.get() > 0 && count(MainActivity.Tab.SMS) == "$unread" }
        SignedInApp.draw(main.window.decorView, "main-tabs")
        fun bounds(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        for (tab in MainActivity.Tab.entries.map { tabs.getTabAt(it.ordinal)!! }) { // each title on one line, whole; each count whole inside its tab
            val texts = tab.view.allViews.filterIsInstance<TextView>().filter { it.isShown }.toList()
            val title = texts.single { it.text == tab.text }
            assertEquals("${tab.text} lines", 1, title.lineCount)
            assertEquals("${tab.text} cut", 0, title.layout.getEllipsisCount(0))
            texts.forEach { // inside its tab, and nothing of it clipped off
                val seen = Rect()
                assertTrue("${tab.text}: ${it.text} cut", it.getGlobalVisibleRect(seen) && seen == bounds(it) && bounds(tab.view).contains(seen))
            }
        }
    }

    /** Rule: a text to 911 is not sent; the emergency dialog (hand over to the phone's SMS app) shows instead. */
    @Test fun textTo911IsNotSent() {
        val (bind, messages) = openConversation(signedIn(), "911")
        bind.messageInput.setText("Help")
        waitUntil(what = "draft stored") { messages().any { it.body == "Help" } }
        tap(bind.sendButton, "send")
        waitUntil(what = "emergency dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(StandIn.sentMessages().isEmpty())
    }

    /**
     * Four texts sent to a number, its thread opened from the SMS tab's row: a long press on the row of the
     * third-newest text selects that text, a tap on another text adds it (their rows checked, "2 Selected" atop); the
     * selection's delete, confirmed, removes those two texts alone, from the thread and the store.
     */
    @Test fun longPressSelectsThePressedTextAndDeleteRemovesTheSelected() {
        val texts = listOf("one", "two", "three", "four")
        val bind = sentThread("+12125550178", texts) // a number of its own: texts an earlier test's app sent stay stored
        fun shown(root: View, text: String) = root.allViews.firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        var stored = emptyList<String>()
        bind.viewModel!!.messages.subscribe { stored = it.map(ShortMessageUiModel::body) }
        fun row(text: String) = bind.messageList.children.firstOrNull { shown(it, text) != null }
        fun checked() = texts.filter { row(it)?.allViews?.filterIsInstance<CheckableRelativeLayout>()?.single()?.isChecked == true }
        waitUntil(what = "four texts listed") { texts.all { row(it) != null } }
        SignedInApp.touch(row("two")!!, x = 24f, holdMs = ViewConfiguration.getLongPressTimeout() + 500L) // a long press on the row, left of the sent text's bubble
        waitUntil(what = "'two' alone selected") { shown(bind.root.rootView, "1 Selected") != null && checked() == listOf("two") }
        SignedInApp.touch(shown(bind.root.rootView, "one")!!)
        waitUntil(what = "'one' and 'two' selected") { shown(bind.root.rootView, "2 Selected") != null && checked() == listOf("one", "two") }
        val screen = SignedInApp.draw(bind.root.rootView, "thread-two-selected")
        fun tint(text: String) = row(text)!!.let { screen.getPixel(IntArray(2).also(it::getLocationInWindow)[0] + 24, top(it) + it.height / 2) }
        assertEquals("selected rows tinted alike", tint("one"), tint("two"))
        assertNotEquals("a selected row tinted unlike another", tint("two"), tint("three"))
        SignedInApp.touch(shown(bind.root.rootView, bind.root.context.getString(R.string.delete))!!) // the selection's delete, atop
        waitUntil(what = "delete confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val confirm = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_button3)!!
        assertEquals(bind.root.context.getString(R.string.delete), confirm.text.toString())
        SignedInApp.touch(confirm)
        waitUntil(what = "'one' and 'two' gone, 'three' and 'four' left") {
            stored.sorted() == listOf("four", "three") && texts.map { row(it) != null } == listOf(false, false, true, true) && shown(bind.root.rootView, "2 Selected") == null
        }
        SignedInApp.draw(bind.root.rootView, "thread-after-delete")
    }
}
