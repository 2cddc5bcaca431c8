/*
 * Holds a contact in UI form. It is built either from a domain Contact, copying the scalar fields
 * and wrapping each phone, email and address in its own UI model, or from a bare phone number, and
 * toContact turns it back into a Contact. Display values such as name, initials, the organization
 * line and shakenResultValue are worked out on every read from the stored fields, not cached.
 * equals and hashCode rest on contactId alone. The companion hands out shared empty, test-call and
 * voicemail instances.
 */
package com.mj.callapp.ui.model

import android.content.Context
import android.net.Uri
import app.contacts.Address
import app.contacts.Contact
import app.contacts.ContactEdit
import app.contacts.EmailAddress
import app.contacts.PhoneNumber
import app.contacts.ScopeType
import app.phone.PhoneNumberFacade
import com.mj.callapp.AppResources
import com.mj.callapp.ui.gui.recents.resourceUri
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.parceler.Parcel

/**
 * The parcel reader relies on the no-argument primary constructor and the public var properties:
 * it creates an empty instance and then sets each field.
 */
@Parcel(Parcel.Serialization.BEAN)
class ContactUiModel() : KoinComponent {

    // Data
    var givenName: String = ""
    var familyName: String = ""
    /**
     * shakenResultValue treats null and empty alike as no result; the default here is empty, while
     * the Contact constructor stores null when no value is passed.
     */
    var shakenResult: String? = ""
    /**
     * Used by name only when given and family name are both blank.
     */
    var callerName: String? = ""
    var contactId: String = ""
    var avatarUri: Uri = Uri.EMPTY
    var photoUri: Uri = Uri.EMPTY
    var notes: String = ""
    var type = ScopeType.LOCAL
    var companyPosition = ""
    var companyDepartment = ""
    var companyName = ""

    // Lists
    var phoneNumbers = mutableListOf<ContactPhoneNumberUiModel>()
    var emails = mutableListOf<ContactEmailAddressUiModel>()
    var addresses = mutableListOf<ContactAddressUiModel>()

    // Business
    var isSelected = false
    var isNotSelectable = false
    var position = 0

    /**
     * Avatar and photo stay Uri.EMPTY when the contact's URI strings are null, because setAvatar
     * and setPhoto skip null.
     */
    constructor(contact: Contact, shakenResult: String? = null, callerName: String? = null) : this() {
        // Info
        contactId = contact.mobileId
        givenName = contact.givenName
        familyName = contact.familyName
        this.shakenResult = shakenResult
        this.callerName = callerName


        // Avatar
        setAvatar(contact.avatarUri)
        setPhoto(contact.photoUri)

        // Org
        companyName = contact.companyName
        companyPosition = contact.companyPosition
        companyDepartment = contact.companyDepartment

        // Extra
        type = contact.type
        notes = contact.notes

        // Numbers
        contact.phoneNumbers.forEach {
            phoneNumbers.add(ContactPhoneNumberUiModel.fromPhoneNumber(it))
        }

        // Emails
        contact.emails.forEach {
            emails.add(ContactEmailAddressUiModel(it))
        }

        // Addresses
        contact.addresses.forEach {
            addresses.add(ContactAddressUiModel(it))
        }
    }

    /**
     * Only one phone entry is set and contactId stays empty, so all such models compare equal to
     * each other and to the shared empty instance.
     */
    constructor(phoneNumber: String) : this() {
        phoneNumbers.add(ContactPhoneNumberUiModel(phoneNumber))
    }

    /**
     * Only the first phone entry is looked at; with an empty list, or no formatted number, the
     * result is the literal NO NUMBER.
     */
    private fun getNumber(): String {
        val number = phoneNumbers.getOrNull(0)?.sourceNumber?.replace(" ", "")
        val defaultNumber = phoneNumbers.getOrNull(0)?.formattedNumber ?: "NO NUMBER"

        // Short numbers lose their "+1" country prefix
        if (defaultNumber.startsWith("+1") && defaultNumber.length < 12) {
            return defaultNumber.substring(2, defaultNumber.length)
        }
        return defaultNumber
    }

    companion object {
        /**
         * Built eagerly and shared: every caller of getEmpty gets the same mutable object, so
         * changing its fields changes it for all of them.
         */
        private val EMPTY = ContactUiModel()

        /**
         * Built on first access; get<Context>() resolves through Koin, so Koin must be started
         * before getTestCall is first called.
         */
        private val TESTCALL by lazy {
            val contactUiModel = ContactUiModel()

            contactUiModel.apply {
                givenName = get<Context>().getString(AppResources.StringResources.testCallName)
            }
            contactUiModel
        }

        private val VOICEMAIL by lazy {
            val contactUiModel = ContactUiModel()

            contactUiModel.apply {
                givenName = get<Context>().getString(AppResources.StringResources.voicemailName)
                // The voicemail contact gets a bundled drawable as its photo, so its
                // getAvatarEditAction returns ADD rather than NO_ACTION.
                setPhoto(
                    resourceUri(
                        get(),
                        AppResources.DrawableResources.voicemailPhoto
                    )
                )
            }
            contactUiModel
        }

        fun getEmpty(): ContactUiModel {
            return EMPTY
        }

        fun getTestCall(): ContactUiModel {
            return TESTCALL
        }

        fun getVoicemail(): ContactUiModel {
            return VOICEMAIL
        }
    }

