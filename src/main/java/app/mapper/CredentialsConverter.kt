/*
 * Copies the SIP login and password between the domain SipCredentials and the stored
 * SipCredentialsModel, one method per direction. Each method fills a fresh object, logs it through
 * Timber and returns it.
 */
package app.mapper

import app.account2.SipCredentialsModel
import app.model.SipCredentials
import timber.log.Timber

class CredentialsConverter {

    fun toEntity(credentialsdomain: SipCredentials): SipCredentialsModel {
        val entity = SipCredentialsModel()
        entity.sipLogin = credentialsdomain.sipLogin
        entity.sipPassword = credentialsdomain.sipPassword
        Timber.d("transformed domainToEntity " + entity)
        return entity
    }

    fun toDomain(sipCredentialsModel: SipCredentialsModel): SipCredentials {
        val domain = SipCredentials()
        domain.sipLogin = sipCredentialsModel.sipLogin
        domain.sipPassword = sipCredentialsModel.sipPassword
        Timber.d("transformed entityToDomain $domain")
        return domain
    }
}
