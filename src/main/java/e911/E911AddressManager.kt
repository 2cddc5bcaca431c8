/*
 * Sends an emergency-address change or an emergency-setting change to the server and reports the
 * outcome as a Completable. Both operations follow the same chain. They read the stored device
 * credentials, then fetch the account profile, and pair the two so the next step has both. They
 * then call createAccount on the AuthRequestBuilder with the login, the password, the profile
 * token and the operation's own fields. The value it emits, plus the builder's platform, version
 * name and build stamp, goes to the remote service. A non-successful HTTP response is thrown
 * inside the chain, so subscribers receive it through onError.
 */
package e911

import android.content.Context
import app.api.E911AddressRepository
import app.api.UserApi
import app.errors.MessageRuntimeException
import app.model.AccountData
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.util.AuthRequestBuilder
import app.errors.MessageOnlyRuntimeError as LogSendException
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.Locale
import org.json.JSONObject
import e911.E911AddressRemoteService
import timber.log.Timber

/**
 * Implementation of the E911AddressRepository which manages all the necessary apis to set or change 911
 * address
 */
class E911AddressManager constructor(
  private val e911AddressRemoteService: E911AddressRemoteService,
  private val accountDataRepository: UserApi,
  private val credentialsDataStore: DeviceLocalSource,
  private val dbKeyGenerator: AuthRequestBuilder,
  private val context: Context
) : E911AddressRepository {

  override fun setE911Address(
    firstName: String,
    lastName: String,
    streetAddress: String,
    city: String,
    state: String,
    zipCode: String,
    country: String
  ): Completable {
    // Credentials are read first and the profile second, because the createAccount step needs
    // values from both.
    return credentialsDataStore.device
      .flatMap { credentialsData ->
        Timber.d("set911Address: credentialsData -> set911Address:  accountDataRepository.getAccountDataSingle()..")
        // The profile request subscribes and observes on the main thread. Only the later remote
        // call is moved to the io scheduler, by the subscribeOn inside flatMapCompletable.
        accountDataRepository.profile
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .map { accountDataModel ->
            Timber.d("set911Address: accountDataModel.token received")
            Pair(accountDataModel, credentialsData)
          }
      }
      .flatMap { (accountData, credentials) ->
        Timber.d("set911Address: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
        // The login is uppercased with Locale.US so the result does not depend on the device
        // locale. For example, a Turkish locale would turn "i" into a dotted capital I. The
        // address fields travel as the billing arguments.
        dbKeyGenerator.createAccount(
          email = credentials.login.uppercase(Locale.US),
          password = credentials.password,
          false,
          "",
          token = accountData.token,
          6,
          isWeb = true,
          billingF_name = firstName,
          billingL_name = lastName,
          billingStreetaddress = streetAddress,
          billingCity = city,
          billingState = state,
          billingCountry = country,
          billingPostal = zipCode
        )
      }
      .flatMapCompletable { dbKey ->
        e911AddressRemoteService.setE911Address(
          dbKey,
          platform = dbKeyGenerator.platform,
          versionName = dbKeyGenerator.versionName,
          buildStamp = dbKeyGenerator.buildStamp
        ).map {
          // On success the response passes through unchanged, and ignoreElement then discards it,
          // leaving only completion.
          Timber.d("set911Address: Response: $it")
          if (!it.isSuccessful) {
            // For a 413 the error body is parsed as JSON, and its "reason" string is thrown as a
            // MessageRuntimeException so callers can show the server's text. If the body is not
            // JSON, or has no "reason" key, org.json throws a JSONException instead. If the body
            // is null, control falls through to the generic error below.
            if (it.code() == HttpURLConnection.HTTP_ENTITY_TOO_LARGE /*413*/) {
              // The server puts the rejection reason into the error body
              it.errorBody()?.let { errorBody ->
                val json = JSONObject(errorBody.string())
                Timber.d("set911Address: json object $json")
                throw MessageRuntimeException(json.getString("reason"))
              }
            }
            // Any other failure becomes a plain Exception whose message is only the status code,
            // for example "500".
            throw Exception("${it.code()}")
          }
          it
        }
          .ignoreElement()
          .subscribeOn(Schedulers.io())
          .doOnError { Timber.e(it, "set911Address failed ====") }
          .doOnComplete { Timber.d("set911Address success ====") }
      }
  }


  /**
   * Runs the same credential, profile and createAccount chain as setE911Address. Instead of the
   * billing fields it passes the from and to options and the profile's number. Failed responses
   * get no per-status handling.
   */
  override fun changeE911Setting(e911FromOption: String, e911ToOption: String): Completable {
    return credentialsDataStore.device
      .flatMap { credentialsData ->
        Timber.d("change911Setting: credentialsData -> set911Address: accountDataRepository.getAccountDataSingle()...")
        accountDataRepository.profile
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .map { accountDataModel: AccountData ->
            Timber.d("change911Setting: accountDataModel.token received")
            Pair(accountDataModel, credentialsData)
          }
      }
      .flatMap { (accountData, credentials) ->
        Timber.d("change911Setting: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
        dbKeyGenerator.createAccount(
          email = credentials.login.uppercase(Locale.US),
          password = credentials.password,
          false,
          "",
          token = accountData.token,
          6,
          isWeb = true,
          e911_from_option = e911FromOption,
          e911_to_option = e911ToOption,
          phoneNumber = accountData.number
        )
      }
      .flatMapCompletable { dbKey ->
        e911AddressRemoteService.changeE911Setting(
          dbKey,
          platform = dbKeyGenerator.platform,
          versionName = dbKeyGenerator.versionName,
          buildStamp = dbKeyGenerator.buildStamp
        ).map {
          Timber.d("change911Setting: Response: $it")
          if (!it.isSuccessful) {
            // The error message is just the status code, so a 404 yields "404".
            throw LogSendException("${it.code()}")
          }
          it
        }
          .ignoreElement()
          .subscribeOn(Schedulers.io())
          .doOnError { Timber.e(it, "change911Setting failed ====") }
          .doOnComplete { Timber.d("change911Setting success ====") }
      }
  }
}
