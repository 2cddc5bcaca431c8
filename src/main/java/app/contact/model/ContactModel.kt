/*
 * Defines a Realm-persisted contact record whose text fields default to empty strings and whose
 * phone numbers, addresses and emails sit in child lists. The add methods merge another record's
 * data into this one: list items are appended only when no equal item is already present, and
 * notes are joined with a newline. Equality and hashing compare content rather than the generated
 * primary key, which lets those merges skip duplicates that come from separately created objects.
 */
package app.contact.model

import app.contacts.ScopeType
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import timber.log.Timber
import java.util.ArrayList
import java.util.UUID

open class ContactModel : RealmObject() {
    /**
     * Each new instance gets a random UUID as its key; because equals ignores it, two records can
     * be equal while holding different keys.
     */
    @PrimaryKey
    var id: String = UUID.randomUUID().toString()

    var mobileId: String = ""
    var type: String = "LOCAL"
    var givenName: String = ""
    var familyName: String = ""
    var nickName: String = ""
    var companyPosition: String = ""
    var companyDepartment: String = ""
    var companyName: String = ""
    var companyJobDescription: String = ""
    var companySymbol: String = ""
    var companyOfficeAddress: String = ""
    var avatarUri: String = ""
    var photoUri: String = ""
    var dialString: String = ""
    var useAdvancedDialing: String = ""
    var numberType: String = ""

    var phoneNumbers: RealmList<ContactPhoneNumberModel> = RealmList<ContactPhoneNumberModel>()

    var addresses: RealmList<ContactAddressModel> = RealmList<ContactAddressModel>()

    var emails: RealmList<ContactEmailAddressModel> = RealmList<ContactEmailAddressModel>()

    var notes: String = ""

    // Backed by the enum name stored in type
    var contactType: ScopeType
        get() = ScopeType.valueOf(type)
        set(contactType) {
            // The getter's valueOf throws IllegalArgumentException whenever type holds a string
            // that is not a ScopeType constant name.
            type = contactType.name
        }

    /**
     * Candidates are gathered in a separate list before addAll, so phoneNumbers is not changed
     * while others is being iterated, which matters when both are the same list. contains uses
     * ContactPhoneNumberModel.equals, so a number that matches on content is skipped even if its
     * id differs. Repeats inside others are checked only against the existing list, so each of
     * them is added.
     */
    fun addPhoneNumbers(others: RealmList<ContactPhoneNumberModel>) {
        val toAdd = ArrayList<ContactPhoneNumberModel>()
        others.forEach {
            if (!phoneNumbers.contains(it)) {
                toAdd.add(it)
            }
        }
        phoneNumbers.addAll(toAdd)
    }

    /**
     * filter builds a new list before addAll, so emails is not mutated while its contains checks
     * run. Duplicates are judged by ContactEmailAddressModel.equals.
     */
    fun addEmails(others: RealmList<ContactEmailAddressModel>) {
        emails.addAll(others.filter { !emails.contains(it) })
    }

    /**
     * Any differing note is appended after a newline: "a" plus "b" gives "a\nb", and an empty note
     * plus "b" gives "\nb". Merging "b" into "a\nb" appends it again, because the whole strings
     * differ.
     */
    fun addNote(otherNotes: String) {
        Timber.d("SYNCNOTE notes $notes otherNote $otherNotes")
        if (notes != otherNotes)
            notes = "$notes\n$otherNotes"
    }

    /**
     * Compares every content field except id, dialString, useAdvancedDialing and numberType, so
     * records that differ only in those count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactModel) return false

        if (mobileId != other.mobileId) return false
        if (type != other.type) return false
        if (givenName != other.givenName) return false
        if (familyName != other.familyName) return false
        if (nickName != other.nickName) return false
        if (companyPosition != other.companyPosition) return false
        if (companyDepartment != other.companyDepartment) return false
        if (companyName != other.companyName) return false
        if (companyJobDescription != other.companyJobDescription) return false
        if (companySymbol != other.companySymbol) return false
        if (companyOfficeAddress != other.companyOfficeAddress) return false
        if (avatarUri != other.avatarUri) return false
        if (photoUri != other.photoUri) return false
        if (phoneNumbers != other.phoneNumbers) return false
        if (addresses != other.addresses) return false
        if (emails != other.emails) return false
        if (notes != other.notes) return false

        return true
    }

    /**
     * Uses the same fields as equals except notes, so equal records always hash alike. Records
     * that differ only in notes share a hash.
     */
    override fun hashCode(): Int {
        var result = mobileId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + givenName.hashCode()
        result = 31 * result + familyName.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + companyPosition.hashCode()
        result = 31 * result + companyDepartment.hashCode()
        result = 31 * result + companyName.hashCode()
        result = 31 * result + companyJobDescription.hashCode()
        result = 31 * result + companySymbol.hashCode()
        result = 31 * result + companyOfficeAddress.hashCode()
        result = 31 * result + avatarUri.hashCode()
        result = 31 * result + photoUri.hashCode()
        result = 31 * result + phoneNumbers.hashCode()
        result = 31 * result + addresses.hashCode()
        result = 31 * result + emails.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactModel(id='$id', mobileId='$mobileId', type='$type', givenName='$givenName', familyName='$familyName', nickName='$nickName', companyPosition='$companyPosition', companyDepartment='$companyDepartment', companyName='$companyName', companyJobDescription='$companyJobDescription', companySymbol='$companySymbol', companyOfficeAddress='$companyOfficeAddress', avatarUri='$avatarUri', photoUri='$photoUri', dialString='$dialString', useAdvancedDialing='$useAdvancedDialing', numberType='$numberType', phoneNumbers=$phoneNumbers, addresses=$addresses, emails=$emails, notes='$notes')"
    }

}
