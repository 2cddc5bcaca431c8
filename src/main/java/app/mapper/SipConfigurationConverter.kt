/*
 * Builds a SipConfiguration from the sip and push-messaging sections of a provisioning response,
 * returning null when the response or its sip section is missing. Proxy URIs are cut down to host
 * form, absent numbers default to 0 and absent strings to empty, and the realm, scheme and feature
 * header are fixed. The SIP token comes from the injected ResponseDecoder when a proxy mode string
 * is present, and otherwise from the plain proxy password.
 */
package app.mapper

import app.model.SipConfiguration
import com.mj.callapp.data.authorization.service.pojo.ProvisionResponseApi
import com.mj.callapp.data.util.ResponseDecoder
import timber.log.Timber

class SipConfigurationConverter(private val dbKeyCoder: ResponseDecoder) {

    fun toDomain(_provisionResponseApi: ProvisionResponseApi?): SipConfiguration? {
        Timber.d("apiToDomain()")

        val apiSipConfig = _provisionResponseApi?.sip
                ?: return null

        val sipConfiguration = SipConfiguration()

        apiSipConfig.sipProxyUri?.let {
            it.forEach { proxy ->
                var removeSipPrefix = proxy.replace("sip:", "")
                removeSipPrefix = removeSipPrefix.replace(";.*".toRegex(), "")
                sipConfiguration.url.add(removeSipPrefix)
            }
        }

        sipConfiguration.headers = arrayListOf("Feature-Caps:npf1;sms;notify")

        // Without a range from the server, the ports default to 49152–65535, the dynamic port
        // range.
        sipConfiguration.minPort = apiSipConfig.sipUdpPortRangeStart ?: 49152
        sipConfiguration.maxPort = apiSipConfig.sipUdpPortRangeEnd ?: 65535
        sipConfiguration.credentialsRealm = "sip-realm.example"
        sipConfiguration.credentialsScheme = "Digest"
        sipConfiguration.sipDomain = apiSipConfig.userDomain ?: "voice-domain.example"
        sipConfiguration.sipAlias = apiSipConfig.proxyUserName ?: ""

        val sipModeProxy = apiSipConfig.sipModeProxy ?: ""
        if (sipModeProxy.isNotEmpty()) {
            // A non-empty proxy mode string takes precedence over proxyUserPassword.
            sipConfiguration.sipToken = dbKeyCoder.decryptSipProxyMode(sipModeProxy)
        } else {
            // The response is non-null here, because a null response already returned above.
            sipConfiguration.sipToken = _provisionResponseApi.sip?.proxyUserPassword
                    ?: ""
        }

        sipConfiguration.sipClientTransactionTimeoutOverride = apiSipConfig.sipClientTransactionTimeoutOverride
                ?: 0
        sipConfiguration.sipRegistrationExpiresDelta = apiSipConfig.sipRegistrationExpiresDelta
                ?: 0
        sipConfiguration.sipSessionTimerDefault = apiSipConfig.sipSessionTimerDefault
                ?: 0
        sipConfiguration.sipSessionTimerRefresher = apiSipConfig.sipSessionTimerRefresher
                ?: ""
        sipConfiguration.sipUnavailableDurationOnNoReply = apiSipConfig.sipUnavailableDurationOnNoReply
                ?: 0
        sipConfiguration.sipVoiceMailAddress = apiSipConfig.sipVoiceMailAddress
                ?: ""
        sipConfiguration.sipCallerId = apiSipConfig.sipCallerId
                ?: ""
        sipConfiguration.tryNextServerCodes = apiSipConfig.tryNextServerCodes
                ?: ArrayList()
        // True only when enabled equals exactly 1; a missing section or any other value gives
        // false.
        sipConfiguration.reprovOnFailue = apiSipConfig.reprovOnAuthFailure?.enabled == 1

        val pushServerId = _provisionResponseApi.googleCloudMessaging?.pushServerId ?: ""
        sipConfiguration.pushServerID = pushServerId

        Timber.d("apiToDomain sipConfiguration: $sipConfiguration")
        return sipConfiguration
    }
}
