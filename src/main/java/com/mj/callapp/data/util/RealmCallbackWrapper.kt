/*
 * Wraps a Realm.Callback so that onSuccess and onError reach it only through a CallbackGuard. Once
 * the guard is disposed during async init, neither call gets through, and the task set here is
 * cancelled.
 */
package com.mj.callapp.data.util

import io.reactivex.disposables.Disposable
import io.realm.Realm
import io.realm.RealmAsyncTask

class RealmCallbackWrapper(
    private val cb: Realm.Callback,
    caller: String
) : Realm.Callback() {
    private val guard = CallbackGuard(caller)

    override fun onError(exception: Throwable) {
        guard.invokeCallback(exception) { cb.onError(exception) }
    }

    override fun onSuccess(realm: Realm) {
        guard.invokeCallback(realm) { cb.onSuccess(it) }
    }

    fun track(d: Disposable) = guard.addDisposable(d)

    fun getGuard() = guard

    /**
     * Stored on the guard so that disposing it can cancel the Realm async task.
     */
    var task: RealmAsyncTask?
        get() = guard.task
        set(value) {
            guard.task = value
        }
}
