/*
 * Mutable record of premium and expired flags with identity and expiry strings, each defaulting to
 * false or empty.
 */
package app.model

data class NumbersInfo(
    var premium: Boolean = false,
    var expired: Boolean = false,
    var identity: String = "",
    var expiry: String = ""
) {
    /**
     * Replaces the generated toString and labels the flags isPremium and isExpired.
     */
    override fun toString(): String {
        return "NumbersInfo(isPremium =$premium, isExpired =$expired, identity =$identity, expiry =$expiry)"
    }
}
