package app.contact.model

import io.realm.RealmObject

/**
 * An email address of a contact: number holds the address itself.
 */
open class ContactEmailAddressModel : RealmObject() {
    var number: String = ""
    var label: String = ""
    var labelType: Int = 0

    /**
     * Compares by content, so ContactModel.addEmails skips an address it already holds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactEmailAddressModel) return false

        if (number != other.number) return false
        if (label != other.label) return false
        if (labelType != other.labelType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = number.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + labelType
        return result
    }

    override fun toString(): String {
        return "ContactEmailAddressModel(number='$number', label='$label', labelType=$labelType)"
    }
}
