/*
 * Handles a final failure of the payment status update. UpdatePaymentFailureHandler turns the
 * error held in lastError into issue text. For a new sign-up it only emits a payment status event
 * carrying that text. Otherwise it gathers a logs file, appends the issue, uploads it, and on
 * success shows a dialog whose OK button finishes the flow. LogsUploadErrorListener handles a
 * failed upload, treating fraud accounts apart from other errors.
 */
package com.mj.callapp.ui.gui.signup

import com.ralretra.R
import com.mj.callapp.addTo
import com.mj.callapp.ui.view.MJDialog
import app.errors.FraudAccountException
import exceptions.RetryAfterException
import exceptions.SignUpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import model.PaymentStatusEvent
import timber.log.Timber

internal class UpdatePaymentFailureHandler(
    private val activity: IapSubsActivity,
    private val lastError: Ref.ObjectRef<Throwable?>,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.Forest.e(e, "MJIap: updatePaymentStatus failed")
        val sipAlias: String = viewModelOf(activity).sipAlias()
        var issue = "UpdatePaymentStatus failed"
        if (lastError.element != null) {
            if (lastError.element is RetryAfterException) issue += "503 retries exhausted"
            // Example: a SignUpException with status 409 replaces the text with " 409 retries
            // exhausted". This check comes last, so it overrides the RetryAfterException suffix.
            if (lastError.element is SignUpException) issue =
                " ${(lastError.element as SignUpException).statusCode()} retries exhausted"
        }
        // A new holder is made for each failure and shared by AppendIssueMapper and
        // LogUploadMapper, so the upload sends the text with the suffix appended.
        val lastIssue = Ref.ObjectRef<String>()
        lastIssue.element = viewModelOf(activity).buildIssue("SignUpFailure", issue, e)
        if (viewModelOf(activity).isNewSignUp()) {
            IapSubsActivity.paymentStatusEvents().onNext(
                PaymentStatusEvent("update.payment.failure.new.signup", e, lastIssue.element)
            )
        } else {
            // Collect the logs together with the issue description and upload them
            getFileFlowable(activity)
                .flatMap(AppendIssueMapper(lastIssue, activity))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(LogUploadMapper(sipAlias, lastIssue, activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // Runs on the main thread because of the last observeOn, which the dialog
                        // below needs.
                        Timber.Forest.d("sendReportWithOutUserInteraction logs sent success")
                        Timber.Forest.d("MJIap: UpdatePaymentStatus send logs success true")
                        val message = activity.getString(R.string.server_error) + "\n" +
                            activity.getString(R.string.could_not_setup_acc)
                        MJDialog.Builder(activity)
                            .setFirstLine(message)
                            .setButton2(R.string.ok) {
                                viewModelOf(activity).navigationEvents()
                                    .o(IapSubsState.FINISH)
                            }.build().show()
                    },
                    LogsUploadErrorListener(activity)
                ).addTo(disposablesOf(activity))
        }
    }
}

internal class LogsUploadErrorListener(
    private val activity: IapSubsActivity,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.Forest.d("sendReportWithOutUserInteraction logs sent failed $e")
        Timber.Forest.d("MJIap: UpdatePaymentStatus send logs success false")
        // Fraud accounts get a dialog that cannot be cancelled, so OK is the only way out and
        // leads to FINISH_ACT; other errors go to handleError with the value 1.
        if (e is FraudAccountException) MJDialog.Builder(activity)
            .setFirstLine(R.string.fraud_account_msg)
            .setButton2(R.string.ok) {
                viewModelOf(activity).navigationEvents()
                    .o(IapSubsState.FINISH_ACT)
            }.build().apply {
                setCancelable(false)
            }.show()
        else viewModelOf(activity).handleError(activity, e, 1)
    }
}
