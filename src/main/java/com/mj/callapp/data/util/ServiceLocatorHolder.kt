/*
 * RetryExecutor wraps the retry helper and counts how many times its retry decision is consulted,
 * using a counter shared with the decision lambda. Once retry returns a result and at least one
 * decision was taken, it reports the origin, the count, whether the call succeeded, an
 * expected-response label and any failure to an injected ResultCallback.
 */
package com.mj.callapp.data.util

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

internal class ServiceLocatorHolder {

    companion object RetryExecutor : KoinComponent {

        private val serviceLazy: Lazy<ResultCallback> = inject()

        private val service: ResultCallback
            get() = serviceLazy.value

        private fun nextRetryDecision(
            retryCount: Ref.IntRef,
            retryChecker: (Exception) -> Pair<Boolean, Int?>,
            exception: Exception
        ): Pair<Boolean, Int?> {
            // The counter grows before the checker runs, so every consulted decision counts, even
            // one that declines to retry.
            retryCount.element++
            return retryChecker.invoke(exception)
        }

        suspend fun <T> retryWithBackoff(
            origin: String? = null,
            expectedResponse: String? = null,
            maxRetries: Int = 5,
            initialDelay: Duration = 1.toDuration(DurationUnit.SECONDS),
            maxDelay: Duration = 16.toDuration(DurationUnit.SECONDS),
            factor: Int = 2,
            retryChecker: (Exception) -> Pair<Boolean, Int?> = defaultRetryChecker,
            waiter: suspend (Duration) -> Unit = { delay(it) },
            block: suspend () -> T
        ): T {
            // An IntRef lets the decision lambda change a counter that is read here after retry
            // returns.
            val retryCount = Ref.IntRef()
            retryCount.element = 0

            val result = retry(
                maxRetries,
                initialDelay,
                maxDelay,
                factor,
                { nextRetryDecision(retryCount, retryChecker, it) },
                waiter,
                block
            )

            // Only report when at least one retry happened
            if (retryCount.element.toUInt() > 0u) {
                // Origin falls back to the Retrofit request URL and then to an empty string. A
                // result that is not a Response counts as successful, and the label falls back to
                // the coroutine's name.
                service.onResult(
                    origin ?: (result as? Response<*>)?.raw()?.request?.url?.toString() ?: "",
                    retryCount.element.toUInt().toInt(),
                    (result as? Response<*>)?.isSuccessful ?: true,
                    expectedResponse ?: coroutineContext[CoroutineName]?.name
                    ?: "",
                    (result as? Response<*>)?.toFailure(),
                )
            }

            // If retry throws instead, the code after it does not run, so no report is sent.
            return result
        }
    }
}
