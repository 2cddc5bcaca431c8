/*
 * Forwards both activity references to forwardTabActivity when invoked, nothing else.
 */
package com.mj.callapp.ui.gui.main

import android.app.Activity

internal class InitActivityCoroutine(private val mainActivity: MainActivity, private val activity: Activity) {

    operator fun invoke() {
        forwardTabActivity(mainActivity, activity)
    }

}
