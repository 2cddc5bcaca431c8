/*
 * Implements the call-history repository over a local call DAO and a remote call-log store,
 * keeping the two in step through a stored data version and a dirty flag in the key-value
 * repository. Local edits call scheduleUploadIfDirty, which sets the flag and enqueues a delayed
 * WorkManager upload. flushHistory later pushes every local call with version plus one, but only
 * while the flag is true. clearHistoryEntries pulls the remote copy, replaces the local calls and
 * adopts the remote version. A 401 on either path starts recovery and a session reset, and a 455
 * on push becomes a SyncException that forces a pull.
 */
package com.mj.callapp.data.recents

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.mj.callapp.background.UploadCallsWorker
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.authorization.service.pojo.EncodedDataRequestApi
import com.mj.callapp.data.authorization.service.pojo.EncodedNetstoreRequest
import com.mj.callapp.data.util.ResponseDecoder as DbKeyCoder
import com.mj.callapp.data.util.AuthRequestBuilder as DbKeyGenerator
import com.mj.callapp.data.util.addTo
import app.db.user.RealmConfigurations
import app.calls.CallRepository
import app.errors.SyncException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.account.ResetAfterLogoutUseCase
import app.mapper.CallLogMapper
import app.mapper.CallMapper
import app.model.AccountData
import app.model.CallLogEntry
import app.model.Credentials
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.matomo.sdk.Tracker
import org.matomo.sdk.extra.TrackHelper
import app.storage.repository.KeyValueRepository
import app.sip.usecase.RecoverFromErrorUseCase
import remote.CallsRemoteService
import app.api.HistoryDao
import app.api.SyncSettings
import app.api.UserApi
import retrofit2.Response
import timber.log.Timber
import java.util.Comparator
import java.util.concurrent.TimeUnit
import kotlin.comparisons.compareValues

class CallLogsRepositoryImpl(private val context: Context, private val callDao: CallRepository, private val credentialsDataStore: DeviceLocalSource, private val persistentParamDao: KeyValueRepository, private val dbKeyCoder: DbKeyCoder, private val accountDataRepository: UserApi, private val netstoreCallsRemoteService: CallsRemoteService, private val callModelConverter: CallMapper, private val dbKeyGenerator: DbKeyGenerator, private val tracker: Tracker) : HistoryDao, KoinComponent {

    /**
     * Koin lazy injections; each is resolved on the first .value read in its getter below, not
     * when the repository is built.
     */
    private val authService: Lazy<RecoverFromErrorUseCase> = inject()

    private val sessionStore: Lazy<ResetAfterLogoutUseCase> = inject()

    private val analyticsTracker: Lazy<SyncSettings> = inject()

    /**
     * Keeps the last value passed to setHistoryLocked and replays it to each new observer of
     * observeHistoryAvailable.
     */
    private val testCallDetailsSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Shared by addTag and cancelAllWorkByTag, so each new schedule replaces any upload this class
     * left pending.
     */
    private val uploadWorkTag: String = "upload.calls.work.tag"
    private val callDurationSubject: PublishSubject<Long> = PublishSubject.create()
    /**
     * Collects the subscriptions this repository starts on its own, the upload scheduling and the
     * 401 recovery after a GET.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val callLogMapper: CallLogMapper = CallLogMapper(callModelConverter)

    /**
     * Written by setHistoryVisible and read back in putCallLogsRequest, in a private preferences
     * file that defaults to false.
     */
    private fun setOverrideChvalPref(overrideChval: Boolean) {
        this.context.getSharedPreferences("MJ_OVERRIDE_CHVAL", Context.MODE_PRIVATE).edit().putBoolean("overrideChval", overrideChval).apply()
    }

    private fun isOverrideChval(): Boolean {
        return this.context.getSharedPreferences("MJ_OVERRIDE_CHVAL", Context.MODE_PRIVATE).getBoolean("overrideChval", false)
    }

    private fun getAnalyticsTracker(): SyncSettings {
        return this.analyticsTracker.value
    }

    private fun getSessionStore(): ResetAfterLogoutUseCase {
        return this.sessionStore.value
    }

    private fun getAuthService(): RecoverFromErrorUseCase {
        return this.authService.value
    }

