/*
 * Holds one account's identity, device, link, upload and subscription settings as a single
 * Realm-persisted object. Each field has a default value so Realm can build an instance through
 * the no-argument constructor. Strings start empty, numbers start at zero and booleans start
 * false, except contactUploadDelayTimeout, which starts at 1000, and status, which starts at "0".
 * The two string lists begin as empty unmanaged RealmLists. The two methods only read fields;
 * nothing declared here writes them.
 */
package app.account2

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.UUID

/**
 * Realm model classes must be open so that Realm's generated proxy class can subclass them and
 * route field access to the database once an object is managed.
 */
@RealmClass
@Suppress("PropertyName")
open class AccountDataModel : RealmObject() {
    /**
     * Each new instance gets a random UUID string as its key unless a caller assigns one. A plain
     * insert of a second object with an existing id conflicts, while an update-style copy replaces
     * the stored row. Realm also refuses a change to the primary key of an object that is already
     * managed.
     */
    @PrimaryKey
    var id: String = UUID.randomUUID().toString()
    var firstName: String = ""
    var lastName: String = ""
    var customerId: String= ""
    var authUserId: String = ""
    var serialNumber: String =""
    var info: String=""
    var deviceID: Int=0
    var extension: String=""
    var did: String=""
    var mac: String=""
    var defaultPort: Int=0
    /**
     * The list starts empty and unmanaged. After the owning object is copied into a Realm, the
     * list is backed by that Realm and read on access.
     */
    var roles: RealmList<String> = RealmList()
    var networkCallLogsPassword: String=""
    var callLogsUploadDelayTimeout: Long = 0
    var networkContactPassword: String=""
    /**
     * The default is 1000, not zero, so an instance that is never filled in still carries a
     * non-zero delay. This field is an Int, while callLogsUploadDelayTimeout is a Long.
     */
    var contactUploadDelayTimeout: Int = 1000
    var token: String=""
    var number: String=""
    var profileReactivateTimeout: Long = 0
    var dialPlan: String=""
    var purchaseProductLink: String=""
    var showRatesLink: String=""
    var supportLink: String=""
    var resetPasswordLink: String=""
    var termOfServiceLink: String=""
    var enableFeaturesBits: String=""
    var iapEnabled: Boolean=false
    var callLogsUploadRetryTimeout: Long = 0
    var contactUploadRetryTimeout: Int = 0
    var isSubExpired: Boolean=false
    var iapNotifyURL: String=""
    var iapNativeEnabled: Boolean=false
    var iapNativeVersion: Int= 0
    var iapNativeProductsURL: String=""
    var iapNativePurchaseURL: String=""
    var iapNotifyURLV3: String=""
    var iapPurchaseURLV3: String=""
    var subValidityPeriod: String=""
    var displaySubsInfo: Boolean=false
    var subscriptionDisplayName: String=""
    var subscriptionPrice: String=""
    var accountID: Int= 0
    var type: Int=0
    var standalone: Boolean=false
    var subscriptionType: Int = 0
    var subscriptionProductCode: String=""
    var smsState: Int=0
    var subDaysRemaining: Int=0
    var legacyStandaloneInGracePeriod: Boolean=false
    var legacyStandalonePastGracePeriod: Boolean=false
    var legacyUpgradeNumberSelection: Boolean=false
    var accountUpgradeInProgress: Boolean=false
    var isAutoRenewSubscription: Boolean=false
    var firstName911: String=""
    var lastName911: String=""
    var address: String=""
    /**
     * Status is stored as text, and a fresh object holds the string "0" rather than an empty
     * string.
     */
    var status: String="0"
    var accountSiteURL: String=""
    var phoneNumberCountry: String=""
    var isOutboundEnabled: Boolean=false
    var waitSeconds: Int=0
    var shouldBuy: Int=0
    var renewal: Boolean=false
    var productId: String=""
    var validTill: String=""
    var upType: String=""
    /**
     * This is a second string list that follows the same managed and unmanaged rules as roles.
     */
    var nsType: RealmList<String> = RealmList()
    var countryCode: String=""
    var trackLocation: Int=0

