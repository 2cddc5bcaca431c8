package com.mj.callapp.data.util

import android.content.Context

/**
 * Holds no state; calling init any number of times has no effect.
 */
object ContextInitializer {
    // Currently does nothing with the context
    fun init(context: Context) {
    }
}
