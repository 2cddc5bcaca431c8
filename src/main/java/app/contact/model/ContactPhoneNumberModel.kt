/*
 * Defines a Realm-persisted phone number entry that contacts hold through
 * ContactModel.phoneNumbers. Equality covers only the number and label fields, so entries with
 * different primary keys can match by content. ContactModel.addPhoneNumbers relies on this to skip
 * duplicates.
 */
package app.contact.model

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class ContactPhoneNumberModel : RealmObject() {
    @PrimaryKey
    var id: String = UUID.randomUUID().toString() //the is is an UUID

    /**
     * Backlink that Realm computes from each ContactModel listing this entry in phoneNumbers. It
     * is read-only and is left out of equals and hashCode.
     */
    @LinkingObjects("phoneNumbers")
    open val contacts: RealmResults<ContactModel>? = null

    var sourceNumber: String = ""
    var uniformPhoneNumber: String = ""
    var label: String = ""
    var labelType: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactPhoneNumberModel) return false

        if (sourceNumber != other.sourceNumber) return false
        if (uniformPhoneNumber != other.uniformPhoneNumber) return false
        if (label != other.label) return false
        if (labelType != other.labelType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sourceNumber.hashCode()
        result = 31 * result + uniformPhoneNumber.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + labelType
        return result
    }

    override fun toString(): String {
        return "ContactPhoneNumberModel(id='$id', contacts=$contacts, sourceNumber='$sourceNumber', uniformPhoneNumber='$uniformPhoneNumber', label='$label', labelType=$labelType)"
    }


}
