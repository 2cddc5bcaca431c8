package com.mj.callapp.ui.gui.contacts

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.contacts.Contact
import app.contacts.adapter.ContactListAdapter
import backend.BackendServer
import contacts.usecase.ObserveContactsEnabled
import com.getbase.floatingactionbutton.AddFloatingActionButton
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.app
import com.mj.callapp.SignedInApp.find
import com.mj.callapp.SignedInApp.touch
import com.mj.callapp.SignedInApp.currentCalls
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.data.util.ResponseDecoder
import com.mj.callapp.databinding.ContactDetailsActionsBinding
import com.mj.callapp.databinding.ContactEditBinding
import com.mj.callapp.databinding.ContactsFragmentBinding
import com.mj.callapp.databinding.PhoneNumberItemBinding
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.contacts.details.ContactDetailsActivity
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.view.ContactSwitch
import com.mj.callapp.ui.view.ToggleImageButton
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The contacts tab, a contact's details, creating and editing a synced contact. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactsTest {
    /** The device's contacts provider holding one contact, Bo Dee, 555-222-3333. */
    class DeviceContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val path = uri.path.orEmpty()
            val mime = args?.firstOrNull().orEmpty()
            return when {
                path.startsWith("/contacts") -> row(arrayOf("_id", "has_phone_number", "photo_uri"), "11", 1, "")
                path.startsWith("/data/phones") -> row(arrayOf("contact_id", "data1", "data2", "data3"), "11", "555-222-3333", 2, "")
                mime.endsWith("name") -> row(arrayOf("contact_id", "data2", "data5", "data3"), "11", "Bo", "", "Dee")
                else -> MatrixCursor(arrayOf("contact_id"))
            }
        }
        private fun row(columns: Array<String>, vararg values: Any) = MatrixCursor(columns).apply { addRow(values) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before fun setUp() {
        SignedInApp.setUp()
        StandIn.reset()
        Robolectric.setupContentProvider(DeviceContacts::class.java, "com.android.contacts")
    }

    @After fun tearDown() {
        SignedInApp.tearDown()
        StandIn.reset()
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.isShown && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** The contacts list's row showing [name] (laid out, on screen). */
    private fun row(main: Activity, name: String): View? {
        val list = main.window.decorView.findViewsOfType<RecyclerView>().firstOrNull { it.adapter is ContactListAdapter } ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.height > 0 && findText(it, name) != null }
    }

    private inline fun <reified V : View> View.findViewsOfType(): List<V> = views(this, V::class.java)

    private fun <V : View> views(view: View, type: Class<V>): List<V> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    /** [control] shows, and [word] shows beside or under it (their drawn boxes touch). */
    private fun assertWorded(control: View, word: String) {
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0] - 4, it[1] - 4, it[0] + v.width + 4, it[1] + v.height + 4) } }
        assertTrue(word, control.isShown && control.rootView.findViewsOfType<TextView>().any { it.isShown && it.text.toString() == word && Rect.intersects(at(control), at(it)) })
    }

    /** Signs in and opens the contacts tab, as the user does. */
    private fun contactsTab(): Activity {
        val main = SignedInApp.signIn()
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(4)!!.select()
        return main
    }

    /** The synced contacts the backend stand-in holds, decoded as the app decodes them. */
    private fun backendContacts(): List<String> {
        val data = BackendServer.accountState(SignedInApp.EMAIL).get("contactsData")?.asString.orEmpty()
        if (data.isEmpty()) return emptyList()
        return GlobalContext.get().get<ResponseDecoder>().decodeContacts(data).addressBook.map { "${it.nameFirst} ${it.phoneNumber}" }
    }

    /** In the contact form: types the given name (the form's 2nd text field) and the first number; saves. */
    private fun fillAndSave(edit: Activity, givenName: String, number: String?, saved: Boolean = true): ContactEditBinding {
        val binding = DataBindingUtil.getBinding<ContactEditBinding>(edit.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        binding.root.findViewsOfType<TextInputEditText>()[1].setText(givenName)
        if (number != null) {
            waitUntil(what = "phone row") { binding.phoneList.childCount > 0 }
            DataBindingUtil.getBinding<PhoneNumberItemBinding>(binding.phoneList.getChildAt(0))!!.numberInput.setText(number)
        }
        shadowOf(edit).clickMenuItem(R.id.save)
        if (saved) waitUntil(what = "contact saved") { edit.isFinishing } else shadowOf(Looper.getMainLooper()).idle()
        return binding
    }

    /** Opens the new-contact form from the tab's add action (the actions menu's 2nd button). */
    private fun newContactForm(main: Activity): Activity {
        waitUntil(what = "device contact listed") { row(main, "Bo Dee") != null }
        find(main.window.decorView, FloatingActionsMenu::class.java)!!.getChildAt(1).performClick()
        return SignedInApp.launchUntil(EditContactActivity::class.java, null)
    }

    /** The synced contacts: the switch's right side. */
    private fun syncedContacts(main: Activity) {
        waitUntil(what = "contacts switch") { find(main.window.decorView, ContactSwitch::class.java)?.isShown == true }
        val switch = find(main.window.decorView, ContactSwitch::class.java)!!
        val t = SystemClock.uptimeMillis()
        switch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, switch.width - 2f, switch.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the switch's animation
    }

    /**
     * The contacts tab's opt-in: with no synced contacts yet, the empty state's sentence and its "Sync contacts" show whole on a phone's
     * screen, without scrolling; the button turns the synced contacts on.
     */
    @Test @Config(qualifiers = "w360dp-h640dp")
    fun syncContactsOptInTurnsSyncOn() {
        val main = contactsTab()
        syncedContacts(main)
        waitUntil(what = "the opt-in shown") { findText(main.window.decorView, "Sync contacts") != null }
        SignedInApp.draw(main.window.decorView, "contacts-sync-opt-in")
        val whole = { v: View -> Rect().let { seen -> v.getGlobalVisibleRect(seen) && seen.height() == v.height && seen.width() == v.width } }
        assertTrue(whole(findText(main.window.decorView, "Sync your app contacts to see them here")!!))
        assertTrue(whole(findText(main.window.decorView, "Sync contacts")!!))
        findText(main.window.decorView, "Sync contacts")!!.performClick()
        val enabled = { Single.defer { GlobalContext.get().get<ObserveContactsEnabled>().execute() }.subscribeOn(Schedulers.io()).blockingGet() }
        waitUntil(what = "synced contacts on") { enabled() }
    }

    /**
     * The contacts tab lists the device's contacts; the row's call button (worded) calls the contact; the search
     * button (worded) opens the search, with its worded clear button; the add menu's buttons are worded.
     */
    @Test fun contactsTabListsDeviceContactsAndCalls() {
        val main = contactsTab()
        waitUntil(what = "device contact listed") { row(main, "Bo Dee") != null }
        SignedInApp.draw(main.window.decorView, "contacts-phone")
        val bar = DataBindingUtil.findBinding<ContactsFragmentBinding>(find(main.window.decorView, ContactSwitch::class.java)!!)!!
        assertWorded(row(main, "Bo Dee")!!.findViewsOfType<ImageButton>().first(), "Call")
        assertWorded(bar.imageView, "Search")
        touch(bar.imageView)
        SignedInApp.draw(main.window.decorView, "contacts-search")
        assertTrue(bar.searchField.isShown && bar.searchField.width > 0)
        assertWorded(bar.imageButton, "Clear")
        row(main, "Bo Dee")!!.findViewsOfType<ImageButton>().first().performClick()
        waitUntil(what = "call placed") { currentCalls().any { it.phoneNumber.filter(Char::isDigit).endsWith("5552223333") } }

        val menu = find(main.window.decorView, FloatingActionsMenu::class.java)!!
        find(menu, AddFloatingActionButton::class.java)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the menu's animation
        SignedInApp.draw(main.window.decorView, "contacts-add-menu")
        assertTrue(menu.isExpanded)
        assertEquals(listOf("Add to phone contacts", "Add to app contacts"), menu.findViewsOfType<TextView>().filter { it.isShown }.map { it.text.toString() })
    }

    /** A contact opens on its details: its number below the app bar, with worded text and call actions; the edit button is worded; the show more/less picture, tapped, toggles. */
    @Test fun contactDetailsShowNumberTextAndCall() {
        val main = contactsTab()
        waitUntil(what = "device contact listed") { row(main, "Bo Dee") != null }
        row(main, "Bo Dee")!!.performClick()
        val details = SignedInApp.launchUntil(ContactDetailsActivity::class.java, null)
        waitUntil(what = "number on the details") { findText(details.window.decorView, "555-222-3333") != null }
        SignedInApp.draw(details.window.decorView, "contact-details")
        val phone = DataBindingUtil.findBinding<ContactDetailsActionsBinding>(findText(details.window.decorView, "555-222-3333")!!)!!
        val screen = Rect(0, 0, details.window.decorView.width, details.window.decorView.height)
        val appBar = details.findViewById<View>(R.id.appBar)!!.let { Rect().apply { it.getGlobalVisibleRect(this) } }
        for (view in listOf(findText(details.window.decorView, "555-222-3333")!!, phone.firstButton, phone.secondButton))
            assertTrue(view.isShown && Rect().apply { view.getGlobalVisibleRect(this) }.let { it.top >= appBar.bottom && screen.contains(it) })
        val more = findText(details.window.decorView, "Show less")!!.parent as ViewGroup // the button beside the name, with its bound word
        for ((control, word) in listOf(phone.secondButton to "Send SMS", phone.firstButton to "Call", more.getChildAt(1) to "Show less",
            find(details.window.decorView, FloatingActionButton::class.java)!! to "Edit contact")) assertWorded(control, word)
        touch(more.getChildAt(1)) // its picture, tapped, shows less as its word does
        assertWorded(more.getChildAt(1), "Show more")
        phone.secondButton.performClick() // text
        assertEquals(MessageListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        phone.firstButton.performClick() // call
        waitUntil(what = "call placed") { currentCalls().any { it.phoneNumber.filter(Char::isDigit).endsWith("5552223333") } }
    }

    /**
     * A synced contact is created from the tab (each field hinted, the rows' add/remove and the photo button worded; with
     * no photo yet, the photo button offers to take or choose one, each worded), saved to the backend, then opened, edited and saved again.
     */
    @Test fun contactIsCreatedEditedAndSaved() {
        val main = contactsTab()
        val form = newContactForm(main)
        val content = form.window.decorView.findViewsOfType<NestedScrollView>().single().getChildAt(0)
        SignedInApp.draw(content, "contact-form")
        assertEquals(listOf("Last name", "First name", "Company", "Title", "Department", "City", "Street", "Country", "State", "ZIP code",
            "Email address", "Phone number", "Notes"), content.findViewsOfType<TextInputEditText>().map { it.hint.toString() })
        assertEquals(3, content.findViewsOfType<ToggleImageButton>().onEach { assertWorded(it, "Add or remove") }.size)
        val photo = DataBindingUtil.getBinding<ContactEditBinding>(form.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.photoButton
        assertWorded(photo, "Photo")
        touch(photo)
        val options = ShadowDialog.getLatestDialog()!!
        SignedInApp.draw(options.window!!.decorView, "photo-options")
        assertWorded(options.findViewById<View>(R.id.takePhotoButton)!!, "Take photo")
        assertWorded(options.findViewById<View>(R.id.selectPhotoButton)!!, "Choose photo")
        assertFalse(options.findViewById<View>(R.id.removePhotoButton)!!.isShown)
        options.dismiss()
        val fields = content.findViewsOfType<TextInputEditText>().associateBy { it.hint.toString() }
        fields["City"]!!.setText("Springfield")
        fields["Street"]!!.setText("12 Main St")
        fillAndSave(form, "Ann", "2125550100")
        waitUntil(what = "contact on the backend") { backendContacts().any { it.startsWith("Ann ") } }
        // the address reaches the backend in its own fields
        val address = GlobalContext.get().get<ResponseDecoder>().decodeContacts(BackendServer.accountState(SignedInApp.EMAIL).get("contactsData").asString)
            .addressBook.single { it.nameFirst == "Ann" }.customData!!.mjaExtendedInfo!!.addresses.single()
        assertEquals(listOf("Springfield", "12 Main St"), listOf(address.city, address.street))

        syncedContacts(main)
        waitUntil(what = "synced contact listed") { row(main, "Ann") != null }
        SignedInApp.draw(main.window.decorView, "contacts-synced")
        row(main, "Ann")!!.performClick()
        val details = SignedInApp.launchUntil(ContactDetailsActivity::class.java, null)
        waitUntil(what = "details loaded") { details.findViewById<RecyclerView>(R.id.recyclerView)!!.childCount > 0 }
        find(details.window.decorView, FloatingActionButton::class.java)!!.performClick()
        fillAndSave(SignedInApp.launchUntil(EditContactActivity::class.java, null), "Anna", null)
        waitUntil(what = "edit on the backend") { backendContacts().any { it.startsWith("Anna ") } }
    }

    /** On the new-message screen a device contact is found by its name and picked: its conversation opens. */
    @Test fun newMessagePicksContactByName() {
        val form = SignedInApp.newMessage(SignedInApp.signIn())
        form.bodyField.setText("Bo Dee")
        waitUntil(what = "contact listed") { form.recyclerView.childCount > 0 }
        form.recyclerView.getChildAt(0).performClick()
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(MessageListActivity::class.java.name, chat.component!!.className)
        assertTrue(chat.getStringExtra(MessageListActivity.CHAT_DID_EXTRA)!!.endsWith("5552223333"))
    }

    /** A contact without a given name is not saved; the form says the name is required. */
    @Test fun contactWithoutNameIsNotSaved() {
        val edit = newContactForm(contactsTab())
        val form = fillAndSave(edit, "", "2125550100", saved = false)
        assertEquals(app.getString(R.string.given_name_required), form.titleText.text.toString())
        assertFalse(edit.isFinishing)
        assertTrue(backendContacts().isEmpty())
    }

    /** The picker of contacts that failed to upload opens over the screen with them ticked; retry hands back their ids. */
    @Test fun failedContactsPickerOpensAndRetries() {
        val main = SignedInApp.signIn()
        var retried: List<String>? = null
        ContactPickerDialog.start(main, listOf(Contact().apply { mobileId = "11"; givenName = "Bo"; familyName = "Dee" })) { retried = it }
        waitUntil(what = "picker shown") { (ShadowDialog.getLatestDialog() as? ContactPickerDialog)?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog()!!
        waitUntil(what = "contact listed") { findText(picker.window!!.decorView, "Bo Dee") != null }
        assertEquals("1 selected", picker.findViewById<TextView>(R.id.contacts_count)!!.text.toString())
        picker.findViewById<View>(R.id.retry_button)!!.performClick()
        assertEquals(listOf("11"), retried)
    }

    /** The contacts switch tells its listener the state it moves to, once, not first the one it leaves. */
    @Test fun switchTellsOnlyTheNewState() {
        val told = mutableListOf<Boolean>()
        val switch = ContactSwitch(app).apply { onCheckedChangeListener = ContactSwitch.OnCheckedChangeListener { _, on -> told += on } }
        switch.isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the switch's animation
        assertEquals(listOf(true), told)
    }
}
