/*
 * Holds one account's profile, settings and subscription state as a mutable data class, plus a
 * check on did and a text form for printing. Every property has a default, so an instance can be
 * built with no arguments and filled in field by field. A fresh instance has empty strings, zeros,
 * false flags and empty lists, except status, which starts as "0". The custom toString replaces
 * the generated one so that the token and the two network passwords are kept out of printed text.
 */
package app.model

/**
 * Every property is a var in the primary constructor, so the generated equals, hashCode, copy and
 * componentN functions cover all of them. Changing any field after an instance has been put in a
 * hash-based set or map therefore changes its hash. copy is shallow, so the roles and nsType lists
 * are shared between the original and the copy, not duplicated.
 */
data class AccountData(
    var id: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var customerId: String = "",
    var authUserId: String = "",
    var type: Int = 0,
    var serialNumber: String = "",
    var info: String = "",
    var deviceId: Int = 0,
    var extension: String = "",
    var did: String = "",
    var mac: String = "",
    var defaultPort: Int  = 0,
    var roles: List<Role> = listOf(),
    var networkCallLogsPassword: String = "",
    var profileReactivateTimeout: Long = 0,
    var callLogsUploadDelayTimeout: Long = 0,
    var token: String = "",
    var contactUploadDelayTimeout: Int = 0,
    var networkContactPassword: String = "",
    var number : String = "",
    var dialPlan: String = "",
    var purchaseProductLink: String = "",
    var showRatesLink: String = "",
    var supportLink: String = "",
    var resetPasswordLink: String = "",
    var termOfServiceLink: String = "",
    var enableFeaturesBits: String = "",
    var iapEnabled : Boolean = false,
    var callLogsUploadRetryTimeout: Long = 0,
    var contactUploadRetryTimeout: Int = 0,
    var iapPurchaseEnabled: Boolean = false,
    var iapNotifyURL: String = "",
    var iapNativeEnabled: Boolean = false,
    var iapNativeVersion: Int = 0,
    var iapNativeProductsURL: String = "",
    var iapNativePurchaseURL: String = "",
    var iapNotifyURLV3: String = "",
    var iapPurchaseURLV3: String = "",
    var subValidityPeriod: String = "",
    var displaySubsInfo: Boolean = false,
    var subscriptionDisplayName: String = "",
    var subscriptionPrice: String = "",
    var accountID: Int = 0,
    var isStandalone: Boolean = false,
    var subscriptionType: Int = 0,
    var subscriptionProductCode: String = "",
    var smsState: Int = 0,
    var subDaysRemaining: Int = 0,
    var legacyStandaloneInGracePeriod: Boolean = false,
    var legacyStandalonePastGracePeriod: Boolean = false,
    var legacyUpgradeNumberSelection: Boolean = false,
    var accountUpgradeInProgress: Boolean = false,
    var isAutoRenewSubscription: Boolean = false,
    var firstName911: String = "",
    var lastName911: String = "",
    var address: String = "",
    var status: String = "0",
    var accountSiteURL: String =  "",
    var phoneNumberCountry: String = "",
    var isOutboundEnabled: Boolean = false,
    var waitSeconds: Int = 0,
    var shouldBuy: Int = 0,
    var productId: String = "",
    var renewal: Boolean = false,
    var validTill: String = "",
    var upType: String = "",
    var nsType: List<String> = listOf(),
    var countryCode: String = "",
    var trackLocation: Int = 0
) {

    // Matches only the exact empty string, so a did made of spaces gives false. A
    // default-constructed instance gives true, since did starts as "".
    fun isDidEmpty(): Boolean = did == ""

    // Declaring toString here stops the data class from generating its own, so this string is what
    // appears wherever the object is logged, printed or joined into other text.
    override fun toString(): String {
        // Builds the text by joining string-template pieces with +. The network call log password,
        // the network contact password and the token are written as the literal *** instead of
        // their values, so a printed instance does not show them. Every other included field
        // appears as stored, including the 911 name fields and the address.
        return "AccountData(id='$id', firstName='$firstName', lastName='$lastName', customerId='$customerId'" +
                ", authUserId='$authUserId', type=$type, serialNumber='$serialNumber', info='$info', deviceID=$deviceId" +
                ", extension='$extension', did='$did', mac='$mac', defaultPort=$defaultPort, roles=$roles" +
                ", networkCallLogsPassword='***', profileReactivateTimeout=$profileReactivateTimeout" +
                ", callLogsUploadDelayTimeout=$callLogsUploadDelayTimeout, token='***', contactUploadDelayTimeout=$contactUploadDelayTimeout" +
                ", networkContactPassword='***', number='$number', dialPlan='$dialPlan'" +
                ", purchaseProductLink='$purchaseProductLink', showRatesLink='$showRatesLink', supportLink='$supportLink'" +
                ", resetPasswordLink='$resetPasswordLink', termOfServiceLink='$termOfServiceLink', iapEnabled='$iapEnabled'" +
                ", callLogsUploadRetryTimeout='$callLogsUploadRetryTimeout', contactUploadRetryTimeout='$contactUploadRetryTimeout'iapNotifyURL=$iapNotifyURL" +
                ", iapNativeEnabled=$iapNativeEnabled, iapNativeVersion=$iapNativeVersion, iapNativeProductsURL=$iapNativeProductsURL" +
                ", iapNativePurchaseURL=$iapNativePurchaseURL, iapNotifyURLV3=$iapNotifyURLV3, iapPurchaseURLV3=$iapPurchaseURLV3" +
                ", iapNotifyURL=$iapNotifyURL, iapNativeEnabled=$iapNativeEnabled, iapNativeVersion=$iapNativeVersion" +
                ", iapNativeProductsURL=$iapNativeProductsURL, iapNativePurchaseURL=$iapNativePurchaseURL, subValidityPeriod=$subValidityPeriod" +
                ", displaySubsInfo=$displaySubsInfo, subscriptionDisplayName=$subscriptionDisplayName, subscriptionPrice=$subscriptionPrice" +
                ", accountID=$accountID, isStandalone=$isStandalone, subscriptionType=$subscriptionType, subscriptionProductCode=" +
                "$subscriptionProductCode, smsState=${smsState}subDaysRemaining$subDaysRemaining, legacyStandaloneInGracePeriod=$legacyStandaloneInGracePeriod" +
                ", legacyStandalonePastGracePeriod=$legacyStandalonePastGracePeriod, legacyUpgradeNumberSelection=$legacyUpgradeNumberSelection" +
                ", accountUpgradeInProgress=$accountUpgradeInProgress, isAutoRenewSubscription=$isAutoRenewSubscription, firstName911=$firstName911" +
                ", lastName911=$lastName911, address=$address, status=$status, accountSiteURL=$accountSiteURL" +
                ", phoneNumberCountry=$phoneNumberCountry, IsOutboundEnabled=$isOutboundEnabled, waitSeconds=$waitSeconds, shouldBuy=" +
                "$shouldBuy, productId=$productId,renewal=$renewal, validTill=$validTill, upType=$upType, nsType=" +
                "$nsType), trackLocation=$trackLocation"
    }
}
