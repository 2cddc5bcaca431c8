/*
 * Signs a user in or selects a number by sending one provisioning request through a chain of
 * RxJava steps, then stores what the server returns. provisionRequest builds a request key and
 * sends it. It turns error statuses into typed exceptions and decodes the body. On a 200 it
 * switches the user database, stores credentials, account data, subscriptions, numbers and the SIP
 * configuration, then schedules a delayed reprovisioning job. The HTTP status and the mapped
 * account data live in instance fields, so later steps read values that earlier steps wrote, and
 * the steps must keep their order.
 */
package com.mj.callapp.data.authorization

import app.analytics.events.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.api.AccountApi
import app.api.AuthApi
import app.api.DatabaseManager
import app.api.SipConfigurationRepository
import app.api.UserApi
import com.google.gson.Gson
import com.ralretra.android.paidappsignupscreens.data.User
import com.mj.callapp.background.ProvisioningWorker
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.authorization.service.pojo.ResubscribeRequest
import com.mj.callapp.data.authorization.service.pojo.ProvisionEncodedResponseApi
import com.mj.callapp.data.authorization.service.pojo.ProvisionResponseApi
import com.mj.callapp.data.authorization.service.pojo.ProvisionService
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.data.util.AuthRequestBuilder
import com.mj.callapp.data.util.ResponseDecoder
import com.mj.callapp.data.util.logIfPresent
import com.mj.callapp.data.util.logSignIn
import com.mj.callapp.data.util.passThrough
import app.db.user.RealmConfigurations
import app.errors.AccessDeniedException
import app.errors.CodeRuntimeError
import app.errors.CodedMessageThrowable
import app.errors.CodedThrowable
import app.errors.DetailedCodedThrowable
import app.errors.FraudAccountCase
import app.errors.FraudAccountException
import app.errors.IndexedCodedError
import app.errors.ReceiptResponseException
import app.errors.UnauthorizedException
import app.phone.describeException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.mapper.PhoneNumberConverter
import app.mapper.ProvisionMapper
import app.mapper.SipConfigurationConverter
import app.model.AccountData
import app.model.Credentials
import app.model.NumbersInfo
import app.model.SignInResult
import app.model.SipParams
import app.model.SubscriptionsInfo
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Per-request results live in mutable fields rather than being passed along the chain, so
 * overlapping provisioning calls on one instance would read each other's status code and account
 * data.
 */
