package com.mj.callapp.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// Holds a value that is cleared, and the callback unregistered, on the parent manager's lifecycle event.
class FragmentValueHolder<T>(fragment: Fragment, private var value: T?) {
    init {
        val fragmentManager = fragment.parentFragmentManager
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Fires for any fragment in this manager, not only the given one; only the given
            // fragment's event clears the value.
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f !== fragment) return
                this@FragmentValueHolder.value = null
                fragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
    }

    fun requireValue(): T {
        // Throws once the value is cleared, or when the holder was built with null.
        return value!!
    }

    fun getValue(): T? {
        return value
    }
}
