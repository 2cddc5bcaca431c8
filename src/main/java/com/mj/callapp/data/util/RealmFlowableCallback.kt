/*
 * Realm.Callback that createAsyncFlowable uses on the main thread: once the realm opens
 * asynchronously, it runs the caller's query with findAllAsync and pushes each result list, mapped
 * to domain objects, into the waiting Flowable emitter. The query subscription joins the
 * CompositeDisposable shared with createAsyncFlowable, and the realm closes when that subscription
 * ends.
 */
package com.mj.callapp.data.util

import io.reactivex.FlowableEmitter
import io.realm.Realm
import io.realm.RealmQuery
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RealmFlowableCallback<Model, Domain>(
    private val creator: String,
    private val disposable: CompositeDisposable,
    private val whereClause: (Realm) -> RealmQuery<Model>,
    private val sortClause: (RealmQuery<Model>) -> RealmQuery<Model>,
    private val modelToDomain: (Model) -> Domain,
    private val emitter: FlowableEmitter<List<Domain>>
) : Realm.Callback() {

    override fun onSuccess(realm: Realm) {

        Timber
            .tag("Realm creation")
            .i("currentInstance = $realm ${Thread.currentThread().name}, creator: $creator")

        disposable.add(
            realm
                .where(whereClause)
                .sort(sortClause)
                .findAllAsync()
                .asFlowable()
                .observeOn(Schedulers.computation())
                .map { models -> models.map { modelToDomain.invoke(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { realm.close() }
                .subscribe(
                    {
                        emitter.onNext(it)
                    },
                    { emitter.onError(it) }
                )
        )
    }

    override fun onError(exception: Throwable) {
        Timber
            .tag("Realm creation")
            .e("Error $exception delivered on ${Thread.currentThread().name}, creator: $creator")
        // A failure to open the realm ends the Flowable with that error.
        emitter.onError(exception)
    }
}
