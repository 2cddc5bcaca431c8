/*
 * Declares list storage and adapter wiring for a recents tab, plus three hooks whose default
 * bodies only write a debug log, so an implementer that does not override one gets no other
 * effect.
 */
package app.recents.ui

import android.view.ActionMode
import app.model.BlockedNumber
import com.mj.callapp.ui.gui.recents.RecentsAdapter
import timber.log.Timber

interface RecentsTabOperations {
    fun setAdapter(adapter: RecentsAdapter)
    fun setItems(items: ArrayList<BlockedNumber>)
    fun getItems(): ArrayList<BlockedNumber>
    /**
     * The passed lambda is never invoked by this default body.
     */
    fun setChangeButtonText(changeButtonText: (() -> Unit)) {
        Timber.d("mJB specific function")
    }

    fun setCheckBoxText(setCheckBoxText: (() -> Unit)) {
        Timber.d("mJB specific function")
    }

    fun setCheckBoxEnabled(mode: ActionMode?, enabled: Boolean) {
        Timber.d("mJA specific function")
    }
}
