/*
 * Signs out remotely while ignoring errors, unregisters sip, then wipes all local data; an
 * unregister error stops the chain before the wipe runs.
 */
package app.account

import app.sip.usecase.RecoverFromErrorUseCase
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class LogoutUseCase(
    private val resetApplicationUseCase: ClearAllDataUseCase,
    private val logoutApiUseCase: LogoutApiUseCase,
    private val unregisterSipUseCase: RecoverFromErrorUseCase
) : CompletableUseCase {

    override fun execute(): Completable = Completable.concat(
        listOf(
            logoutApiUseCase.execute().onErrorComplete(),
            unregisterSipUseCase.execute(),
            resetApplicationUseCase.execute()
        )
    )
}