    /**
     * The result is true only when did equals the empty string exactly. For example, a did of " "
     * returns false because whitespace is not trimmed. Realm persists fields only, so this method
     * adds nothing to the stored schema.
     */
    fun getIsDidEmpty(): Boolean {
        return did==""

    }

    /**
     * The string is built from Kotlin templates, and each RealmList is rendered through its own
     * toString. On a managed object, every field read goes to the database, so the call has to run
     * on the thread that owns that Realm while the object is still valid.
     */
    override fun toString(): String {
        return "AccountDataModel(id='$id', firstName='$firstName', lastName='$lastName', customerId='$customerId'" +
                ", authUserId='$authUserId', type=$type, serialNumber='$serialNumber', info='$info'" +
                ", deviceID=$deviceID, extension='$extension', did='$did', mac='$mac', defaultPort=$defaultPort" +
                ", roles=$roles, networkCallLogsPassword='$networkCallLogsPassword'" +
                ", callLogsUploadDelayTimeout=$callLogsUploadDelayTimeout" +
                ", networkContactPassword='$networkContactPassword'" +
                ", contactUploadDelayTimeout=$contactUploadDelayTimeout, token='$token', number='$number'" +
                ", profileReactivateTimeout=$profileReactivateTimeout, dialPlan='$dialPlan'" +
                ", purchaseProductLink='$purchaseProductLink', showRatesLink='$showRatesLink'" +
                ", supportLink='$supportLink', resetPasswordLink='$resetPasswordLink'" +
                ", termOfServiceLink='$termOfServiceLink', enableFeaturesBits='$enableFeaturesBits'" +
                ", iapEnabled='$iapEnabled, callLogsUploadRetryTimeout='$callLogsUploadRetryTimeout" +
                ", contactUploadRetryTimeout='$contactUploadRetryTimeout, isSubExpired='$isSubExpired'" +
                "iapNotifyURL=$iapNotifyURL, iapNativeEnabled=$iapNativeEnabled, iapNativeVersion=$iapNativeVersion" +
                ", iapNativeProductsURL=$iapNativeProductsURL, iapNativePurchaseURL=$iapNativePurchaseURL" +
                ", iapNotifyURLV3=$iapNotifyURLV3, iapPurchaseURLV3=$iapPurchaseURLV3)" +
                ", iapNotifyURL=$iapNotifyURL, iapNativeEnabled=$iapNativeEnabled" +
                ", iapNativeVersion=$iapNativeVersion, iapNativeProductsURL=$iapNativeProductsURL" +
                ", iapNativePurchaseURL=$iapNativePurchaseURL, subValidityPeriod=$subValidityPeriod" +
                ", displaySubsInfo=$displaySubsInfo, subscriptionDisplayName=$subscriptionDisplayName" +
                ", subscriptionPrice=$subscriptionPrice, accountID=$accountID, isStandalone=$standalone" +
                ", subscriptionType=$subscriptionType, subscriptionProductCode=$subscriptionProductCode" +
                ", smsState=${smsState}subDaysRemaining=$subDaysRemaining" +
                ", legacyStandaloneInGracePeriod=$legacyStandaloneInGracePeriod" +
                ", legacyStandalonePastGracePeriod=$legacyStandalonePastGracePeriod" +
                ", legacyUpgradeNumberSelection=$legacyUpgradeNumberSelection" +
                ", accountUpgradeInProgress=$accountUpgradeInProgress)" +
                ", isAutoRenewSubscription=$isAutoRenewSubscription firstName911=$firstName911" +
                ", lastName911=$lastName911, address=$address, status=$status, accountSiteURL=$accountSiteURL" +
                ", phoneNumberCountry=$phoneNumberCountry, isOutboundEnabled=$isOutboundEnabled" +
                ", waitSeconds=$waitSeconds, shouldBuy=$shouldBuy, renewal=$renewal, productId=$productId" +
                ", validTill=$validTill, upType=$upType, nsType=$nsType, countryCode=$countryCode" +
                ", trackLocation=$trackLocation"
    }

}
