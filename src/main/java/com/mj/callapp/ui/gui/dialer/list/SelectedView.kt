/*
 * Holds a list row's view together with its position and id.
 */
package com.mj.callapp.ui.gui.dialer.list

import android.view.View

data class SelectedView(
        var view: View,
        var position: Int,
        var id: Long
)
