/*
 * Immutable data class holding a subscription's number, token and flags, with every field kept as
 * text or a list of text.
 */
package app.model

/**
 * Flags such as isExpired and isStandAlone are strings here, unlike the Boolean fields in
 * SubscriptionsInfo.
 */
data class SubscriptionChoice(
        val number: String,
        val osmachinename: String,
        val token: String,
        val selectableNumbers: List<String>,
        val isExpired: String,
        val ippBalance: String,
        val validity: String,
        val isStandAlone: String,
        val numberExpiryDates: List<String>,
        val isPremiumNumber: List<String>,
        val isNumExpiredList: List<String>,
        val isSAAReactivatedAtStore : String
)
