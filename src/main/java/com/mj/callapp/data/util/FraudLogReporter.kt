/*
 * Builds a fraud code from a blocked-item report and hands it, with its labels, to the injected
 * logging callback.
 */
package com.mj.callapp.data.util

class FraudLogReporter(
    val addFraudLogForProvisioning: (fraudCode: String, category: String, status: String, fromScreen: String) -> Unit
) {
    fun reportBlocked(category: String, reason: String, detail: String? = null, name: String, fromScreen: String) {

        // Takes the second space-separated word of the part before the first ':'
        val phone = if (detail != null) detail.split(":")[0].split(" ")[1] else "unknown"

        // For detail "from 12345:x", reason "spam" gives BLOCKED_12345_spam; a null detail gives
        // BLOCKED_unknown.
        val fraudCode = if (reason.isEmpty()) {
            "BLOCKED_$phone"
        } else {
            "BLOCKED_${phone}_$reason"
        }

        addFraudLogForProvisioning(
            fraudCode,
            category,
            fromScreen,
            name
        )
    }
}
