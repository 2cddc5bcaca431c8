/*
 * Decides, per failure of an RxJava source, whether and when to retry. Each error is stored in
 * lastError, then a one-shot timer is returned for retryable kinds and anything else is rethrown,
 * which ends the retries.
 */
package com.mj.callapp.ui.gui.signup

import app.errors.CodeRuntimeError as RetryAfterException
import app.errors.DescribedRuntimeError as SignUpException
import io.reactivex.Flowable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.reactivestreams.Publisher
import timber.log.Timber

internal class RetryErrorsMapper(
    private val lastError: Ref.ObjectRef<Throwable?>,
    private val retrySeconds: Int,
) : (Flowable<Throwable>) -> Publisher<*> {
    override fun invoke(errors: Flowable<Throwable>): Publisher<*> {
        return errors.flatMap { e ->
            Timber.Forest.d("MJ: send UpdatePaymentStatus  $e")
            lastError.element = e
            // Network failures retry after 5 seconds, server-side failures after their own delay
            if (e.cause?.cause is SocketTimeoutException || e.cause?.cause is UnknownHostException) {
                Flowable.timer(5, TimeUnit.SECONDS)
            } else if (e is RetryAfterException) {
                // The error's code is the delay in seconds, so code 30 waits 30 seconds.
                Flowable.timer(e.code.toLong(), TimeUnit.SECONDS)
            } else if (e is SignUpException) {
                Flowable.timer(retrySeconds.toLong(), TimeUnit.SECONDS)
            } else {
                // Cleared first so that an error which is not retried leaves no stale cause for
                // whoever reads lastError.
                lastError.element = null
                throw e
            }
        }
    }
}
