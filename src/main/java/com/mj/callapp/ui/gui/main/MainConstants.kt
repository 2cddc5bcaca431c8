/*
 * Compile-time keys, modes and request codes; AudioPermissionRequest uses REQUEST_CODE_PRIMARY
 * (3).
 */
package com.mj.callapp.ui.gui.main

object MainConstants {
    const val MODE_ONE = 1
    const val MODE_TWO = 2
    const val KEY_PRIMARY = "st"
    const val KEY_SECONDARY = "su"
    const val REQUEST_CODE_PRIMARY = 3
    const val REQUEST_CODE_SECONDARY = 14
}
