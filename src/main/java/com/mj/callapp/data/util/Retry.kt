package com.mj.callapp.data.util

import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import app.errors.MessageRuntimeException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Call the passed [block] and retry it, if checks on the result with [isTransientError]
 * and exceptions with [shouldRetry] allow so. If [block] throws an exception, [shouldRetry]
 * is called to decide whether to retry and which delay to use. If the delay set by that function
 * is not set, [initialDelay] is multiplied by [factor] ^ n, where n is the number of retries
 * done so far, and delayed for that much but at most [maxDelay]. After [maxRetries] - 1 attempts,
 * [block] is called one last time; its result is returned unchecked and its exceptions are
 * thrown.
 */
suspend fun <T> retry(
    maxRetries: Int = 5,
    initialDelay: Duration = 1.seconds,
    maxDelay: Duration = 16.seconds,
    factor: Int = 2,
    shouldRetry: (Exception) -> Pair<Boolean, Int?> = defaultRetryChecker,
    delayFor: suspend (Duration) -> Unit = { delay(it) },
    block: suspend () -> T,
): T {
    val jobName = coroutineContext[CoroutineName]?.name ?: "unknown"
    // With the default of 5, there are four guarded attempts and then one unguarded call. A
    // maxRetries of 1 or less skips the loop.
    repeat(maxRetries - 1) { n ->
        try {
            val result = block()
            when {
                // Turns a non-success Response into an exception, so it goes through shouldRetry
                // like a thrown error.
                result is Response<*> && result.isTransientError -> throw HttpException(result)
                else -> return result
            }
        } catch (ex: Exception) {
            when (ex) {
                is CancellationException -> {
                    Timber.w("$jobName: API call cancelled: ${ex.getUserVisibleMessage()}")
                    // Cancellation is always rethrown and never retried.
                    throw ex
                }
                else ->
                    shouldRetry(ex).also { (shouldDelay, delaySeconds) ->
                        if (!shouldDelay) {
                            Timber.d("$jobName: No delay allowed for last failed API call: $ex")
                            throw ex
                        }
                        // A delay from shouldRetry wins over backoff and is not capped by
                        // maxDelay.
                        val delayDuration = delaySeconds?.seconds
                            ?: (initialDelay * factor.pow(n)).coerceAtMost(maxDelay)
                        Timber.d("$jobName: would retry last API after $delayDuration for error $ex")
                        delayFor(delayDuration)
                    }
            }
        }
    }
    // The result is returned without the transient-error check, and any exception propagates.
    return block()
}

fun noRetry(): Pair<Boolean, Int?> = Pair(false, null)

fun retryAfter(delaySeconds: Int): Pair<Boolean, Int?> = Pair(true, delaySeconds)

fun retryWithDefaultDelay(): Pair<Boolean, Int?> = Pair(true, null)

/**
 * Default check to decide whether to retry a failed request: server errors (using the
 * Retry-After header when present) and I/O errors are retried, anything else is not.
 */
val defaultRetryChecker: (Exception) -> Pair<Boolean, Int?> = { ex: Exception ->
    when (ex) {
        is HttpException ->
            if (ex.isServerError) {
                // Only whole seconds parse. Any other Retry-After value falls back to the default
                // delay.
                ex.response()
                    ?.headers()
                    ?.get("Retry-After")
                    ?.toIntOrNull()
                    ?.let { retryAfter(it) }
                    ?: retryWithDefaultDelay()
            } else noRetry()
        is IOException -> retryWithDefaultDelay()
        else -> noRetry()
    }.also { (result, delay) ->
        val url = (ex as? HttpException)?.response()?.raw()?.request?.url?.toString() ?: ""
        Timber.d("defaultRetryChecker: would retry $url: $result, for $delay for exception $ex")
    }
}

/**
 * Returns null for a successful response, otherwise an exception carrying the response's
 * error message.
 */
fun Response<*>.toFailure(): Exception? =
    if (isSuccessful)
        null
    else
        MessageRuntimeException(errorMessage())

val <T> Response<T>.isClientError: Boolean
    get() {
        val code = code()
        return code >= 400 && code < 500
    }

val <T> Response<T>.isTransientError: Boolean
    get() {
        // Any non-success code outside 400..499 counts as transient, including 3xx.
        return !isSuccessful && !isClientError
    }

val HttpException.isServerError: Boolean
    get() = code() in 500..599

fun Int.pow(n: Int): Int {
    return when {
        // A negative exponent gives 0, so a negative n would make the delay zero.
        n < 0 -> 0
        else -> (1..n).fold(1) { acc, _ -> acc * this }
    }
}
