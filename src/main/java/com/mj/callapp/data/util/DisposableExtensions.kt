/*
 * Registers a disposable with a CompositeDisposable so clearing the composite disposes it.
 */
package com.mj.callapp.data.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(composite: CompositeDisposable) {
    composite.add(this)
}
