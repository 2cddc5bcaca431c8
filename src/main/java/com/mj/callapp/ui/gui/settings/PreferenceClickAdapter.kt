/*
 * Adapts a no-argument lambda to a preference click listener; returning true reports the click as
 * handled.
 */
package com.mj.callapp.ui.gui.settings

import androidx.preference.Preference

class PreferenceClickAdapter(
    private val function: () -> Unit
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        function()
        return true
    }
}
