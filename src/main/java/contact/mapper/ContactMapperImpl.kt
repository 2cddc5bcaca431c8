/*
 * Converts contacts between three shapes: the Contact domain object, the ContactModel data object
 * and the ContactApi remote payload. Contact and ContactModel are copied field by field in both
 * directions, with the phone, email and address lists rebuilt one entry at a time. Remote data
 * always passes through ContactModel: contactToApi chains contactToModel into modelToApi, and
 * apiToModel builds a REMOTE model that merges the top-level phone and email with the extended
 * lists. Phone numbers going to or coming from the API are passed through
 * PhoneNumberFacade.toDialable.
 */
package contact.mapper

import app.contact.model.ContactAddressModel
import app.contact.model.ContactEmailAddressModel
import app.contact.model.ContactModel
import app.contact.model.ContactPhoneNumberModel
import app.contacts.Address
import app.contacts.Contact
import app.contacts.ContactEdit
import app.contacts.EmailAddress
import app.contacts.PhoneNumber
import app.contacts.ScopeType
import app.contacts.api.AddressApi
import app.contacts.api.ContactApi
import app.contacts.api.ContactInfoApi
import app.contacts.api.EmailAddressApi
import app.contacts.api.NumberInfo
import app.contacts.api.PhoneNumberApi
import app.phone.PhoneNumberFacade
import java.util.Locale

class ContactMapperImpl : ContactConverter {
    /**
     * Each phone number is given the contact's own mobileId, while emails and addresses get none
     * here.
     */
    override fun modelToContact(contactModel: ContactModel): Contact {
        val contactNew = Contact()
        contactNew.mobileId = contactModel.mobileId
        contactNew.givenName = contactModel.givenName
        contactNew.familyName = contactModel.familyName
        contactNew.companyName = contactModel.companyName
        contactNew.companyDepartment = contactModel.companyDepartment
        contactNew.companyPosition = contactModel.companyPosition
        contactNew.type = contactModel.contactType
        contactNew.avatarUri = contactModel.avatarUri
        contactNew.photoUri = contactModel.photoUri
        contactNew.notes = contactModel.notes

        contactModel.phoneNumbers.forEach { phoneModel ->
            var p = PhoneNumber()
            p.mobileId = contactModel.mobileId
            p.sourceNumber = phoneModel.sourceNumber
            p.uniformPhoneNumber = phoneModel.uniformPhoneNumber
            p.label = phoneModel.label
            p.labelType = phoneModel.labelType
            contactNew.phoneNumbers.add(p)
        }

        contactModel.emails.forEach { emailModel ->
            val e = EmailAddress()
            e.number = emailModel.number
            e.label = emailModel.label
            e.labelType = emailModel.labelType
            contactNew.emails.add(e)
        }

        contactModel.addresses.forEach { addressModel ->
            val a = Address()
            a.extendedAddress = addressModel.extendedAddress
            a.country = addressModel.country
            a.region = addressModel.region
            a.locality  = addressModel.locality
            a.streetAddress = addressModel.streetAddress
            a.postalCode = addressModel.postalCode
            a.label = addressModel.label
            a.type = addressModel.type
            contactNew.addresses.add(a)
        }

        return contactNew
    }

    /**
     * Same copy as contactToModel, except that avatarUri comes from the edit's text, so the model
     * takes that value while the Contact keeps its own.
     */
    override fun contactToModelWithAvatar(contact: Contact, avatarEditAction: ContactEdit): ContactModel {
        val contactModel = ContactModel()
        contactModel.contactType = contact.type
        contactModel.mobileId = contact.mobileId
        contactModel.givenName = contact.givenName
        contactModel.familyName = contact.familyName
        contactModel.companyName = contact.companyName
        contactModel.companyDepartment = contact.companyDepartment
        contactModel.companyPosition = contact.companyPosition
        contactModel.avatarUri = avatarEditAction.text
        contactModel.photoUri = contact.photoUri
        contactModel.notes = contact.notes

        contact.phoneNumbers.forEach { phoneNumber ->
            val phoneNumberModel = ContactPhoneNumberModel()
            phoneNumberModel.sourceNumber = phoneNumber.sourceNumber
            phoneNumberModel.uniformPhoneNumber = phoneNumber.uniformPhoneNumber
            phoneNumberModel.label = phoneNumber.label
            // Phone labelType is reset to 0, while email labelType is copied from the contact;
            // contactToModel does the same.
            phoneNumberModel.labelType = 0
            contactModel.phoneNumbers.add(phoneNumberModel)
        }

        contact.emails.forEach { emailModel ->
            val e = ContactEmailAddressModel()
            e.number = emailModel.number
            e.label = emailModel.label
            e.labelType = emailModel.labelType
            contactModel.emails.add(e)
        }

        contact.addresses.forEach { addressModel ->
            val a = ContactAddressModel()
            a.extendedAddress = addressModel.extendedAddress
            a.country = addressModel.country
            a.region = addressModel.region
            a.locality  = addressModel.locality
            a.streetAddress = addressModel.streetAddress
            a.postalCode = addressModel.postalCode
            a.label = addressModel.label
            a.type = addressModel.type
            contactModel.addresses.add(a)
        }

        return contactModel
    }


