package com.mj.callapp.ui.gui.signin

import android.content.Context
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SignInViewModel () {

    // Coroutine body that reports the given error through the view model
    private class ShowErrorSuspendLambda(
        private val viewModel: SignInViewModel,
        private val context: Context,
        private val exception: Exception
    ) : suspend (CoroutineScope) -> Unit {

        /**
         * The scope is ignored. The captured context and exception go straight to showError.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            viewModel.showError(context, exception)
        }
    }

    // Logs failures of the purchase query coroutines
    class PurchaseErrorHandler(key: CoroutineExceptionHandler.Key)
        : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        /**
         * Failures are only logged: nothing reaches the user and the exception is not rethrown.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, "Error encountered while querying purchases")
        }
    }
}
