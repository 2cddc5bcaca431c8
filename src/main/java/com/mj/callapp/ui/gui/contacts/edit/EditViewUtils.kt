/*
 * Two helpers for the contact editor: one hides the soft keyboard for a view, and one selects the
 * spinner entry whose text equals a label.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Adapter
import android.widget.Spinner
import timber.log.Timber

/**
 * A null receiver does nothing; otherwise the keyboard is hidden 50 ms later, on the view's
 * message queue.
 */
fun View?.postHideKeyboard() {
    this?.postDelayed(
        { hideKeyboard(this) },
        50,
    )
}

fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

// A label that is not in the adapter selects the last (custom) entry.
fun selectLabelItem(labelType: Spinner, labelAdapter: Adapter, label: String) {
    // Labels are compared with equals, and the first matching position wins.
    for (position in 0..<labelAdapter.count) {
        if (label == labelAdapter.getItem(position)) {
            Timber.d("selected: $position")
            labelType.setSelection(position, false)
            return
        }
    }
    // A blank label that matches nothing leaves the spinner's selection unchanged.
    if (label.isNotBlank()) {
        Timber.d("selected: last")
        labelType.setSelection(labelAdapter.count - 1, false)
    }
}
