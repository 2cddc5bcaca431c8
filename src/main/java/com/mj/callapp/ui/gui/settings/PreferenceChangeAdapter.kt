/*
 * Adapts a two-argument lambda to a preference change listener.
 */
package com.mj.callapp.ui.gui.settings

import androidx.preference.Preference

class PreferenceChangeAdapter(
    private val function: (Preference, Any) -> Unit
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        function(preference, newValue!!)
        // The non-null assertion throws on a null value, and returning true accepts every change.
        return true
    }
}
