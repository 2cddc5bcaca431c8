/*
 * Reports the outcome of a retried call to analytics under API_RETRIES. The call's name is passed
 * as productId and from as the tag.
 */
package com.mj.callapp.ui.gui.iap

import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.data.util.ResultCallback
import com.mj.callapp.ui.utils.AnalyticsTracker

class RetryReportLogger(
    private val logger: AnalyticsTracker
) : ResultCallback {

    override fun onResult(
        name: String,
        retries: Int,
        success: Boolean,
        from: String,
        ex: Exception?
    ) {
        // For example, a failure after 3 retries logs "Failed: <message> after 3 retries". If ex
        // is null, the message reads "null".
        val result = if (success) "Successful"
        else "Failed: ${ex?.getUserVisibleMessage()}"
        logger.trackAction("$result after $retries retries", AnalyticsEvent.API_RETRIES, from, productId = name)
    }
}
