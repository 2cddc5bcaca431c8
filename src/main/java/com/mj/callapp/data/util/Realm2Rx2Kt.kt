/*
 * Bridges Realm database access to RxJava 2 streams: live query results as Flowable, Observable or
 * Single lists, write transactions as Completable or Single, and opened realms as Single. Each
 * entry point checks whether it runs on the Android main thread. There, realms open through
 * Realm.getInstanceAsync and transactions through executeTransactionAsync, with results routed
 * back through callback objects; on other threads the same work is done synchronously. The
 * transaction helpers first get a realm from createRealmInstance, run the task, then close that
 * realm when the stream ends. getCallerFunctionName tags log messages with the call site that
 * built each stream.
 */
@file:JvmName("Realm2Rx2Kt")

package com.mj.callapp.data.util

import android.os.Looper
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmConfiguration
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.RealmModel
import timber.log.Timber

/**
 * Overload that emits the Realm models themselves by passing an identity mapper.
 */
fun <Model> createAsyncFlowable(
    whereClause: (Realm) -> RealmQuery<Model>,
    sortClause: (RealmQuery<Model>) -> RealmQuery<Model> = { it }
): Flowable<List<Model>> =
    createAsyncFlowable(whereClause, sortClause) { it }

fun <Model, Domain> createAsyncFlowable(
    whereClause: (Realm) -> RealmQuery<Model>,
    sortClause: (RealmQuery<Model>) -> RealmQuery<Model> = { it },
    modelToDomain: (Model) -> Domain,
): Flowable<List<Domain>> {
    // Captured when the stream is built, so logs name the code that created it rather than the
    // subscriber.
    val creator = getCallerFunctionName()
    // The main thread opens the realm asynchronously; other threads use the default instance directly.
    return if (isMainThread()) {
        // The thread check above runs when this function is called, not on subscribe, so a
        // flowable built on the main thread takes this branch wherever it is subscribed. This
        // CompositeDisposable is shared with RealmFlowableCallback, which adds its query
        // subscription to it.
        val disposable = CompositeDisposable()
        Flowable.create(
            { emitter ->
                val callback = RealmCallbackWrapper(
                    RealmFlowableCallback(
                        creator,
                        disposable,
                        whereClause,
                        sortClause,
                        modelToDomain,
                        emitter
                    ),
                    creator
                )
                // If no default configuration is set, the !! throws inside the create block and
                // Flowable.create delivers it to the subscriber as an error.
                callback.task = Realm.getInstanceAsync(Realm.getDefaultConfiguration()!!, callback)
                callback.track(disposable)
                emitter.setDisposable(callback.getGuard())
            },
            BackpressureStrategy.BUFFER
        )
    } else {
        Timber.tag("Realm creation")
            .i("Using default realm instance for flowable in background thread for " + creator)
        // defer opens a separate realm for each subscription on the subscribing thread, and
        // doFinally closes it when that stream terminates or is cancelled.
        Flowable.defer {
            val realm = Realm.getDefaultInstance()
            // findAll runs the query synchronously; every emitted results list is mapped element
            // by element to domain objects.
            realm.where(whereClause).sort(sortClause)
                .findAll().asFlowable()
                .map { models ->
                    models.map { modelToDomain.invoke(it) }
                }
                .doFinally { realm.close() }
        }
    }
}

/**
 * Runs task inside one write transaction and completes once it commits; a null configuration means
 * the default one.
 */
