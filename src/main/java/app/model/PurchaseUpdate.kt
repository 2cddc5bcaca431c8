/*
 * Carries a purchase status message with optional error and issue text; toString leaves out the
 * error.
 */
package app.model

data class PurchaseUpdate(var statusMsg: String = "", var error: Throwable? = null, var issueDescription : String? = null) {
    override fun toString(): String {
        return "PurchaseUpdate(statusMsg = $statusMsg issueDescription = $issueDescription)"
    }
}
