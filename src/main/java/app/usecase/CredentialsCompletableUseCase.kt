package app.usecase

import io.reactivex.Completable

/** A use case that submits one value together with four credential values; completes or fails. */
interface CredentialsCompletableUseCase<P, C1, C2, C3, C4> {
    fun submit(param: P, credential1: C1, credential2: C2, credential3: C3, credential4: C4): Completable
}
