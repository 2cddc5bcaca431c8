/*
 * Holds one contact: name parts, image URIs, company fields, notes, mutable lists of addresses,
 * phone numbers and emails, and a ScopeType for LOCAL or REMOTE. Every value is reachable both as
 * a public JVM field and through getters and setters. Identity rests on mobileId alone, because
 * equals and hashCode ignore every other field. Two objects sharing a mobileId therefore replace
 * each other as set members or map keys, even when their names or numbers differ.
 */
package app.contacts

class Contact {
    @JvmField var givenName: String = ""
    @JvmField var familyName: String = ""
    @JvmField var mobileId: String = ""
    @JvmField var avatarUri: String = ""
    @JvmField var photoUri: String = ""
    @JvmField var companyName: String = ""
    @JvmField var companyDepartment: String = ""
    @JvmField var companyPosition: String = ""
    @JvmField var officeAddress: String = ""
    @JvmField var jobDescription: String = ""
    @JvmField var symbol: String = ""
    @JvmField var notes: String = ""
    /**
     * The list references are val and never replaced, but their contents can change. Getters hand
     * out these same lists, so callers add and remove entries in place.
     */
    @JvmField val addresses: MutableList<Address> = ArrayList()
    @JvmField val phoneNumbers: MutableList<PhoneNumber> = ArrayList()
    @JvmField val emails: MutableList<EmailAddress> = ArrayList()
    /**
     * New contacts start as LOCAL, and isRemote reports true only after the type is set to REMOTE.
     */
    @JvmField var type: ScopeType = ScopeType.LOCAL

    fun setPhotoUri(photoUri: String) {
        this.photoUri = photoUri
    }

    fun setAvatarUri(avatarUri: String) {
        this.avatarUri = avatarUri
    }

    fun setSymbol(symbol: String) {
        this.symbol = symbol
    }

    fun setGivenName(givenName: String) {
        this.givenName = givenName
    }

    fun setFamilyName(familyName: String) {
        this.familyName = familyName
    }

    fun setMobileId(mobileId: String) {
        this.mobileId = mobileId
    }

    fun setJobDescription(jobDescription: String) {
        this.jobDescription = jobDescription
    }

    fun setCompanyDepartment(companyDepartment: String) {
        this.companyDepartment = companyDepartment
    }

    fun setCompanyPosition(companyPosition: String) {
        this.companyPosition = companyPosition
    }

    fun setCompanyName(companyName: String) {
        this.companyName = companyName
    }

    fun setType(type: ScopeType) {
        this.type = type
    }

    fun setOfficeAddress(officeAddress: String) {
        this.officeAddress = officeAddress
    }

    /**
     * Returns the live list, so changes made through it change this contact.
     */
    fun getAddresses() = addresses

    fun getAvatarUri(): String {
        return avatarUri
    }

    fun getCompanyDepartment(): String {
        return companyDepartment
    }

    fun getCompanyName(): String {
        return companyName
    }

    fun getCompanyPosition(): String {
        return companyPosition
    }

    /**
     * Compares only mobileId. For example, two contacts with mobileId "42" and different given
     * names are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Contact) {
            return this.mobileId == other.mobileId
        }
        return false
    }

    fun getEmails(): MutableList<EmailAddress> {
        return emails
    }

    fun getFamilyName(): String {
        return familyName
    }

    fun getGivenName(): String {
        return givenName
    }

    /**
     * Uses the same single field as equals, so equal contacts always produce the same hash.
     */
    override fun hashCode(): Int {
        return this.mobileId.hashCode()
    }

    fun getJobDescription(): String {
        return jobDescription
    }

    fun getMobileId(): String {
        return mobileId
    }

    /**
     * Joins the given and family names with a space and trims the ends. For example, givenName
     * "Ann" with an empty familyName gives "Ann", not "Ann ".
     */
    val fullName: String get() {
        return "$givenName $familyName".trim()
    }

    fun getNotes(): String {
        return notes
    }

    fun getOfficeAddress(): String {
        return officeAddress
    }

    fun getPhoneNumbers(): MutableList<PhoneNumber> {
        return phoneNumbers
    }

    fun getPhotoUri(): String {
        return photoUri
    }

    fun getSymbol(): String {
        return symbol
    }

    fun getType(): ScopeType {
        return type
    }

    /**
     * Whether the contact is of type [ScopeType.REMOTE].
     */
    val isRemote: Boolean
        get() = type == ScopeType.REMOTE

    fun setNotes(notes: String) {
        this.notes = notes
    }

    /**
     * The lists print through their elements' toString. EmailAddress supplies its own form, while
     * Address has no override and prints the default object form.
     */
    override fun toString(): String {
        return ("Contact(" +
                "givenName='" + givenName + '\'' +
                ", familyName='" + familyName + '\'' +
                ", mobileId='" + mobileId + '\'' +
                ", avatarUri='" + avatarUri + '\'' +
                ", photoUri='" + photoUri + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyDepartment='" + companyDepartment + '\'' +
                ", companyPosition='" + companyPosition + '\'' +
                ", officeAddress='" + officeAddress + '\'' +
                ", jobDescription='" + jobDescription + '\'' +
                ", symbol='" + symbol + '\'' +
                ", notes='" + notes + '\'' +
                ", addresses=" + addresses +
                ", phoneNumbers=" + phoneNumbers +
                ", emails=" + emails +
                ", type=" + type +
                ')'.toString())
    }
}
