/*
 * Builds encoded authentication request bodies from the caller's input, device details, a
 * per-install UUID and a fresh nonce. Both createAccount and authenticate start from
 * getOrCreateUuid and fill a DbKeyApi inside the Rx flatMap. They then finish in a coroutine that
 * adds the app set id and storefront before passing the object to the ResponseDecoder. Check
 * values are MD5 hex digests built from the uppercased email, password material and the
 * 12-character nonce from randomHex. The version stamp is computed once, at construction, and
 * shared by every request.
 */
package com.mj.callapp.data.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.billing.InBandNotificationResponse
import app.device.info.DeviceInfoManager
import com.google.gson.Gson
import com.mj.callapp.data.authorization.service.pojo.DbKeyApi
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.security.SecureRandom
import java.util.TimeZone
import java.util.UUID

/**

 * It creates the requests with mostly device and user related fields.

 */

class AuthRequestBuilder(
    ctx: Context,
    private val deviceInfoManager: DeviceInfoManager,
    private val dbKeyCoder: ResponseDecoder,
    private val gson: Gson
) {

    private val context: Context = ctx
    /**
     * Runs during construction. findPackageInfo reads only its argument, so calling it before the
     * other fields are set works. It must stay above versionCode, which reads it.
     */
    private val packageInfo = findPackageInfo(ctx)
    /**
     * Stays null when the package lookup failed, because let is skipped on a null receiver.
     */
    private val versionCode = packageInfo?.let { with(AppSetIdProvider) { it.getVersionCode() } }
    private val buildNumber: Long = 9477L
    val versionName: String = "5.3.9477.$versionCode"
    /**
     * The fixed date as yyyyMMdd followed by the six-digit build number (for example the date,
     * then 009477). It is sent as the version field of every request.
     */
    val buildStamp = getBuildDate() + formatBuildNumber()
    val platform = "ANDROID"

    /**
     * Returns the identifier stored under uuid.key in the private UUID preferences, generating and
     * saving a random one the first time. Every request from this install therefore carries the
     * same value until app data is cleared.
     */
    private fun getOrCreateUuid(): Single<String> {
        val sPrefs = context.getSharedPreferences("UUID", Context.MODE_PRIVATE)
        val existingId = sPrefs.getString("uuid.key", "")!!

        // A missing key yields the empty default, and that is what triggers generation.
        if (existingId.isEmpty()) {

            val uuid: String = UUID.randomUUID().toString()
            // apply writes to disk asynchronously, but the in-memory preferences update at once,
            // so an immediate second call reads the new value.
            sPrefs.edit().putString("uuid.key", uuid).apply()
            return Single.just(uuid)
        }

        return Single.just(existingId)
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes, always 32 characters long.
     */
    private fun md5(s: String): String {
        val MD5 = "MD5"
        // Create MD5 Hash
        val digest = java.security.MessageDigest
            .getInstance(MD5)
        digest.update(s.toByteArray())
        // Signum 1 keeps the number positive, but toString(16) drops leading zeros. A digest whose
        // first byte is 0x0a therefore gives only 31 digits.
        var m = BigInteger(1, digest.digest()).toString(16)
        // Left-pads back to the full 32 hex digits so equal inputs always yield equal fixed-width
        // strings.
        while (m.length < 32) m = "0$m"
        return m
    }

    /**
     * Formats the fixed build timestamp as yyyyMMdd.
     */
    private fun getBuildDate(): String {
        val date = Date(1762489948000L)
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
        return sdf.format(date)
    }

    /**
     * Zero-pads the build number to six digits.
     */
    @SuppressLint("TimberArgCount")
    private fun formatBuildNumber(): String {
        Timber.d("getBuildNumber() date: ${9477L}")
        // %06d pads 9477 to 009477, and Locale.US keeps the digits ASCII on any device locale.
        val formattedBuildNo = String.format(Locale.US, "%06d", 9477L)
        Timber.d("getBuildNumber() formatted date: $formattedBuildNo")
        return formattedBuildNo
    }

    @SuppressLint("SimpleDateFormat")
    fun createAccount(
        email: String,
        password: String,
        isSubscribe: Boolean = false,
        subscription: String?,
        token: String?,
        encodeType: Int,
        isWeb: Boolean = false,
        cause: String? = null,
        identity: String? = "",
        chkval2origpass: String? = null,
        iapEnabled: Int = 0,
        iapError: Int? = null,
        iapResponse: InBandNotificationResponse? = null,
        productId: String? = null,
        isAddingAccount: Boolean = false,
        smsEnabled: Int? = null,
        blockcpn: String? = null,
        blockcpnDesc: String? = null,
        billingF_name: String? = null,
        billingL_name: String? = null,
        billingStreetaddress: String? = null,
        billingCity: String? = null,
        billingState: String? = null,
        billingCountry: String? = null,
        billingPostal: String? = null,
        e911_from_option: String = "-1",
        e911_to_option: String = "-1",
        phoneNumber: String = "",
        unblockcpn: String? = null,
        block_enable: String = "",
        vmstatus: String? = null,
        vmtimer: String? = null,
        vmemailstatus: String? = null,
        vmemail: String? = null,
        device_cc: String? = null
    ): Single<String> {
        return getOrCreateUuid().flatMap { uuid: String ->
            val randomKey = randomHex(12)

            // Uppercasing with Locale.US gives the same result on every device locale, so the
            // hashes built from it stay stable.
            val USEMAIL = email.uppercase(Locale.US)
            // Holds only the uppercased password, not a hash. Only the web check value uses it.
            val carrierCatcherPasswordHash = password.uppercase(Locale.US)
            val dbKey = DbKeyApi()

            if (isSubscribe) {
                dbKey.subscription = subscription
            }

            // Set only when an original password is given: md5 of the email, the nonce, md5 of
            // that original password, then the password as typed.
            if (chkval2origpass != null) {
                dbKey.chkval2 = md5(
                    (USEMAIL + randomKey
                            + md5(chkval2origpass)) + password
                )
            }

            val serial = "STANDALONE"
            dbKey.serial = serial

            // Three chkval forms exist. Web uses the uppercased password together with the serial.
            // A new in-app account hashes email, password as typed and nonce. Adding an account
            // inserts the literal adding_random_key before the nonce.
            if (isWeb) {
                dbKey.chkval = md5(
                    md5((USEMAIL + carrierCatcherPasswordHash))
                            + randomKey
                            + md5((serial + carrierCatcherPasswordHash))
                )
            } else if (!isAddingAccount)
                dbKey.chkval = md5(USEMAIL + password + randomKey)

            else
                dbKey.chkval = md5(
                    (USEMAIL + password + "adding_random_key") +
                            randomKey
                )

            dbKey.cause = cause
            dbKey.token = token

            dbKey.uuid = uuid
            dbKey.emailAddr = USEMAIL
            dbKey.nonce = randomKey
            dbKey.os = deviceInfoManager.getOsVersion()
            dbKey.osName = platform
            dbKey.osMachineName = deviceInfoManager.getMachineName()

            dbKey.serial = serial
            dbKey.hw = deviceInfoManager.getHardware()
            dbKey.brand = deviceInfoManager.getBrand()
            dbKey.manufacturer = deviceInfoManager.getManufacturer()
            dbKey.version = buildStamp

            dbKey.identity = identity
            dbKey.iapEnabled = iapEnabled
            dbKey.iapError = iapError
            // Serialized to JSON with Gson. It stays null when no billing response was passed.
            dbKey.iapResult = iapResponse?.let { gson.toJson(it) }
            dbKey.productId = productId
            dbKey.saa = 1
            dbKey.blockcpn = blockcpn
            dbKey.blockcpnDesc = blockcpnDesc
            dbKey.billingFirstName = billingF_name
            dbKey.billingLastName = billingL_name
            dbKey.streetAddress = billingStreetaddress
            dbKey.city = billingCity
            dbKey.state = billingState
            dbKey.country = billingCountry
            dbKey.zipcode = billingPostal
            dbKey.e911FromOption = e911_from_option
            dbKey.e911ToOption = e911_to_option
            dbKey.phoneNumber = phoneNumber
            dbKey.unblockCpn = unblockcpn
            dbKey.blockEnable = block_enable
            dbKey.vmStatus = vmstatus
            dbKey.vmTimer = vmtimer
            dbKey.vmemailStatus = vmemailstatus
            dbKey.vmemail = vmemail
            dbKey.timezone = TimeZone.getDefault().id
            // An empty or null device_cc leaves deviceCc at whatever DbKeyApi holds by default.
            if (device_cc != null && device_cc.isNotEmpty()) {
                dbKey.deviceCc = device_cc
            }
            // Set only when a value was passed.
            smsEnabled?.let {
                dbKey.smsEnabled = it
            }

            // The last two fields come from suspending calls, so the Single is completed from a
            // coroutine. The dispatcher depends on whether the caller is on the main thread.
            // Subscribers receive the encoded string only after both fetches and the encoding
            // finish.
            return@flatMap Single.create<String> { emitter ->
                CoroutineScope(if (isMainThread()) Dispatchers.Main else Dispatchers.IO).launch {
                    dbKey.appId = AppSetIdProvider.fetchAppSetId(context)

                    dbKey.storefront = getDbKeyStoreFront2()
                    Timber.d("getDbKey() dbKey before encoding: $dbKey")


                    val responseBody = dbKeyCoder.encodeDbKey(dbKey, encodeType)
                    emitter.onSuccess(responseBody)
                }

            }
        }
    }

    /**
     * Returns the country code from AppSetIdProvider, or an empty string when that returns null or
     * throws. Errors are logged rather than rethrown, so a failed lookup still lets the request be
     * encoded.
     */
    private suspend fun getDbKeyStoreFront2(): String {
        var dbKeyStorefront = ""
        try {
            dbKeyStorefront = AppSetIdProvider.fetchCountryCode() ?: ""
        } catch (e: Exception) {
            Timber.e(e, "Error while fetching the country code for dbKey")
        }
        Timber.d("getDbKeyStoreFront() dbKeyStorefront retrieved: $dbKeyStorefront")
        return dbKeyStorefront
    }

    /**
     * Builds a Request that can be used to call the authentication API methods.

     * @param apiCall the call number to send to the API.
     * *
     * @param email     the email associated with the account..
     */
    fun authenticate(
        email: String, apiCall: Int, usState: String? = null,
        areacode: String? = null, prefix: String? = null, first_name: String? = null, last_name: String? = null,
        password: String? = null, accountId: String? = null, paymentStatus: String? = null,
        dealId: String? = null, productCodeId: String? = null, productcodeId: String? = null,
        phoneNumber: String? = null, offerId: String? = null, subscriptionId: String? = null, pValue: String? = null,
        token: String? = null, verificationCode: String? = null, device_cc: String? = null
    ): Single<String> {
        // Builds the body for the numbered authentication calls. apiCall decides which optional
        // fields are copied, while device, install and version fields are always added.
        return getOrCreateUuid().flatMap { uuid: String ->
            val randomKey = randomHex(12)

            val USEMAIL = email.uppercase(Locale.US)
            val carrierCatcherPasswordHash = password?.uppercase(Locale.US)
            val serial = "STANDALONE"

            // Computed on every call but stored only by the branches that set chkval. Calls 4, 12,
            // 13 and 14 leave it out.
            val chkval =
                md5(
                    (md5((USEMAIL + carrierCatcherPasswordHash))
                            + randomKey + md5((serial + carrierCatcherPasswordHash)))
                )

            val dbKey = DbKeyApi()
            // apiCall selects which request fields are filled in
            if (apiCall == 0 || apiCall == 1 || apiCall == 10 || apiCall == 11) {
                dbKey.emailAddr = USEMAIL
                dbKey.chkval = chkval
                if (device_cc != null && device_cc.isNotEmpty()) {
                    dbKey.deviceCc = device_cc
                }
            }
            // Each branch is a separate if. An apiCall outside the listed values, such as 15,
            // matches none, and the request carries only the common fields set below.
            if (apiCall == 2) {
                dbKey.usState = usState
                dbKey.emailAddr = USEMAIL
                dbKey.chkval = chkval
            }

            if (apiCall == 3) {
                dbKey.emailAddr = USEMAIL
                dbKey.areaCode = areacode
                dbKey.prefix = prefix
                dbKey.phoneNumber = phoneNumber
                dbKey.chkval = chkval
            }

            // Call 4 sends the password itself, plus the names, and no check value.
            if (apiCall == 4) {
                dbKey.emailAddr = USEMAIL
                dbKey.firstName = first_name
                dbKey.lastName = last_name
                dbKey.password = password
            }

            if (apiCall == 5) {
                dbKey.emailAddr = USEMAIL
                dbKey.accountId = accountId
                dbKey.paymentStatus = paymentStatus
                dbKey.dealId = dealId
                dbKey.productCodeId = productCodeId
                dbKey.phoneNumber = phoneNumber
                dbKey.offerId = offerId
                dbKey.chkval = chkval
            }

            if (apiCall == 8) {
                dbKey.emailAddr = USEMAIL
                dbKey.accountId = accountId
                dbKey.paymentStatus = paymentStatus
                dbKey.dealId = dealId
                dbKey.productCodeId = productCodeId
                dbKey.phoneNumber = phoneNumber
                dbKey.offerId = offerId
                dbKey.subscriptionId = subscriptionId
                dbKey.chkval = chkval
            }

            if (apiCall == 6) {
                // From call 6 onward the email is sent as given, not uppercased, while chkval is
                // still built from the uppercased form.
                dbKey.emailAddr = email
                dbKey.chkval = chkval
                dbKey.accountId = accountId
                dbKey.token = token
            }

            if (apiCall == 7) {
                dbKey.emailAddr = email
                dbKey.productcodeId = productcodeId
                dbKey.chkval = chkval
            }


            if (apiCall == 9) {
                dbKey.emailAddr = email
                dbKey.pValue = pValue
                dbKey.token = token
                dbKey.chkval = chkval
                // Unlike calls 0, 1, 10 and 11, an empty device_cc is still sent here; only null
                // is skipped.
                device_cc?.let { dbKey.deviceCc = it }
            }

            if (apiCall == 12) {
                dbKey.emailAddr = email
            }

            if (apiCall == 14) {
                dbKey.emailAddr = email
                dbKey.pValue = pValue
            }

            if (apiCall == 13) {
                dbKey.emailAddr = email
                dbKey.verificationCode = verificationCode
            }

            if (apiCall == 12) {
                dbKey.emailAddr = email
            }

            // Set after the branches, so these common fields are present whatever apiCall is.
            dbKey.uuid = uuid
            dbKey.serial = serial
            dbKey.nonce = randomKey
            dbKey.os = deviceInfoManager.getOsVersion()
            dbKey.osName = platform
            dbKey.osMachineName = deviceInfoManager.getMachineName()
            dbKey.hw = deviceInfoManager.getHardware()
            dbKey.brand = deviceInfoManager.getBrand()
            dbKey.manufacturer = deviceInfoManager.getManufacturer()


            dbKey.version = buildStamp

            dbKey.timezone = TimeZone.getDefault().id

            return@flatMap Single.create { emitter ->
                CoroutineScope(if (isMainThread()) Dispatchers.Main else Dispatchers.IO).launch {
                    dbKey.appId = AppSetIdProvider.fetchAppSetId(context)
                    dbKey.storefront = getDbKeyStoreFront2()

                    Timber.d("apiCall: $apiCall dbKey before encoding: $dbKey")

                    // The encoding type is fixed at 6 here, while createAccount lets the caller
                    // choose it.
                    val responseBody = dbKeyCoder.encodeDbKey(dbKey, 6)
                    emitter.onSuccess(responseBody)
                }
            }
        }
    }

    /**
     * Looks up this app's package info, or null if it cannot be found.

     */
    private fun findPackageInfo(context: Context): PackageInfo? {
        val pm = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            // A missing package is swallowed and null is returned, which leaves versionCode null.
            packageInfo = pm.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return packageInfo
    }

    /**
     * Returns exactly stringLengthDesired lowercase hex characters from SecureRandom. Each call
     * creates a new nonce.
     */
    private fun randomHex(stringLengthDesired: Int): String {
        val random = SecureRandom()
        val result = StringBuffer()
        while (result.length < stringLengthDesired) {
            // toHexString gives 1 to 8 digits because it drops leading zeros. For example, chunks
            // of 4 and then 8 digits reach 12 exactly, and any surplus is cut off by substring.
            result.append(Integer.toHexString(random.nextInt()))
        }
        return result.toString().substring(0, stringLengthDesired)
    }
}
