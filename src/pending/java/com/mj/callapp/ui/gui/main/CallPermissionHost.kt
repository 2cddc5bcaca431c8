package com.mj.callapp.ui.gui.main

import com.mj.callapp.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * A screen that places calls: call requests that wait for the microphone permission come in
 * through getCallRequestSubject, and the grant is announced on getPermissionGrantedSubject.
 */
interface CallPermissionHost {
    fun getDisposables(): CompositeDisposable
    fun getPermissionGrantedSubject(): PublishSubject<String>
    fun getCallRequestSubject(): PublishSubject<Pair<String, () -> Unit>>
    fun requestMicrophonePermission()

    /**
     * A call that needs the microphone waits here: the permission is requested, and the call runs
     * once the grant comes through getPermissionGrantedSubject.
     */
    fun observeCallRequests() {
        var pendingCall: (() -> Unit)? = null
        getCallRequestSubject().subscribe { (_, call) ->
            pendingCall = call
            requestMicrophonePermission()
        }.addTo(getDisposables())
        getPermissionGrantedSubject().subscribe {
            pendingCall?.invoke()
            pendingCall = null
        }.addTo(getDisposables())
    }
}