@Suppress("DescriptiveVariableNames")
class ProvisioningAuthorizer(
        private val provisionRemoteService: ProvisionService,
        private val accountRepository: UserApi,
        private val sipConfigurationRepository: SipConfigurationRepository,
        private val credentialsDataStore: DeviceLocalSource,
        private val sipCredentialsRepository: AccountApi,
        private val dbKeyCoder: ResponseDecoder,
        private val dbKeyGenerator:  AuthRequestBuilder,
        private val databaseManager: DatabaseManager,
        private val gson: Gson,
        private val context: Context
) : AuthApi {

    /**
     * Mapped from the latest response in handleProvisionResponse and saved to the account
     * repository only when the status is 200.
     */
    private var subscriptionsInfo: List<SubscriptionsInfo>? = null

    /**
     * Domain account mapped from the latest response; its profileReactivateTimeout sets the
     * reprovisioning delay, and it stays null when the mapper yields nothing.
     */
    private var accountData: AccountData? = null

    private var numbersInfo: List<NumbersInfo>? = null

    /**
     * Holds only the last enqueued request; earlier ones are cancelled through their tag, not
     * through this field.
     */
    private var reprovisionWork: OneTimeWorkRequest? = null

    /**
     * Written in mapProvisionResult before any later step reads it. Three steps persist data only
     * when this is exactly 200, so other 2xx codes such as 202 pass validation but skip the
     * database switch, credential save and profile writes.
     */
    private var httpStatusCode: Int? = null
    /**
     * Set to the request email whenever an HTTP response arrived, whatever its status.
     */
    private var lastEmail: String? = null

    private val responseMapper = ProvisionMapper()
    private val credentialsMapper = SipConfigurationConverter(dbKeyCoder)
    private val subscriptionMapper = PhoneNumberConverter()

    /**
     * Steps run in this order: build the key, call the server, validate the status in doOnEvent
     * (which sees both success and error), decode, then optionally switch the database, save
     * credentials, store account data, save the SIP config and schedule reprovisioning. A throw
     * inside doOnEvent reaches the subscriber as an error, so every mapped status code ends the
     * chain before any decoding or storing happens.
     */
    @SuppressLint("SimpleDateFormat", "BinaryOperationInTimber")
    private fun provisionRequest(
            email: String,
            password: String,
            initCode: String,
            token: String?,
            productId: String?,
            forSignUp: Boolean,
            hasProvData: Boolean,
            identity: String?,
            switchDb: Boolean,
            receipt: String?,
            countryCode: String?,
            reason: AnalyticsEvent
    ): Single<ProvisionResponseApi> {
        val countryCodePassThrough = countryCode.passThrough()
        // The token is masked as *** when present and prints as null otherwise.
        Timber.d("PROV_ email: $email token: ${token?.let { "***" }} forsignUp: $forSignUp productId: $productId " +
                "forsignhasProvData: $hasProvData countryCode: $countryCodePassThrough reason: ${reason.value}")

        // Email and password are upper-cased with Locale.US so the key does not depend on the
        // device language. Later steps (verifyCredentials, handleProvisionResponse) still receive
        // the original-case values.
        return dbKeyGenerator.createAccount(
                email.uppercase(Locale.US),
                password.uppercase(Locale.US),
                forSignUp,
                productId,
                token,
                1,
                true,
                initCode,
                identity,
                iapEnabled = 1,
                device_cc = countryCodePassThrough
        )
                .flatMap { dbKey ->
                    fetchProvisionRequest(receipt, identity, hasProvData, dbKey)
                }
                .doOnEvent { responseEntity: Response<ProvisionEncodedResponseApi>?, throwable: Throwable? ->
                    handleProvisionError(email, receipt, responseEntity, throwable)
                }
                .map { mapProvisionResult(it) }
                .flatMap { provisionResponseApi ->
                    switchDbOnSuccess(switchDb, provisionResponseApi)
                }
                .flatMap { verifyCredentials(email, password, it) }
                .flatMap { provisionResponseApi ->
                    handleProvisionResponse(email, password, token, countryCode, provisionResponseApi)
                }
                .flatMap { provisionResponseApi ->
                    saveSipConfiguration(provisionResponseApi)
                }
                .doAfterSuccess { provisionResponseApi ->
                    scheduleReprovisioning(provisionResponseApi)
                }
    }

    /**
     * Runs after decoding and returns the response unchanged in every branch; only its side
     * effects differ.
     */
    private fun switchDbOnSuccess(switchDb: Boolean, provisionResponseApi: ProvisionResponseApi):
            SingleSource<ProvisionResponseApi>? {
        Timber.d("---- switch db ${RealmConfigurations.describeRealmState()}")
        // When the caller asks for switchDb, this step does nothing; selectNumber2 always passes
        // false, so its 200 responses do switch the database.
        return if (switchDb) Single.just(provisionResponseApi)
        else {
            // Any status other than exactly 200 leaves the current database untouched.
            if (httpStatusCode == null || httpStatusCode != 200) Single.just(provisionResponseApi)
            else {
                AppPreferences.recordProvisionTime()
                // Selects the user database keyed by the account's did, or by an empty string when
                // mapping fails or did is null, and emits the response once that Completable
                // finishes.
                databaseManager.setDatabaseForUser(responseMapper.convertToDomain(provisionResponseApi)?.did
                        ?: "").toSingle {
                    passResponse(provisionResponseApi)
                }
            }
        }
    }

    /**
     * Identity function used as the toSingle supplier so the unchanged response follows the
     * completed database switch.
     */
    private fun passResponse(provisionResponseApi: ProvisionResponseApi) = provisionResponseApi

    /**
     * Stores the original-case email and password on the device, but only for a 200 response;
     * other statuses pass straight through.
     */
    private fun verifyCredentials(email: String, password: String,
                                  provisionResponseApi: ProvisionResponseApi):
            SingleSource<ProvisionResponseApi> {
            if (httpStatusCode == null || httpStatusCode != 200)
                return Single.just(provisionResponseApi)
            else
                return credentialsDataStore
                        .saveDevice(Credentials(email, password))
                        .toSingle {
                            returnCredentialResponse(provisionResponseApi)
                        }
    }

    private fun returnCredentialResponse(provisionResponseApi: ProvisionResponseApi) =
            provisionResponseApi

    /**
     * Maps the decoded response into account, subscription and number models, keeps them in fields
     * for scheduleReprovisioning, and writes them to the account repository.
     */
    private fun handleProvisionResponse(email: String,
                                        password: String,
                                        token : String?,
                                        countryCode : String?,
                                        provisionResponseApi: ProvisionResponseApi
    ): Single<ProvisionResponseApi> {

        Timber.d("provision response api full token" + (provisionResponseApi.personalData?.token?.let { "***" }))

        // upType is updated only when the response carries an upgrade type; otherwise the stored
        // preference keeps its old value.
        provisionResponseApi.standalone?.upgradeAvailable?.upType?.let { AppPreferences.upType = it }
        accountData = responseMapper.convertToDomain(provisionResponseApi)

        Timber.d("provision accountData $accountData")

        // accountId becomes the string "null" when accountData is null, and the user is still
        // saved in that case.
        val user = User(emailID = email, password = password, accountId = accountData?.accountID.toString())
        AppPreferences.saveUserCredentials(user)

        subscriptionsInfo = responseMapper.mapPrices(provisionResponseApi)

        numbersInfo = responseMapper.mapContacts(provisionResponseApi)

        Timber.d("MJ: AccSwitch: SubscriptionsInfo - $subscriptionsInfo")
        Timber.d("MJ: AccSwitch: NumbersInfo - $numbersInfo")
        Timber.d("MJ: AccountData - $accountData")

        // Use the request's token when the account has none, and the request's country code when given
        accountData?.apply {
            // The request token fills in only an empty account token and never replaces a
            // server-provided one; the request country code, when non-empty, always overrides the
            // server value.
            if (token.isNullOrEmpty().not() && this.token.isEmpty()) {
                this.token = token!!
            }
            if (countryCode.isNullOrEmpty().not()) {
                this.countryCode = countryCode!!
            }
        }

        if (token != null){
            // Logs only the part of the account token before the first dot.
            Timber.d("subscription-id, the user logged in with:  "+accountData?.token?.split(".")?.get(0))
        }


        // Without mapped account data nothing is written to the repository.
        return if (accountData == null)
            Single.just(provisionResponseApi)
        else {
            // For a non-200 status (e.g. 202) only the phone number is saved; for 200 the cards,
            // addresses and profile are written one after another, each starting only after the
            // previous completes.
            if (httpStatusCode == null || httpStatusCode != 200) accountRepository.setPhone(accountData?.did
                    ?: "")
                    .toSingleDefault(provisionResponseApi)
            else
                accountRepository.savePaymentCards(subscriptionsInfo!!)

                        .andThen(accountRepository.saveAddresses(numbersInfo!!))

                        .andThen(accountRepository.updateProfile(accountData!!))

                        .toSingleDefault(provisionResponseApi)
        }
    }

    /**
     * Saves SIP settings and updates the account alias and token when the mapper finds a SIP
     * configuration; otherwise the response passes through with no write.
     */
    private fun saveSipConfiguration(provisionResponseApi: ProvisionResponseApi):
            SingleSource<ProvisionResponseApi> {
        Timber.d("ProvisionApiResponse $provisionResponseApi")
        return credentialsMapper.toDomain(provisionResponseApi)
                ?.let {
                    sipConfigurationRepository
                            .saveSipConfiguration(it)
                            .andThen(sipCredentialsRepository.updateAccount(it.sipAlias,
                                    it.sipToken))
                            .toSingleDefault(provisionResponseApi)
                }
                ?: Single.just(provisionResponseApi)
    }

    /**
     * Runs after success, so every successful provisioning first cancels any pending
     * reprovisioning job.
     */
    private fun scheduleReprovisioning(provisionResponseApi: ProvisionResponseApi) {
        WorkManager.getInstance(context)
                .cancelAllWorkByTag("provision.work.tag")
        // A null account or a zero timeout means no new job is scheduled, though the previous one
        // was still cancelled.
        val delayInMillis = accountData?.profileReactivateTimeout ?: 0L
        if (delayInMillis == 0L) return
        Timber.d("Scheduling reprovisioning with delay: $delayInMillis")
        // The delay is read as seconds: a timeout of 3600 lets the worker start no earlier than
        // one hour later, and only once a network connection exists.
        val networkConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        val reprovisioning = OneTimeWorkRequest
                .Builder(ProvisioningWorker::class.java)
                .setInitialDelay(delayInMillis, TimeUnit.SECONDS)
                .addTag("provision.work.tag")
                .setConstraints(networkConstraints)
                .build()
        reprovisionWork = reprovisioning
        WorkManager.getInstance(context)
                .enqueue(reprovisionWork!!)
    }

    /**
     * Sends the provisioning call and takes its first emission as a Single.
     */
    private fun fetchProvisionRequest(receipt: String?,
                                      identity: String?,
                                      hasProvData: Boolean,
                                      dbKey: String): Single<Response<ProvisionEncodedResponseApi>> {
        Timber.d("Provisioning request RV param is ${dbKeyGenerator.versionName}")
        Timber.d("date retrieved is dbkeygenerator version number"+ dbKeyGenerator.buildStamp)


        Timber.d("Is receipt null ${receipt.isNullOrEmpty()} $receipt")
        Timber.d("Is identity null ${identity.isNullOrEmpty()} $identity")

        // A missing receipt is sent as an empty string rather than omitted.
        val provisionBody = ResubscribeRequest(receipt ?: "")


        // hasProvData is sent as 0 when true and 1 when false. The call runs on the io scheduler,
        // but every later step, including status validation and database writes, runs on the main
        // thread.
        return provisionRemoteService.provision(dbKey,
                dbKeyGenerator.platform,
                dbKeyGenerator.versionName,
                dbKeyGenerator.buildStamp,
                if (hasProvData) 0 else 1,
                null, provisionBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()

    }

    /**
     * Maps the outcome of the network call onto the chain: a response of any status is validated,
     * and a missing response is rethrown as a fresh exception.
     */
    private fun handleProvisionError(
            email: String,
            receipt: String?,
            responseEntity: Response<ProvisionEncodedResponseApi>?,
            throwable: Throwable?
    ) {
        // The original throwable is only logged here; the rethrow below does not wrap it.
        throwable?.let { Timber.e(it, "Provision error ${describeException(it)}") }
        // A response is present whenever the server answered, whatever its status; only a 2xx
        // status that validation accepts lets this return normally.
        responseEntity?.let { response ->
            lastEmail = email
            // errorBody holds the payload for non-2xx statuses, which validateProvisionResponse
            // parses for 550, 456, 561 and 562.
            val jsonResponse = response.errorBody()?.string()
            validateProvisionResponse(response, jsonResponse, receipt ?: "")
            val eventId =
                    response.headers().get("x-mjds-eventid")
            Timber.d("x-mjds-eventid from provisioning response is $eventId")
            // The event id header is forwarded only when the server sent it.
            eventId?.let { accountRepository.addAddress(it) }
            return
        } ?: when (throwable) {
            is SocketTimeoutException ->
                throw SocketTimeoutException("encodedResponse is null!")
            is UnknownHostException ->
                throw UnknownHostException("encodedResponse is null!")
            else ->
                throw IllegalStateException("encodedResponse is null!")
        }
    }

    /**
     * Records the status before decoding so the persistence steps that follow can read it.
     */
    private fun mapProvisionResult(response: Response<ProvisionEncodedResponseApi>?): ProvisionResponseApi {
        httpStatusCode = response?.code()

        // A missing body or response field is decoded as an empty string.
        return dbKeyCoder.decodeResult(response?.body()?.response ?: "", 4)
    }

    /**
     * With SIP data the result carries alias and token, each empty when mapping fails; without it,
     * the result carries the phone numbers the user can choose from.
     */
    private fun buildSelectNumberResult(provisionResponseApi: ProvisionResponseApi): SignInResult {

        return if (provisionResponseApi.sip != null) {
            // Handle Success response here
            val sipConfiguration = credentialsMapper.toDomain(provisionResponseApi)
            SignInResult(sipParams = SipParams(sipConfiguration?.sipAlias ?: "",
                    sipConfiguration?.sipToken ?: ""))
        } else {
            // If there are no sip params return list of phone numbers
            val numbersList = subscriptionMapper.toPhoneNumbers(provisionResponseApi)
            SignInResult(numbers = numbersList)
        }
    }

    /**
     * Same branching as buildSelectNumberResult, but logs the sign-in when SIP data is present.
     */
    private fun buildSignInResult(provisionResponseApi: ProvisionResponseApi): SignInResult {
        Timber.d("provision response api${provisionResponseApi}")


        return if (provisionResponseApi.sip != null) {
            Timber.d("signIn() ")

            logSignIn()

            val sipConfiguration = credentialsMapper.toDomain(provisionResponseApi)
            SignInResult(sipParams = SipParams(sipConfiguration?.sipAlias ?: "",
                    sipConfiguration?.sipToken ?: ""))

        } else {

            Timber.d("signIn() There are multiple subscriptions")
            // Reaching this branch means the server sent no SIP block, which it does for responses
            // that ask the user to pick a number or subscription.
            Timber.d("202 response:  ${provisionResponseApi.selectNumber} ${provisionResponseApi.selectSubscription}, displaySubsInfo: ${provisionResponseApi.displaySubsInfo}")

            val numbersList = subscriptionMapper.toPhoneNumbers(provisionResponseApi)
            SignInResult(numbers = numbersList)
        }
    }

    /**
     * Turns each known status into its own exception type. 203 is checked before the 200..299
     * range, so it fails even though it is 2xx.
     */
    private fun validateProvisionResponse(
            response: Response<ProvisionEncodedResponseApi>,
            body: String?,
            receipt: String
    ) {
        val code = response.code()
        Timber.d("validateProvisionResponse $code")
        when {
            // For 203 the receipt error uses the decoded body, since a 2xx response carries body()
            // rather than errorBody.
            code == 203 -> throw ReceiptResponseException(response.body()!!, receipt)
            code == 420 -> throw AccessDeniedException("Wrong login or password")
            code == 421 -> throw UnauthorizedException("None of your subscriptions are " +
                    "compatible with Android")
            // 550 means provisioning is still pending; the error carries the maximum polling time
            // and interval, defaulting to 120 and 30 when the body or its decoding fails.
            code == 550 -> {
                Timber.d("550 response jsonString"+body)
                try {
                    val decodedResponseBody = JSONObject(body.toString()).getString("Response")
                    val pollingIntervalProvisionResponseApi = this.dbKeyCoder.decodePollingInterval(decodedResponseBody, 4)
                    Timber.d("PollingIntervalProvisionResponseApi ${pollingIntervalProvisionResponseApi.maxProvisioningPollingTime} ${pollingIntervalProvisionResponseApi.provisioningPollingInterval}")
                    // When a database is already set, logout of the account is started before the
                    // pending error is raised.
                    val isDBSet = databaseManager.observeDatabaseSet().blockingFirst()
                    Timber.d("MJIap: isDBSet: ${isDBSet}")
                    if (isDBSet) {
                        try {
                            // The logout is only started; the pending error is thrown without
                            // waiting for it to finish.
                            accountRepository.logout().subscribe({
                                Timber.d("MJ: Logout completed on 550")
                            }) {
                                Timber.e(it, "MJ: Logout failed on 550")
                            }
                        } catch (e: java.lang.Exception) {
                            Timber.e(e, "MJ: Partial Token update failed on 550")
                        }
                    }
                    throw IndexedCodedError(
                            "SignUpProv status - pending",
                            code,
                            (pollingIntervalProvisionResponseApi.maxProvisioningPollingTime
                                    ?: 120),
                            (pollingIntervalProvisionResponseApi.provisioningPollingInterval
                                    ?: 30)
                    )
                } catch (e: java.lang.Exception) {
                    throw IndexedCodedError(
                            "SignUpProv status - pending",
                            code,
                            120, // have to be set to default value in case of any failure
                            30 // default polling interval
                    )

                }
                Timber.d("Provisioning error: ${response.message()} - code: $code")
                throw CodedThrowable("Provisioning error", code)
            }
            code == 450 -> throw CodedMessageThrowable("SignUpProv-status failed", code)
            // 456 reads the reason field from the JSON error body and decodes it into fraud
            // details for FraudAccountException.
            code == 456 -> {
                val reason = JSONObject(body ?: "").let {
                    dbKeyCoder.decodeFraudInfo(it.getString("reason"), 6)
                }
                throw FraudAccountException(FraudAccountCase.PROVISION, code, reason)
            }
            code == 503 -> {
                // Retry-After is read as whole seconds; a missing header gives 0.
                val retryIn = response.headers().get("Retry-After")?.toInt() ?: 0

                throw CodeRuntimeError("ServiceUnavailable", retryIn)
            }
            // 561 and 562 parse the error body as JSON to pass the account id and terms-of-service
            // link to the caller.
            code == 561 || code == 562 -> {
                Timber.d("MJ: Registration discontinued code:" + code + ", " + body + "}")
                val provisionResponseParsed = gson.fromJson(body,
                        ProvisionEncodedResponseApi::class.java)
                Timber.d("MJ: Registration discontinued, response $provisionResponseParsed  ${provisionResponseParsed.accountId}")
                throw DetailedCodedThrowable(
                        "Registration discontinued",
                        code,
                        provisionResponseParsed.accountId.toString(),
                        provisionResponseParsed.termsOfServiceUrl
                )
            }
            // Any remaining 2xx status is accepted.
            code in 200..299 -> return
            else -> {
                Timber.d("Provisioning error: ${response.message()} - code: $code")
                throw CodedThrowable("Provisioning error", code)
            }
        }
    }
    /**
     * Neither signOut nor refreshToken does any work; both complete at once.
     */
    override fun signOut(): Completable = Completable.complete()

    override fun refreshToken(email: String): Completable = Completable.complete()

    override fun getProfile(): Single<SipParams> = throw Exception("Not implemented yet")

    /**
     * Validates required inputs in order, stops at the first empty one with a typed error, then
     * runs provisioning as a first-time request without switching databases. The mapped result is
     * discarded, so callers see only completion or failure.
     */
    override fun selectNumber2(login: String, password: String, token: String,
                               identity: String, machineName: String,
                               forSignUp: Boolean, receipt: String?, countryCode: String?,
                               reason: AnalyticsEvent): Completable {
        Timber.d("---- selectNumber() $machineName")
        logIfPresent(machineName)

        if (login.isEmpty() || password.isEmpty()) {
            // An empty login or password is checked first, so it is reported even when token and
            // identity are also empty.
            return Completable.error(AuthenticationException(AuthorizationErrorType.MISSING_CREDENTIALS))
        }

        if (token.isEmpty()) {
            return Completable.error(AuthenticationException(AuthorizationErrorType.MISSING_TOKEN))
        }

        if (identity.isEmpty()) {
            return Completable.error(AuthenticationException(AuthorizationErrorType.MISSING_IDENTITY))
        }


        // The forSignUp argument is not forwarded; false is always sent.
        return provisionRequest(login, password, "SJphone.Init",
                token, null, false, false, identity, false, receipt,
                countryCode, reason)
                .map { buildSelectNumberResult(it) }
                .ignoreElement()
    }

    /**
     * Unlike selectNumber2, it checks no inputs and returns the mapped result; hashedPassword is
     * sent as the request token and hashedLogin as the identity.
     */
    override fun signIn2(email: String,
                         password: String,
                         productId: String?,
                         forSignUp: Boolean,
                         hashedPassword: String?,
                         hasProvData: Boolean,
                         switchDb: Boolean,
                         receipt: String?,
                         hashedLogin: String?,
                         countryCode: String?,
                         reason: AnalyticsEvent): Single<SignInResult> {

       return run {
            Timber.d("signIn()")
            provisionRequest(email, password, "SJphone.Init",
                    hashedPassword, productId, forSignUp, hasProvData, hashedLogin, switchDb, receipt, countryCode, reason)
                    .map { buildSignInResult(it) }
        }
    }
}
