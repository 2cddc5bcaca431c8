/*
 * Realm.Callback that createRealmInstance uses on the main thread, forwarding the asynchronously
 * opened realm, or the opening error, to the waiting Single emitter, whose subscriber then owns
 * the realm.
 */
package com.mj.callapp.data.util

import io.reactivex.SingleEmitter
import io.realm.Realm
import timber.log.Timber

class RealmSingleCallback(
    private val creator: String,
    private val emitter: SingleEmitter<Realm>
) : Realm.Callback() {
    override fun onSuccess(realm: Realm) {
        Timber
            .tag("Realm creation")
            .i("Returning default realm instance in main thread for $creator")
        emitter.onSuccess(realm)
    }

    override fun onError(exception: Throwable) {
        emitter.onError(exception)
    }
}
