/*
 * Stores at most one SIP login record in Realm and exposes it through Rx streams. Saving reuses
 * the first stored record when one exists, so repeated saves overwrite it rather than add rows.
 * Each operation runs its Realm work through shared async helpers that hand the callback a
 * background Realm.
 */
package app.auth

import app.account2.SipCredentialsModel
import app.db.user.RealmConfigurations
import app.model.SipCredentials
import com.mj.callapp.data.util.createAsyncFlowable
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import timber.log.Timber

class SipCredentialsRepository {

  fun saveCredentials(login: String, password: String): Completable =
      createAsyncRealmTask { bgRealm ->
        Timber.d("---- save sipLogin=$login ${RealmConfigurations.describeRealmState()}")
        // The first stored record, or a new one if none exists, gets the new login and password.
        val sipCredentials =
            (bgRealm.where(SipCredentialsModel::class.java).findFirst() ?: SipCredentialsModel()).apply {
          sipLogin = login
          sipPassword = password
        }
        bgRealm.copyToRealmOrUpdate(sipCredentials)
      }

  fun clearCredentials(): Completable = createAsyncRealmTask { bgRealm ->
    Timber.d("---- clear ${RealmConfigurations.describeRealmState()} in SipCredentialsDao")
    Timber.d("---- clear del transaction: ${RealmConfigurations.describeRealmState()}")
    // Removes every SipCredentialsModel row.
    bgRealm.delete(SipCredentialsModel::class.java)
  }

  /**
   * Each result change emits the first record with a non-empty id, and empty results emit nothing.
   * On an Exception the stream instead emits one placeholder record whose id is empty.
   */
  fun observeCredentials(): Flowable<SipCredentialsModel> =
      createAsyncFlowable({ bgRealm ->
        bgRealm.where(SipCredentialsModel::class.java).isNotEmpty("id")
      })
          .filter { it.isNotEmpty() }
          .map { it.first() }
          .onExceptionResumeNext(Flowable.fromCallable {
            SipCredentialsModel().apply { id = "" }
          })

  fun readCredentials(converter: SipCredentialsModel.() -> SipCredentials): Single<SipCredentials> =
      createAsyncRealmTaskWithValue { bgRealm ->
        Timber.d("---- entryCurrentValue ${RealmConfigurations.describeRealmState()}")
        // The converter runs on the Realm-managed record. If no record exists, the Single fails
        // with NullPointerException.
        bgRealm.where(SipCredentialsModel::class.java).findFirst()?.converter()
            ?: throw NullPointerException("there are no sip Credentials!")
      }

  /**
   * distinctUntilChanged keeps only the switches between having and not having credentials.
   */
  fun observeHasCredentials(): Flowable<Boolean> = createAsyncFlowable({ bgRealm ->
    bgRealm.where(SipCredentialsModel::class.java)
  })
      .map { it.isNotEmpty() }
      .distinctUntilChanged()
}
