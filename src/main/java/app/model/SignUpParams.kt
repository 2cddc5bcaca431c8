package app.model

/**
 * What a sign-up or purchase carries between screens, repositories and the backend. Every field
 * has a default, so callers fill only what they know; the first thirteen can be given by position.
 */
data class SignUpParams(
    var emailId: String = "",
    var firstName: String? = null,
    var lastName: String? = null,
    var password: String = "",
    var accountId: String = "",
    var status: String? = null,
    var accountToken: String? = null,
    var dealId: String? = null,
    var productCodeId: String? = null,
    var phoneNumber: String = "",
    var subscriptionId: String? = null,
    var offerId: String? = null,
    var countryCode: String? = null,
    var userName: String = "",
    var phnNumber: String? = null,
    var phone: String? = null,
    var areaCode: String? = null,
    var usState: String? = null,
    var prefix: String? = null,
    var productId: String? = null,
    var productName: String? = null,
    var planId: String? = null,
    var price: String? = null,
    var currency: String? = null,
    var voucherId: String? = null,
    var signUpUrl: String? = null,
    var plainReceipt: String? = null,
    var numberSelectionRequired: Boolean = false,
    var extraSignUpFlag: Boolean = false,
    var isNewUser: Boolean = false,
    var isNewSignUp: Boolean = false,
    var isLaunchWith203: Boolean = false,
    var isRePurchase: Boolean = false,
    var isLegacySubUpgrade: Boolean = false,
    var isCanadianSmsPurchase: Boolean = false,
    var isSmsSignUp: Boolean = false,
    var pdtId: String? = null,
    var sport: String? = null,
    var sportLevel: String? = null,
    var signature: String? = null,
    var key: String? = null,
    var refCode: String? = null,
    var partner: String? = null,
    var deviceToken: String? = null,
    var deviceId: String? = null,
    var platform: String? = null,
    var buildStamp: String? = null,
    var versionName: String? = null,
    var versionCode: String? = null,
    var buildNumber: String? = null,
    var defaultPort: String? = null,
    var authUserId: String? = null,
) {
    /** Other names callers read these fields by. */
    var email: String by this::emailId
    var username: String by this::userName
    var identity: String by this::accountId
    /** The product code of the plan bought, which the account fetch before a purchase sends. */
    var region: String? by this::productCodeId
    val rePurchase: Boolean get() = isRePurchase
    val legacySubUpgrade: Boolean get() = isLegacySubUpgrade

    /** The password stays out of logs. */
    override fun toString(): String =
        "SignUpParams(emailId=$emailId, accountId=$accountId, userName=$userName, phoneNumber=$phoneNumber, " +
            "status=$status, productId=$productId, subscriptionId=$subscriptionId, isRePurchase=$isRePurchase)"
}
