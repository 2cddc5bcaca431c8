/*
 * Holds one shared delay of 500 milliseconds as a compile-time constant.
 */
package com.mj.callapp.ui.gui.main

object DelayConstants {
    const val DELAY_MILLIS = 500L
}
