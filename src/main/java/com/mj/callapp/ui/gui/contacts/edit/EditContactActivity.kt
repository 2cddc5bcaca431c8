/*
 * Runs the screen that creates a new contact or edits an existing one. The companion launchers put
 * a parcel-wrapped ContactUiModel and a mode flag into the intent. onCreate unwraps them, and in
 * update mode it keeps a trimmed snapshot so later unsaved-change checks have something to compare
 * against. It then builds the view model from the same contact and avatarTracker objects and binds
 * the layout. Save, update and delete run Rx calls from the view model on the main thread.
 * busyState is true while a call is in flight, which disables the save item. Avatar changes go
 * from the camera or the gallery, through EditAvatarActivity, into setAvatar.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.google.android.material.textfield.TextInputEditText
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.ContactEditBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.contacts.avatar.EditAvatarActivity
import com.mj.callapp.ui.model.ContactAddressUiModel
import com.mj.callapp.ui.model.ContactEmailAddressUiModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import app.contacts.Contact
import app.contacts.ContactEdit
import app.contacts.ScopeType
import app.contacts.diff.createAvatarUri
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.parceler.Parcels
import timber.log.Timber

class EditContactActivity : BaseActivity() {

    /**
     * Every launcher makes sure phoneNumbers, emails and addresses each hold at least one row, so
     * each section of the form shows an input. open adds a blank row only when a list is empty,
     * while openNew and openWithPhone always add one.
     */
    companion object Launcher {

        /**
         * Intent extra key for the ContactUiModel wrapped with Parcels.wrap and read back in
         * onCreate.
         */
        private const val CONTACT_ENTRY_EXTRA = "contact entry extra"

        /**
         * Intent extra key for the mode. onCreate reads it with a default of 0, and 0 matches
         * neither mode.
         */
        private const val OPEN_MODE_EXTRA = "open mode extra"
        /**
         * open uses this mode for an existing contact. The title reads edit_contact_title, save
         * calls update() and the delete item stays in the menu.
         */
        private const val OPEN_MODE_UPDATE = 100
        /**
         * Mode for a new contact. The title reads new_contact_title, save calls save(), and
         * onCreateOptionsMenu removes the delete item.
         */
        private const val OPEN_MODE_ADD = 200

        /**
         * Set only in onSaveSuccess, which runs in add mode. The update path never calls
         * setResult.
         */
        const val RESULT_SAVE_OK = 10
        /**
         * Set by onContactDeleted just before the activity finishes.
         */
        const val RESULT_DELETE_OK = 20

        /**
         * Extra key for the image Uri handed to EditAvatarActivity, from either the camera or the
         * gallery path.
         */
        const val URI = "uri"

        /**
         * Changes the caller's contact in place: the blank rows added here stay in the caller's
         * lists. onCreate strips them again when it builds originalContact.
         */
        fun open(context: Activity, contact: ContactUiModel, requestCode: Int) {
            Timber.d("open() $contact requestCode=$requestCode")
            val intent = Intent(context, EditContactActivity::class.java)
            if (contact.phoneNumbers.isEmpty()) {
                contact.phoneNumbers.add(ContactPhoneNumberUiModel())
            }
            if (contact.emails.isEmpty()) {
                contact.emails.add(ContactEmailAddressUiModel())
            }
            if (contact.addresses.isEmpty()) {
                contact.addresses.add(ContactAddressUiModel())
            }
            intent.putExtra(CONTACT_ENTRY_EXTRA, Parcels.wrap(contact))
            intent.putExtra(OPEN_MODE_EXTRA, OPEN_MODE_UPDATE)
            context.startActivity(intent)
        }

        /**
         * Starts a blank REMOTE contact in add mode, with one empty row in each list.
         */
        fun openNew(context: Context) {
            Timber.d("open()")
            val contact = ContactUiModel()
            contact.type = ScopeType.REMOTE
            contact.phoneNumbers.add(ContactPhoneNumberUiModel())
            contact.emails.add(ContactEmailAddressUiModel())
            contact.addresses.add(ContactAddressUiModel())

            openInternal(context, contact)
        }

        /**
         * Same as openNew, but the first phone row is filled with phoneNumber, so back in add mode
         * prompts at once if hasContactData counts that number.
         */
        fun openWithPhone(context: Context, phoneNumber: String) {
            val contact = ContactUiModel()
            contact.type = ScopeType.REMOTE
            contact.phoneNumbers.add(ContactPhoneNumberUiModel(phoneNumber))
            contact.emails.add(ContactEmailAddressUiModel())
            contact.addresses.add(ContactAddressUiModel())

            openInternal(context, contact)
        }

        /**
         * Shared by both new-contact launchers. The mode is always OPEN_MODE_ADD here.
         */
        private fun openInternal(context: Context, contact: ContactUiModel) {
            val intent = Intent(context, EditContactActivity::class.java)
            intent.putExtra(CONTACT_ENTRY_EXTRA, Parcels.wrap(contact))
            intent.putExtra(OPEN_MODE_EXTRA, OPEN_MODE_ADD)
            context.startActivity(intent)
        }
    }

    val analytics: AnalyticsTracker by inject()

    /**
     * True from the start of a save, update or delete until its success or error handler runs. The
     * layout gets it as uiState, and onPrepareOptionsMenu reads it.
     */
    private val busyState = ObservableBoolean()

    /**
     * Holds the subscriptions of the three network calls so onDestroy can dispose of them. A
     * result that arrives after that is dropped.
     */
    private val disposables = CompositeDisposable()

    lateinit var model: EditContactViewModel
    lateinit var binding: ContactEditBinding

    /**
     * Stays an empty Contact in add mode. It is compared only in update mode, by hasChanges.
     */
    private var originalContact = Contact()
    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns it.
     */
    private var contact: ContactUiModel by Delegates.notNull()
    private var openMode: Int by Delegates.notNull()

    /**
     * Records the pending avatar change: ADD with the Uri string from setAvatar, or DELETE with
     * empty text from removeAvatar. The same object goes to the view model in onCreate.
     */
    private var avatarTracker = ContactEdit()

    /**
     * All three launchers are registered in onCreate because registerForActivityResult must run
     * before the activity reaches STARTED.
     */
    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    private lateinit var getResultFromGallery: ActivityResultLauncher<Intent>
    private lateinit var editAvatarActivityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)

        // API 33 and above use the typed getParcelableExtra overload. Older versions use the
        // deprecated generic one.
        contact = Parcels.unwrap(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(CONTACT_ENTRY_EXTRA, Parcelable::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(CONTACT_ENTRY_EXTRA)
            }
        )
        openMode = intent.getIntExtra(OPEN_MODE_EXTRA, 0)

        // Final step of both avatar paths. Only RESULT_OK with a non-null data Uri changes the
        // avatar, so cancelling leaves the current one in place.
        editAvatarActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri ->
                    setAvatar(uri)
                }
            }
        }

        // Forwards the picked image Uri to EditAvatarActivity under the URI key. The Uri is null
        // if the picker returned no data.
        getResultFromGallery = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = Intent(this, EditAvatarActivity::class.java)
                val srcUri = result.data?.data
                intent.putExtra(URI, srcUri)
                editAvatarActivityLauncher.launch(intent)
            }
        }

        // TakePicture writes into model.selectedAvatarUri, which takePhoto sets before launching.
        // On success that same Uri goes to EditAvatarActivity.
        takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                model.selectedAvatarUri?.let { avatarUri ->
                    val intent = Intent(this, EditAvatarActivity::class.java)
                    intent.putExtra(URI, avatarUri)
                    editAvatarActivityLauncher.launch(intent)
                }
            }
        }

        // Snapshot of the edited contact without blank entries, used to detect unsaved changes
        if (openMode == OPEN_MODE_UPDATE) {
            // In update mode hasChanges compares the live form against this. Without the trimming,
            // an untouched contact with an empty list would count as changed.
            originalContact = contact.toContact().apply {
                // Removes the blank rows that open adds to empty lists, so an untouched form
                // compares equal to this snapshot.
                phoneNumbers.removeAll {
                    it.number.isBlank()
                }
                emails.removeAll {
                    it.number.isBlank()
                }
                addresses.removeAll {
                    it.isEmpty
                }
            }
        }

        // parametersOf passes this activity's contact and avatarTracker instances to the Koin view
        // model definition.
        model = getViewModel {
            parametersOf(contact, avatarTracker)
        }

        binding = DataBindingUtil.setContentView(this@EditContactActivity, R.layout.contact_edit)

        applyRootInsets(binding.root)

        binding.viewModel = model
        binding.uiState = busyState

        // Each change of busyState invalidates the menu, so onPrepareOptionsMenu turns save off
        // while busy and back on afterwards.
        busyState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                invalidateOptionsMenu()
            }
        })

        setSupportActionBar(binding.toolbar)
        // setSupportActionBar was just called with the toolbar, so the action bar is present here.
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
        }
        // With mode 0, neither branch runs and the toolbar keeps its layout title.
        if (openMode == OPEN_MODE_ADD) {
            binding.toolbar.setTitle(R.string.new_contact_title)
        } else if (openMode == OPEN_MODE_UPDATE) {
            binding.toolbar.setTitle(R.string.edit_contact_title)
        }

        // Uri.EMPTY means there is no avatar, so the remove option is offered only when one is
        // set.
        binding.photoButton.setOnClickListener {
            if (contact.avatarUri == Uri.EMPTY) {
                showAvatarOptions()
            } else {
                showAvatarOptionsWithRemove()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_contact, menu)
        // A contact that was never stored has nothing to delete.
        if (openMode == OPEN_MODE_ADD) {
            menu.removeItem(R.id.contact_delete)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes of any running call, which fires the matching doOnDispose log line.
        disposables.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The repeatCount check stops a held back key from opening the dialog again and again. The
        // key is consumed in both branches.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            // Contacts opened through open prompt only when the form differs from
            // originalContact. New contacts prompt as soon as the form holds any contact data.
            if ((model.hasContactData() && openMode == OPEN_MODE_ADD) || (model.hasChanges(originalContact) && openMode == OPEN_MODE_UPDATE)) {
                showUnsavedChangesDialog()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                Timber.d("save contact button clicked")
                if (openMode == OPEN_MODE_ADD) {
                    saveContact()
                } else if (openMode == OPEN_MODE_UPDATE) {
                    updateContact()
                }
            }
            R.id.contact_delete -> {
                Timber.d("delete contact button clicked")
                AlertDialog.Builder(this)
                        .setMessage(R.string.delete_contact_confirmation)
                        .setPositiveButton(R.string.delete) { _, _ ->
                            deleteContact()
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
            }
            android.R.id.home -> {
                // Toolbar up follows the same unsaved-changes rule as the back key in onKeyDown.
                if ((model.hasContactData() && openMode == OPEN_MODE_ADD) || (model.hasChanges(originalContact) && openMode == OPEN_MODE_UPDATE)) {
                    showUnsavedChangesDialog()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        // Returns true for every item, including ones not handled above.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.save)?.apply {
            // Save stays disabled while any call runs, so a second tap can't start a parallel save
            // or update.
            isEnabled = !busyState.get()
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The analytics event is logged right after subscribing, before the delete finishes and
     * whether or not it succeeds.
     */
    private fun deleteContact() {
        busyState.set(true)
        model.delete()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    Timber.w("deleteContact() was disposed")
                }
                .subscribe(
                        {
                            onContactDeleted()
                        },
                        {
                            onDeleteError(it)
                        }
                )
                .addTo(disposables)
        analytics.logEvent("delete_contact", AnalyticsEvent.CONTACT, "edit_contact")
    }

    private fun onContactDeleted() {
        Timber.d("contact deleted with success!")
        setResult(RESULT_DELETE_OK)
        busyState.set(false)
        finish()
    }

    /**
     * A missing connection gets its own message and is not logged. Other failures are logged with
     * Timber and shown as a generic error.
     */
    private fun onDeleteError(it: Throwable) {
        if (!MainApplication.isConnected(this)) {
            Toast.makeText(this, R.string.contact_delete_no_connection, Toast.LENGTH_LONG).show()
        } else {
            Timber.e(it)
            Toast.makeText(this, R.string.contact_operation_error, Toast.LENGTH_LONG).show()
        }
        busyState.set(false)
    }

    /**
     * Moves focus to phoneList, then to the nickname field, then back to the view that had it.
     * That way the focused field loses and regains focus before model.save() runs. The !! throws
     * if contact_nickname is missing from the layout.
     */
    private fun saveContact() {
        busyState.set(true)
        val focusedView = binding.root.findFocus()
        if (focusedView != null) {
            binding.phoneList.requestFocus()
            binding.root.findViewById<TextInputEditText>(R.id.contact_nickname)!!.requestFocus()
            focusedView.requestFocus()
        }
        model.save()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    Timber.w("saveContact() was disposed")
                }
                .subscribe(
                        {
                            onSaveSuccess(it)
                        },
                        {
                            onSaveError(it)
                        }
                )
                .addTo(disposables)
        analytics.logEvent("save_new_contact", AnalyticsEvent.CONTACT, "edit_contact")
    }

    /**
     * RESULT_SAVE_OK is set even when the flag is false. The screen closes only when the flag is
     * true, and otherwise it stays open with busyState cleared.
     */
    private fun onSaveSuccess(it: Boolean) {
        Timber.d("contact saved with success! $it")
        setResult(RESULT_SAVE_OK)
        busyState.set(false)
        if (it) {
            finish()
        }
    }

    /**
     * Same split as onDeleteError, with the save-specific no-connection text.
     */
    private fun onSaveError(it: Throwable) {
        if (!MainApplication.isConnected(this)) {
            Toast.makeText(this, R.string.contact_save_no_connection, Toast.LENGTH_LONG).show()
        } else {
            Timber.e(it)
            Toast.makeText(this, R.string.contact_operation_error, Toast.LENGTH_LONG).show()
        }
        busyState.set(false)
    }

    /**
     * Unlike saveContact, focus only bounces through phoneList and back, without the nickname
     * field.
     */
    private fun updateContact() {
        busyState.set(true)
        val focusedView = binding.root.findFocus()
        if (focusedView != null) {
            binding.phoneList.requestFocus()
            focusedView.requestFocus()
        }
        model.update()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    Timber.w("updateContact() was disposed")
                }
                .subscribe(
                        {
                            onUpdateSuccess(it)
                        },
                        {
                            onUpdateError(it)
                        }
                )
                .addTo(disposables)
        analytics.logEvent("update_contact", AnalyticsEvent.CONTACT, "edit_contact")
    }

    /**
     * setResult is never called here, so the activity finishes with whatever result was set
     * before.
     */
    private fun onUpdateSuccess(it: Boolean) {
        Timber.d("contact updated with success!")
        busyState.set(false)
        if (it) {
            finish()
        }
    }

    private fun onUpdateError(it: Throwable) {
        if (!MainApplication.isConnected(this)) {
            Toast.makeText(this, R.string.contact_update_no_connection, Toast.LENGTH_LONG).show()
        } else {
            Timber.e(it)
            Toast.makeText(this, R.string.contact_operation_error, Toast.LENGTH_LONG).show()
        }
        busyState.set(false)
    }

    /**
     * The tracker gets DELETE with empty text, and the preview is cleared straight away. No
     * network call happens until save or update.
     */
    private fun removeAvatar() {
        Timber.d("removeAvatar")
        binding.avatar.setAvatarUri(Uri.EMPTY)
        contact.avatarUri = Uri.EMPTY
        avatarTracker.action = ContactEdit.EditAction.DELETE
        avatarTracker.text = ""
    }

    /**
     * The dialog can't be cancelled, so the user must choose save or discard. Discard goes through
     * the back dispatcher rather than onKeyDown, so the prompt does not open again.
     */
    private fun showUnsavedChangesDialog() {
        val dialog = MJDialog.Builder(this@EditContactActivity)
            .setFirstLine(getString(R.string.unsaved_changes_message))
            .setButton2(R.string.save) {
                Timber.d("save contact button clicked from Dialog")
                if (openMode == OPEN_MODE_ADD) {
                    saveContact()
                } else if (openMode == OPEN_MODE_UPDATE) {
                    updateContact()
                }
            }
            .setButton3(R.string.discard) {
                onBackPressedDispatcher.onBackPressed()
            }
            .build()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Used when there is no avatar. The third callback only shows a toast.
     */
    private fun showAvatarOptions() {
        PhotoOptionsDialog.Builder(this,{
            takePhoto()
        },{
            pickFromGallery()
        },{
            Toast.makeText(this, "Not supported operation!", Toast.LENGTH_SHORT).show()
        }
        ).hideSection().build().show()
    }

    /**
     * Used when an avatar is set. The third callback clears it through removeAvatar.
     */
    private fun showAvatarOptionsWithRemove() {
        PhotoOptionsDialog.Builder(this,{
            takePhoto()
        },{
            pickFromGallery()
        },{
            removeAvatar()
        }
        ).build().show()
    }

    /**
     * Creates the target Uri first, then gives the resolved camera package read and write access
     * to it, then launches TakePicture. If no app handles ACTION_IMAGE_CAPTURE, a toast says there
     * is no camera.
     */
    private fun takePhoto() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            if (resolveActivity(packageManager) != null) {
                model.selectedAvatarUri = createAvatarUri(this@EditContactActivity)
                val packageName = resolveActivity(packageManager).packageName
                grantUriPermission(
                    packageName,
                    model.selectedAvatarUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                val avatarUri = model.selectedAvatarUri
                if (avatarUri == null) {
                    Toast.makeText(this@EditContactActivity, "Can't write photo for avatar!", Toast.LENGTH_LONG).show()
                    return
                }
                takePictureLauncher.launch(avatarUri)
            } else {
                Toast.makeText(this@EditContactActivity, "No camera device in phone!", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Asks any content provider for a single openable image. The result goes to
     * getResultFromGallery.
     */
    private fun pickFromGallery() {
        Intent().apply {
            action = Intent.ACTION_GET_CONTENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
            getResultFromGallery.launch(this)
        }
    }

    /**
     * Shows the edited image and marks it as ADD in the tracker, with the Uri string as its text,
     * so the next save or update can apply it.
     */
    private fun setAvatar(uri: Uri) {
        Timber.d("Avatar Uri $uri")
        binding.avatar.setAvatarUri(uri)
        contact.avatarUri = uri
        avatarTracker.action = ContactEdit.EditAction.ADD
        avatarTracker.text = uri.toString()
    }

}
