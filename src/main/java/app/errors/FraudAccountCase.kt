package app.errors

/** Where a fraud-account answer came from. */
enum class FraudAccountCase(val message: String) {
    CALL_FORWARDING("Fraud account: call forwarding"),
    PROVISION("Fraud account: provision"),
    SIGNUP("Fraud account: sign up"),
    PURCHASE_API("Fraud account: purchase")
}
