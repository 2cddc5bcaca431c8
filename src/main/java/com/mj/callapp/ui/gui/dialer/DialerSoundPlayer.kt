package com.mj.callapp.ui.gui.dialer

import timber.log.Timber

/**
 * The dialer's key tones. They are one-shot sounds of CallControls' sound pool, so nothing keeps
 * playing once a screen goes away; stop() has nothing to release.
 */
object DialerSoundPlayer {
    fun stop() {
        Timber.d("DialerSoundPlayer stop")
    }
}