    // Marks the local call logs as dirty and schedules a delayed upload worker.
    private fun scheduleUploadIfDirty() {
        // The profile is fetched only after saveDirtyFlag completes, so the flag is already true
        // even if the profile fetch fails; first is the upload delay and second the retry timeout.
        saveDirtyFlag(true).andThen(this.accountDataRepository.getProfile()).map { account: AccountData -> account.callLogsUploadDelayTimeout to account.callLogsUploadRetryTimeout }.subscribe({ (first, second) ->
            Timber.d("Scheduling upload calls worker with delay $first ms")
            // With a delay of zero or less nothing is enqueued, but the dirty flag stays true, so
            // the next flushHistory still pushes.
            if (first > 0) {
                // Cancelling before enqueueing restarts the delay on each edit: with a 30000 ms
                // delay, edits at t=0 and t=20000 leave a single upload due no earlier than
                // t=50000.
                WorkManager.getInstance(this.context).cancelAllWorkByTag(this.uploadWorkTag)
                Timber.d("Scheduling upload calls worker with delay $first ms,retryDelayTimeOut $second")
                // Retries back off linearly by the account's retry timeout, and the worker waits
                // for a connected network.
                val buildOneTimeWorkRequest = OneTimeWorkRequest.Builder(UploadCallsWorker::class.java).setInitialDelay(first, TimeUnit.MILLISECONDS).setBackoffCriteria(BackoffPolicy.LINEAR, second, TimeUnit.MILLISECONDS).addTag(this.uploadWorkTag).setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
                WorkManager.getInstance(this.context).enqueue(buildOneTimeWorkRequest)
                Timber.d("Scheduled upload calls worker with delay $first ms")
            }
        }, { Timber.e(it, "Error on marking calls to upload") }).addTo(this.disposables)
    }

    private fun setDirtyLog(flag: Boolean) {
        // Only logs; flushHistory calls it with the raw flag before filtering out the clean case.
        if (!flag) {
            Timber.d("No local changes since last push in call-logs..skipping PUT")
        }
    }

    private fun fetchAccountWithCredentials(credentialsData: Credentials): Single<Pair<AccountData, Credentials>> {
        // Moves downstream work to the main thread; the network request later switches itself to
        // the io scheduler.
        return this.accountDataRepository.getProfile().observeOn(AndroidSchedulers.mainThread()).map { account -> account to credentialsData }
    }

    override fun getLatestEntry(): Single<CallLogEntry> {
        // The cutoff is 259200000 ms (72 hours) before now; the entries from getHistoryBefore are
        // then ordered by end time.
        return getHistoryBefore(System.currentTimeMillis() - 259200000).flatMap { entries -> selectLatestCallLog(entries) }
    }

    private fun putCallLogsToRemote(model: List<CallLogEntry>, localVersion: Int): Completable {
        Timber.d("put call logs to remote service")
        // Chain order: stored device credentials, then the account profile, then key derivation,
        // encoding and the PUT.
        return this.credentialsDataStore.getDevice().flatMap { credentialsData: Credentials -> fetchAccountWithCredentialsForPut(credentialsData) }.flatMapCompletable { accountAndCredentials: Pair<AccountData, Credentials> -> putCallLogsRequest(model, localVersion, accountAndCredentials) }
    }

    override fun hasHistory(callId: String): Single<Boolean> {
        Timber.i("isMissedCallExists $callId")
        return this.callDao.hasIncomingCall(callId)
    }

    override fun addHistoryEntry(call: CallLogEntry): Completable {
        return this.callDao.addCall(call)
    }

    override fun deleteHistoryEntry(callId: String): Completable {
        Timber.i("setMissedStatus $callId")
        return this.callDao.markCallSeen(callId)
    }

    override fun insertHistory(callId: String, timestamp: Long, xrtp: String, codecs: String, releaseCode: String): Completable {
        // Runs as soon as this method is called, not when the returned Completable is subscribed,
        // so the dirty flag is set even if that Completable never runs.
        scheduleUploadIfDirty()
        Timber.d("setCallDuration")
        this.callDurationSubject.onNext(System.currentTimeMillis())
        return this.callDao.setCallDuration(callId, timestamp, xrtp, codecs, releaseCode)
    }

    override fun clear(): Single<Long> {
        Timber.d("Clear")
        // The stored version is deleted before the calls are cleared; the emitted Long comes
        // straight from callDao.clear().
        return this.persistentParamDao.delete("call.logs.local.version.id").andThen(this.callDao.clear())
    }

    override fun setHistoryFlag(callId: String, flag: Boolean): Completable {
        scheduleUploadIfDirty()
        Timber.i("setDeclinedStatus $callId status: $flag")
        return this.callDao.setDeclined(callId, flag)
    }

