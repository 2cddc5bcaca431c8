/*
 * Maps a payment status response to a ValueHolder that holds only its expiry time, logging each
 * call at debug level.
 */
package app.payment.mapper

import app.model.ValueHolder
import app.payment.api.UpdateCsPaymentStatusResponse
import timber.log.Timber

class PaymentStatusMapper {
    fun toDomain(
            updateCSPaymentStatusResponseApi: UpdateCsPaymentStatusResponse
    ): ValueHolder? {
        Timber.d("apiToDomain()")
        return ValueHolder().apply { value = updateCSPaymentStatusResponseApi.expiryTime }
    }
}
