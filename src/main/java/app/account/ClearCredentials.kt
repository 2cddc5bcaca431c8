package app.account

import io.reactivex.Completable

/**
 * With skipClear true, completes without calling the use case.
 */
fun clearCredentials(skipClear: Boolean, clearCredentialsUseCase: ClearCredentialsUseCase): Completable =
        // Chooses the clearing work only when subscribed
        Completable.defer {
            if (skipClear) Completable.complete()
            else clearCredentialsUseCase.execute()
        }