    override fun archiveHistory(): Completable {
        Timber.d("Clear old calls")
        return this.callDao.clearOldCalls()
    }

    override fun pruneHistory(): Completable {
        return this.callDao.unblockAll()
    }

    override fun countHistory(): Flowable<Int> {
        Timber.d("getUnseenCallCount")
        return this.callDao.getMissedUnseenCount()
    }

    override fun setHistoryVisible(visible: Boolean): Completable {
        // fromAction defers the preference write until the Completable is subscribed.
        return Completable.fromAction { setOverrideChvalPref(visible) }
    }

    override fun setHistoryLocked(locked: Boolean): Completable {
        Timber.d("saveTestCallDetails $locked")
        // Emits synchronously at call time; the returned Completable carries no work.
        this.testCallDetailsSubject.onNext(locked)
        return Completable.complete()
    }

    override fun observeHistoryAvailable(): Observable<Boolean> {
        // Before the first setHistoryLocked no value is emitted; an error in the subject becomes a
        // single false.
        return this.testCallDetailsSubject.onErrorReturn { false }
    }

    override fun getAllHistory(): Flowable<List<CallLogEntry>> {
        Timber.d("getAllCalls")
        return this.callDao.observeCalls()
    }

    override fun updateHistoryEntry(callId: String, sentTime: Long, status: Boolean): Completable {
        scheduleUploadIfDirty()
        Timber.i("setMissedStatus $callId sentTime:$sentTime status: $status")
        this.callDurationSubject.onNext(System.currentTimeMillis())
        return this.callDao.setMissed(callId, sentTime, status)
    }

    override fun updateHistory(numbers: List<String>, isBlocked: String): Completable {
        return this.callDao.setBlocked(numbers, isBlocked)
    }

    override fun getHistoryEntry(): Single<CallLogEntry> {
        return this.callDao.getLastOutgoingCall()
    }

    override fun getHistoryByKey(callId: String): Completable {
        return this.callDao.incrementNipCount(callId)
    }

    override fun setHistoryEnabled(anonymous: String, enabled: Boolean): Completable {
        return this.callDao.setAnonymousBlocked(anonymous, enabled)
    }

    override fun resetHistory(): Completable {
        return this.callDao.markAllSeen()
    }

    override fun getHistoryBefore(time: Long): Single<List<CallLogEntry>> {
        Timber.d("getAllCallsAfter $time")
        // Each stored row is mapped to a CallLogEntry through callModelConverter.toModel.
        return this.callDao.getCallsMapped(time) { callModelConverter.toModel(it) }
    }

    override fun deleteHistoryEntries(calls: List<CallLogEntry>): Completable {
        Timber.d("---- deleteAllRecentCalls with callId  ${RealmConfigurations.describeRealmState()}")
        Timber.d("deleteCalls(): calls size: ${calls.size}")
        // Scheduling happens before the deletion is even subscribed, like the other editing
        // methods.
        scheduleUploadIfDirty()
        return this.callDao.deleteRecentCalls(calls)
    }

    override fun clearHistoryEntries(): Completable {
        // Despite its name, this runs a remote GET and replaces the local calls with the remote
        // copy; flushHistory also calls it after a version conflict.
        return this.credentialsDataStore.getDevice().flatMap { credentialsData: Credentials -> fetchAccountWithCredentials(credentialsData) }.flatMapCompletable { accountAndCredentials: Pair<AccountData, Credentials> -> getCallLogsRequest(accountAndCredentials) }
    }

    private fun getCallLogsRequest(accountAndCredentials: Pair<AccountData, Credentials>): Completable {
        val accountData = accountAndCredentials.component1()
        val credentialsData = accountAndCredentials.component2()
        // The key string from createAccount, built from login, password and the account token,
        // becomes the first argument of the GET.
        return this.dbKeyGenerator.createAccount(credentialsData.login, credentialsData.password, false, "", accountData.token, 5).flatMapCompletable { dbKey: String -> getCallLogsFromServer(dbKey) }
    }

    private fun getCallLogsFromServer(dbKey: String): Completable {
        // subscribeOn(io) keeps the request itself off the main thread that the profile step moved
        // to.
        return this.netstoreCallsRemoteService.get(dbKey, this.dbKeyGenerator.platform, this.dbKeyGenerator.versionName, this.dbKeyGenerator.buildStamp).subscribeOn(Schedulers.io()).flatMapCompletable { response -> handleGetResponse(response) }
    }

