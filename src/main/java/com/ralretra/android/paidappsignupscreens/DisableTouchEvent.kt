/*
 * Adds a modifier that, when enabled, consumes every pointer change; when disabled, it returns the
 * receiver unchanged.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.disableTouchEvent(enabled: Boolean = true): Modifier {
    return if (enabled) {
        pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    // The Initial pass goes to parents before children, so changes are consumed
                    // before children handle them.
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    event.changes.forEach {
                        it.consume()
                    }
                }
            }
        }
    } else {
        this
    }
}
