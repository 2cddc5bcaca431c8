package app.telephony.mapping

import app.model.SipConfiguration
import app.recents.data.RecentCallEntity
import app.sipconfig.api.SipConfigurationApi

class SipConfigConverterImpl : SipConfigConverter {
  /**
   * The two methods pair the same fields in opposite directions. Change a pairing in both places,
   * or a round trip will lose that value.
   */
  override fun toSipConfiguration(sipConfigurationModel: RecentCallEntity): SipConfiguration {
    val sipConfiguration = SipConfiguration()

    // Each list is copied element by element into the new object's list. An empty source list
    // leaves the target list as the constructor built it.
    sipConfigurationModel.aliases.forEach {
      sipConfiguration.headers.add(it)
    }

    sipConfigurationModel.events.forEach {
      sipConfiguration.url.add(it)
    }

    sipConfiguration.sipDomain = sipConfigurationModel.name
    sipConfiguration.credentialsRealm = sipConfigurationModel.number
    sipConfiguration.credentialsScheme = sipConfigurationModel.label
    sipConfiguration.minPort = sipConfigurationModel.position
    sipConfiguration.maxPort = sipConfigurationModel.durationSeconds
    sipConfiguration.sipClientTransactionTimeoutOverride =
            sipConfigurationModel.callCount
    sipConfiguration.sipRegistrationExpiresDelta =
            sipConfigurationModel.missedCount
    sipConfiguration.sipSessionTimerDefault =
            sipConfigurationModel.blockedCount
    sipConfiguration.sipSessionTimerRefresher = sipConfigurationModel.origin
    sipConfiguration.sipUnavailableDurationOnNoReply =
            sipConfigurationModel.priority
    sipConfiguration.sipVoiceMailAddress = sipConfigurationModel.note
    sipConfiguration.sipCallerId = sipConfigurationModel.extra

    sipConfigurationModel.statusCodes.forEach {
      sipConfiguration.tryNextServerCodes.add(it)
    }

    sipConfiguration.reprovOnFailue = sipConfigurationModel.blocked
    sipConfiguration.pushServerID = sipConfigurationModel.displayName

    return sipConfiguration
  }

  override fun toSipConfigurationModel(
      sipConfiguration: SipConfiguration
  ): RecentCallEntity {
    // This is the exact inverse of toSipConfiguration, e.g. sipDomain goes to name here and name
    // goes back to sipDomain there.
    val sipConfigurationModel = RecentCallEntity()

    sipConfigurationModel.aliases.addAll(sipConfiguration.headers)

    sipConfiguration.url.forEach {
      sipConfigurationModel.events.add(it)
    }

    sipConfigurationModel.name = sipConfiguration.sipDomain
    sipConfigurationModel.number = sipConfiguration.credentialsRealm
    sipConfigurationModel.label = sipConfiguration.credentialsScheme
    sipConfigurationModel.position = sipConfiguration.minPort
    sipConfigurationModel.durationSeconds = sipConfiguration.maxPort
    sipConfigurationModel.callCount =
            sipConfiguration.sipClientTransactionTimeoutOverride
    sipConfigurationModel.missedCount =
            sipConfiguration.sipRegistrationExpiresDelta
    sipConfigurationModel.blockedCount =
            sipConfiguration.sipSessionTimerDefault
    sipConfigurationModel.origin = sipConfiguration.sipSessionTimerRefresher
    sipConfigurationModel.priority =
            sipConfiguration.sipUnavailableDurationOnNoReply
    sipConfigurationModel.note = sipConfiguration.sipVoiceMailAddress
    sipConfigurationModel.extra = sipConfiguration.sipCallerId

    sipConfiguration.tryNextServerCodes.forEach {
      sipConfigurationModel.statusCodes.add(it)
    }

    sipConfigurationModel.blocked = sipConfiguration.reprovOnFailue
    sipConfigurationModel.displayName = sipConfiguration.pushServerID

    return sipConfigurationModel
  }

  /**
   * Both API conversions throw NotImplementedError if they are called.
   */
  override fun apiToSipConfiguration(sipConfigurationApi: SipConfigurationApi):
      SipConfiguration = TODO("not implemented")

  override fun apiToSipConfigurationModel(
      sipConfigurationApi: SipConfigurationApi
  ): RecentCallEntity = TODO("not implemented")
}
