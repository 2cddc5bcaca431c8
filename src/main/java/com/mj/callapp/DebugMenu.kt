package com.mj.callapp

import android.content.Context
import androidx.preference.PreferenceFragmentCompat

/**
 * Debug options entry of the settings screen. Release builds have no debug options: the entry
 * stays hidden and opening it does nothing.
 */
object DebugMenu {
    fun attach(fragment: PreferenceFragmentCompat) {}

    fun open(context: Context) {}
}
