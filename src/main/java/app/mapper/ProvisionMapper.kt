/*
 * Translates a provisioning API response into the app's domain objects. convertToDomain copies
 * each nested, nullable response field into a new AccountData, substituting a fixed default when a
 * field is absent, and strips the DialPlanPattern tags and escaped backslashes and quotes from the
 * dial plan XML. mapContacts and mapPrices each read their own choice list under the customer
 * section, independently of convertToDomain, so callers may use them in any order. No state is
 * kept between calls; every call builds fresh objects from the response passed in.
 */
package app.mapper

import app.model.AccountData
import app.model.NumbersInfo
import app.model.SubscriptionsInfo
import com.mj.callapp.data.authorization.service.pojo.ProvisionResponseApi
import java.util.Locale
import timber.log.Timber

class ProvisionMapper {

    /**
     * Returns null only when selectSubscription is present. A null response still yields an
     * AccountData, filled with the defaults on each line: "" for text, 0 for numbers, false for
     * flags, "--no link--" for links, and "E" for upType.
     */
    fun convertToDomain(response: ProvisionResponseApi?): AccountData? {
        Timber.d("apiToDomain()")

        // No account data while a subscription selection is present.
        if (response?.selectSubscription != null) {
            // Returning here skips every assignment below, so callers must handle a null result
            // rather than an account with defaults.
            return null
        }

        val accountData = AccountData()

        // --- Token + account secrets from personalData & networkServices ---
        if (response != null) {
            // The token and the two network passwords are assigned only inside this block, so with
            // a null response they keep whatever AccountData sets when it is constructed.
            Timber.d("provisionResponse()")
            accountData?.token = response.personalData?.token ?: ""
            accountData?.networkCallLogsPassword =
                response.networkServices?.networkCallLogs2?.networkContactsPassword ?: ""
            accountData?.networkContactPassword =
                response.networkServices?.networkContacts2?.networkContactsPassword ?: ""
        }

        // --- Calling options ---
        accountData?.dialPlan = response?.callingOptions?.dialPlanPatternXml
            ?.replace("<DialPlanPattern>", "")
            ?.replace("</DialPlanPattern>", "")
            ?.replace("\\\\", "\\")
            ?.replace("\\\"", "\"") ?: ""

        // Account fields from customFields, networkServices and customer
        accountData?.authUserId = response?.customFields?.customField11 ?: ""
        // authUserId, did and number (below) all take the same customField11 value.
        accountData?.did = response?.customFields?.customField11 ?: ""
        accountData?.callLogsUploadDelayTimeout =
            response?.networkServices?.networkCallLogs2?.uploadDelayTimeout?.toLong() ?: 0
        accountData?.contactUploadDelayTimeout =
            response?.networkServices?.networkContacts2?.uploadDelayTimeout ?: 0
        accountData?.profileReactivateTimeout =
            response?.customer?.profileReactivateTimeout ?: 0

        // --- SIP / number / extension ---
        accountData?.number = response?.customFields?.customField11 ?: ""
        accountData?.extension = response?.sip?.sipVoiceMailAddress ?: ""

        // --- Web links + feature flags ---
        accountData?.purchaseProductLink = response?.controls?.purchaseProduct?.url ?: "--no link--"
        // Link fields fall back to the text "--no link--" rather than "", so an absent URL can be
        // told apart from an empty one.
        accountData?.showRatesLink = response?.controls?.showRates?.url ?: "--no link--"
        accountData?.supportLink = response?.controls?.support?.url ?: "--no link--"
        accountData?.resetPasswordLink = response?.controls?.resetPassword?.url ?: "--no link--"
        accountData?.termOfServiceLink = response?.controls?.termsOfService?.url ?: "--no link--"
        accountData?.enableFeaturesBits = response?.controls?.enableFeaturesBits ?: ""

        // True only when enable is exactly 1; 0, 2 or a missing iap section all give false. The
        // native IAP flag below follows the same rule.
        accountData?.iapEnabled = response?.iap?.enable == 1
        accountData?.callLogsUploadRetryTimeout =
            response?.networkServices?.networkCallLogs2?.uploadRetryTimeout?.toLong() ?: 0
        accountData?.contactUploadRetryTimeout =
            response?.networkServices?.networkContacts2?.uploadRetryTimeout ?: 0
        // The purchase flag copies the customer's isSubExpired value, defaulting to false.
        accountData?.iapPurchaseEnabled = response?.customer?.isSubExpired ?: false
        accountData?.iapNotifyURL = response?.iap?.notification?.baseUrl ?: ""

        accountData?.iapNativeEnabled = response?.iap?.nativeIap?.enable == 1
        accountData?.iapNativeVersion = response?.iap?.nativeIap?.version ?: 0
        accountData?.iapNativeProductsURL = response?.iap?.nativeIap?.productsUrl ?: ""
        accountData?.iapNativePurchaseURL = response?.iap?.nativeIap?.purchaseUrl ?: ""
        accountData?.iapNotifyURLV3 = response?.iap?.updatedAndroidUrl ?: ""
        accountData?.iapPurchaseURLV3 = response?.iap?.nativeIap?.purchaseUrlV3 ?: ""

        // --- Subscription / customer info ---
        accountData?.subValidityPeriod = response?.customer?.subValidityPeriod ?: ""
        accountData?.displaySubsInfo = response?.customer?.displaySubsInfo ?: false
        accountData?.subscriptionDisplayName = response?.standalone?.displayName ?: ""
        // A missing price gives "", otherwise the number's toString() form.
        accountData?.subscriptionPrice = response?.standalone?.price?.toString() ?: ""
        accountData?.accountID = response?.customer?.accountId ?: 0
        accountData?.isStandalone = response?.standalone?.standalone ?: false
        accountData?.subscriptionType = response?.standalone?.subscriptionType ?: 0
        // Locale.ROOT keeps the lowercasing the same on every device; locale-sensitive lowercasing
        // would turn "I" into a dotless "ı" under a Turkish locale.
        accountData?.subscriptionProductCode =
            response?.standalone?.productCode?.lowercase(Locale.ROOT) ?: ""
        accountData?.smsState = response?.sms?.state ?: 0
        accountData?.subDaysRemaining = response?.customer?.subDaysRemaining ?: 0
        accountData?.legacyUpgradeNumberSelection =
            response?.legacyUpgrade?.numberSelection ?: false
        accountData?.isAutoRenewSubscription =
            response?.standalone?.autoRenewSubscription ?: false

        // --- E911 / address ---
        accountData?.firstName911 = response?.e911?.address?.firstName ?: ""
        accountData?.lastName911 = response?.e911?.address?.lastName ?: ""

        // With no e911 address this still yields "null, null, null, null, null", not an empty
        // string.
        accountData?.address = formatSummary911(response)

        accountData?.status = response?.e911?.status ?: ""
        accountData?.accountSiteURL = response?.e911?.accountSiteUrl ?: ""
        accountData?.phoneNumberCountry = response?.e911?.phoneNumberCountry ?: ""
        accountData?.isOutboundEnabled = response?.customer?.isOutboundEnabled ?: false

        // --- SMS ---
        accountData?.waitSeconds = response?.sms?.waitSeconds ?: 0
        accountData?.shouldBuy = response?.sms?.shouldBuy ?: 0
        accountData?.productId = response?.sms?.productId ?: ""
        accountData?.renewal = response?.sms?.renewal ?: false
        accountData?.validTill = response?.sms?.validTill ?: ""

        // Without an upgradeAvailable section, upType becomes "E" and nsType an empty list, never
        // null.
        accountData.upType = response?.standalone?.upgradeAvailable?.upType ?: "E"
        accountData.nsType = response?.standalone?.upgradeAvailable?.nsType ?: emptyList()
        accountData.trackLocation= response?.geoFencing?.trackLocation ?: 0
        return accountData
    }

