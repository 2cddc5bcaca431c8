/*
 * Holds one SIP account setup as mutable values covering server addresses, a port range,
 * credential and domain settings, timers, retry codes and a push server ID. Every property has a
 * default, so an instance can be built empty and then filled by assignment. The explicit equals,
 * hashCode and toString walk the same twenty properties in declaration order, so equal objects
 * always hash alike.
 */
package app.model

/**
 * All properties are var and the list fields are mutable, so changing one after the object is
 * stored as a hash key or set element changes its hash and can leave it unreachable there.
 */
data class SipConfiguration(
    var headers: ArrayList<String> = ArrayList(),
    var url: ArrayList<String> = ArrayList(),
    var minPort: Int = -3,
    var maxPort: Int = -3,
    var credentialsScheme: String = "",
    var credentialsRealm: String = "",
    var sipDomain: String = "",
    var nameServers: List<String> = mutableListOf(""),
    var sipAlias: String = "",
    var sipToken: String = "",
    var sipClientTransactionTimeoutOverride: Int = 0,
    var sipRegistrationExpiresDelta: Int = 0,
    var sipSessionTimerDefault: Int = 0,
    var sipSessionTimerRefresher: String = "",
    var sipUnavailableDurationOnNoReply: Int = 0,
    var sipVoiceMailAddress: String = "",
    var sipCallerId: String = "",
    var tryNextServerCodes: ArrayList<Int> = ArrayList<Int>(),
    var reprovOnFailue: Boolean = false,
    var pushServerID: String = ""
) {

    /**
     * Two instances are equal only when all twenty properties match; lists compare element by
     * element in order, so [a, b] and [b, a] differ, and nameServers matches any List holding the
     * same elements whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SipConfiguration) return false

        if (headers != other.headers) return false
        if (url != other.url) return false
        if (minPort != other.minPort) return false
        if (maxPort != other.maxPort) return false
        if (credentialsScheme != other.credentialsScheme) return false
        if (credentialsRealm != other.credentialsRealm) return false
        if (sipDomain != other.sipDomain) return false
        if (nameServers != other.nameServers) return false
        if (sipAlias != other.sipAlias) return false
        if (sipToken != other.sipToken) return false
        if (sipClientTransactionTimeoutOverride != other.sipClientTransactionTimeoutOverride) return false
        if (sipRegistrationExpiresDelta != other.sipRegistrationExpiresDelta) return false
        if (sipSessionTimerDefault != other.sipSessionTimerDefault) return false
        if (sipSessionTimerRefresher != other.sipSessionTimerRefresher) return false
        if (sipUnavailableDurationOnNoReply != other.sipUnavailableDurationOnNoReply) return false
        if (sipVoiceMailAddress != other.sipVoiceMailAddress) return false
        if (sipCallerId != other.sipCallerId) return false
        if (tryNextServerCodes != other.tryNextServerCodes) return false
        if (reprovOnFailue != other.reprovOnFailue) return false
        if (pushServerID != other.pushServerID) return false

        return true
    }

    /**
     * Folds each property in with result = 31 * result + h, adding Int fields directly and using
     * hashCode for the rest; for example a running 7 followed by a field hashing to 5 gives 31 * 7
     * + 5 = 222, and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = headers.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + minPort
        result = 31 * result + maxPort
        result = 31 * result + credentialsScheme.hashCode()
        result = 31 * result + credentialsRealm.hashCode()
        result = 31 * result + sipDomain.hashCode()
        result = 31 * result + nameServers.hashCode()
        result = 31 * result + sipAlias.hashCode()
        result = 31 * result + sipToken.hashCode()
        result = 31 * result + sipClientTransactionTimeoutOverride
        result = 31 * result + sipRegistrationExpiresDelta
        result = 31 * result + sipSessionTimerDefault
        result = 31 * result + sipSessionTimerRefresher.hashCode()
        result = 31 * result + sipUnavailableDurationOnNoReply
        result = 31 * result + sipVoiceMailAddress.hashCode()
        result = 31 * result + sipCallerId.hashCode()
        result = 31 * result + tryNextServerCodes.hashCode()
        result = 31 * result + reprovOnFailue.hashCode()
        result = 31 * result + pushServerID.hashCode()
        return result
    }

    override fun toString(): String {
        // String properties are wrapped in single quotes while numbers, lists and the Boolean are
        // not, and the joined tail makes the output end like reprovOnFailue=false , pushServerID=x
        // ).
        return "SipConfiguration(headers=$headers, url=$url, minPort=$minPort, maxPort=$maxPort, credentialsScheme='$credentialsScheme', credentialsRealm='$credentialsRealm', sipDomain='$sipDomain', nameServers=$nameServers, sipAlias='$sipAlias', sipToken='$sipToken', sipClientTransactionTimeoutOverride=$sipClientTransactionTimeoutOverride, sipRegistrationExpiresDelta=$sipRegistrationExpiresDelta, sipSessionTimerDefault=$sipSessionTimerDefault, sipSessionTimerRefresher='$sipSessionTimerRefresher', sipUnavailableDurationOnNoReply=$sipUnavailableDurationOnNoReply, sipVoiceMailAddress='$sipVoiceMailAddress', sipCallerId='$sipCallerId', tryNextServerCodes=$tryNextServerCodes, reprovOnFailue=$reprovOnFailue ," + " pushServerID=$pushServerID" + " )"
    }
}
