/*
 * Keeps the edit state of one contact for the edit screen, with observable fields first filled
 * from contactUiModel and then copied back into it as they change. populateFields runs before the
 * callbacks are registered, so the initial fill does not write back into the model. The three list
 * adapters share this view model and change the model's phone, email and address lists through its
 * add and remove methods. save, update, hasChanges and hasContactData all work on a Contact built
 * by collectContact. save and update validate that Contact and only then run the add or update use
 * case.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.app.Application
import android.net.Uri
import android.util.Patterns
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import com.mj.callapp.R
import com.mj.callapp.ui.model.ContactAddressUiModel
import com.mj.callapp.ui.model.ContactEmailAddressUiModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactRemoteIconRes
import com.mj.callapp.ui.model.initialsOfContact
import app.contacts.Contact
import app.contacts.ContactEdit
import io.reactivex.Single
import timber.log.Timber
import contacts.usecase.DeleteContactUseCase
import contacts.usecase.SaveContactAvatar
import contacts.usecase.UpdateContactAvatar
import java.util.UUID

class EditContactViewModel(
    app: Application,
    val contactUiModel: ContactUiModel,
    private val avatarEditAction: ContactEdit,
    private val addNewRemoteContactUseCase: SaveContactAvatar,
    private val deleteRemoteContactUseCase: DeleteContactUseCase,
    private val updateRemoteContactUseCase: UpdateContactAvatar
) : AndroidViewModel(app) {

    var selectedAvatarUri: Uri? = null

    val titleField = ObservableField("")
    val givenNameField = ObservableField("")
    val familyNameField = ObservableField("")
    val companyNameField = ObservableField("")
    val companyPositionField = ObservableField("")
    val companyDepartmentField = ObservableField("")
    val avatarUriField = ObservableField<Uri>()
    val displayNameField = ObservableField("")
    /**
     * Holds a string resource id, with no_error meaning no message; validateContact sets it on
     * every call.
     */
    val nameErrorField = ObservableInt(R.string.no_error)
    val phoneErrorField = ObservableInt(R.string.no_error)
    /**
     * Holds whatever contactRemoteIconRes() returns for the model, recomputed when a name or the
     * notes change.
     */
    val phoneVisibility = ObservableInt()
    /**
     * Holds whatever contactAvatarColor() returns for the model, recomputed alongside
     * phoneVisibility.
     */
    val emailVisibility = ObservableInt()
    val notesField = ObservableField("")

    /**
     * These are declared before init, so they already exist when init runs; each reads the contact
     * through this view model.
     */
    val phoneAdapter = PhoneNumberListAdapter(this)
    val addressAdapter = AddressListAdapter(this)
    val emailAdapter = ContactEmailAdapter(this)

    init {
        populateFields(contactUiModel)

        // One callback serves three fields: a change to any of them copies all three into the
        // model, with null becoming "", and then recomputes the derived fields.
        val strAdapter = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                contactUiModel.givenName = givenNameField.get() ?: ""
                contactUiModel.familyName = familyNameField.get() ?: ""
                contactUiModel.notes = notesField.get() ?: ""

                displayNameField.set(contactUiModel.initialsOfContact())
                phoneVisibility.set(contactUiModel.contactRemoteIconRes())
                emailVisibility.set(contactUiModel.contactAvatarColor())
            }
        }
        // here well be reacting to input change in the viewmodel
        givenNameField.addOnPropertyChangedCallback(strAdapter)
        familyNameField.addOnPropertyChangedCallback(strAdapter)
        notesField.addOnPropertyChangedCallback(strAdapter)
        // The company fields copy only their own value and do not refresh the derived fields.
        companyNameField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                contactUiModel.companyName = companyNameField.get() ?: ""
            }
        })
        companyPositionField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                contactUiModel.companyPosition = companyPositionField.get() ?: ""
            }
        })
        companyDepartmentField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                contactUiModel.companyDepartment = companyDepartmentField.get() ?: ""
            }
        })
    }

    private fun populateFields(contact: ContactUiModel) {
        givenNameField.set(contact.givenName)
        familyNameField.set(contact.familyName)
        companyNameField.set(contact.companyName)
        companyPositionField.set(contact.companyPosition)
        companyDepartmentField.set(contact.companyDepartment)
        notesField.set(contact.notes)
        avatarUriField.set(contact.avatarUri)

        avatarEditAction.text = contact.avatarUri.toString()

        displayNameField.set(contact.initialsOfContact())
        phoneVisibility.set(contact.contactRemoteIconRes())
        emailVisibility.set(contact.contactAvatarColor())
    }

    /**
     * isSameAsSaved is also called in the log line, so the contact is collected twice per call.
     */
    fun hasChanges(contact: Contact): Boolean {
        Timber.d("isEdited ${isSameAsSaved(contact)}")
        return !isSameAsSaved(contact)
    }

    /**
     * mobileId is not compared, so an id that collectContact generates never counts as a change.
     * Lists are compared with ==, so order and element equality both matter.
     */
    private fun isSameAsSaved(c: Contact): Boolean {
        val diff = collectContact()
        Timber.d("isValidContact to save contactbefore : $c")
        Timber.d("isValidContact to save contactedited : $diff")
        return c.givenName == diff.givenName &&
                c.familyName == diff.familyName &&
                c.avatarUri == diff.avatarUri &&
                c.photoUri == diff.photoUri &&
                c.companyName == diff.companyName &&
                c.companyDepartment == diff.companyDepartment &&
                c.officeAddress == diff.officeAddress &&
                c.jobDescription == diff.jobDescription &&
                c.symbol == diff.symbol &&
                c.notes == diff.notes &&
                c.addresses == diff.addresses &&
                c.phoneNumbers == diff.phoneNumbers &&
                c.emails == diff.emails
    }

    /**
     * An invalid contact yields false without calling the use case. Otherwise the use case's
     * completion is turned into true, and an error from it reaches the subscriber as a failed
     * Single.
     */
    fun save(): Single<Boolean> {
        Timber.d("save contact!")
        val c = collectContact()
        return if (!validateContact(c)) Single.just(false) else
            addNewRemoteContactUseCase.execute(c, avatarEditAction).toSingle { alwaysTrueOnAdd() }
    }

    fun update(): Single<Boolean> {
        Timber.d("update contact!")
        val c = collectContact()
        return if (!validateContact(c)) Single.just(false) else
            updateRemoteContactUseCase.execute(c, avatarEditAction).toSingle { alwaysTrueOnUpdate() }
    }

    private fun alwaysTrueOnAdd(): Boolean {
        return true
    }

    private fun alwaysTrueOnUpdate(): Boolean {
        return true
    }

    /**
     * Both error fields are set before any loop can return, so the name and phone messages reflect
     * this run even when an email fails.
     */
    private fun validateContact(c: Contact): Boolean {
        var validGivenName = true
        if (c.givenName.isEmpty()) {
            nameErrorField.set(R.string.given_name_required)
            validGivenName = false
        } else {
            nameErrorField.set(R.string.no_error)
        }

        var validPhoneNumbers = true
        if (c.phoneNumbers.isEmpty()) {
            phoneErrorField.set(R.string.phone_number_required)
            validPhoneNumbers = false
        } else {
            phoneErrorField.set(R.string.no_error)
        }

        // The first email whose number fails the pattern rejects the contact, and no error field
        // is set for it.
        for (e in c.emails) {
            if (!Patterns.EMAIL_ADDRESS.matcher(e.number).matches()) {
                return false
            }
        }

        for (p in c.phoneNumbers) {
            Timber.d("item source number $p ${p.sourceNumber}")
            // The prefix and the closing "*" leave 8 characters in between for either form: 14 - 5
            // - 1 and 12 - 3 - 1.
            if ((p.sourceNumber.startsWith("+1*01") && p.sourceNumber.endsWith("*") && p.sourceNumber.length == 14) ||
                (p.sourceNumber.startsWith("*01") && p.sourceNumber.endsWith("*") && p.sourceNumber.length == 12)) {
                return true // a "+1*01…*" or "*01…*" number accepts the contact without further checks
            } else if (!Patterns.PHONE.matcher(p.number).matches() || p.sourceNumber.isEmpty()) {
                validPhoneNumbers = false
                break
            }
        }

        // For example, a given name of "Ann" with one number that passes the phone pattern and has
        // a non-empty sourceNumber gives true.
        return validGivenName && validPhoneNumbers
    }

    /**
     * Blank entries are dropped so that empty rows added by the add methods are neither validated
     * nor saved. The generated mobileId is set only on the returned Contact and not on
     * contactUiModel.
     */
    private fun collectContact(): Contact {
        val c = contactUiModel.toContact()
        c.phoneNumbers.removeAll { it -> it.number.isBlank() }
        c.emails.removeAll { it -> it.number.isBlank() }
        c.addresses.removeAll { it -> it.isEmpty }
        if (c.mobileId.isEmpty()) {
            c.mobileId = UUID.randomUUID().toString()
        }
        return c
    }

    fun delete() = deleteRemoteContactUseCase.execute(contactUiModel.contactId)

    /**
     * Blank list rows are removed first, so a contact with only an empty email row gives false.
     */
    fun hasContactData(): Boolean {
        val c = collectContact()
        Timber.d("isValidContact to save : $c")
        if (c.givenName.isNotEmpty() ||
            c.familyName.isNotEmpty() ||
            c.avatarUri.isNotEmpty() ||
            c.photoUri.isNotEmpty() ||
            c.companyName.isNotEmpty() ||
            c.companyDepartment.isNotEmpty() ||
            c.officeAddress.isNotEmpty() ||
            c.jobDescription.isNotEmpty() ||
            c.symbol.isNotEmpty() ||
            c.notes.isNotEmpty() ||
            c.addresses.isNotEmpty() ||
            c.phoneNumbers.isNotEmpty() ||
            c.emails.isNotEmpty()
        ) {
            return true
        }
        return false
    }

    /**
     * removeAt throws IndexOutOfBoundsException for a position outside the list. The full refresh
     * after the removal notice rebinds every row, so the last-row toggle moves.
     */
    fun removeEmail(position: Int) {
        Timber.d("removeEmailItem $position")
        contactUiModel.emails.removeAt(position)
        emailAdapter.notifyItemRemoved(position)
        emailAdapter.notifyDataSetChanged()
    }

    fun addEmail() {
        Timber.d("addNewEmailItem ${contactUiModel.emails.size} + 1")
        val dummy = ContactEmailAddressUiModel()
        contactUiModel.emails.add(dummy)
        // After the add, size - 1 is the new item's index: 2 emails become 3 and the new row is at
        // 2.
        emailAdapter.notifyItemInserted(contactUiModel.emails.size - 1)
        emailAdapter.notifyDataSetChanged()
    }

    fun removePhoneNumber(position: Int) {
        Timber.d("removePhoneNumberItem $position")
        contactUiModel.phoneNumbers.removeAt(position)
        phoneAdapter.notifyItemRemoved(position)
        emailAdapter.notifyDataSetChanged()
    }

    fun addPhoneNumber() {
        Timber.d("addNewPhoneNumberItem ${contactUiModel.phoneNumbers.size} + 1")
        val dummy = ContactPhoneNumberUiModel()
        contactUiModel.phoneNumbers.add(dummy)
        // The new phone is appended and announced at its index, as addEmail does for emails.
        phoneAdapter.notifyItemInserted(contactUiModel.phoneNumbers.size - 1)
        emailAdapter.notifyDataSetChanged()
    }

    fun removeAddress(position: Int) {
        Timber.d("removeAddressItem $position")
        contactUiModel.addresses.removeAt(position)
        addressAdapter.notifyItemRemoved(position)
        emailAdapter.notifyDataSetChanged()
    }

    fun addAddress() {
        Timber.d("addNewAddressItem ${contactUiModel.addresses.size} + 1")
        val dummy = ContactAddressUiModel()
        contactUiModel.addresses.add(dummy)
        // The new address is appended and announced at its index on addressAdapter.
        addressAdapter.notifyItemInserted(contactUiModel.addresses.size - 1)
        emailAdapter.notifyDataSetChanged()
    }
}
