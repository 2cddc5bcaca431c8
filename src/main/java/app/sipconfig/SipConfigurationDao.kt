/*
 * getSipConfiguration gives a single read of the stored configuration. observeConfiguration gives
 * a Flowable for subscribers that keep listening.
 */
package app.sipconfig

import app.model.SipConfiguration
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The stored SIP configuration.
 */
interface SipConfigurationDao {
  fun getSipConfiguration(): Single<SipConfiguration>

  fun saveSipConfiguration(sipConfiguration: SipConfiguration): Completable

  fun observeConfiguration(): Flowable<SipConfiguration>
}