    /**
     * Joins the E911 address fields into one comma-separated string;
     * missing values appear as "null".
     */
    private fun formatSummary911(response: ProvisionResponseApi?): String {
        val addr = response?.e911?.address
        return "${addr?.streetAddress}, ${addr?.city}, ${addr?.state}, ${addr?.country}, ${addr?.zipcode}"
    }

    /**
     * Maps the customer's number choices into a domain list.
     */
    fun mapContacts(response: ProvisionResponseApi?): List<NumbersInfo> {
        // If customer, allNumbersInfo or choices is missing, the loop runs zero times and an empty
        // list is returned.
        val choices = response?.customer?.allNumbersInfo?.choices ?: emptyList()
        val out = mutableListOf<NumbersInfo>()

        for (ch in choices) {
            val n = NumbersInfo()
            // The boolean flags are copied unchanged, while null text fields become "" so
            // NumbersInfo never holds null strings.
            n.premium = ch.isPremium
            n.expired = ch.isExpired
            n.identity = ch.identity ?: ""
            n.expiry = ch.expiry ?: ""
            out.add(n)
        }
        return out
    }

    /**
     * Maps the customer's subscription choices into a domain list.
     */
    fun mapPrices(response: ProvisionResponseApi?): List<SubscriptionsInfo> {
        // Same null-to-empty rule as mapContacts: any missing link in the chain gives an empty
        // result list.
        val choices = response?.customer?.allSubscriptionsInfo?.choices ?: emptyList()
        val out = mutableListOf<SubscriptionsInfo>()

        for (ch in choices) {
            val s = SubscriptionsInfo()
            s.isExpired = ch.isExpired
            s.identity = ch.identity ?: ""
            s.osMachineName = ch.osMachineName ?: ""
            // A missing balance becomes 0.0, so an absent balance and a zero balance are mapped to
            // the same value.
            s.ippBalance = ch.ippBalance ?: 0.0
            s.validity = ch.validity ?: ""
            s.token = ch.token ?: ""
            // The standalone and store-reactivation flags are copied without defaults, as in
            // mapContacts.
            s.isStandAlone = ch.isStandalone
            s.isSAAReactivatedAtStore = ch.isSaaReactivatedAtStore
            out.add(s)
        }
        return out
    }

}
