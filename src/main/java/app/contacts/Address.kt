/*
 * Holds one postal address as public JVM fields with matching getters and setters. An integer type
 * and a label sit beside the six location parts. isEmpty looks only at the location parts, so an
 * address with just a type or label set still counts as empty.
 */
package app.contacts

/**
 * Class containing a single postal address. An address has:
 *  -: type,
 *  -: street address,
 *  -: extended address,
 *  -: country,
 *  -: locality,
 *  -: postal code,
 *  -: region,
 *  -: label.
 */
class Address {
    /**
     * The code never interprets this integer; its meaning comes from whoever sets it.
     */
    @JvmField var type = 0
    @JvmField var streetAddress: String = ""
    @JvmField var extendedAddress: String = ""
    @JvmField var country: String = ""
    @JvmField var locality: String = ""
    @JvmField var postalCode: String = ""
    @JvmField var region: String = ""
    @JvmField var label: String = ""

    fun getStreetAddress(): String {
        return streetAddress
    }

    fun getExtendedAddress(): String {
        return extendedAddress
    }

    fun getLabel(): String {
        return label
    }

    fun getType(): Int {
        return type
    }

    fun getPostalCode(): String {
        return postalCode
    }

    fun getRegion(): String {
        return region
    }

    fun getCountry(): String {
        return country
    }

    fun getLocality(): String {
        return locality
    }

    /**
     * Joins street, extended address, locality, country, region and postal code, then trims the
     * result. For example, a street of "  " with every other part empty trims to nothing, giving
     * true, while any non-blank part gives false.
     */
    val isEmpty: Boolean
        get() = """$streetAddress$extendedAddress$locality$country$region$postalCode""".trim().isEmpty()

    fun setStreetAddress(streetAddress: String) {
        this.streetAddress = streetAddress
    }

    fun setExtendedAddress(extendedAddress: String) {
        this.extendedAddress = extendedAddress
    }

    fun setLabel(label: String) {
        this.label = label
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setPostalCode(postalCode: String) {
        this.postalCode = postalCode
    }

    fun setRegion(region: String) {
        this.region = region
    }

    fun setCountry(country: String) {
        this.country = country
    }

    fun setLocality(locality: String) {
        this.locality = locality
    }
}
