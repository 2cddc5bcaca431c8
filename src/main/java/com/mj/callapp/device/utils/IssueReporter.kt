/*
 * Builds issue reports from a log file and account data, then uploads them through Rx chains built
 * on Koin-injected use cases. reportIssue sends the current credentials through the private step
 * functions in turn, each pairing them with the next value, then uploads with the log sender and
 * only logs the outcome. sendLogs uploads with the submitter and reports to the caller's callbacks
 * on the main thread. Both add their subscription to one shared composite and remove it when the
 * chain ends.
 */
package com.mj.callapp.device.utils

import app.account.AccountDataObservableUseCase
import app.account.SipCredentialsStreamUseCase
import app.account.GetCredentialsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.logs2.IssueLogFileProvider
import app.logs2.LogDataSender
import app.logs2.LogDataSubmitter
import app.logs2.LogsSource
import app.model.AccountData
import app.model.Credentials
import app.model.LogData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.io.File

object IssueReporter : KoinComponent {

    // Lazy удерживают Koin-зависимости до первого использования.
    private val credentialsRepository: SipCredentialsStreamUseCase by inject()
    private val logFileWriter: IssueLogFileProvider by inject()
    private val logUploader: LogDataSubmitter by inject()

    // Источник текущих учётных данных SIP-аккаунта.
    private val callAccountRepository: GetCredentialsUseCase by inject()

    /**
     * Only its first emission is read, in fetchCallAccountsSingle.
     */
    private val accountRepository: AccountDataObservableUseCase by inject()
    private val appInfoProvider: LogsSource by inject()
    private val fileLogSender: LogDataSender by inject()
    /**
     * Both public methods use this to hold running report subscriptions, and each chain removes
     * its own when it terminates by calling delete, which does not dispose it.
     */
    private val disposables = CompositeDisposable()

    /**
     * No callback reaches the caller, so success and failure are only written to Timber.
     */
    fun reportIssue(issueDescription: String) {
        // Declared before it is assigned so that the doFinally lambda can find the subscription it
        // belongs to.
        var disposable: Disposable? = null
        disposable = callAccountRepository.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap { reusableCredentials -> fetchCallAccountsSingle(reusableCredentials) }
            .observeOn(Schedulers.io())
            .flatMap { accountCredentialsPairs -> buildSipSingle(accountCredentialsPairs) }
            .flatMap { accountCredentialsPairs -> buildLogFileSingle(issueDescription, accountCredentialsPairs) }
            .flatMapCompletable { accountCredentialsFile -> sendLogsCompletable(issueDescription, accountCredentialsFile) }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disposable?.let { disposables.delete(it) } }
            .subscribe({ logSuccess() }, { e -> logSendError(e) })
        disposable.addTo(disposables)
    }

    /**
     * Дополняет учётные данные текущим аккаунтом из репозитория.
     */
    private fun fetchCallAccountsSingle(reusableCredentials: Credentials) = accountRepository.execute()
            .firstOrError()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .map { callAccount -> reusableCredentials to callAccount }

    /**
     * The account value from the previous step is dropped here, and the credentials move on paired
     * with the string from the logs source.
     */
    private fun buildSipSingle(pair: Pair<Credentials, AccountData>) =
        appInfoProvider.execute()
            .map { appInfo -> pair.first to appInfo }

    /**
     * The file text is the description, a space, then that string, so "No audio" and "abc" give
     * "No audio abc".
     */
    private fun buildLogFileSingle(issueDescription: String, pair: Pair<Credentials, String>) =
        logFileWriter.execute("$issueDescription ${pair.second}")
            .map { file -> pair.first to file }

    /**
     * The alias comes from the credentials' login, while sendLogs takes it from sipLogin.
     */
    private fun sendLogsCompletable(issueDescription: String, pair: Pair<Credentials, File>) =
        fileLogSender.execute(
            LogData(
                logsFile = pair.second,
                sipAlias = pair.first.login,
                issue = issueDescription
            )
        )
            .subscribeOn(Schedulers.io())

    private fun logSuccess() {
        Timber.d("Logs sent successfully")
    }

    private fun logSendError(e: Throwable) {
        Timber.e(e, "Error while sending logs")
    }

    /**
     * Прямая отправка логов.
     * onSuccess/onFailure выполнятся на Main-потоке.
     */
    fun sendLogs(
        issueDescription: String,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Holds the alias between the flatMap that reads the credentials and the later step, which
        // receives only the file; a null sipLogin becomes an empty alias.
        var capturedSipAlias = ""
        var disposable: Disposable? = null
        // Only the first credentials emission is taken, so later updates do not start more
        // uploads.
        disposable = credentialsRepository.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .firstOrError()
            .observeOn(Schedulers.io())
            .flatMap { credentialsInfo ->
                capturedSipAlias = credentialsInfo.sipLogin ?: ""
                logFileWriter.execute(issueDescription)
            }
            .flatMapCompletable { file ->
                Timber.d("Sending logs (sipAlias: $capturedSipAlias, issue: $issueDescription, file size: ${file.length()} bytes)")
                logUploader.execute(
                    LogData(
                        logsFile = file,
                        sipAlias = capturedSipAlias,
                        issue = issueDescription
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disposable?.let { disposables.delete(it) } }
            .subscribe({ onSuccess() }, { e -> onFailure(e) })
        disposable.addTo(disposables)
    }

    /**
     * Each constant carries its sent name in eventName, which differs from the constant's own
     * name, so callers need eventName rather than name.
     */
    enum class AnalyticsEvent(val eventName: String) {
        resync("resync"),
        credit("p-credit"),
        appLogUpload("p-applog-upload"),
        startBugReport("p-br-s"),
        uploadBugReport("p-br-u"),
        cancelBugReport("p-br-c")
    }

}
