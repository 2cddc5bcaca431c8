/*
 * Background job that builds an issue report and uploads log data for it. It takes the issue text
 * and alias from the work input. Nested flatMaps gather the SIP configuration, the first account
 * data emission and a logs source value, append them to the description, and ask the file provider
 * for a log file. That file is then sent remotely, and on the first attempt only
 * localLogStore.execute is also called with it.
 */
package com.mj.callapp.background

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.account.AccountDataObservableUseCase
import app.logs2.IssueLogFileProvider
import app.logs2.LogDataSender
import app.logs2.LogDataSubmitter
import app.logs2.LogsSource
import app.model.LogData
import app.sip.usecase.SipConfigurationProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UploadLogsWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters),
    KoinComponent {

    private val logSender: IssueLogFileProvider by inject()
    private val remoteLogSender: LogDataSender by inject()
    private val localLogStore by inject<LogDataSubmitter>()
    private val accountRepo: LogsSource by inject()
    private val sipConfigRepo: SipConfigurationProvider by inject()
    private val sipSettings by inject<AccountDataObservableUseCase>()

    override fun doWork(): Result {

        try {
            Timber.d("sendLog: doWork() $runAttemptCount")

            // A missing key throws here, and like any error it is caught below and leads to a
            // retry rather than an immediate failure.
            val issue = inputData.getString("ISSUE_DESCRIPTION")!!
            val issueDescWithUserInput = inputData.getString("ISSUE_DESCRIPTION_WITH_USER_INPUT")!!
            var issueDesc: String = issueDescWithUserInput
            val alias = inputData.getString("SIP_ALIAS")!!
            val alsoSendToMail = inputData.getBoolean("SEND_LOGS_TO_MAIL", false)

            Timber.d("sendLog: issue: $issue sipAlias: $alias")

            // issueDesc is never null after the !! above. An empty user text gives just the issue;
            // otherwise issue "A" and text "B" give "A\nB".
            issueDesc = if (issueDesc.isNullOrEmpty()) (issueDesc + issue) else (issue + "\n" + issueDesc)
            Timber.d("sendLog: issueDesc $issueDesc")
            sipConfigRepo.execute().flatMap { sipConfiguration ->
                sipSettings.execute().firstOrError().flatMap { accountData ->
                    accountRepo.execute().flatMap {
                        issueDesc += "\nEndPoint: ${sipConfiguration.sipCallerId}"
                        issueDesc += "\nPhoneNumber: ${accountData.number}"
                        issueDesc += "\nTZ: ${describeTimeZone()}"
                        issueDesc += " $it"
                        logSender.execute(issueDesc)

                    }
                }
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).flatMapCompletable { file: File ->
                Timber.d("sendLog: (sipAlias: $alias, issue: $issue, file size: ${file.length()} bytes)")
                // Limited to attempt 0 so retries do not repeat the mail submission, while the
                // remote send runs on every attempt.
                if (alsoSendToMail && runAttemptCount == 0)
                    localLogStore.execute(LogData(file, alias, issue))
                remoteLogSender.execute(LogData(file, alias, issue))
            }.blockingAwait()
        } catch (e: Exception) {
            Timber.e(e, "sendLog: Problem with pushing logs $runAttemptCount")
            // Same limit as the other workers: attempts 0 to 2 retry, and attempt 3 fails.
            return if (runAttemptCount >= 3) {
                Result.failure()
            } else Result.retry()
        }

        Timber.d("sendLog: Logs sent")
        return Result.success()
    }

    // Default time zone name followed by the current offset as +HH:MM
    private fun describeTimeZone(): String {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        var val1 = SimpleDateFormat("Z").format(cal.time)
        // The formatter uses the default time zone, not the calendar's GMT zone. With a "Z" result
        // of "+0530", the first three characters give "+05" and characters 3 and 4 give "30",
        // joined as "+05:30".
        val1 = val1.substring(0, 3)
        var val2 = SimpleDateFormat("Z").format(cal.time)
        val2 = val2.substring(3, 5)
        val uctOffset = "$val1:$val2"
        return TimeZone.getDefault().displayName + " (" + uctOffset + ")"
    }
}
