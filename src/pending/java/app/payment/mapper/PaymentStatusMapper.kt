package app.payment.mapper

import app.model.ValueHolder
import app.payment.api.UpdateCsPaymentStatusResponse
import timber.log.b_2

class PaymentStatusMapper {
    fun toDomain(
            updateCSPaymentStatusResponseApi: UpdateCsPaymentStatusResponse
    ): ValueHolder? {
        b_2.a.a("apiToDomain()")
        // Only expiryTime is copied; this never returns null despite the nullable type.
        return ValueHolder().apply { value = updateCSPaymentStatusResponseApi.expiryTime }
    }
}
