/*
 * Carries a SIP alias, token and caller name as a value object whose equality and hash cover all
 * three strings.
 */
package app.model

data class SipParams(
    var sipAlias: String = "",
    var sipToken: String = "",
    var cnam: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SipParams) return false

        if (sipAlias != other.sipAlias) return false
        if (sipToken != other.sipToken) return false
        if (cnam != other.cnam) return false

        return true
    }

    /**
     * Computes 961 * sipAlias hash + 31 * sipToken hash + cnam hash, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = sipAlias.hashCode()
        result = 31 * result + sipToken.hashCode()
        result = 31 * result + cnam.hashCode()
        return result
    }

    override fun toString(): String {
        return "SipParams(sipAlias=$sipAlias, sipToken=$sipToken, cnam=$cnam)"
    }


}
