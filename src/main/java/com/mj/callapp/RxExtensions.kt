package com.mj.callapp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(composite: CompositeDisposable) {
    composite.add(this)
}

fun Disposable.addToGlobal() {
    // Dropped without being disposed when DisposableManager holds no composite, so the caller
    // still owns it.
    DisposableManager.addDisposable(this)
}

/** The same two helpers for callers that name them through RxExtensions. */
object RxExtensions {
    fun addToGlobal(disposable: Disposable) = disposable.addToGlobal()
    fun addTo(disposable: Disposable, composite: CompositeDisposable) = disposable.addTo(composite)
}