    private fun handleGetResponse(response: Response<*>): Completable {
        // The recovery chain on 401 is fire-and-forget; this method does not return early, so the
        // body is still decoded and applied below.
        if (response.code() == 401) {
            Timber.d("Netstore GET for call-logs responded 401")
            getAuthService().execute().andThen(getSessionStore().execute()).subscribe({ resetAppOnUnauthorized() }, { Timber.e(it) }).addTo(this.disposables)
        }
        response.headers().get("")
        // The null-safe chain lets a missing body, calls or data fall back to the literal instead
        // of throwing.
        val decoded = this.dbKeyCoder.decodeCallLogs((response.body() as EncodedNetstoreRequest?)?.calls?.data ?: "")
        Timber.d("decodeCallLogsData decoded response  Missed calls size: ${decoded.getMissed().size} Dialed calls size: ${decoded.getDialed().size} Received Calls size: ${decoded.getReceived().size}")
        val fetchedCalls = this.callLogMapper.mapDecoded(decoded)
        Timber.d("fetched call logs size: ${fetchedCalls.size}")
        // The remote version defaults to 0 when the body or calls field is absent.
        val remoteVersion = (response.body() as EncodedNetstoreRequest?)?.calls?.dataVersion ?: 0
        // Steps run in order: replace local calls, prune old ones, adopt the remote version, then
        // mark clean; a failure earlier leaves the dirty flag as it was.
        return this.callDao.refreshCalls(fetchedCalls).andThen(this.callDao.clearOldCalls()).andThen(setLocalVersion(remoteVersion)).andThen(saveDirtyFlag(false))
    }

    override fun flushHistory(): Completable {
        // When the flag is false the filter yields an empty Maybe, and flatMapCompletable
        // completes without any network call.
        return getDirtyFlag().doOnSuccess { flag: Boolean -> setDirtyLog(flag) }.filter { flag -> flag }.flatMap { this.callDao.clearOldCalls().andThen(this.callDao.getAllCalls()).toMaybe() }.flatMap { localCallLogs: List<CallLogEntry> ->
            Timber.d("call logs size to sync in server ${localCallLogs.size}")
            getLocalVersion().map { localVersion -> localVersion to localCallLogs }.toMaybe()
        }.flatMapCompletable { (localVersion, localCallLogs) ->
            Timber.d("local call logs size ${localCallLogs.size}")
            // The pushed version is one above the stored one: a stored 4 sends dataVersion 5, and
            // on 200 handlePutResponse stores 5.
            putCallLogsToRemote(localCallLogs, localVersion + 1).onErrorResumeNext { throwable ->
                if (throwable is SyncException) {
                    Timber.e(throwable, "push call-logs failed due to DataVersionException")
                    clearHistoryEntries().andThen(Completable.error(throwable))
                } else {
                    Completable.error(throwable)
                }
            }
        }.doOnError {
            Timber.e(it, "Couldn't push calls history")
            Timber.d("Problem with pushing call logs do on error")
        }.doOnComplete { Timber.d("push logs to remote service Pushed calls history") }
    }

    private fun handlePutResponse(calls: Response<*>, currentVersion: Int): Completable {
        // 200 commits the version, 401 resets the session, 455 signals a version conflict, and
        // every other code fails the push.
        return when (calls.code()) {
            200 -> {
                Timber.d("Netstore PUT for call-logs responded 200")
                // The version just sent becomes the local version, so the next push sends one
                // more; the dirty flag is cleared only after that write.
                setLocalVersion(currentVersion).andThen(saveDirtyFlag(false))
            }
            401 -> {
                Timber.d("Netstore PUT for call-logs responded 401")
                // Returns complete, so flushHistory logs success on 401 while the local version
                // and the dirty flag stay unchanged.
                getAuthService().execute().andThen(getSessionStore().execute()).subscribe({ resetAppOnUnauthorized() }, { Timber.e(it) })
                Completable.complete()
            }
            455 -> Completable.error(SyncException("Call logs version exception"))
            else -> Completable.error(Exception("push call-log failed"))
        }
    }

    private fun resetAppOnUnauthorized() {
        Timber.d("Reset application")
        // Records the automatic sign-out as an analytics event before the sync settings are
        // changed.
        TrackHelper.track().event("netstore(calls):401", "automatic_sign_out").name("main").with(this.tracker)
        getAnalyticsTracker().setAutoSync(true)
        getAnalyticsTracker().setAutoSyncEnabled(false)
    }

