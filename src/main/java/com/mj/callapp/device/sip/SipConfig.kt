/*
 * Holds SIP connection settings in one process-wide mutable object, so every reader sees the last
 * written values.
 */
package com.mj.callapp.device.sip

object SipConfig {
    var sipUsername: String? = null
    var sipPassword: String? = null
    var sipDomain: String? = null
    var sipProxy: String? = null
    var listenPort: Int = 0
    var rtpMinPort: Int = 0
    var rtpMaxPort: Int = 0
    var turnServer: String? = null
    var stunPort: Int = 0
    var stunServer: String? = null
    var outboundProxy: String? = null

    var urls: List<String> = emptyList()
    var minPort: Int = -2
    var maxPort: Int = -2
    var hosts: MutableList<String> = mutableListOf()
    var transports: MutableList<String> = mutableListOf()
    var errorCodes: ArrayList<Int> = arrayListOf()
    /**
     * Requires at least one URL plus username, password and domain; proxies, ports and STUN/TURN
     * values are not checked.
     */
    val isReady: Boolean
        get() = urls.isNotEmpty() && sipUsername != null && sipPassword != null && sipDomain != null

    /**
     * Prints only URLs, port range and domain, leaving credentials out of logs.
     */
    override fun toString(): String {
        return "url $urls minPort $minPort maxPort $maxPort sipDomain $sipDomain"
    }
}
