package com.mj.callapp.ui.utils

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference

open class CustomListPreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs) {
    /**
     * Starts empty, so getSummary() returns an empty string until setSummary is first called.
     */
    private var displayText = ""

    override fun setSummary(text: CharSequence?) {
        super.setSummary(getEntry())
        // A null text is stored as the four-character string "null".
        displayText = text.toString()
    }

    override fun getSummary(): CharSequence? {
        return displayText
    }
}
