/*
 * Stores one postal address of a contact as a Realm object with value semantics: equals and
 * hashCode both use all eight fields, so two copies with the same text and type are equal and hash
 * alike, and toString prints every field.
 */
package app.contact.model

import io.realm.RealmObject

/**
 * A postal address of a contact.
 */
open class ContactAddressModel : RealmObject() {
    /**
     * Every text field starts as an empty string and type starts at 0, so equals and hashCode
     * never meet a null.
     */
    var extendedAddress: String = ""
    var streetAddress: String = ""
    var locality: String = ""
    var region: String = ""
    var postalCode: String = ""
    var country: String = ""
    var label: String = ""
    var type: Int = 0

    /**
     * Compares by content, as ContactModel.equals compares its address lists.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactAddressModel) return false

        if (extendedAddress != other.extendedAddress) return false
        if (streetAddress != other.streetAddress) return false
        if (locality != other.locality) return false
        if (region != other.region) return false
        if (postalCode != other.postalCode) return false
        if (country != other.country) return false
        if (label != other.label) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds the fields in with the multiplier 31, in the same order equals checks them; it must
     * keep using exactly the fields equals compares, or equal addresses could hash differently in
     * sets and maps.
     */
    override fun hashCode(): Int {
        var result = extendedAddress.hashCode()
        result = 31 * result + streetAddress.hashCode()
        result = 31 * result + locality.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "ContactAddressModel(extendedAddress='$extendedAddress', streetAddress='$streetAddress', locality='$locality', region='$region', postalCode='$postalCode', country='$country', label='$label', type=$type)"
    }
}
