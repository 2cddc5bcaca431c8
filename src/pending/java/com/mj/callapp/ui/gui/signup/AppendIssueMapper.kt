/*
 * Appends a suffix to the shared issue text and asks the billing manager to write a logs file
 * containing that text.
 */
package com.mj.callapp.ui.gui.signup

import io.reactivex.SingleSource
import java.io.File
import kotlin.jvm.internal.Ref

internal class AppendIssueMapper(
    private val lastIssue: Ref.ObjectRef<String>,
    private val activity: IapSubsActivity,
) : (String) -> SingleSource<out File> {
    override fun invoke(suffix: String): SingleSource<out File> {
        // Example: "X" plus "net" gives "X net"; later steps read the updated holder.
        lastIssue.element = "${lastIssue.element} $suffix"
        return billingManagerOf(activity).createLogsFile(lastIssue.element)
    }
}
