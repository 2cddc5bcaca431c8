package com.mj.callapp.ui.gui.settings

import androidx.fragment.app.p_2

/**
 * Always returns the same instance and holds a strong reference to it.
 */
class FragmentProvider(private val fragment: p_2) : Function0<p_2> {
    override operator fun invoke(): p_2 {
        return fragment
    }
}
