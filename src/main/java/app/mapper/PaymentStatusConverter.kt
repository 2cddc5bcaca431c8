/*
 * Builds a domain PaymentStatus from an UpdatePaymentStatusResponse by copying the provisioning
 * polling interval, the maximum polling time and the auto-renew flag. Nothing else in the response
 * is read.
 */
package app.mapper

import app.model.PaymentStatus
import com.mj.callapp.data.authorization.service.pojo.UpdatePaymentStatusResponse
import timber.log.Timber

class PaymentStatusConverter {

    fun toDomain(updatePaymentStatusResponseApi: UpdatePaymentStatusResponse): PaymentStatus {
        Timber.d("apiToDomain()")
        val paymentStatus = PaymentStatus()

        paymentStatus.provisioningPollingInterval = updatePaymentStatusResponseApi.provisioningPollingInterval

        paymentStatus.maxProvisioningPollingTime = updatePaymentStatusResponseApi.maxProvisioningPollingTime

        // The response exposes the flag as isAutoRenewSubscription, and the domain field drops the
        // is prefix.
        paymentStatus.autoRenewSubscription = updatePaymentStatusResponseApi.isAutoRenewSubscription

        return paymentStatus
    }
}
