/*
 * Holds error state shared by all sign-up view models: a coroutine exception handler logs a
 * failure and publishes its user-facing message.
 */
package com.ralretra.android.paidappsignupscreens.viewmodels

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

open class PaidAppSignUpViewModel : ViewModel() {

    companion object {
        /**
         * Lives in the companion, so every instance shares it; null means there is no current
         * error.
         */
        var apiError: MutableStateFlow<String?> = MutableStateFlow(value = null)
        /**
         * Also logs the cause's message, which reads "null" when there is no cause.
         */
        val handler = CoroutineExceptionHandler { _, exception ->
            Timber.tag("GlobalHandler").e(
                exception,
                exception.getUserVisibleMessage() + " , " +
                    exception.cause?.getUserVisibleMessage()
            )
            apiError.value = exception.getUserVisibleMessage()
        }
    }
}
