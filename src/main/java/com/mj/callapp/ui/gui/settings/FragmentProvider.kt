/*
 * Wraps one Fragment as a function that returns that same instance.
 */
package com.mj.callapp.ui.gui.settings

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
