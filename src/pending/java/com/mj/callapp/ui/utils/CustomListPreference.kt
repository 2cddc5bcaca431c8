package com.mj.callapp.ui.utils

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference

open class CustomListPreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs) {
    /**
     * Starts empty, so L() returns an empty string until b1 is first called.
     */
    private var dispalyText = ""

    override fun b1(text: CharSequence?) {
        super.b1(H1())
        // A null text is stored as the four-character string "null".
        dispalyText = text.toString()
    }

    override fun L(): CharSequence? {
        return dispalyText
    }
}
