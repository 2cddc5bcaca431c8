package com.mj.callapp

import android.content.Context
import com.mj.callapp.ui.gui.settings.SettingsFragment

// Intentionally empty hooks.
fun checkContext(context: Context) = Unit

/**
 * Returns Unit and does nothing with the fragment.
 */
fun checkFragment(fragment: SettingsFragment) = Unit