fun createAsyncRealmTask(
    configuration: RealmConfiguration? = null,
    task: (realm: Realm) -> Unit
): Completable {

    val creator = getCallerFunctionName()
    return createRealmInstance(configuration)
        .flatMapCompletable { realm ->
            if (isMainThread()) {
                Completable.create { emitter ->
                    val callback = RealmCallback<Unit>(
                        { emitter.onComplete() }, { emitter.onError(it) },
                        caller = creator
                    )
                    // The task runs on a Realm background thread and the success or error callback
                    // returns on this looper thread; keeping the returned task lets disposal reach
                    // it.
                    callback.task = realm.executeTransactionAsync(
                        { task.invoke(it) },
                        { callback.onSuccess(Unit) },
                        callback.onFailure
                    )
                    emitter.setDisposable(callback.taskHolder)
                }.doFinally { realm.close() }.unsubscribeOn(AndroidSchedulers.mainThread())
            } else {
                // Synchronous path: executeTransaction rolls back and rethrows if task throws, and
                // fromAction turns that into onError before the realm is closed.
                Completable.fromAction { realm.executeTransaction { task.invoke(it) } }
                    .doAfterTerminate { realm.close() }
            }
        }.let {
            // This check runs on the calling thread at build time; main-thread callers get their
            // completion or error back on the main thread.
            if (isMainThread()) {
                it.observeOn(AndroidSchedulers.mainThread())
            } else {
                it
            }
        }
}

/**
 * Like createAsyncRealmTask, but emits the task's return value; because a Single cannot carry
 * null, a null result is reported as an error.
 */
fun <T> createAsyncRealmTaskWithValue(
    configuration: RealmConfiguration? = null,
    task: (realm: Realm) -> T
): Single<T> {

    val creator = getCallerFunctionName()

    return createRealmInstance(configuration)
        .flatMap { realm ->
            Single.create { emitter ->
                if (isMainThread()) {
                    val callback = RealmCallback(
                        { emitter.onSuccess(it) }, { emitter.onError(it) },
                        caller = creator
                    )
                    // The async transaction runs task on another thread, so its value is stored
                    // here and read in the success callback after the commit.
                    var taskResult: T? = null

                    fun onSuccess(result: T?) {
                        when (result) {
                            // Example: a task of nullable type returning null commits its writes
                            // but still fails the Single with this exception.
                            null -> callback.onFailure.invoke(IllegalStateException("Async tx completed without value"))
                            else -> callback.onSuccess(result)
                        }
                    }

                    callback.task = realm.executeTransactionAsync(
                        { taskResult = task.invoke(it) },
                        { onSuccess(taskResult) },
                        callback.onFailure
                    )
                    emitter.setDisposable(callback.taskHolder)
                } else {
                    // Result separates the block never running (null) from a value or a caught
                    // exception.
                    var transactionResult: Result<T>? = null
                    try {
                        realm.executeTransaction {
                            transactionResult = Result.success(task.invoke(it))
                        }
                    } catch (e: Exception) {
                        // Exceptions, not Errors, thrown by task are captured here after the
                        // transaction is rolled back and sent to the emitter below.
                        transactionResult = Result.failure(e)
                    }
                    val result = transactionResult

                    when (result) {
                        // Stays null only if executeTransaction returned without running the
                        // block.
                        null -> {
                            val ex =
                                IllegalStateException("Realm transaction in b/g was successful but no value was returned")
                            emitter.onError(ex)
                        }
                        else -> {
                            // Example: Result.success(null) yields value null and e null, so the
                            // branch below reports the null-value error instead of emitting.
                            val (value, e) = result.getOrNull() to result.exceptionOrNull()
                            when (e) {
                                null -> if (value != null) {
                                    emitter.onSuccess(value)
                                } else {
                                    val ex =
                                        IllegalStateException("Realm transaction in b/g was successful but null value was returned")
                                    emitter.onError(ex)
                                }
                                else -> emitter.onError(e)
                            }
                        }
                    }
                }
            }
                .doFinally { realm.close() }.unsubscribeOn(AndroidSchedulers.mainThread())
        }.let {
            if (isMainThread()) {
                it.observeOn(AndroidSchedulers.mainThread())
            } else {
                it
            }
        }
}

@Deprecated("need close")
fun <X : RealmModel> RealmResults<X>.createSingleList(): Single<List<X>> =
    Single.create { emitter ->
        val resultsListener = RealmChangeListener<RealmResults<X>> {
            if (!emitter.isDisposed) {
                emitter.onSuccess(it)
            }
        }
        // A Single emitter disposes this resource right after its first onSuccess, so the
        // immediate emission below also removes the listener at once.
        emitter.setDisposable(Disposables.fromAction { this.removeChangeListener(resultsListener) })
        this.addChangeListener(resultsListener)
        emitter.onSuccess(this)
    }

