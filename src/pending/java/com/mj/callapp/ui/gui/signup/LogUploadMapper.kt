/*
 * Uploads a logs file by wrapping it with the alias and issue text in a LogUploadRequest, then
 * sends it through the IAP store with the view model's SIP alias, user name and email.
 */
package com.mj.callapp.ui.gui.signup

import io.reactivex.CompletableSource
import java.io.File
import kotlin.jvm.internal.Ref
import model.LogUploadRequest
import timber.log.Timber

internal class LogUploadMapper(
    private val alias: String,
    private val lastIssue: Ref.ObjectRef<String>,
    private val activity: IapSubsActivity,
) : (File) -> CompletableSource {
    override fun invoke(logsFile: File): CompletableSource {
        // lastIssue is read when invoke runs, so it already includes any suffix appended earlier
        // in the chain.
        Timber.Forest.d("sendLog: (sipAlias: $alias, issue: ${lastIssue.element}, file size: ${logsFile.length()} bytes)")
        return iapStoreOf(activity)
            .sendLogs(
                LogUploadRequest(
                    logsFile,
                    alias,
                    lastIssue.element
                ), viewModelOf(activity).sipAlias(),
                viewModelOf(activity).userName(),
                viewModelOf(activity).userEmail()
            )
    }
}
