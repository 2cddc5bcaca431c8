/*
 * Holds one compile-time string constant for settings code.
 */
package com.mj.callapp.ui.gui.settings

object SettingsConstants {
    const val ACCOUNT_ID = "5555550100"
}