/**
 * Emits the current results at once and again on each Realm change notification until cancelled;
 * the owning realm is not closed here.
 */
fun <X : RealmModel> RealmResults<X>.createFlowableList(
    backpressureStrategy: BackpressureStrategy = BackpressureStrategy.BUFFER
): Flowable<List<X>> =
    Flowable.create(
        { emitter ->
            val resultsListener = RealmChangeListener<RealmResults<X>> {
                if (!emitter.isCancelled) {
                    emitter.onNext(it)
                }
            }
            // Registering removal before adding the listener means cancellation at any point
            // detaches it.
            emitter.setDisposable(Disposables.fromAction { this.removeChangeListener(resultsListener) })
            this.addChangeListener(resultsListener)
            // Change listeners fire only on later changes, so the current snapshot is pushed here
            // first.
            emitter.onNext(this)
        }, backpressureStrategy
    )

/**
 * Same pattern as createFlowableList, without backpressure.
 */
fun <X : RealmModel> RealmResults<X>.createObservableList(): Observable<List<X>> =
    Observable.create { emitter ->
        val resultsListener = RealmChangeListener<RealmResults<X>> {
            if (!emitter.isDisposed) {
                emitter.onNext(it)
            }
        }
        emitter.setDisposable(Disposables.fromAction { this.removeChangeListener(resultsListener) })
        this.addChangeListener(resultsListener)
        emitter.onNext(this)
    }

/**
 * Emits an open realm that the subscriber then owns and must close, as the transaction helpers do
 * in doFinally.
 */
fun createRealmInstance(configuration: RealmConfiguration? = null): Single<Realm> {
    val creator = getCallerFunctionName()
    return Single.create { emitter ->
        val config = configuration ?: Realm.getDefaultConfiguration()
        if (config != null) {
            // On the main thread the realm is opened without blocking and RealmSingleCallback
            // delivers it to this emitter.
            if (isMainThread()) {
                val callback = RealmCallbackWrapper(
                    RealmSingleCallback(
                        creator,
                        emitter
                    ), creator
                )
                callback.task = Realm.getInstanceAsync(config, callback)
                emitter.setDisposable(callback.getGuard())
            } else {
                try {
                    Timber.tag("Realm creation")
                        .i("Returning default realm instance in background thread for " + creator)
                    // Opens synchronously on the subscribing thread; any Throwable from opening
                    // goes to onError.
                    emitter.onSuccess(Realm.getInstance(config))
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
        } else {
            emitter.onError(IllegalStateException("No realm configuration available"))
        }
    }
}

// Describes the first stack frame outside this file, used to tag log messages.
fun getCallerFunctionName(): String {
    // Returned when every frame belongs to this file.
    var callerClassName = "unknown"
    for (ste in Exception().stackTrace) {
        // Comparing with false also skips frames whose class name is null. Example: Realm2Rx2Kt
        // frames are skipped and the first other one gives "at com.example.Repo.load(Repo.kt:42)".
        if (ste?.className?.contains("Realm2Rx2") == false) {
            callerClassName = "at ${ste?.className}.${ste?.methodName}(${ste?.fileName}:${ste?.lineNumber})"
            break
        }
    }
    return callerClassName
}

/**
 * A thread without a Looper gets null from myLooper, so it counts as a background thread.
 */
fun isMainThread(): Boolean =
    Looper.myLooper() == Looper.getMainLooper()

/**
 * Lets a sort lambda sit inside a fluent query chain; the where extension below does the same for
 * the query lambda.
 */
fun <T> RealmQuery<T>.sort(sortClause: (RealmQuery<T>) -> RealmQuery<T>): RealmQuery<T> =
    sortClause.invoke(this)

fun <T> Realm.where(whereClause: (Realm) -> RealmQuery<T>): RealmQuery<T> =
    whereClause.invoke(this)
