/*
 * ViewModel for the sign-up survey screen. The screen pushes credentials, device id and address
 * parts into it through setters. It publishes the survey options and a state value, and it hands
 * the 911 settings screen what it needs after the user picks an answer. Two log flows first gather
 * a log file tagged with the issue text and application info. reportIssue uploads that file with
 * the stored credentials and then sets a payment-error or fraud outcome; sendIssueReport only
 * publishes the file for the screen. Every state change goes through stateLiveData, which the init
 * block mirrors into stateValue. All Rx subscriptions are held in disposables until onCleared.
 */
package com.mj.callapp.ui.gui.signup

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.api.E911AddressPreferenceRepository
import app.api.UserApi
import app.errors.CodeRuntimeError
import app.errors.CodedDescriptionError
import app.errors.DescribedError
import app.errors.FraudAccountException
import app.logs2.IssueLogFileProvider
import app.logs2.LogsSource
import app.logs2.LogsWithCredentialsSubmitter
import app.model.AccountData
import app.model.LogData
import app.model.SurveyOptionsListModel
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.VersionCodes
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.gui.signin.getErrorCode
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

 /**
  * userEmail, sipPassword, deviceId and the address fields start empty or zero, and they are read
  * when logs are sent or 911 settings are opened, so the screen must set them first.
  */
 class SignUpSurveyViewModel (
    app: Application,
    private val logger: AnalyticsTracker,
    private val e911AddressPreferenceRepository: E911AddressPreferenceRepository,
    private val accountDataRepo: UserApi,
    private val gatherLogsUseCase: IssueLogFileProvider,
    private val getApplicationInfoUseCase: LogsSource,
    private val sendLogsDirectlytoApiUsecase: LogsWithCredentialsSubmitter,
    ) : AndroidViewModel(app) {

    private val application = app
    /**
     * Filled only by loadSurveyItems, which posts the whole surveyItems list.
     */
    private val surveyItemsLiveData = MutableLiveData<List<SurveyOptionsListModel>>()
    /**
     * Single channel for screen states; the forever observer from init copies each value into
     * stateValue on the main thread.
     */
    private val stateLiveData = MutableLiveData<PaymentUpdateState>()

    /**
     * loadSurveyItems appends to this list without clearing it, so a second call leaves twelve
     * entries.
     */
    private var surveyItems = ArrayList<SurveyOptionsListModel>()
    private val emailInput = ObservableField("")
    private var userEmail: String = ""
    private var sipPassword: String = ""
    private var paymentErrorMessage: String = ""
    private var errorMessage = ""
    private val surveyChoice = ObservableField("")
    /**
     * Created without an initial value, so get() returns null until the layout writes an answer.
     */
    private val surveyResponse = ObservableField<String>()
    /**
     * houseNumber, streetName and apartmentNumber are passed together as one Triple when the 911
     * settings screen is opened.
     */
    private var houseNumber: Int = 0
    private var streetName: String = ""
    private var apartmentNumber: Int = 0
    private var deviceId: String = ""
    private val showProgress = ObservableField(false)
    private val emailSent = ObservableField(false)
    private val errorText= ObservableField("")
    private val showError= ObservableField(false)
    private var statusMessage = ObservableField( "")
    /**
     * Filled from getErrorCode in onProvisionError and showErrorDetails, and read back into the
     * sign-up error report text.
     */
    private var serverCode = ObservableField( "")
    /**
     * Set by the screen and dismissed when sendIssueReport finishes, whether it succeeds or fails.
     */
    private var loadingDialog: DialogFragment? = null
    /**
     * Updated only by setStateValue, so it always lags stateLiveData by at most one main-thread
     * dispatch.
     */
    private val stateValue = ObservableField(PaymentUpdateState.INIT)

    init {
        // observeForever needs no lifecycle owner, and nothing here removes the observer, so it
        // lives as long as this object.
        stateLiveData.observeForever(Observer { state: PaymentUpdateState -> setStateValue(state) })
        // setValue delivers synchronously to the observer just registered, so stateValue already
        // holds INIT when construction ends.
        stateLiveData.setValue(PaymentUpdateState.INIT)
    }


    // rx stuff
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes pending log uploads and profile fetches, so their callbacks cannot post state
        // or show dialogs after the screen is gone.
        disposables.clear()
        super.onCleared()
    }


    /**
     * Gathers logs tagged with the description and application info, then uploads them on io
     * threads. Both handlers run on the main thread because they may show dialogs. Neither handler
     * branches on the upload result itself: success and failure each decide their outcome from the
     * original throwable passed in.
     */
    fun reportIssue(throwable: Throwable, issueDescription: String, context: Context) {
        val disposable = getApplicationInfoUseCase.execute().flatMap { applicationInfo: String ->
            buildIssueRequest(issueDescription, applicationInfo)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapCompletable { logsFile: File ->
                sendLogFile(
                    issueDescription,
                    logsFile
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {sendReportWithOutUserInteractionSuccess(throwable, context) },
                { _: Throwable -> onSendLogsError(context, throwable) }
            )
        // Registering the subscription lets onCleared cancel an upload still in flight.
        disposable.addTo(disposables)
    }

    // Gathers logs for the issue together with the application info
    private fun buildIssueRequest(issue: String, search: String) =
        gatherLogsUseCase.execute(issue + " " + search)

    /**
     * userEmail is used both inside LogData and as the credential, so an empty email sends an
     * empty alias and empty sender.
     */
    private fun sendLogFile(issue: String, logsFile: File): CompletableSource {
        Timber.d("sendLog: (sipAlias: $userEmail, issue: $issue, file size: ${logsFile.length()} bytes)")

        return sendLogsDirectlytoApiUsecase.submit(
            LogData(logsFile, userEmail, issue),
            userEmail,
            sipPassword,
            deviceId,
            null
        )
    }


    /**
     * Runs after a successful upload. A fraud error logs the fraud event and shows the email-link
     * dialog, whose callback posts FINISH. Any other error builds the two-line payment message and
     * posts UPDATE_PAYMENT_ERROR.
     */
    private fun sendReportWithOutUserInteractionSuccess(throwable: Throwable,context: Context) {

           Timber.d("sendReportWithOutUserInteraction logs sent success")
           Timber.d("MJIap: UpdatePaymentStatus send logs success true")
           if (throwable is FraudAccountException){
               // Falls back to an empty IP when the exception carries no account or no client IP.
               val ip = throwable.account?.clientIp ?: ""

                        LocationUiUtils.logFraudAccount(
                            ip,
                            "UPDATE_PAYMENT_STATUS",
                            logger,
                           throwable.fraudAccountCase.message,
                           throwable.account?.errorMessage
                        )

               // Uses the account's own error text if present, otherwise the generic fraud string.
               LocationUiUtils.showEmailLinkDialog(context,throwable.account?.errorMessage ?: application.getString(R.string.fraud_account_error)) { navigateToFinish() }

           }else {

               paymentErrorMessage =
                   application.applicationContext.getString(R.string.payment_error_title)
               // The message is the title and the details separated by a newline; the screen reads
               // it through getPaymentErrorMessage.
               paymentErrorMessage += "\n" +
                       application.applicationContext.getString(R.string.payment_error_details)


               // postValue rather than setValue, so the state still arrives through the main
               // thread.
               stateLiveData.postValue(PaymentUpdateState.UPDATE_PAYMENT_ERROR)
           }

    }

    private fun navigateToFinish() {
        stateLiveData.postValue(PaymentUpdateState.FINISH)
    }
    /**
     * Runs when gathering or uploading fails, but it receives the original error, not the upload
     * error. A fraud error gets a blocking dialog. Anything else is routed through
     * showErrorDetails, which ends in UPDATE_PAYMENT_SEND_LOGS_ERROR.
     */
    private fun onSendLogsError(context: Context, throwable: Throwable) {
        Timber.d("sendReportWithOutUserInteraction logs sent failed $throwable")
        Timber.d("MJIap: UpdatePaymentStatus send logs success false")

        if (throwable is FraudAccountException) {


            val dialog = MJDialog.Builder(context)
                .setFirstLine(R.string.fraud_account_error)
                .setButton2(R.string.dialog_ok) { it: View ->
                    onDialogButtonClick(
                        it
                    )
                }
                .build()
            // With cancel disabled, the OK button is the only way out, and it always posts FINISH.
            dialog.setCancelable(false)
            dialog.show()
        } else {
            val sendLogsErrorMessage =
                application.applicationContext.getString(R.string.payment_error_title) + "\n" +
                    application.applicationContext.getString(R.string.payment_error_details)
            statusMessage.set("UPDATE_PAYMENT_STATUS")
            showErrorDetails(sendLogsErrorMessage,throwable)

        }
    }

    private fun onDialogButtonClick(view: View) {

        stateLiveData.postValue(PaymentUpdateState.FINISH)
    }

    private fun postSendLogsError(errorMessage: String) {
        // Stored before posting so that an observer reacting to the new state can read it through
        // getErrorMessage.
        this.errorMessage = errorMessage
        stateLiveData.postValue(PaymentUpdateState.UPDATE_PAYMENT_SEND_LOGS_ERROR)
    }

    /**
     * Retrieves account data and navigates to the 911 settings screen.
     */
    private
    /**
     * No subscribeOn is applied, so the profile call runs wherever getProfile schedules it.
     * Failures are only logged, which leaves the user on the survey screen with no navigation.
     */
    fun fetchAccountAndContinue(context: Context) {
        val disposable = accountDataRepo.getProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { account -> openSettings911(context, account) },
                ::logSurveyError
            )
        disposable.addTo(disposables)
    }

    /**
     * Opens the 911 settings activity using the fetched account data.
     */
    private
    fun openSettings911(context: Context, account: AccountData) {
        // The repository flag is set before the activity starts, so the 911 screen is launched
        // with it already true.
        e911AddressPreferenceRepository.setNewSignUp(true)
        // Passes the boolean false, the email/password pair, the (street, house, apartment) triple
        // and the profile token.
        Settings911Activity.start(
            context,
            false,
            Pair(userEmail, sipPassword),
            Triple(
                streetName, houseNumber,
                apartmentNumber,
            ),
            account.token,
        )
    }

    /**
     * Logs any error that occurs while retrieving account data.
     */
    private
    fun logSurveyError(error: Throwable) {
        Timber.d("SignUpSurveyActivity:  error $error")
    }

    /**
     * Builds a formatted app/device info string for attachment in support emails.
     */
    private
    /**
     * Builds one line per fact, starting with two blank lines so the info sits below anything the
     * user types. The OS line pairs release and SDK level, for example "13 (33)". When package
     * info is null, versionName prints as "null".
     */
    fun buildApplicationInfoString(context: Context): String {
        Timber.d("starting email activity getApplicationInfoString")
        val metrics = context.resources.displayMetrics

        val androidOSVersion =
            String.format(
                Locale.US, "%s (%s)",
                    Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
            )

        val packageInfo = getPackageInfoOrNull(context)

        val installedAppVersion =
            String.format(
                Locale.US, "%s (%s)",
                packageInfo?.versionName,
                VersionCodes.getVersionCodeCompat(packageInfo),
            )

        val timeStamp = formatTimestamp(Date())
        // Uppercasing with Locale.US keeps device names stable regardless of the phone's language
        // rules.
        val manufacturer = Build.MANUFACTURER.uppercase(Locale.US)
        val model = Build.MODEL.uppercase(Locale.US)
        val resolutionHeight = metrics.heightPixels
        val resolutionWidth = metrics.widthPixels
        val densityActual = metrics.densityDpi
        val densityBucket = metrics.densityBucket()

        // Resolution is written height first, for example 2400x1080.
        return "\n\nTime Stamp: " + timeStamp +
            "\nApp Version: 170181" +
            "\nApp Version: " + installedAppVersion +
            "\nAndroid Version: " + androidOSVersion +
            "\nDevice Manufacturer: " + manufacturer +
            "\nDevice Model: " + model +
            "\nDisplay Resolution: " + resolutionHeight + "x" + resolutionWidth +
            "\nDisplay Density (Actual): " + densityActual + "dpi" +
            "\nDisplay Density (Bucket) " + densityBucket + "\n"
    }

    /**
     * Dismisses the loading dialog once the logs have been gathered.
     */
    private
    fun onGatherLogsSuccess() {
        // Does nothing when the screen never set a loading dialog; otherwise the reference is
        // cleared from the dismiss callback.
        loadingDialog?.let { dialog ->
            LocationUiUtils.dismissDialogIfVisible(dialog) {
                clearDialogAfterSuccess() } }
        Timber.d("MJ: gather logs success")

    }
    private
    fun clearDialogAfterSuccess() {
        loadingDialog = null
    }
    /**
     * Dismisses the loading dialog and logs the error that occurred while gathering logs.
     */
    private
    fun onGatherLogsError(error: Throwable) {
        // Same dismissal as the success path, plus an error-level log that carries the throwable.
        loadingDialog?.let { dialog ->
            LocationUiUtils.dismissDialogIfVisible(dialog) {
             clearDialogAfterError()
            }
        }
        Timber.e(error, "MJ: gather logs failed")
    }

    /**
     * Returns a human-friendly density bucket name based on display DPI.
     */
    private
    /**
     * Matches exact DPI constants only, so 480 maps to "xxhdpi" while a value such as 440 falls to
     * "Unknown".
     */
    fun DisplayMetrics.densityBucket(): String =
        when (densityDpi) {
            DisplayMetrics.DENSITY_LOW -> "ldpi"
            DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            DisplayMetrics.DENSITY_TV -> "tvdpi"
            DisplayMetrics.DENSITY_HIGH -> "hdpi"
            DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            DisplayMetrics.DENSITY_XXXHIGH -> "xxxhdpi"
            else -> "Unknown"
        }
    private
    fun clearDialogAfterError() {
        loadingDialog = null
    }

    /**
     * The email body is the device info string. The attachment list holds the given uri or is
     * empty when it is null.
     */
    fun createSupportEmailIntent (context: Context, emailAddresses: Array<String>, userProvidedEmailSubjectLine: String, uri: Uri?) : Intent {

        val userEmailBodyText = buildApplicationInfoString(context)
        val userProvidedOptionalIssueLogUri: ArrayList<Uri> = ArrayList()
        if (uri != null) {
            userProvidedOptionalIssueLogUri.add(uri)
        }
        return createEmailIntentWithAttachments(
            userEmailAddresses = emailAddresses,
            userEmailSubjectLine = userProvidedEmailSubjectLine,
            userEmailTextBody = userEmailBodyText,
            issueLogUris = userProvidedOptionalIssueLogUri,
        )
    }
    private fun createEmailIntentWithAttachments(
        userEmailAddresses: Array<String>,
        userEmailSubjectLine: String,
        userEmailTextBody: String,
        issueLogUris: ArrayList<Uri>,
    ) : Intent {

        return createEmailIntent(
            emailAddresses = userEmailAddresses,
            subjectLine = userEmailSubjectLine,
            emailBody = userEmailTextBody,
        ).apply {
            // ACTION_SEND_MULTIPLE reads attachments as a list under EXTRA_STREAM, so a list is
            // sent even when it holds zero or one uri.
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, issueLogUris)
        }
    }
    /**
     * Timber.d returns Unit; the run block only makes the log line happen before the intent is
     * built.
     */
    private fun createEmailIntent(
        emailAddresses: Array<String>,
        subjectLine: String,
        emailBody: String,
    ) : Intent =
        Timber.d("Sending logs")
            .run {
            Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_EMAIL, emailAddresses)
                putExtra(Intent.EXTRA_SUBJECT, subjectLine)
                putExtra(Intent.EXTRA_TEXT, emailBody)
            }
        }

    /**
     * Gathers logs for the given issue and publishes the resulting log file.
     */
    fun sendIssueReport(issueDescription: String) {
        // Unlike reportIssue, nothing is uploaded: the file is posted to logsFileLiveData for the
        // screen. Work runs on the single scheduler and the callbacks run on the main thread.
        val disposable = getApplicationInfoUseCase.execute()
            .flatMap { applicationInfo: String ->
                buildIssueRequestWithNewline(issueDescription, applicationInfo)
            }
            .flatMapCompletable { logsFile: File ->
                sendLogFileWithIssue(
                    issueDescription,
                    logsFile
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onGatherLogsSuccess() },
                { error: Throwable -> onGatherLogsError(error) }
            )
        disposable.addTo(disposables)
    }

    private fun sendLogFileWithIssue(issue: String, logsFile: File): CompletableSource {
        Timber.d("Sending logs (issue: $issue, file size: ${logsFile.length()} bytes)")
        // Posts the literal "empty" as the email rather than userEmail. postValue is needed
        // because this runs off the main thread.
        logsFileLiveData.postValue(LogData(logsFile,"empty", issue))
        return Completable.complete()
    }

    /**
     * Separates description and info with " \n ", so "Crash" and "v1" become "Crash \n v1".
     */
    private fun buildIssueRequestWithNewline(issue: String, search: String) =
        gatherLogsUseCase.execute("$issue \n $search")

    /**
     * Observed by the screen to receive the gathered file from sendIssueReport.
     */
    private val logsFileLiveData = MutableLiveData<LogData>()
    /**
     * Maps a network failure to its numeric error code.
     */
    fun mapErrorCode(throwable: Throwable): Int =
        when (throwable) {
            is SocketTimeoutException -> 1001
            is UnknownHostException -> 1002
            is CodeRuntimeError -> 503
            else -> 0
        }

    /**
     * Creates a fresh formatter on each call, so no formatter state is shared, and prints UTC with
     * its zone name.
     */
    fun formatTimestamp(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(date)


     /**
      * serverCode starts as "", so before any error the report ends with an empty "Server Code: ".
      */
     fun sendSignUpErrorReport(error: String) {
        sendIssueReport(
            "Unable to SignUp\nEmail: $userEmail\nTime Stamp: ${formatTimestamp(Date())}\nError with: $error\nServer Code: ${serverCode.get()}"
        )
    }

    /**
     * The analytics event is sent only for a non-blank answer, but the profile fetch and
     * navigation happen either way.
     */
    fun onSurveyChoiceSelected(view: View) {

        Timber.d("Selected Survey Choice is " +
                "${surveyResponse.get()}")
        if (surveyResponse.get().isNullOrBlank().not()) {
            logger.logEvent("Survey_Response - ${surveyResponse.get()}" ,AnalyticsEvent.SURVEY_RESPONSE, "surveyselectionscreen")
        }
            fetchAccountAndContinue(view.context)

    }


      /**
       * Builds the six options from string resources and posts the same list instance that
       * surveyItems holds.
       */
      fun loadSurveyItems() {
          with(surveyItems) {
              add(SurveyOptionsListModel(application.getString(R.string.survey_option_first)))
              add(SurveyOptionsListModel(application.getString(R.string.survey_option_second)))
              add(SurveyOptionsListModel(application.getString(R.string.survey_option_third)))
              add(SurveyOptionsListModel(application.getString(R.string.survey_option_fourth)))
              add(SurveyOptionsListModel(application.getString(R.string.survey_option_fifth)))
              add(SurveyOptionsListModel(application.getString(R.string.survey_option_sixth)))
          }
          surveyItemsLiveData.postValue(surveyItems)
    }

    fun getShowProgress(): ObservableField<Boolean> {
        return showProgress
    }

    fun getShowError(): ObservableField<Boolean> {
        return showError
    }

    fun getHouseNumber(): Int {
        return houseNumber
    }

    fun setHouseNumber(houseNumber: Int) {
        this.houseNumber = houseNumber
    }

    fun getUserEmail(): String {
        return userEmail
    }

    fun setUserEmail(userEmail: String) {
        this.userEmail = userEmail
    }
    fun getErrorMessage(): String {
        return errorMessage
    }

    fun setErrorMessage(errorMessage: String) {
        this.errorMessage = errorMessage
    }

    fun setSipPassword(sipPassword: String) {
        this.sipPassword = sipPassword
    }

    fun getSipPassword(): String {
        return sipPassword
    }

    fun getPaymentErrorMessage(): String {
        return paymentErrorMessage
    }

    fun setPaymentErrorMessage(paymentErrorMessage: String) {
        this.paymentErrorMessage = paymentErrorMessage
    }

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun getDeviceId(): String {
        return deviceId
    }

    fun getEmailSent(): ObservableField<Boolean> {
        return emailSent
    }


    /**
     * Swaps in a new field object, so a binding still holding the old one stops seeing updates.
     */
    fun setStatusMessage(statusMessage: ObservableField<String>) {
        this.statusMessage = statusMessage
    }

    fun getStatusMessage(): ObservableField<String> {
        return statusMessage
    }

    fun getLogger(): AnalyticsTracker {
        return logger
    }

    /**
     * Marks the status as a provisioning failure, records the server code, then posts
     * PROVISION_ERROR.
     */
    fun onProvisionError(throwable: Throwable) {
        statusMessage.set("POLLING_PROVISION")
        serverCode.set(getErrorCode(throwable))
        stateLiveData.postValue(PaymentUpdateState.PROVISION_ERROR)

    }

    fun getServerCode(): ObservableField<String> {
        return  serverCode
    }

    /**
     * Replaces the field object that sendSignUpErrorReport reads, so values set on the old one are
     * no longer reported.
     */
    fun setServerCode( serverCode: ObservableField<String>) {
        this.serverCode = serverCode
    }

    /**
     * Records the server code, then computes a code from the cause two levels down. For example,
     * wrapper(wrapper(UnknownHostException)) gives 1002, and anything else is mapped from the
     * throwable itself. Every type branch below posts the given message as
     * UPDATE_PAYMENT_SEND_LOGS_ERROR.
     */
    fun showErrorDetails(errorMessage: String, throwable: Throwable) {

        serverCode.set(getErrorCode(throwable))
        val cancellationException = throwable.cause?.cause
        val errorMessageId: Int = when (cancellationException) {
            is UnknownHostException -> {
                mapErrorCode(UnknownHostException())
            }
            is SocketTimeoutException -> {
                mapErrorCode(SocketTimeoutException())
            }

            else -> {
                mapErrorCode(throwable)
            }
        }

        when (throwable) {
            is CodeRuntimeError -> {
                 postSendLogsError(errorMessage)
            }
            is DescribedError -> {
                 postSendLogsError(errorMessage)

            }
            is CodedDescriptionError -> {
                postSendLogsError(errorMessage)

            }
            else -> {
                 postSendLogsError(errorMessage)

            }
        }


    }


    /**
     * Looks up this app's own package with flags 0 and returns null instead of throwing when it is
     * not found.
     */
    private fun getPackageInfoOrNull (context: Context): PackageInfo? =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }

    /**
     * Exposed as mutable, so anything holding it can post states that will also reach stateValue.
     */
    fun getStateLiveData(): MutableLiveData<PaymentUpdateState> {
        return stateLiveData
    }



    fun getStreetName(): String {
        return streetName
    }

    fun setStreetName(streetName: String) {
        this.streetName = streetName
    }

    fun setApartmentNumber(apartmentNumber: Int) {
        this.apartmentNumber = apartmentNumber
    }

    fun getApartmentNumber(): Int {
        return apartmentNumber
    }


    fun getSurveyItemsLiveData(): MutableLiveData<List<SurveyOptionsListModel>> {
        return surveyItemsLiveData
    }

    fun getSurveyItems(): ArrayList<SurveyOptionsListModel> {
        return surveyItems
    }

    fun setSurveyItems(surveyItems: ArrayList<SurveyOptionsListModel>) {
        this.surveyItems = surveyItems
    }

    fun getStateValue(): ObservableField<PaymentUpdateState> {
        return stateValue
    }


    /**
     * Called only from the init observer, which keeps stateValue in step with stateLiveData.
     */
    private fun setStateValue(state: PaymentUpdateState) {
        this.stateValue.set(state)
    }

    fun getLoadingDialog(): DialogFragment? {
        return loadingDialog
    }

    /**
     * Must be set before sendIssueReport finishes for its completion handlers to dismiss the
     * dialog.
     */
    fun setLoadingDialog(dialog: DialogFragment?) {
        this.loadingDialog = dialog
    }

    fun getLogsFileLiveData(): MutableLiveData<LogData> {
        return logsFileLiveData
    }

    fun getEmailInput(): ObservableField<String> {
        return emailInput
    }


    fun getSurveyChoice(): ObservableField<String> {
        return surveyChoice
    }

    fun getErrorText(): ObservableField<String> {
        return errorText
    }

    fun getSurveyResponse(): ObservableField<String> {
        return surveyResponse
    }
}
