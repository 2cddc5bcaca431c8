package app.telephony.mapping

import app.model.SipConfiguration
import app.recents.data.RecentCallEntity
import com.mj.callapp.data.authorization.service.pojo.SipApi

/**
 * Converts the SIP configuration between the app's model, its stored form and the provisioning API's.
 */
interface SipConfigConverter {
  fun toSipConfiguration(sipConfigurationModel: RecentCallEntity): SipConfiguration

  fun toSipConfigurationModel(sipConfiguration: SipConfiguration): RecentCallEntity

  fun apiToSipConfiguration(sipConfigurationApi: SipApi): SipConfiguration

  fun apiToSipConfigurationModel(sipConfigurationApi: SipApi): RecentCallEntity
}
