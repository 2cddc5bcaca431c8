/*
 * Holds the voicemail screen's floating action button flag: hideFab sets it to false, and resume
 * and pause do nothing.
 */
package com.mj.callapp.ui.gui.voicemail

import androidx.databinding.ObservableBoolean

class VoicemailFabHelper {

    fun hideFab(fab: ObservableBoolean) {
        fab.set(false) //hide fab
    }

    fun resume() {
    }

    fun pause() {
    }
}
