/*
 * Tracks which list rows are checked, keyed either by a string id or by a list of call log
 * entries, and keeps one running count of checked rows shared by both kinds. The set methods write
 * the map and, only when the state really changes and notification is allowed, adjust the count
 * and inform the adapter. The toggle methods act only while selectionEnabled is true. A data
 * observer registered at construction re-checks the action-mode condition after any insert,
 * remove, move or full change.
 */
package com.mj.callapp.ui.gui.chats

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.ui.model.CallLogEntryUiModel
import timber.log.Timber

class ChatSelectionTracker(private val adapter: CallLogListView) {
    /**
     * The Boolean value matters: a key stored as false counts as unselected, so the getters filter
     * on it rather than returning every key.
     */
    private val selectionById = ArrayMap<String, Boolean>()
    /**
     * Keyed by the whole entry list, so a lookup succeeds only for a list equal to the stored one.
     */
    private val selectionByEntries = ArrayMap<List<CallLogEntryUiModel>,Boolean>()
    var selectionEnabled = false

    /**
     * Both maps share this count: each real state change moves it by one, setCheckedCount
     * overwrites it, and either clear method sets it to zero.
     */
    private var checkedCount = 0

    init {
        // Re-evaluating on every data change compares the current checkedCount with the adapter's
        // current selectedCount.
        adapter.registerDataObserver(object: RecyclerView.AdapterDataObserver(){
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                updateSelectAllState()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                updateSelectAllState()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                updateSelectAllState()
            }

            override fun onChanged() {
                updateSelectAllState()
            }
        })
    }

    // Enables the action mode once every selectable item is checked
    private fun updateSelectAllState() {
        Timber.d("checked item count is" + checkedCount)
        Timber.d("selectable item count is" + adapter.selectedCount)
        // With 3 checked and an adapter selectedCount of 3 this passes true; with 2 checked it
        // passes false.
        adapter.setActionModeEnabled(checkedCount >= adapter.selectedCount)
    }

    /**
     * Reached only from the set methods on a real change; b is the new state, so the count rises
     * on select and falls on deselect before the adapter hears about position.
     */
    private fun onItemSelectionChanged(position: Int, b: Boolean) {
        if (b) {
            checkedCount++
            adapter.unselectItem(checkedCount)
            updateSelectAllState()
        } else {
            checkedCount--
            adapter.unselectItem(checkedCount)
            updateSelectAllState()
        }
        adapter.selectItem(position)
    }

    fun clearCallLogSelections() {
        Timber.d("clearSelections()")
        // The map and count are reset only when something was checked, but release is called on
        // the adapter every time.
        if (checkedCount > 0) {
            selectionByEntries.clear()
            checkedCount = 0
            adapter.unselectItem(checkedCount)
        }
        adapter.release()
    }

    fun clearMessageSelections() {
        Timber.d("clearSelections()")
        if (checkedCount > 0) {
            selectionById.clear()
            checkedCount = 0
            adapter.unselectItem(checkedCount)
        }
        adapter.release()
    }

    fun getSelectedEntries(): List<List<CallLogEntryUiModel>> {
        return selectionByEntries.filterValues { it }.keys.toList()
    }

    fun getSelectedIds(): List<String> {
        return selectionById.filterValues { it }.keys.toList()
    }

    fun setCheckedCount(count: Int) {
        checkedCount = count
        adapter.unselectItem(checkedCount)
        updateSelectAllState()
    }

    fun isIdSelected(id : String): Boolean {
        return selectionById[id] ?: false
    }

    fun isEntriesSelected(entries : List<CallLogEntryUiModel>): Boolean {
        return selectionByEntries[entries] ?: false
    }

    fun setIdSelected(position : Int, id : String, selected: Boolean, canNotify: Boolean) {
        val lastState = isIdSelected(id)
        selectionById.set(id,selected)
        // The map is written even when notification is suppressed, so with canNotify false the
        // stored state changes while checkedCount stays the same.
        if(lastState != selected && canNotify){
            onItemSelectionChanged(position,selected)
        }
    }

    fun setEntriesSelected(position : Int, ids: List<CallLogEntryUiModel>, selected: Boolean, canNotify: Boolean) {
        val lastState = isEntriesSelected(ids)
        selectionByEntries[ids] = selected
        if(lastState != selected && canNotify){
            onItemSelectionChanged(position,selected)
        }
    }

    /**
     * Returns whether the toggle was applied; when selection is disabled nothing changes and false
     * is returned.
     */
    fun toggleIdSelection(position: Int, id: String) : Boolean {
        if(selectionEnabled) {
            setIdSelected(position, id,!isIdSelected(id),true)
            return true
        }
        return false
    }

    fun toggleEntriesSelection(position: Int, entries: List<CallLogEntryUiModel>) : Boolean {
        if(selectionEnabled) {
            setEntriesSelected(position, entries,!isEntriesSelected(entries), true)
            return true
        }
        return false
    }
}
