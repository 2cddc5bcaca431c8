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
