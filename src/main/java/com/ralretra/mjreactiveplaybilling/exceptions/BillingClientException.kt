package com.ralretra.mjreactiveplaybilling.exceptions

import com.ralretra.mjreactiveplaybilling.exceptions.BillingClientExceptionKt.getMessageTitle
import com.ralretra.mjreactiveplaybilling.exceptions.BillingClientExceptionKt.getPlayStoreMessage
import com.ralretra.mjreactiveplaybilling.exceptions.BillingClientExceptionKt.getSuggestedAction

/**
    The [BillingClientException] extends the [Throwable], it is used
    to tell which operation failed and with which error code.
 */
open class BillingClientException internal constructor(var operation: String, var errorCode: Int?) : Throwable() {
    /**
     * A null errorCode gives generic text; otherwise message, title and action come from the code
     * lookup.
     */
    fun getErrorMessage() = errorCode?.let { getPlayStoreMessage(it) } ?: "Unknown problem"
    fun getErrorTitle() = errorCode?.let { getMessageTitle(it) } ?: "Unknown error"
    fun getSuggestedAction() = errorCode?.let { getSuggestedAction(it) } ?: "Please retry later"
}
