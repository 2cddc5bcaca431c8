/*
 * Persists one SIP configuration in Realm as the first RecentCallEntity row, converting through
 * SipConfigConverter on the way in and out. Reads and writes run inside the createAsyncRealm
 * helpers, which hand each lambda a background Realm. observeConfiguration turns the query results
 * into a stream of converted configurations.
 */
package app.sipconfig

import app.model.SipConfiguration
import app.recents.data.RecentCallEntity
import app.telephony.mapping.SipConfigConverter
import com.mj.callapp.data.util.createAsyncFlowable
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.RealmQuery
import timber.log.Timber

class RealmSipConfigurationRepository(
  private val converter: SipConfigConverter
) : SipConfigurationDao {
  override fun getSipConfiguration(): Single<SipConfiguration> {
    // With no stored row the task throws IllegalArgumentException rather than returning a default
    // SipConfiguration.
    return createAsyncRealmTaskWithValue(task = { bgRealm ->
      val cfg = bgRealm.where(RecentCallEntity::class.java)
          .findFirst()

      if (cfg == null) throw IllegalArgumentException("No configuration")
      else converter.toSipConfiguration(cfg)
    })
  }

  override fun saveSipConfiguration(sipConfiguration: SipConfiguration): Completable {
    return createAsyncRealmTask { bgRealm ->
      val originRealmConfig = bgRealm.where(RecentCallEntity::class.java)
        .findFirst()
      // Reuse the uuid of the stored configuration, if there is one
      val uuid = originRealmConfig?.id
      val newRealmConfig = converter.toSipConfigurationModel(sipConfiguration)
      // When no row is stored, the id the converter leaves on the fresh entity is kept, and later
      // saves reuse it.
      if (uuid != null) {
        newRealmConfig.id = uuid
      }
      bgRealm.insertOrUpdate(newRealmConfig)
      Timber.d("---- setConfiguration() done")
    }
  }

  override fun observeConfiguration(): Flowable<SipConfiguration> {
    // Each emitted list is converted element by element. Empty lists are dropped and only the
    // first entry is passed on, matching the findFirst reads above.
    return createAsyncFlowable<RecentCallEntity, SipConfiguration>({
      bgRealm ->
        bgRealm
          .where(RecentCallEntity::class.java)

    }) { converter.toSipConfiguration(it!!) }
      .filter { !it.isEmpty() }
      .map { it.first() }
  }
}
