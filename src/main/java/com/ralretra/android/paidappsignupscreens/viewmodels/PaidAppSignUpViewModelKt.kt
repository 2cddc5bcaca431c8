/*
 * Turns throwables into user-facing text and launches view-model coroutines that report failures
 * through the shared apiError flow. Each task clears the error when it starts, catches and logs
 * its own failures locally, and rethrows cancellation. Exceptions that escape the try block fall
 * to the companion handler.
 */
package com.ralretra.android.paidappsignupscreens.viewmodels

import androidx.lifecycle.viewModelScope

import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Any IOException, including subclasses, maps to a fixed network message.
 */
fun Throwable.getUserVisibleMessage(): String {
    val errorMessage =
        if (this is IOException) {
            "There was a network problem"
        } else {
            // Falls back through localizedMessage, then message, then toString, so the result is
            // never null.
            localizedMessage ?: message ?: toString()
        }
    return errorMessage
}

fun PaidAppSignUpViewModel.launchWithErrorHandler(
    taskName: String,
    block: suspend CoroutineScope.() -> Unit
) = viewModelScope.launch(PaidAppSignUpViewModel.handler + CoroutineName("co" + taskName)) {
    // Cleared first so that an earlier task's error does not stay shown while this one runs.
    PaidAppSignUpViewModel.apiError.value = null
    try {
        block()
    } catch (cancellation: CancellationException) {
        // Rethrown so that cancelling viewModelScope still stops the task and is not reported as
        // an error.
        throw cancellation
    } catch (throwable: Throwable) {
        Timber.tag("co" + taskName).e(
            throwable,
            "LocalHandler - " +
                throwable.getUserVisibleMessage() + " ,   " +
                throwable.cause?.getUserVisibleMessage()
        )
        PaidAppSignUpViewModel.apiError.value = throwable.getUserVisibleMessage()
    }
}
