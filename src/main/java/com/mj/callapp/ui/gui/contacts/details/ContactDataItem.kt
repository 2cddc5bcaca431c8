/*
 * Base for every contact details row: a label and a text, with value equality on those two fields.
 */
package com.mj.callapp.ui.gui.contacts.details

abstract class ContactDataItem(var label: String?, var text: String?) {
    /**
     * Equality ignores the subclass. A company item and an address item with the same label and
     * text count as equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        } else if (obj !is ContactDataItem) {
            return false
        }
        if (label != obj.label) {
            return false
        }
        val objText: String? = obj.text
        return if (text != null) text == objText else objText == null
    }

    override fun hashCode(): Int {
        var result = if (label != null) label.hashCode() else 0
        result = 31 * result + if (text != null) text.hashCode() else 0
        return result
    }
}
