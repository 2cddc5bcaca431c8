/*
 * Logs out in six ordered steps: unregister sip, sign out remotely, push recent calls and
 * contacts, optionally clear credentials, then reset the app.
 */
package app.account

import app.sip.usecase.RecoverFromErrorUseCase
import app.usecase.ParamCompletableUseCase
import calls.CallsSyncCommand
import contacts.usecase.PushOutRemoteContacts
import io.reactivex.Completable

class FullLogoutUseCase(
    private val resetApplicationUseCase: ResetAfterLogoutUseCase,
    private val logoutApiUseCase: LogoutApiUseCase,
    private val pushRecentCallsToApiUseCase: CallsSyncCommand,
    private val unregisterSipUseCase: RecoverFromErrorUseCase,
    private val pushOutAllRemoteContactsUseCase: PushOutRemoteContacts,
    private val clearCredentialsUseCase: ClearCredentialsUseCase
) : ParamCompletableUseCase<Boolean> {

    override fun execute(skipClear: Boolean): Completable {
        return logout(skipClear)
    }

    /**
     * Only the first and last steps can fail the chain, and an unregister error stops it before
     * anything else runs. With skipClear true the credentials step completes without work, so
     * logout(true) still signs out, pushes data and resets the app.
     */
    fun logout(skipClear: Boolean): Completable =
            Completable.concat(
                    listOf(
                            unregisterSipUseCase.execute(),
                            logoutApiUseCase.execute().onErrorComplete(),
                            pushRecentCallsToApiUseCase.execute().onErrorComplete(),
                            pushOutAllRemoteContactsUseCase.execute().onErrorComplete(),
                            clearCredentials(skipClear, clearCredentialsUseCase).onErrorComplete(),
                            resetApplicationUseCase.execute()
                    )
            )
}
