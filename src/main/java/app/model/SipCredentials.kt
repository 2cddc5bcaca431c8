/*
 * Holds a SIP login and password, both null after the no-argument constructor.
 */
package app.model

class SipCredentials {
    var sipLogin: String? = null
    var sipPassword: String? = null

    constructor() {}

    constructor(sipLogin: String, sipPassword: String) {
        this.sipLogin = sipLogin
        this.sipPassword = sipPassword
    }

    override fun toString(): String {
        return "SipCredentials{" +
                "sipLogin='" + sipLogin + '\''.toString() +
                ", sipPassword='" + sipPassword + '\''.toString() +
                '}'.toString()
    }

    companion object {
        /**
         * One shared instance visible within the module; with no equals override, only this same
         * object matches it by ==.
         */
        internal val EMPTY = SipCredentials("--empty--", "--empty--")
    }
}
