package app.model

/**
 * What provisioning gives back: SIP parameters once signed in, otherwise the subscriptions to
 * choose a number from.
 */
data class SignInResult(
    val sipParams: SipParams? = null,
    val numbers: List<SubscriptionChoice>? = null,
    val token: String? = null
) {
    val subscriptions: List<SubscriptionChoice>?
        get() = numbers
}
