/*
 * Implements SipConfigurationRepository by forwarding each read and save straight to
 * SipConfigurationDao and returning the DAO's Single or Completable unchanged, so threading and
 * errors come from the DAO.
 */
package app.call.state2

import app.api.SipConfigurationRepository
import app.model.SipConfiguration
import app.sipconfig.SipConfigurationDao
import io.reactivex.Completable
import io.reactivex.Single

public class SipConfigurationRepositoryImpl(private val sipConfigurationDao: SipConfigurationDao) : SipConfigurationRepository {

    public override fun getSipConfiguration(): Single<SipConfiguration> {
        return sipConfigurationDao.getSipConfiguration()
    }

    public override fun saveSipConfiguration(sipConfiguration: SipConfiguration): Completable {
        return sipConfigurationDao.saveSipConfiguration(sipConfiguration)
    }
}
