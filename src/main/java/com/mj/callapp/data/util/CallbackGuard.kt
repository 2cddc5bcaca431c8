/*
 * Gates an async Realm callback and its cleanup: dispose cancels the held task and the tracked
 * disposables, but only before the first callback begins. After that, disposal is only logged.
 */
package com.mj.callapp.data.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.realm.RealmAsyncTask
import timber.log.Timber

/**
 * Forwards an async callback only while not disposed; disposal is only honoured
 * while the async initialisation is still in progress.
 */
class CallbackGuard(private val caller: String) : Disposable {
    private var disposed = false
    var task: RealmAsyncTask? = null
    private val disposables = CompositeDisposable()
    /**
     * Moves from AsyncInitInProgress to InCallback and then to PostCallback on the first
     * invokeCallback, and never goes back.
     */
    private var callbackStatus = CallbackStatus.AsyncInitInProgress

    /**
     * If the guard is already disposed, CompositeDisposable disposes the added item right away and
     * this returns false.
     */
    fun addDisposable(disposable: Disposable): Boolean = disposables.add(disposable)

    fun <T> invokeCallback(result: T, cb: (T) -> Unit) {
        if (!disposed) {
            callbackStatus = CallbackStatus.InCallback
            // If cb throws, the status stays InCallback, so later dispose calls are still ignored.
            cb(result)
            callbackStatus = CallbackStatus.PostCallback
        } else
            Timber.w("Ignoring callback for $caller, already disposed, callbackStatus=$callbackStatus")
    }

    override fun dispose() {
        if (!disposed && callbackStatus == CallbackStatus.AsyncInitInProgress) {
            disposed = true
            task?.let {
                if (!it.isCancelled) it.cancel()
            }
            disposables.dispose()
        } else
            Timber.w("Ignoring disposal for $caller, already disposed=$disposed, callbackStatus=$callbackStatus")
    }

    override fun isDisposed(): Boolean = disposed
    enum class CallbackStatus {
        AsyncInitInProgress,
        InCallback,
        PostCallback
    }
}