    private fun setAvatar(uri: String?) {
        uri?.let {
            avatarUri = Uri.parse(it)
        }
    }

    private fun setPhoto(uri: String?) {
        uri?.let {
            photoUri = Uri.parse(uri)
        }
    }


    /**
     * Only contactId is compared, so two models with different names but the same id are equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? ContactUiModel)?.contactId == contactId
    }

    /**
     * Reads photoUri, not avatarUri; Uri.EMPTY maps to NO_ACTION with empty text, and any other
     * URI maps to ADD with the URI string.
     */
    fun getAvatarEditAction(): ContactEdit {
        return ContactEdit().apply {
            if (Uri.EMPTY == photoUri) {
                action = ContactEdit.EditAction.NO_ACTION
                text = ""
            } else {
                action = ContactEdit.EditAction.ADD
                text = photoUri.toString()
            }
        }
    }

    fun getDisplayOrganizationName(): String {
        // Only the outer spaces are trimmed: companyName "Acme", an empty department and position
        // "Lead" give "Acme  Lead" with two inner spaces.
        return "$companyName $companyDepartment $companyPosition".trim()
    }

    /**
     * Recomputed on every read from the current given and family names.
     */
    val initials: String
        get() = initialsFromNames(givenName, familyName)

    override fun hashCode(): Int {
        return contactId.hashCode()
    }

    fun isRemote(): Boolean {
        return type == ScopeType.REMOTE
    }

    val name: String
        get() {
            // Falls back in order: the full name, then callerName when it is non-empty, then the
            // first phone number via getNumber.
            if ("$givenName $familyName".trim().isEmpty()) {
                return if (callerName?.isNotEmpty() == true) {
                    callerName!!
                } else {
                    getNumber()
                }
            }

            return "$givenName $familyName".trim()
        }

    val shakenResultValue: String
        get() {

            // A label is returned only for callers without a stored name: "V" gives Verified and
            // "S" gives Scam Likely; any other code, or a named contact, yields an empty string.
            shakenResult?.let {
                if (it.isNotEmpty()) {
                    if (shakenResult == "V") {
                        if ("$givenName $familyName".trim().isEmpty()) {
                            return "Verified"
                        }
                    } else if (shakenResult == "S") {
                        if ("$givenName $familyName".trim().isEmpty()) {
                            return "Scam Likely"
                        }
                    }
                }
            }

            return ""
        }

    /**
     * Builds a fresh Contact. Each phone gets its dialable form from PhoneNumberFacade.toDialable
     * on sourceNumber. Selection, position, shakenResult, callerName and both URIs are not copied.
     */
    fun toContact(): Contact {

        return Contact().also {
            it.mobileId = contactId
            it.givenName = givenName
            it.familyName = familyName
            it.companyName = companyName
            it.companyDepartment = companyDepartment
            it.companyPosition = companyPosition
            it.type = type
            it.notes = notes

            phoneNumbers.forEach { phone ->
                val phoneNumber = PhoneNumber()
                phoneNumber.sourceNumber = phone.sourceNumber
                phoneNumber.dialableNumber = PhoneNumberFacade.toDialable(phone.sourceNumber)
                phoneNumber.label = phone.label
                phoneNumber.labelType = phone.labelType
                it.phoneNumbers.add(phoneNumber)
            }
            emails.forEach { email ->
                val emailAddress = EmailAddress()
                emailAddress.number = email.email
                emailAddress.label = email.label
                emailAddress.labelType = email.labelType
                it.emails.add(emailAddress)
            }
            addresses.forEach { address ->
                val addr = Address()
                addr.extendedAddress = address.country
                addr.country = address.state
                addr.region = address.postalCode
                addr.locality = address.street
                addr.streetAddress = address.city
                addr.postalCode = address.poBox
                addr.label = address.label
                addr.type = address.labelType
                it.addresses.add(addr)
            }
        }
    }

    override fun toString(): String {
        return "ContactUiModel(givenName='$givenName', familyName='$familyName', contactId='$contactId', avatarUri=$avatarUri, photoUri=$photoUri, isSelected=$isSelected, isNotSelectable=$isNotSelectable, position=$position, notes='$notes', type=$type, companyPosition='$companyPosition', companyDepartment='$companyDepartment', companyName='$companyName', phoneNumbers=$phoneNumbers, emails=$emails, addresses=$addresses)"
    }
}
