/*
 * Backs the trouble report screen: it holds the fields bound to the form, validates them against
 * the selected issue type, and queues a background log upload. Picking an issue radio button
 * clears the description inputs and records the choice. The choice is later compared with string
 * resources in both isFormValid and submitReport. Submission takes the first emitted SIP
 * credentials and then enqueues a WorkManager job tagged so that a new report replaces any pending
 * one. Every Rx subscription goes into one CompositeDisposable, which is cleared in onCleared.
 */
package com.mj.callapp.ui.gui.troublereport

import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.account.SipCredentialsStreamUseCase
import app.api.UserApi
import app.model.AccountData
import app.model.SipCredentials
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.background.UploadLogsWorker
import com.mj.callapp.ui.BillingGate
import com.mj.callapp.ui.SimpleTextWatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.Pair
import timber.log.Timber

class TroubleReportViewModel(
        private val trackCredentialsUseCase: SipCredentialsStreamUseCase,
        accountDataRepository: UserApi
) : ViewModel() {

    val showFirstDetails = ObservableBoolean(false)
    val issueSelection: MutableLiveData<String> = MutableLiveData()
    val selectedIssue = ObservableField("")
    val issueHint = ObservableField("")
    val showDescriptionError = ObservableBoolean(false)
    val showIssueError = ObservableBoolean(false)
    val showEmailError = ObservableBoolean(false)

    val firstDescription = ObservableField("")
    val secondDescription = ObservableField("")

    val firstDetail = ObservableField("")
    val secondDetail = ObservableField("")
    val firstIssueText = ObservableField("")
    val secondIssueText = ObservableField("")
    val thirdDetail = ObservableField("")
    val fourthDetail = ObservableField("")


    val hasSipAccount = ObservableBoolean(false)

    /**
     * Follows the subscription check in loadCredentials: true only when that check reports an
     * account, false on error.
     */
    val submitEnabled = ObservableBoolean(true)

    val accountCount = ObservableField<Int>()

    /**
     * Emits true when the user edits a field whose error is showing, so the view can recheck the
     * form.
     */
    val textChangedEvents = MutableLiveData<Boolean>()
    val showSubmitButton = ObservableBoolean(false)
    val sendLogsToMail = ObservableBoolean(false)
    /**
     * Posted true once the upload job is enqueued, not when the upload finishes.
     */
    val logsSent = MutableLiveData<Boolean>()

    /**
     * Shared by cancelAllWorkByTag and addTag, so each enqueue first removes earlier upload jobs
     * still pending.
     */
    private val uploadWorkTag = "upload.logs.work.tag"
    private val disposables = CompositeDisposable()

    init {
        showSubmitButton.set(false)
        sendLogsToMail.set(false)
        loadCredentials()
        accountDataRepository.getProfile().observeOn(AndroidSchedulers.mainThread()).subscribe(::onAccountDataLoaded, ::onAccountDataError).addTo(disposables)
    }


    fun loadCredentials() {
        BillingGate.checkSubscriptionAvailable()
                .subscribe(::onCredentialsLoaded, ::onCredentialsError)
                .addTo(disposables)
    }

    private fun onCredentialsLoaded(hasAccount: Boolean) {
        submitEnabled.set(hasAccount)
    }

    private fun onCredentialsError(error: Throwable) {

        submitEnabled.set(false)
    }

    /**
     * Reacts only while the issue error is visible, so typing does not trigger events on a form
     * that is not flagged.
     */
    val issueTextWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (showIssueError.get()) {
                textChangedEvents.postValue(true)
            }
        }
    }

    /**
     * Both detail watchers depend on the email error flag, not the issue flag.
     */
    val firstDetailWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (showEmailError.get()) {
                textChangedEvents.postValue(true)
            }
        }
    }

    val secondDetailWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (showEmailError.get()) {
                textChangedEvents.postValue(true)
            }
        }
    }


    fun onIssueClicked(view: View) {
        val radio = view as RadioButton
        Timber.d("Clicked Issue ${radio.text}")
        // Inputs are cleared before the new issue is recorded, so text typed for the previous
        // issue does not carry over. The detail fields are not reset here.
        clearInputs()
        selectedIssue.set(radio.text.toString())
        issueSelection.postValue(radio.text.toString())
    }

    private fun clearInputs() {
        showFirstDetails.set(false)
        showIssueError.set(false)
        showEmailError.set(false)
        showDescriptionError.set(false)
        firstDescription.set("")
        secondDescription.set("")
        issueHint.set("")
    }

    fun toggleSendLogs() {
        sendLogsToMail.set(!sendLogsToMail.get())
    }


    fun submitReport(view: View, issues: Pair<String, String>) {
        // For example, issues ("Calls", "No audio") gives "Issue: Calls" and "SubIssue: No audio"
        // on two lines.
        val issueDescription = "Issue: ${issues.first}\n" +
                "SubIssue: ${issues.second}"
        // Both description variants build the same text, a label and its input on each of two
        // lines; any issue not matched here sends an empty user input string.
        val issueDescriptionWithUserInput: String = when (selectedIssue.get().toString()) {
            view.context.resources.getString(R.string.issue_with_description), view.context.resources.getString(R.string.issue_with_description_second) -> {
                firstIssueText.get()!! + " " + firstDescription.get()!! + " \n" + secondIssueText.get()!! + " " + secondDescription.get()!!
            }

            view.context.resources.getString(R.string.issue_with_details) -> {
                thirdDetail.get()!! + " " + firstDetail.get()!! + " \n" + fourthDetail.get()!! + " " + secondDetail.get()!!
            }

            else -> ""
        }


        // firstOrError takes only the current credentials; if the stream completes without
        // emitting, the error handler runs and nothing is enqueued.
        trackCredentialsUseCase.execute().firstOrError().subscribe(
                { credentials -> enqueueLogUpload(view, issueDescription, issueDescriptionWithUserInput, credentials) },
                ::onSendLogsError
        ).addTo(disposables)
    }

    private fun enqueueLogUpload(view: View, issueDescription: String, issueDescriptionWithUserInput: String, credentials: SipCredentials) {

        // A null sipLogin throws here, before any work is cancelled or enqueued.
        val userAlias = credentials.sipLogin!!
        WorkManager.getInstance(view.context).cancelAllWorkByTag(uploadWorkTag)

        // The job waits until the device has a connected network.
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val uploadLogsData = Data.Builder()
                .putString("ISSUE_DESCRIPTION", issueDescription)
                .putString("ISSUE_DESCRIPTION_WITH_USER_INPUT", issueDescriptionWithUserInput)
                .putString("SIP_ALIAS", userAlias)
                .putBoolean("SEND_LOGS_TO_MAIL",sendLogsToMail.get())
                .build()

        // Linear backoff makes retries wait 10 s, then 20 s, then 30 s, and so on.
        val work = OneTimeWorkRequest.Builder(UploadLogsWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .addTag(uploadWorkTag)
                .setInputData(uploadLogsData)
                .setConstraints(constraints)
                .build()

        WorkManager.getInstance(view.context).enqueue(work)
        logsSent.postValue(true)  //only if above subscription is successfull
    }

    private fun onSendLogsError(error: Throwable) {
        Timber.e(error, "send logs failed")
    }

    fun isFormValid(v: View): Boolean {
        // The selection is matched against the same resource strings that submitReport uses. An
        // unmatched or empty selection counts as valid.
        val isValid = when (selectedIssue.get().toString()) {
            v.context.resources.getString(R.string.issue_without_details) -> {
                true
            }
            v.context.resources.getString(R.string.issue_without_details_second) -> {
                true
            }
            v.context.resources.getString(R.string.issue_with_description) -> {
                // Whitespace-only input fails; for example "  " trims to "" and makes the form
                // invalid.
                !firstDescription.get()!!.trim().isEmpty() && !secondDescription.get()!!.trim().isEmpty()
            }
            v.context.resources.getString(R.string.issue_with_description_second) -> {
                !firstDescription.get()!!.trim().isEmpty() && !secondDescription.get()!!.trim().isEmpty()
            }
            v.context.resources.getString(R.string.issue_with_details) -> {
                !firstDetail.get()!!.trim().isEmpty() && !secondDetail.get()!!.trim().isEmpty()
            }
            else -> {
                true
            }
        }
        return isValid
    }

    private fun onAccountDataLoaded(accountData: AccountData) {
        // Copies the profile values as they are; these fields only drive bindings.
        accountCount.set(accountData.subscriptionType)
        hasSipAccount.set(accountData.isStandalone)
    }

    private fun onAccountDataError(t: Throwable) {
        Timber.e(t, "Error while fetching account data.")
    }

    override fun onCleared() {
        // Clearing disposes the profile, billing and credential subscriptions so that no callback
        // reaches this ViewModel after the screen is gone.
        disposables.clear()
        super.onCleared()
    }
}
