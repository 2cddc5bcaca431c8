package app.work.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

/**
 * This exact string is the input-data key. Any change stops it matching values stored under the
 * existing key.
 */
internal const val ARGUMENT_CLASS_NAME = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"

internal
val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Sets [ListenableWorker.Result.a] as the future's result.
 *
 * @receiver a [SettableFuture] with [ListenableWorker.Result] type.
 * @return whether the result was set.
 */
internal val SettableFuture<ListenableWorker.Result>.isFailure
    get() = hasFailure(this)

/**
 * Sets [ListenableWorker.Result.d] as the future's result.
 *
 * @receiver a [SettableFuture] with [ListenableWorker.Result] type.
 * @return whether the result was set.
 */
internal val SettableFuture<ListenableWorker.Result>.isRetry
    get() = hasRetry(this)

private fun hasFailure(future: SettableFuture<ListenableWorker.Result>) =
    future.set(ListenableWorker.Result.failure())

private fun hasRetry(future: SettableFuture<ListenableWorker.Result>) =
    future.set(ListenableWorker.Result.retry())
