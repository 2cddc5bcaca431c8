/*
 * Holds shared mutable call state: current and default NetworkType, both starting at NA, plus an
 * enabled flag.
 */
package com.mj.callapp.background.receivers

import com.mj.callapp.NetworkType

object CallStateHolder {

    var currentState = NetworkType.NA
    var defaultState = NetworkType.NA

    var isEnabled = false
}
