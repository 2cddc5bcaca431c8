package app.model

/**
 * The server's answer to a payment update: how often and how long to poll for provisioning.
 */
class PaymentStatus {
    var provisioningPollingInterval: Int? = null
    var maxProvisioningPollingTime: Int? = null
    var autoRenewSubscription: Boolean = false

    val pollInterval: Int?
        get() = provisioningPollingInterval

    val maxPollTime: Int?
        get() = maxProvisioningPollingTime

    override fun toString(): String =
        "PaymentStatus(provisioningPollingInterval=$provisioningPollingInterval, " +
            "maxProvisioningPollingTime=$maxProvisioningPollingTime, autoRenewSubscription=$autoRenewSubscription)"
}
