/*
 * Wipes local account data by running thirteen clearing steps one after another, with stopping
 * notifications and workers as the last one. Completable.concat subscribes to each step only after
 * the previous one completes, so a failure in any step without onErrorComplete ends the whole
 * chain early.
 */
package app.account

import app.analytics.Analytics
import app.analytics.CallLogRepository
import app.api.UserApi
import app.feature.CachedFeaturesProvider
import app.cnam.ClearCnamCacheUseCase
import app.usecase.CompletableUseCase
import app.voicemail.usecases.VoicemailCacheSizeUseCase
import calls.CallsClearCommand
import contacts.usecase.PullRemoteContacts
import contacts.usecase.PurgeCacheUseCase
import io.reactivex.Completable
import message.usecase.ClearMessagesUseCase

class ClearAllDataUseCase(
    private val clearMessagesUseCase: ClearMessagesUseCase,
    private val removeAllCredentialsUseCase: ClearSipCredentialsUseCase,
    private val clearRecentCallsUseCase: CallsClearCommand,
    private val clearAccountDataUseCase: ClearAccountDataUseCase,
    private val clearVoicemailsCacheUseCase: VoicemailCacheSizeUseCase,
    private val clearCnamCacheUseCase: ClearCnamCacheUseCase,
    private val clearFeaturesCacheUseCase: CachedFeaturesProvider,
    private val clearAuthorizationRepositoryUseCase: ClearAuthorizationUseCase,
    private val clearCredentialsUseCase: ClearCredentialsUseCase,
    private val notifications: Analytics,
    private val workersUtility: CallLogRepository,
    private val cleanCacheUseCase: PullRemoteContacts,
    private val accountDataRepository: UserApi,
    private val clearContactsUseCase: PurgeCacheUseCase
) : CompletableUseCase {

    /**
     * Runs only through the fromAction wrapper, so it waits until every earlier step has
     * completed.
     */
    private fun stopNotificationsAndWorkers() {
        notifications.stop()
        workersUtility.stop()
    }

    /**
     * Every execute call here runs eagerly when this method builds the list; only the
     * subscriptions are sequential. The message, recent call and voicemail steps drop their value
     * with ignoreElement and turn errors into completion, so they never stop the chain.
     */
    override fun execute(): Completable =
        Completable.concat(
            listOf(
                clearMessagesUseCase.execute().ignoreElement().onErrorComplete(),
                removeAllCredentialsUseCase.execute(),
                clearRecentCallsUseCase.execute().ignoreElement().onErrorComplete(),
                clearVoicemailsCacheUseCase.execute().ignoreElement().onErrorComplete(),
                clearAuthorizationRepositoryUseCase.execute(),
                clearAccountDataUseCase.execute(),
                accountDataRepository.deleteUser(),
                clearCnamCacheUseCase.execute(),
                clearFeaturesCacheUseCase.execute(),
                clearCredentialsUseCase.execute(),
                cleanCacheUseCase.execute(),
                clearContactsUseCase.execute(),
                Completable.fromAction { stopNotificationsAndWorkers() }
            )
        )
}
