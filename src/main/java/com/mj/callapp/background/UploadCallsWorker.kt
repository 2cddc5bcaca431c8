/*
 * Background job that pushes call logs by running a sync command and blocking until it completes.
 * Any exception is logged and asks WorkManager to retry, until the attempt count reaches three.
 */
package com.mj.callapp.background

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import calls.CallsSyncCommand
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UploadCallsWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters),
    KoinComponent {

    private val callLogRepo: CallsSyncCommand by inject()

    override fun doWork(): Result {

        try {
            Timber.d("pushing callogs doWork()")
            callLogRepo.execute().blockingAwait()
        } catch (e: Exception) {
            Timber.e(e, "Problem with pushing calllogs")
            // runAttemptCount starts at 0, so failures on attempts 0, 1 and 2 retry and a failure
            // on attempt 3 ends the work.
            if (runAttemptCount >= 3) {
                Timber.d("pushing calllogs runattempt count >= 3 $runAttemptCount")
                return Result.failure()
            }
            Timber.d("pushing calllogs runattempt count < 3 $runAttemptCount")
            return Result.retry()
        }

        Timber.d("Call logs pushed")
        return Result.success()
    }
}
