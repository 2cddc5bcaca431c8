/*
 * Acts as a failure callback for a suspended migration: it logs the target with the error's
 * user-visible message, then resumes the waiting continuation with that error so the awaiting
 * caller throws it.
 */
package com.mj.callapp.ui.gui.signup

import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

private class MigrationErrorHandler(
    private val target: String,
    private val continuation: Continuation<Unit>
) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        timber.log.Timber.e("Error migrating database to $target: ${error.getUserVisibleMessage()}")
        continuation.resumeWithException(error)
    }
}
