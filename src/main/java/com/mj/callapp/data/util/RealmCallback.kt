/*
 * Routes a success or failure value through the CallbackGuard's invokeCallback, together with a
 * lambda that calls the matching user function. The guard is tagged with the caller name and also
 * stores the RealmAsyncTask, which task reads and writes directly.
 */
package com.mj.callapp.data.util

import io.realm.RealmAsyncTask

/**
 * Wrapper for Realm callbacks that passes success and failure results through a [CallbackGuard]
 * holding the running [RealmAsyncTask].
 */
class RealmCallback<T>(onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit, caller: String) {

    val taskHolder = CallbackGuard(caller)

    /**
     * Inside these initializers, onSuccess and onFailure refer to the constructor parameters, not
     * to these properties, so neither lambda calls itself.
     */
    val onSuccess = { t: T -> handleSuccess(onSuccess, t) }
    val onFailure = { throwable: Throwable -> handleFailure(onFailure, throwable) }

    var task: RealmAsyncTask?
        get() = taskHolder.task
        set(value) {
            taskHolder.task = value
        }

    private fun handleSuccess(function: (T) -> Unit, t: T) {
        taskHolder.invokeCallback(t) { invokeSuccess(function, it) }
    }

    private fun invokeSuccess(function: (T) -> Unit, t: T) {
        function.invoke(t)
    }

    private fun handleFailure(function: (Throwable) -> Unit, throwable: Throwable) {
        taskHolder.invokeCallback(throwable) { invokeFailure(function, it) }
    }

    private fun invokeFailure(function: (Throwable) -> Unit, throwable: Throwable) {
        function.invoke(throwable)
    }
}
