/*
 * Pairs a text value with an EditAction, which starts as NO_ACTION.
 */
package app.contacts

class ContactEdit {
    enum class EditAction {
        ADD,
        DELETE,
        NO_ACTION
    }

    var text: String = ""
    var action: EditAction = EditAction.NO_ACTION
}
