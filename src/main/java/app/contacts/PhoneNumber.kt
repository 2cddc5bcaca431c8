package app.contacts

/**
 * One phone number of a contact, with the owning contact's id, name and avatar when it was read
 * together with its contact.
 */
class PhoneNumber {
    var labelType: Int = 0
    var label: String = ""
    var sourceNumber: String = ""
    var uniformPhoneNumber: String = ""
    var mobileId: String = ""
    var fullName: String = ""
    var avatarUri: String = ""
    var isRemote: Boolean = false

    /** The dialable form, kept in uniformPhoneNumber. */
    var dialableNumber: String
        get() = uniformPhoneNumber
        set(value) {
            uniformPhoneNumber = value
        }

    /** The number as entered, kept in sourceNumber. */
    var number: String
        get() = sourceNumber
        set(value) {
            sourceNumber = value
        }

    val value: String get() = sourceNumber

    /** The owning contact's mobileId. */
    val contactId: String get() = mobileId

    val contactName: String get() = fullName

    val photoUri: String get() = avatarUri

    override fun toString(): String {
        return "($sourceNumber label=$label labelType=$labelType mobileId=$mobileId)"
    }
}