    override fun contactToApi(contact: Contact): ContactApi {
        // Goes through the model so that the rules of modelToApi apply, including the braced,
        // uppercased guidId; modelToApi sets no avatar or photo URI, so both are dropped.
        return modelToApi(contactToModel(contact))
    }

    override fun apiToContact(contactApi: ContactApi): Contact = throw IllegalAccessException()


    override fun apiToModel(contactApi: ContactApi): ContactModel {
        val contactModel = ContactModel()
        // Everything built from a payload is marked REMOTE, and VoidMapperImpl reads this to set
        // isRemote.
        contactModel.contactType = ScopeType.REMOTE

        // Removes every character except ASCII letters, digits, hyphens and spaces, then
        // lowercases, which reverses modelToApi: "{ABC-12}" becomes "abc-12".
        contactModel.mobileId = contactApi.guidId.replace("[^A-Za-z0-9\\- ]".toRegex(),"").lowercase()
        contactModel.givenName = contactApi.nameFirst ?: ""
        contactModel.familyName = contactApi.nameLast ?: ""
        contactModel.nickName = contactApi.nameNick ?: ""
        contactModel.notes = contactApi.comments ?: ""
        contactModel.useAdvancedDialing = contactApi.useAdvancedDialling ?: ""
        contactModel.notes = contactApi.comments ?: ""
        contactModel.dialString = contactApi.dialString ?: ""


        // customData or mjaExtendedInfo may be missing; either gap yields empty strings here and
        // skips the extended-list loops below.
        contactModel.numberType = contactApi.customData?.numberType ?: ""

        contactModel.companyName = contactApi.customData?.mjaExtendedInfo?.organization ?: ""
        contactModel.companyDepartment = contactApi.customData?.mjaExtendedInfo?.department ?: ""
        contactModel.companyPosition = contactApi.customData?.mjaExtendedInfo?.position ?: ""


        contactApi.customData?.mjaExtendedInfo?.phoneNumbers?.forEach {
            val p = ContactPhoneNumberModel()
            p.sourceNumber = it.number
            // Keeps the raw text as sourceNumber and its toDialable form as uniformPhoneNumber;
            // remote numbers always get labelType 0.
            p.uniformPhoneNumber = PhoneNumberFacade.toDialable(it.number)
            p.label = it.label
            p.labelType = 0
            contactModel.phoneNumbers.add(p)
        }

        // If there are no extended numbers, one entry is built from the top-level phoneNumber,
        // even a null one, which becomes ""; the list is therefore never empty after this step.
        if (contactModel.phoneNumbers.isEmpty()) {
            val p = ContactPhoneNumberModel()
            val phone = contactApi.phoneNumber ?: ""
            p.sourceNumber = phone
            p.uniformPhoneNumber = PhoneNumberFacade.toDialable(phone)
            p.labelType = 0
            contactModel.phoneNumbers.add(p)
        }

        // The top-level number overrides the first entry when their toDialable forms differ: an
        // extended "555-0100" with a top-level "555-0199" leaves "555-0199", with the extended
        // label kept. first() cannot throw because the list is non-empty here.
        if(contactModel.phoneNumbers.firstOrNull()?.uniformPhoneNumber != PhoneNumberFacade.toDialable(contactApi.phoneNumber ?: "")) {
            contactModel.phoneNumbers.first()?.sourceNumber = contactApi.phoneNumber ?: ""
            contactModel.phoneNumbers.first()?.uniformPhoneNumber = PhoneNumberFacade.toDialable(contactApi.phoneNumber ?: "")
        }



        // Emails follow the same pattern as phone numbers, except that no fallback entry is made
        // when the top-level email is null or blank.
        contactApi.customData?.mjaExtendedInfo?.emails?.forEach {
            val e = ContactEmailAddressModel()
            e.number = it.email
            e.label = it.label
            e.labelType = 0
            contactModel.emails.add(e)
        }

        if (contactModel.emails.isEmpty()) {
            contactApi.email?.let {
                if (!it.isNullOrBlank()) {
                    val e = ContactEmailAddressModel()
                    e.number = it
                    e.labelType = 0
                    contactModel.emails.add(e)
                }
            }
        }

        // The top-level email also overrides the first entry, and a null top-level email turns a
        // non-null first address into ""; with no entries, firstOrNull makes this a no-op.
        if(contactModel.emails.firstOrNull()?.number != contactApi.email) {
            contactModel.emails.firstOrNull()?.number = contactApi.email ?: ""
        }


        // Fields are stored under shifted names, the reverse of the pairing in modelToApi, so an
        // address that is sent and read back lands in the same fields; postalCode is not sent and
        // comes back "".
        contactApi.customData?.mjaExtendedInfo?.addresses?.forEach {
            val a = ContactAddressModel()
            a.extendedAddress = it.country
            a.country = it.state
            a.region = it.postalCode
            a.locality = it.street
            a.streetAddress = it.city
            a.postalCode = ""
            a.label = it.label
            a.type = 0
            contactModel.addresses.add(a)
        }

        return contactModel
    }


