package com.mj.callapp.device.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

// Hands this disposable over to the given composite.
fun Disposable.addTo(composite: CompositeDisposable) {
    // Returns Unit, so this call has to end any expression chain.
    composite.add(this)
}
