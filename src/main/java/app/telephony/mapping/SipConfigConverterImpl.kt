/*
 * Copies SIP configuration fields between the SipConfiguration model and the RecentCallEntity
 * stored in Realm, pairing one field with one field. The two methods mirror each other: each pair
 * read by toSipConfiguration is written back by toSipConfigurationModel, so a round trip keeps
 * every mapped value. List fields are appended element by element into the fresh target's own
 * collections.
 */
package app.telephony.mapping

import app.model.SipConfiguration
import app.recents.data.RecentCallEntity
import com.mj.callapp.data.authorization.service.pojo.SipApi as SipConfigurationApi

class SipConfigConverterImpl : SipConfigConverter {
  override fun toSipConfiguration(sipConfigurationModel: RecentCallEntity): SipConfiguration {
    val sipConfiguration = SipConfiguration()

    // Appends in iteration order, so emails [a, b] become headers [a, b], placed after whatever
    // the new SipConfiguration already holds in headers.
    sipConfigurationModel.emails.forEach {
      sipConfiguration.headers.add(it)
    }

    sipConfigurationModel.values.forEach {
      sipConfiguration.url.add(it)
    }

    // The scalar pairs below match those in toSipConfigurationModel; a field added to one method
    // needs its counterpart in the other, or it is lost on save or load.
    sipConfiguration.sipDomain = sipConfigurationModel.city
    sipConfiguration.credentialsRealm = sipConfigurationModel.address
    sipConfiguration.credentialsScheme = sipConfigurationModel.callerName
    sipConfiguration.minPort = sipConfigurationModel.kind
    sipConfiguration.maxPort = sipConfigurationModel.itemType
    sipConfiguration.sipClientTransactionTimeoutOverride =
            sipConfigurationModel.order
    sipConfiguration.sipRegistrationExpiresDelta =
            sipConfigurationModel.position
    sipConfiguration.sipSessionTimerDefault =
            sipConfigurationModel.priority
    sipConfiguration.sipSessionTimerRefresher = sipConfigurationModel.region
    sipConfiguration.sipUnavailableDurationOnNoReply =
            sipConfigurationModel.status
    sipConfiguration.sipVoiceMailAddress = sipConfigurationModel.title
    sipConfiguration.sipCallerId = sipConfigurationModel.nickname

    // Codes are appended in the same order they appear in types.
    sipConfigurationModel.types.forEach {
      sipConfiguration.tryNextServerCodes.add(it)
    }

    sipConfiguration.reprovOnFailue = sipConfigurationModel.muted
    sipConfiguration.pushServerID = sipConfigurationModel.lastName

    return sipConfiguration
  }

  override fun toSipConfigurationModel(
      sipConfiguration: SipConfiguration
  ): RecentCallEntity {
    // This method never assigns id; RealmSipConfigurationRepository copies it from the stored row
    // before insertOrUpdate.
    val sipConfigurationModel = RecentCallEntity()

    // addAll appends in order just as the forEach loops do, so emails ends with the input headers
    // after any entries the new entity starts with.
    sipConfigurationModel.emails.addAll(sipConfiguration.headers)

    sipConfiguration.url.forEach {
      sipConfigurationModel.values.add(it)
    }

    sipConfigurationModel.city = sipConfiguration.sipDomain
    sipConfigurationModel.address = sipConfiguration.credentialsRealm
    sipConfigurationModel.callerName = sipConfiguration.credentialsScheme
    sipConfigurationModel.kind = sipConfiguration.minPort
    sipConfigurationModel.itemType = sipConfiguration.maxPort
    sipConfigurationModel.order =
            sipConfiguration.sipClientTransactionTimeoutOverride
    sipConfigurationModel.position =
            sipConfiguration.sipRegistrationExpiresDelta
    sipConfigurationModel.priority =
            sipConfiguration.sipSessionTimerDefault
    sipConfigurationModel.region = sipConfiguration.sipSessionTimerRefresher
    sipConfigurationModel.status =
            sipConfiguration.sipUnavailableDurationOnNoReply
    sipConfigurationModel.title = sipConfiguration.sipVoiceMailAddress
    sipConfigurationModel.nickname = sipConfiguration.sipCallerId

    sipConfiguration.tryNextServerCodes.forEach {
      sipConfigurationModel.types.add(it)
    }

    sipConfigurationModel.muted = sipConfiguration.reprovOnFailue
    sipConfigurationModel.lastName = sipConfiguration.pushServerID

    return sipConfigurationModel
  }

  override fun apiToSipConfiguration(sipConfigurationApi: SipConfigurationApi):
      SipConfiguration = TODO("not implemented")

  override fun apiToSipConfigurationModel(
      sipConfigurationApi: SipConfigurationApi
  ): RecentCallEntity = TODO("not implemented")
}