    /**
     * The top-level phoneNumber and email keep being assigned while they are still null or empty,
     * so they end up holding the first non-empty entry; every entry also goes into the extended
     * lists.
     */
    override fun modelToApi(contactModel: ContactModel): ContactApi {
        val contactApi = ContactApi()
        contactApi.nameFirst = contactModel.givenName
        contactApi.nameLast = contactModel.familyName
        contactApi.nameNick = contactModel.nickName
        contactApi.comments = contactModel.notes
        // Locale.US keeps the uppercasing independent of the device locale: "abc-12" becomes
        // "{ABC-12}", and contactId below repeats the same value.
        contactApi.guidId = "{" + contactModel.mobileId.uppercase(Locale.US) + "}"

        // customData and mjaExtendedInfo are always created, even for a contact with empty lists,
        // so the !! dereferences below cannot fail.
        contactApi.customData = NumberInfo()
        with(contactApi.customData!!) {
            this.mjaExtendedInfo = ContactInfoApi()
            this.numberType = contactModel.numberType

            with(this.mjaExtendedInfo!!) {
                this.organization = contactModel.companyName
                this.department = contactModel.companyDepartment
                this.position = contactModel.companyPosition
                this.contactId = contactApi.guidId
            }

            contactModel.phoneNumbers.forEach {
                if (contactApi.phoneNumber.isNullOrEmpty()) {
                    contactApi.phoneNumber = it.sourceNumber
                }
                // Extended numbers are sent in toDialable form, while the top-level phoneNumber
                // keeps the raw sourceNumber.
                this.mjaExtendedInfo!!.phoneNumbers.add(PhoneNumberApi().also { p ->
                    p.number = PhoneNumberFacade.toDialable(it.sourceNumber)
                    p.label = it.label
                })
            }
            // Email addresses are sent unchanged, both in the extended list and at the top level.
            contactModel.emails.forEach {
                if (contactApi.email.isNullOrEmpty()) {
                    contactApi.email = it.number
                }
                this.mjaExtendedInfo!!.emails.add(EmailAddressApi().also { e ->
                    e.email = it.number
                    e.label = it.label
                })
            }
            contactModel.addresses.forEach {
                this.mjaExtendedInfo!!.addresses.add(AddressApi().also { a ->
                    a.country = it.extendedAddress
                    a.state = it.country
                    a.postalCode = it.region
                    a.street = it.locality
                    a.city = it.streetAddress
                    a.label = it.label
                })
            }

        }

        return contactApi
    }

    /**
     * contactToApi depends on this plain copy, which differs from contactToModelWithAvatar only in
     * taking avatarUri from the contact.
     */
    override fun contactToModel(contact: Contact): ContactModel {
        val contactModel = ContactModel()
        contactModel.contactType = contact.type
        contactModel.mobileId = contact.mobileId
        contactModel.givenName = contact.givenName
        contactModel.familyName = contact.familyName
        contactModel.companyName = contact.companyName
        contactModel.companyDepartment = contact.companyDepartment
        contactModel.companyPosition = contact.companyPosition
        contactModel.avatarUri = contact.avatarUri
        contactModel.photoUri = contact.photoUri
        contactModel.notes = contact.notes

        contact.phoneNumbers.forEach { phoneNumber ->
            val contactAddress = ContactPhoneNumberModel()
            contactAddress.sourceNumber = phoneNumber.sourceNumber
            contactAddress.uniformPhoneNumber = phoneNumber.uniformPhoneNumber
            contactAddress.label = phoneNumber.label
            contactAddress.labelType = 0
            contactModel.phoneNumbers.add(contactAddress)
        }

        contact.emails.forEach { emailModel ->
            val e = ContactEmailAddressModel()
            e.number = emailModel.number
            e.label = emailModel.label
            e.labelType = emailModel.labelType
            contactModel.emails.add(e)
        }

        contact.addresses.forEach { addressModel ->
            val a = ContactAddressModel()
            a.extendedAddress = addressModel.extendedAddress
            a.country = addressModel.country
            a.region = addressModel.region
            a.locality  = addressModel.locality
            a.streetAddress = addressModel.streetAddress
            a.postalCode = addressModel.postalCode
            a.label = addressModel.label
            a.type = addressModel.type
            contactModel.addresses.add(a)
        }

        return contactModel
    }

    /**
     * Returns a new VoidMapperImpl on each call; it has no fields, so any instance works the same.
     */
    override fun createVoidMapper(): VoidMapper {
        return VoidMapperImpl()
    }
}
