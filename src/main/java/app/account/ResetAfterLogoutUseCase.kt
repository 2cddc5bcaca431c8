/*
 * Clears account state after logout, stops notifications and workers, then resets the database.
 * The steps run strictly in sequence and none of them swallows errors, so the first failure ends
 * the chain.
 */
package app.account

import app.analytics.Analytics
import app.analytics.CallLogRepository
import app.api.DatabaseManager
import app.api.UserApi
import app.cnam.ClearCnamCacheUseCase
import app.feature.CachedFeaturesProvider
import app.usecase.CompletableUseCase
import app.voicemail.usecases.VoicemailCacheSizeUseCase
import contacts.usecase.PullRemoteContacts
import io.reactivex.Completable

class ResetAfterLogoutUseCase(
    private val resetDbAfterLogoutUseCase: DatabaseManager,
    private val removeAllCredentialsUseCase: ClearSipCredentialsUseCase,
    private val clearAccountDataUseCase: ClearAccountDataUseCase,
    private val clearVoicemailsCacheUseCase: VoicemailCacheSizeUseCase,
    private val clearCnamCacheUseCase: ClearCnamCacheUseCase,
    private val clearFeaturesCacheUseCase: CachedFeaturesProvider,
    private val clearAuthorizationRepositoryUseCase: ClearAuthorizationUseCase,
    private val clearCredentialsUseCase: ClearCredentialsUseCase,
    private val notifications: Analytics,
    private val workersUtility: CallLogRepository,
    private val cleanCacheUseCase: PullRemoteContacts,
    private val accountDataRepository: UserApi
) : CompletableUseCase {

    /**
     * Called only from the fromAction step, so it runs after every caching and credential step has
     * completed.
     */
    private fun stopNotificationsAndWorkers() {
        notifications.stop()
        workersUtility.stop()
    }

    /**
     * All use case calls run when execute builds the list; only their subscription waits.
     * resetAfterLogout is attached with andThen, so the database is reset only when every concat
     * step has completed, and any failure leaves it untouched with notifications still running.
     */
    override fun execute(): Completable =
        Completable.concat(
            listOf(
                removeAllCredentialsUseCase.execute(),
                clearAuthorizationRepositoryUseCase.execute(),
                clearAccountDataUseCase.execute(),
                accountDataRepository.deleteUser(),
                clearCnamCacheUseCase.execute(),
                clearFeaturesCacheUseCase.execute(),
                cleanCacheUseCase.execute(),
                Completable.fromAction { stopNotificationsAndWorkers() })
        )
            .andThen(
                resetDbAfterLogoutUseCase.resetAfterLogout()
            )
}
