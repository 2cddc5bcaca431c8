/*
 * Uploads a log file to a remote logs service, or hands it to an email app, and builds a
 * plain-text summary of the device and app that becomes the email body. The two upload paths
 * differ only in how they get the key string. sendToApi reads stored device credentials, fetches
 * the account profile and then asks createAccount for the key. sendDirectlyToApi asks
 * createAccount directly with values the caller supplies. Both then read the whole file into
 * memory and post it, and a non-successful HTTP response becomes an error on the returned
 * Completable.
 */
package app.logs

import app.errors.MessageOnlyRuntimeError as LogSendException
import logs.LogsRemoteService
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import androidx.core.content.FileProvider
import app.api.DirectApi
import app.api.UserApi
import app.model.AccountData
import app.model.Credentials
import app.model.LogData
import com.mj.callapp.data.ResourceIds
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.VersionCodes.getVersionCodeCompat
import com.mj.callapp.data.util.AuthRequestBuilder
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import timber.log.Timber
import java.io.FileInputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements DirectApi. The companion helpers receive this instance as sender so they can reach
 * its private collaborators.
 */
class LogSenderImpl(private val logsRemoteService: LogsRemoteService, private val accountDataRepository: UserApi, private val credentialsDataStore: DeviceLocalSource, private val dbKeyGenerator: AuthRequestBuilder, private val context: Context) :
    DirectApi {

    /**
     * A new SimpleDateFormat is built on each call because that class is not thread-safe. The zone
     * is forced to UTC, so the output ends with the UTC abbreviation whatever the device zone is.
     */
    private fun formatTimestamp(logTimeStamp: Date): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(logTimeStamp)
    }

    /**
     * Only exact equality with the listed constants is tested, so a density that falls between
     * buckets, such as 420 dpi, returns "Unknown".
     */
    private fun densityBucket(metrics: DisplayMetrics): String {
        return when (metrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW -> "ldpi"
            DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            DisplayMetrics.DENSITY_TV -> "tvdpi"
            DisplayMetrics.DENSITY_HIGH -> "hdpi"
            DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            DisplayMetrics.DENSITY_XXXHIGH -> "xxxhdpi"
            else -> "Unknown"
        }
    }

    /**
     * ACTION_SEND_MULTIPLE is used so EXTRA_STREAM can later carry a list of Uris rather than a
     * single one.
     */
    private fun createEmailIntent(emailTo: Array<String>, emailSubject: String, emailText: String): Intent {

        Timber.d("Sending logs")
        val sendIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_EMAIL, emailTo)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        sendIntent.putExtra(Intent.EXTRA_TEXT, emailText)
        return sendIntent

    }

    /**
     * The Uri list goes under EXTRA_STREAM as is, and an empty list is allowed.
     */
    private fun createEmailIntentWithStreams(emailTo: Array<String>, emailSubject: String, emailText: String, uris: ArrayList<Uri>): Intent {
        val sendIntent = createEmailIntent(emailTo, emailSubject, emailText)
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        return sendIntent
    }

    /**
     * A null attachment leaves the stream list empty instead of adding a null element. The email
     * body is always the application info string.
     */
    private fun createEmailIntentWithAttachment(emailTo: Array<String>, emailSubject: String, attachmentStream: Uri?): Intent {
        var bodyText = buildApplicationInfoString()
        val uris = ArrayList<Uri>()
        if (attachmentStream != null) {
            uris.add(attachmentStream)
        }
        return createEmailIntentWithStreams(emailTo, emailSubject, bodyText, uris)
    }

    /**
     * Returns null when the lookup throws NameNotFoundException. Callers handle null through safe
     * calls.
     */
    private fun getPackageInfo(context: Context): PackageInfo? {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return packageInfo
    }

    private fun buildApplicationInfoString(): String {
        Timber.d("starting email activity getApplicationInfoString")
        val displayMetrics = context.resources.displayMetrics

        // Produces the text "release (sdk level)" using the %s placeholders.
        val androidOS = String.format(
            Locale.US,
            "%s (%s)",
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT
        )
        val pInfo = getPackageInfo(context)
        // When pInfo is null, %s renders the missing versionName as the text null.
        val appVersionName = String.format(java.util.Locale.US, "%s (%s)", pInfo?.versionName, getVersionCodeCompat(pInfo))
        val logDate = Date()
        val timeStamp = formatTimestamp(logDate)
        val appVersion = getVersionCodeCompat(pInfo).toString()
        val deviceManufacturer = Build.MANUFACTURER.uppercase(Locale.US)
        val deviceModel = Build.MODEL.uppercase(Locale.US)
        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels
        val displayDensityActual = displayMetrics.densityDpi
        val displayDensityBucket = densityBucket(displayMetrics)
        // The report starts with two newlines, which keeps it apart from any text placed above it
        // in the email body.
        return (
            "\n\nTime Stamp: " + timeStamp +
                "\nApp Version: " + appVersion +
                "\nApp Version: " + appVersionName +
                "\nAndroid Version: " + androidOS +
                "\nDevice Manufacturer: " + deviceManufacturer +
                "\nDevice Model: " + deviceModel +
                "\nDisplay Resolution: " + displayHeight + "x" + displayWidth +
                "\nDisplay Density (Actual): " + displayDensityActual + "dpi" +
                "\nDisplay Density (Bucket) " + displayDensityBucket + "\n"
            )
    }

    companion object {

        /**
         * Gives getApiKey a way to reach the private builder through the instance.
         */
        private fun readApplicationInfo(sender: LogSenderImpl): String = sender.buildApplicationInfoString()

        /**
         * The file is read while this method runs, which happens on whichever thread emitted
         * dbKey. subscribeOn(io) moves only the subscription to the network call.
         */
        private fun sendLogWithDbKey(logData: LogData, sender: LogSenderImpl, dbKey: String): CompletableSource {
            Timber.d("dbKey -> call remoteService.logsFile()")
            val fileInputStream = FileInputStream(logData.logsFile)
            // use closes the stream even when readBytes throws.
            val fileRequestBody = fileInputStream.use { it.readBytes() }.toRequestBody("application/octet-stream".toMediaType())
            val logResponse = sender.logsRemoteService.logsFile(dbKey, sender.dbKeyGenerator.platform, sender.dbKeyGenerator.versionName, sender.dbKeyGenerator.buildStamp, fileRequestBody)
            return logResponse.map { logResponse ->
                checkLogResponse(logResponse)
            }.ignoreElement().subscribeOn(Schedulers.io()).doOnError { e -> logSendError(e) }.doOnComplete { logSendSuccess() }
        }

        /**
         * Throwing inside map sends the error to onError. For example, a 500 response fails the
         * Completable with the message "500".
         */
        private fun checkLogResponse(response: Response<*>): Response<*> {
            Timber.d("sendLog: Response: $response")
            if (!(response).isSuccessful) {
                throw LogSendException(response.code().toString())
            }
            return response
        }

        private fun logSendError(e: Throwable) {
            Timber.e(e, "sendLogs failed ====")
        }

        private fun logSendSuccess() {
            Timber.d("sendLogs success ====")
        }

        private fun logSendSuccessCallback() {
            Timber.d("sendLogs success ====")
        }

        /**
         * Follows the same steps as sendLogWithDbKey but is used by the sendToApi path and has its
         * own log callbacks.
         */
        private fun sendLogWithCredentials(logData: LogData, sender: LogSenderImpl, dbKey: String): CompletableSource {
            Timber.d("dbKey -> call remoteService.logsFile()")
            val fileRequestBody = FileInputStream(logData.logsFile).use { it.readBytes() }.toRequestBody("application/octet-stream".toMediaType())
            val logResponse = sender.logsRemoteService.logsFile(dbKey, sender.dbKeyGenerator.platform, sender.dbKeyGenerator.versionName, sender.dbKeyGenerator.buildStamp, fileRequestBody)

            return logResponse.map { logResponse ->
                checkLogResponseWithCredentials(logResponse)
            }.ignoreElement().subscribeOn(Schedulers.io()).doOnError { e -> logSendErrorWithCredentials(e) }.doOnComplete { logSendSuccessCallback() }
        }

        private fun checkLogResponseWithCredentials(response: Response<*>): Response<*> {
            Timber.d("sendLog: Response: $response")
            if (!(response).isSuccessful) {
                throw LogSendException(response.code().toString())
            }

            return response
        }

        private fun logSendErrorWithCredentials(e: Throwable) {
            Timber.e(e, "sendLogs failed ====")
        }

        /**
         * The profile request is subscribed and observed on the main thread. Its result is paired
         * with the credentials that were passed in.
         */
        private fun fetchAccountWithCredentials(sender: LogSenderImpl, credentialsData: Credentials): Single<Pair<AccountData, Credentials>> {
            Timber.d("sendRating: credentialsData -> call: accountDataRepository.getAccountDataSingle()..")
            val accountDataSingle = sender.accountDataRepository.getProfile().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            return accountDataSingle.map { accountDataSingle ->
                pairAccountWithCredentials(credentialsData, accountDataSingle)
            }
        }

        /**
         * The account goes first and the credentials second, which is the order createDbKeyRequest
         * reads them in.
         */
        private fun pairAccountWithCredentials(credentials: Credentials, accountData: AccountData): Pair<AccountData, Credentials> {
            Timber.d("sendLog: accountDataModel.token: ${accountData.token}")
            return Pair<AccountData, Credentials>(accountData, credentials)
        }

        /**
         * The login is uppercased with Locale.US, so its case does not depend on the device
         * locale. The other flags are fixed values, and the emitted string is the key used for the
         * upload.
         */
        private fun createDbKeyRequest(sender: LogSenderImpl, accountDataAndCredentials: Pair<AccountData, Credentials>): SingleSource<String> {
            val accountData = accountDataAndCredentials.first
            val credentials = accountDataAndCredentials.second
            Timber.d("sendRating: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
            return sender.dbKeyGenerator.createAccount(
                email = credentials.login.uppercase(Locale.US),
                password = credentials.password,
                isSubscribe = false,
                subscription = "",
                token = accountData.token,
                encodeType = 6,
                isWeb = true,
                identity = accountData.number
            )
        }
    }

    /**
     * The chain runs in a fixed order: stored credentials, then profile, then key, then upload. An
     * error at any step ends the Completable with that error, and the later steps never run.
     */
    override fun sendToApi(logData: LogData): Completable {
        Timber.d("sendLog: sendtoApi")
        return credentialsDataStore.getDevice().flatMap { credentialsData -> fetchAccountWithCredentials(this, credentialsData) }.flatMap { accountDataAndCredentials -> createDbKeyRequest(this, accountDataAndCredentials) }.flatMapCompletable { dbKey ->
            sendLogWithCredentials(
                logData,
                this,
                dbKey
            )
        }
    }

    /**
     * Skips the stored credentials and the profile lookup. A null token is passed through to
     * createAccount unchanged.
     */
    override fun sendDirectlyToApi(logData: LogData, login: String, password: String, identity: String, token: String?): Completable {
        Timber.d("sendLog: sendDirectlytoAp")
        return dbKeyGenerator.createAccount(
            email = login.uppercase(Locale.US), password = password, isSubscribe = false, subscription = "", token = token, encodeType = 6, isWeb = true, identity = identity
        ).flatMapCompletable { dbKey ->
            sendLogWithDbKey(
                logData,
                this,
                dbKey
            )
        }
    }

    /**
     * fromCallable defers building the info string until subscription and rebuilds it for each
     * subscriber.
     */
    override fun getApiKey(): Single<String> {
        return Single.fromCallable { readApplicationInfo(this) }
    }

    override fun sendViaApi(logData: LogData): Completable {
        Timber.d("Sending logs")
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        val logFileUri = FileProvider.getUriForFile(context, "com.ralretra.fileProvider", logData.logsFile)
        val emailTo = context.resources.getString(ResourceIds.StringIds.logsEmailAddress)
        val emailArray = arrayOf(emailTo)
        val emailSubject = context.resources.getString(ResourceIds.StringIds.logsEmailSubject)
        val sendIntent = createEmailIntentWithAttachment(emailArray, emailSubject, logFileUri)
        // Without read permission the receiving app could not open the content Uri.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK is needed because context may not be an Activity.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(sendIntent)
        // Completes as soon as the chooser is launched, whether or not the user actually sends the
        // email.
        return Completable.complete()
    }
}
