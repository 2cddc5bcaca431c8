/*
 * Handles a failed transition purchase call. It logs the failure through the view model, sends the
 * logs and uploads them with the plan id and the returned uid. Whether the upload completes or
 * fails, it shows the same server-error dialog, whose OK button sets the view model's state to
 * FINISH_ACT.
 */
package com.mj.callapp.ui.gui.signup

import android.view.View
import com.ralretra.R
import com.mj.callapp.addTo
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TransitionFailureReporter(private val act: IapSubsActivity) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        Timber.d("MJIap: Server error re purchase through transition api failed")
        // logFailure returns the uid that both mappers below receive, along with planId.
        val planId = act.viewModel.planId
        val uid = act.viewModel.logFailure("Saa Transition Failure", "Server error re purchase through transition api", e)

        // The subscription goes into the activity's disposables. The completion path and the error
        // path both end in the same dialog.
        act.stateStore.sendLogs()
            .flatMap(AppendIssueMapper(uid, act))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable(LogUploadMapper(planId, uid, act))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(privacyActionHandler(act), Consumer<Throwable> { handleError(act) })
            .addTo(act.disposables)
    }

    /**
     * Upload errors are logged, and the server-error dialog is still shown so the flow can finish.
     */
    private fun handleError(act: IapSubsActivity) {
        Timber.d("MJIap: SharingCompletableObserver error ==>")
        sendReportWithOutUserInteraction(false, act)
    }

    /**
     * isSuccess only reaches the log line; the dialog does not depend on it.
     */
    private fun sendReportWithOutUserInteraction(isSuccess: Boolean, act: IapSubsActivity) {
        Timber.d("sendReportWithOutUserInteraction logs sent success")
        Timber.d("MJIap: Server error re purchase through transition api send logs success $isSuccess")

        val serverErrorMessage =
            act.getString(R.string.server_error) + "\n" + act.getString(R.string.could_not_setup_acc)
        MJDialog.Builder(act)
            .setFirstLine(serverErrorMessage)
            .setButton2(R.string.ok, View.OnClickListener { onErrorDialogOk(act) })
            .build()
            .show()
    }

    private fun privacyActionHandler(act: IapSubsActivity): Action {
        return Action { sendReportWithOutUserInteraction(true, act) }
    }

    /**
     * OK writes FINISH_ACT to the view model's state store; the dialog does nothing else.
     */
    private fun onErrorDialogOk(act: IapSubsActivity) {
        act.viewModel.stateStore.value = IapSubsState.FINISH_ACT
    }
}
