/*
 * Background job that pushes contacts through a use case, blocking the worker thread until the
 * returned completable finishes or errors.
 */
package com.mj.callapp.background

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import contacts.usecase.PushOutRemoteContacts
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UploadContactsWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters),
    KoinComponent {

    private val contactsRepo: PushOutRemoteContacts by inject()

    override fun doWork(): Result {

        try {
            Timber.d("pushing contacts doWork()")
            // blockingAwait rethrows the completable's error, which the catch below turns into a
            // retry or a failure.
            contactsRepo.execute().blockingAwait()
        } catch (e: Exception) {
            Timber.e(e, "Problem with pushing contacts")
            // At most four runs: attempts 0 to 2 retry on error, and attempt 3 fails for good.
            if (runAttemptCount >= 3) {
                Timber.d("pushing contacts runattempt count >= 3 $runAttemptCount")
                return Result.failure()
            }
            Timber.d("pushing contacts runattempt count < 3 $runAttemptCount")

            return Result.retry()
        }

        Timber.e("Contacts pushed")
        return Result.success()
    }
}