    private fun getLocalVersion(): Single<Int> {
        return this.persistentParamDao.get("call.logs.local.version.id").map { localVersion: String -> parseVersion(localVersion) }
    }

    private fun parseVersion(localVersion: String): Int {
        // A missing value stored as empty text counts as version 0; any other non-numeric text
        // makes parseInt throw NumberFormatException, which fails the Single.
        if (localVersion.length == 0) {
            return 0
        }
        return Integer.parseInt(localVersion)
    }

    private fun setLocalVersion(localVersion: Int): Completable {
        return this.persistentParamDao.put("call.logs.local.version.id", localVersion.toString())
    }

    private fun fetchAccountWithCredentialsForPut(credentialsData: Credentials): Single<Pair<AccountData, Credentials>> {
        return this.accountDataRepository.getProfile().observeOn(AndroidSchedulers.mainThread()).map { account -> account to credentialsData }
    }

    private fun putCallLogsRequest(calls: List<CallLogEntry>, currentVersion: Int, accountAndCredentials: Pair<AccountData, Credentials>): Completable {
        val accountData = accountAndCredentials.component1()
        val credentialsData = accountAndCredentials.component2()
        // Read here only for the log line that follows.
        val overrideChval = isOverrideChval()
        Timber.d("overrideCHVAL value $overrideChval")
        // Calls are mapped together with the version being sent, then encoded before the key is
        // derived.
        val encodeContacts = this.dbKeyCoder.encodeContacts(this.callLogMapper.map(calls, currentVersion))
        return this.dbKeyGenerator.createAccount(credentialsData.login, credentialsData.password, false, "", accountData.token, 5).flatMapCompletable { dbKey: String -> putCallLogsToServer(currentVersion, encodeContacts, dbKey) }
    }

    private fun putCallLogsToServer(currentVersion: Int, encodedCallLog: String, dbKey: String): Completable {
        // The request body carries the same currentVersion that handlePutResponse later stores on
        // success.
        return this.netstoreCallsRemoteService.put(dbKey, this.dbKeyGenerator.platform, this.dbKeyGenerator.versionName, this.dbKeyGenerator.buildStamp, EncodedNetstoreRequest().apply {
            calls = EncodedDataRequestApi().apply {
                dataVersion = currentVersion
                data = encodedCallLog
            }
        }).flatMapCompletable { response -> handlePutResponse(response, currentVersion) }.subscribeOn(Schedulers.io())
    }

    private fun saveDirtyFlag(isDirty: Boolean): Completable {
        // Stored as the text "true" or "false", which parseDirtyFlag reads back.
        return this.persistentParamDao.put("call.logs.local.version.dirty.id", isDirty.toString())
    }

    private fun getDirtyFlag(): Single<Boolean> {
        return this.persistentParamDao.get("call.logs.local.version.dirty.id").map { dirtyFlag: String -> parseDirtyFlag(dirtyFlag) }
    }

    private fun parseDirtyFlag(dirtyFlag: String): Boolean {
        var z = false
        if (dirtyFlag.length != 0) {
            Timber.d("MERGE SYNC getCallLogsLocalVersionDirty $dirtyFlag")
            // parseBoolean gives true only for "true" in any letter case; all other text reads as
            // clean.
            z = java.lang.Boolean.parseBoolean(dirtyFlag)
        }
        return z
    }

    private fun selectLatestCallLog(callLogEntries: List<CallLogEntry>): Single<CallLogEntry> {
        Timber.d("getLastCallLogEntry() list  $callLogEntries")
        // After sorting, index 0 holds the entry with the latest end time.
        val sorted = callLogEntries.sortedWith(CallLogDateComparator())
        Timber.d("getLastCallLogEntry() sortedlist  $sorted")
        return Single.just<CallLogEntry>(sorted[0])
    }

    // Orders call logs by end time (start + duration), latest first.
    private class CallLogDateComparator : Comparator<CallLogEntry> {
        override fun compare(o: CallLogEntry, o1: CallLogEntry): Int {
            // Arguments are swapped for descending order: start 1000 with duration 500 ends at
            // 1500 and sorts before start 1200 with duration 100, which ends at 1300.
            return compareValues(o1.startTime.time + o1.duration, o.startTime.time + o.duration)
        }
    }
}
