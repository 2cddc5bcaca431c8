/*
 * Sends a trouble report in one reactive chain: it reads application info, gathers a log file from
 * the issue description plus that info, then submits the file with the user's credentials. The
 * work runs on the IO scheduler and results arrive on the main thread. An optional dialog is
 * dismissed whether the chain succeeds or fails. The subscription goes into a CompositeDisposable
 * the caller supplies, so the caller decides when it is disposed.
 */
package com.mj.callapp.ui.gui.troublereport

import android.app.Dialog
import app.logs2.IssueLogFileProvider
import app.logs2.LogsSource
import app.logs2.LogsWithCredentialsSubmitter
import app.model.LogData
import com.mj.callapp.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

class ReportUtility(
        private val getApplicationInfoUseCase: LogsSource,
        private val gatherLogsUseCase: IssueLogFileProvider,
        private val sendLogsDirectlytoApiUsecase: LogsWithCredentialsSubmitter,
        private val disposables: CompositeDisposable

) {

    /**
     * The pattern ends with the zone name after a space, and because the zone is forced to UTC
     * that suffix is the UTC zone name whatever the device zone is.
     */
    fun formatUtcTimestamp(date: Date): String {
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z", Locale.US)
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }

    /**
     * Each step starts only after the previous one emits, so submission never begins without a log
     * file. An error in any step skips the later ones and goes to onReportFailed. subscribeOn
     * places the upstream work on IO, and observeOn moves the callbacks to the main thread, where
     * dialog calls must run.
     */
    fun sendReport(dialog: Dialog? = null, issueDescription: String, emailId: String, password: String, firstName: String?, lastName: String?, calContext: String = "") {
        getApplicationInfoUseCase.execute()
                .flatMap { issueText -> gatherLogsForIssue(issueDescription, issueText) }
                .flatMapCompletable { logsFile -> sendLogsForFile(emailId, issueDescription, password, firstName, lastName, logsFile) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { dismissDialog(dialog) }
                .subscribe({ onReportSent(calContext, dialog) }, { onReportFailed(calContext, dialog, it) })
                .addTo(disposables)
    }


    /**
     * The log provider gets one string: the user's description, a space, then the application info
     * text.
     */
    private fun gatherLogsForIssue(issueDescription: String, issueText: String) =
            gatherLogsUseCase.execute("$issueDescription $issueText")

    private fun sendLogsForFile(
            emailId: String,
            issueDescription: String,
            password: String,
            firstName: String?,
            lastName: String?,
            logsFile: File
    ) =
            sendLogsDirectlytoApiUsecase.submit(
                    LogData(logsFile, emailId, issueDescription),
                    emailId,
                    password,
                    firstName ?: "",
                    lastName
            )

    private fun dismissDialog(dialog: Dialog?) {
        if (dialog != null) {
            dialog.dismiss()
        }
    }

    /**
     * Only logs success; calContext just tags the log line so callers can tell which flow sent the
     * report.
     */
    private fun onReportSent(calContext: String, dialog: Dialog?) {
        Timber.d("ReportUtility: $calContext sendReportWithOutUserInteraction logs sent success")
        if (dialog != null) {
            dialog.dismiss()
        }

    }

    private fun onReportFailed(calContext: String, dialog: Dialog?, t: Throwable) {
        Timber.e(t, "ReportUtility: $calContext sendReportWithOutUserInteraction logs failed")
        if (dialog != null) {
            dialog.dismiss()
        }
    }


}
