/*
 * Binds an object's text and permission-command streams: each permission command stores its
 * callback and, for RECORD_AUDIO, starts recording, while every later text event runs the most
 * recently stored callback. Both subscriptions go into the source's CompositeDisposable, which
 * governs their lifetime.
 */
package com.mj.callapp.ui.gui.main

import com.mj.callapp.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

interface PermissionCommandSource {
    fun getTextEvents(): PublishSubject<String>
    fun getPermissionEvents(): PublishSubject<Pair<String, () -> Unit>>
    fun getDisposables(): CompositeDisposable
    fun release()
    fun startRecording()

    object PermissionCommandBinder {
        @JvmStatic
        fun bind(source: PermissionCommandSource) {
            // callback of the latest permission command, run on every text event
            var cancelAction = {}
            // The callback is replaced before the permission check, so unsupported permissions
            // still change what text events run; commands emitted before bind are lost because
            // PublishSubject does not replay.
            source.getPermissionEvents().doOnNext { (permission, action) ->
                cancelAction = action
                when (permission) {
                    android.Manifest.permission.RECORD_AUDIO -> {
                        source.startRecording()
                    }
                    else -> Timber.d("Unsupported command")
                }
            }.subscribe().addTo(
                source.getDisposables()
            )

            source.getTextEvents()
                    .subscribe {
                        cancelAction()
                    }
                    .addTo(source.getDisposables())
        }

        @JvmStatic
        fun unbind(source: PermissionCommandSource) {
        }
    }
}
