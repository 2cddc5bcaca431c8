/*
 * Stateless two-way conversion between domain objects and stored models for three kinds of data:
 * account data, the number status held in AccountStatusModel, and subscription info. Each
 * toAccountEntity or to…Model method builds a fresh model and copies fields into it, and its
 * toAccountDomain or to… partner reads them back, so every pair must stay a mirror image for a
 * round trip to keep its values. The methods share no state and may be called in any order. Only
 * the two account conversions log, naming the calling thread through describeThread.
 */
package app.mapper

import app.account2.AccountDataModel
import app.account2.AccountStatusModel
import app.account2.SubscriptionsInfoModel
import app.model.AccountData
import app.model.NumbersInfo
import app.model.Role
import app.model.SubscriptionsInfo
import app.phone.describeThread
import io.realm.RealmList
import java.util.Locale
import timber.log.Timber

/**
 * Converts between the domain AccountData and the stored AccountDataModel. A few fields have
 * different names on the two sides: isSubExpired pairs with iapPurchaseEnabled and standalone
 * with isStandalone. toAccountDomain reverses each of
 * these pairings, so any change to a pairing must be made in both methods or the round trip loses
 * values.
 */
class AccountDataMapper {
	/**
	 * Copies each domain field onto a new AccountDataModel; deviceId lands in deviceID, and roles
	 * and nsType are converted or appended rather than assigned directly.
	 */
	fun toAccountEntity(accountData: AccountData): AccountDataModel {
		// The log text says domainToEntity, so search the logs for that string rather than for
		// this method's name.
		Timber.d("domainToEntity() ${describeThread()}")
		// apply returns the new model itself, so each assignment below writes to it; any model
		// field not assigned here keeps whatever the model's constructor set.
		return AccountDataModel().apply {
			this.id = accountData.id
			this.firstName = accountData.firstName
			this.lastName = accountData.lastName
			this.customerId = accountData.customerId
			this.authUserId = accountData.authUserId
			this.type = accountData.type
			this.serialNumber = accountData.serialNumber
			this.info = accountData.info
			this.deviceID = accountData.deviceId
			this.extension = accountData.extension
			this.did = accountData.did
			this.mac = accountData.mac
			this.defaultPort = accountData.defaultPort
			this.networkCallLogsPassword = accountData.networkCallLogsPassword
			this.networkContactPassword = accountData.networkContactPassword
			this.callLogsUploadDelayTimeout = accountData.callLogsUploadDelayTimeout
			this.contactUploadDelayTimeout = accountData.contactUploadDelayTimeout

			this.token = accountData.token
			// Roles are stored as lowercase enum names in a freshly created RealmList, replacing
			// any list the model held. toAccountDomain uppercases them with Locale.US before
			// Role.valueOf, so the round trip holds only while every Role constant name is all
			// uppercase: a constant named X_Y goes out as "x_y" and comes back as X_Y, while a
			// mixed-case name would not match on the way back. map keeps the domain list's order.
			this.roles = RealmList()
			this.roles.addAll(accountData.roles
				.map { it.name.lowercase() })

			this.token = accountData.token
			this.number = accountData.number
			this.profileReactivateTimeout = accountData.profileReactivateTimeout
			this.dialPlan = accountData.dialPlan
			this.purchaseProductLink = accountData.purchaseProductLink
			this.showRatesLink = accountData.showRatesLink
			this.supportLink = accountData.supportLink
			this.resetPasswordLink = accountData.resetPasswordLink
			this.termOfServiceLink = accountData.termOfServiceLink
			this.enableFeaturesBits = accountData.enableFeaturesBits
			this.iapEnabled = accountData.iapEnabled
			this.callLogsUploadRetryTimeout = accountData.callLogsUploadRetryTimeout
			this.contactUploadRetryTimeout = accountData.contactUploadRetryTimeout
			// Reversed in toAccountDomain, where iapPurchaseEnabled is filled from isSubExpired.
			this.isSubExpired = accountData.iapPurchaseEnabled
			this.iapNotifyURL = accountData.iapNotifyURL
			this.iapNativeEnabled = accountData.iapNativeEnabled
			this.iapNativeVersion = accountData.iapNativeVersion
			this.iapNativeProductsURL = accountData.iapNativeProductsURL
			this.iapNativePurchaseURL = accountData.iapNativePurchaseURL
			this.iapNotifyURLV3 = accountData.iapNotifyURLV3
			this.iapPurchaseURLV3 = accountData.iapPurchaseURLV3
			this.subValidityPeriod = accountData.subValidityPeriod
			this.displaySubsInfo = accountData.displaySubsInfo
			this.subscriptionDisplayName = accountData.subscriptionDisplayName
			this.subscriptionPrice = accountData.subscriptionPrice
			// id and accountID are separate fields on both sides; each is copied only to its own
			// counterpart.
			this.accountID = accountData.accountID
			this.standalone = accountData.isStandalone
			this.subscriptionType = accountData.subscriptionType
			this.subscriptionProductCode = accountData.subscriptionProductCode
			this.smsState = accountData.smsState
			this.subDaysRemaining = accountData.subDaysRemaining
			this.legacyStandaloneInGracePeriod =  accountData.legacyStandaloneInGracePeriod
			this.legacyStandalonePastGracePeriod = accountData.legacyStandalonePastGracePeriod
			this.legacyUpgradeNumberSelection = accountData.legacyUpgradeNumberSelection
			this.accountUpgradeInProgress = accountData.accountUpgradeInProgress
			this.isAutoRenewSubscription = accountData.isAutoRenewSubscription
			this.firstName911 = accountData.firstName911
			this.lastName911 = accountData.lastName911
			this.address = accountData.address
			this.status = accountData.status
			this.accountSiteURL = accountData.accountSiteURL
			this.phoneNumberCountry = accountData.phoneNumberCountry
			this.isOutboundEnabled = accountData.isOutboundEnabled
			this.waitSeconds = accountData.waitSeconds
			this.shouldBuy = accountData.shouldBuy
			this.productId = accountData.productId
			this.renewal = accountData.renewal
			this.validTill = accountData.validTill
			this.upType = accountData.upType
			// Unlike roles, nsType is not replaced: the domain entries are appended to the list
			// the new model already holds, so any entries that list starts with stay ahead of
			// them. The model's nsType must therefore be non-null as soon as the model is
			// constructed.
			this.nsType.apply {
				this.addAll(accountData.nsType)
			}
			this.countryCode = accountData.countryCode
			this.trackLocation = accountData.trackLocation
		}
	}

	/**
	 * Fields pair across differing names: premium goes to active, expired to verified, identity to
	 * accountId and expiry to email. toNumbersInfo applies the same pairs in reverse, so a change
	 * to any pairing must be made in both methods or values land in the wrong field after a round
	 * trip.
	 */
	fun toNumbersInfoModel(numbersInfo: NumbersInfo): AccountStatusModel {
		return AccountStatusModel().also {accountStatusModel ->
			accountStatusModel.active = numbersInfo.premium
			accountStatusModel.verified = numbersInfo.expired
			accountStatusModel.accountId = numbersInfo.identity
			accountStatusModel.email = numbersInfo.expiry
		}
	}

	/**
	 * All fields keep their names except isSAAReactivatedAtStore, which is stored as
	 * isSaaReactivated; toSubscriptionsInfo reads it back under the domain name.
	 */
	fun toSubscriptionsInfoModel(subscriptionsInfo: SubscriptionsInfo): SubscriptionsInfoModel {
		return SubscriptionsInfoModel().also {subscriptionsInfoModel ->
			subscriptionsInfoModel.isExpired = subscriptionsInfo.isExpired
			subscriptionsInfoModel.identity = subscriptionsInfo.identity
			subscriptionsInfoModel.osMachineName = subscriptionsInfo.osMachineName
			subscriptionsInfoModel.ippBalance = subscriptionsInfo.ippBalance
			subscriptionsInfoModel.validity = subscriptionsInfo.validity
			subscriptionsInfoModel.token = subscriptionsInfo.token
			subscriptionsInfoModel.isStandAlone = subscriptionsInfo.isStandAlone
			subscriptionsInfoModel.isSaaReactivated = subscriptionsInfo.isSAAReactivatedAtStore
		}
	}

	/**
	 * Reads every stored field into a local and builds AccountData in one constructor call, so
	 * each field written by toAccountEntity must also be read here; roles is the only field
	 * converted on the way. The ### in the log text sets this direction apart from domainToEntity
	 * in the logs.
	 */
	fun toAccountDomain(accountDataEntity: AccountDataModel): AccountData {
		Timber.d("### entityToDomain() ${describeThread()}")
		// The model's id is held as accountId here and passed back as id; it is not the accountID
		// read further down, which returns to the domain accountID.
		val accountId = accountDataEntity.id
		val firstName = accountDataEntity.firstName
		val lastName = accountDataEntity.lastName
		val customerId = accountDataEntity.customerId
		val authUserId = accountDataEntity.authUserId
		val type = accountDataEntity.type
		val serialNumber = accountDataEntity.serialNumber
		val info = accountDataEntity.info
		val deviceId = accountDataEntity.deviceID
		val extension = accountDataEntity.extension
		val did = accountDataEntity.did
		val mac = accountDataEntity.mac
		val defaultPort = accountDataEntity.defaultPort
		// Uppercasing with Locale.US keeps the result independent of the device locale, where a
		// locale such as Turkish would turn i into a dotted capital and miss the constant.
		// Role.valueOf throws IllegalArgumentException for any stored string that names no
		// constant, and that single bad entry fails the whole conversion.
		val roles = accountDataEntity.roles.map { Role.valueOf(it.uppercase(Locale.US)) }
		val networkCallLogsPassword = accountDataEntity.networkCallLogsPassword
		val profileReactivateTimeout = accountDataEntity.profileReactivateTimeout
		val callLogsUploadDelayTimeout = accountDataEntity.callLogsUploadDelayTimeout
		val token = accountDataEntity.token
		val contactUploadDelayTimeout = accountDataEntity.contactUploadDelayTimeout
		val networkContactPassword = accountDataEntity.networkContactPassword
		val number = accountDataEntity.number
		val dialPlan = accountDataEntity.dialPlan
		val purchaseProductLink = accountDataEntity.purchaseProductLink
		val showRatesLink = accountDataEntity.showRatesLink
		val supportLink = accountDataEntity.supportLink
		val resetPasswordLink = accountDataEntity.resetPasswordLink
		val termOfServiceLink = accountDataEntity.termOfServiceLink
		val enableFeaturesBits = accountDataEntity.enableFeaturesBits
		val iapEnabled = accountDataEntity.iapEnabled
		val callLogsUploadRetryTimeout = accountDataEntity.callLogsUploadRetryTimeout
		val contactUploadRetryTimeout = accountDataEntity.contactUploadRetryTimeout
		val isSubExpired = accountDataEntity.isSubExpired
		val iapNotifyURL = accountDataEntity.iapNotifyURL
		val iapNativeEnabled = accountDataEntity.iapNativeEnabled
		val iapNativeVersion = accountDataEntity.iapNativeVersion
		val iapNativeProductsURL = accountDataEntity.iapNativeProductsURL
		val iapNativePurchaseURL = accountDataEntity.iapNativePurchaseURL
		val iapNotifyURLV3 = accountDataEntity.iapNotifyURLV3
		val iapPurchaseURLV3 = accountDataEntity.iapPurchaseURLV3
		val subValidityPeriod = accountDataEntity.subValidityPeriod
		val displaySubsInfo = accountDataEntity.displaySubsInfo
		val subscriptionDisplayName = accountDataEntity.subscriptionDisplayName
		val subscriptionPrice = accountDataEntity.subscriptionPrice
		val accountID = accountDataEntity.accountID
		val standalone = accountDataEntity.standalone
		val subscriptionType = accountDataEntity.subscriptionType
		val subscriptionProductCode = accountDataEntity.subscriptionProductCode
		val smsState = accountDataEntity.smsState
		val subDaysRemaining = accountDataEntity.subDaysRemaining
		val legacyStandaloneInGracePeriod = accountDataEntity.legacyStandaloneInGracePeriod
		val legacyStandalonePastGracePeriod = accountDataEntity.legacyStandalonePastGracePeriod
		val legacyUpgradeNumberSelection = accountDataEntity.legacyUpgradeNumberSelection
		val accountUpgradeInProgress = accountDataEntity.accountUpgradeInProgress
		val isAutoRenewSubscription = accountDataEntity.isAutoRenewSubscription
		val firstName911 = accountDataEntity.firstName911
		val lastName911 = accountDataEntity.lastName911
		val address = accountDataEntity.address
		val status = accountDataEntity.status
		val accountSiteURL = accountDataEntity.accountSiteURL
		val phoneNumberCountry = accountDataEntity.phoneNumberCountry
		val isOutboundEnabled = accountDataEntity.isOutboundEnabled
		val waitSeconds = accountDataEntity.waitSeconds
		val shouldBuy = accountDataEntity.shouldBuy
		val productId = accountDataEntity.productId
		val renewal = accountDataEntity.renewal
		val validTill = accountDataEntity.validTill
		val upType = accountDataEntity.upType
		val nsType = accountDataEntity.nsType
		val countryCode = accountDataEntity.countryCode
		val trackLocation = accountDataEntity.trackLocation
		// Named arguments keep each value on its intended parameter even where names differ,
		// such as iapPurchaseEnabled = isSubExpired.
		return AccountData(
			id = accountId, firstName = firstName, lastName = lastName, customerId = customerId,
			authUserId = authUserId, type = type, serialNumber = serialNumber,
			info = info, deviceId = deviceId, extension = extension, did = did,
			mac = mac, defaultPort = defaultPort,
			roles = roles,
			networkCallLogsPassword = networkCallLogsPassword,
			profileReactivateTimeout = profileReactivateTimeout,
			callLogsUploadDelayTimeout = callLogsUploadDelayTimeout,
			token = token,
			contactUploadDelayTimeout = contactUploadDelayTimeout,
			networkContactPassword = networkContactPassword,
			number = number,
			dialPlan = dialPlan,
			purchaseProductLink = purchaseProductLink,
			showRatesLink = showRatesLink,
			supportLink = supportLink,
			resetPasswordLink = resetPasswordLink,
			termOfServiceLink = termOfServiceLink,
			enableFeaturesBits = enableFeaturesBits,
			iapEnabled = iapEnabled,
			callLogsUploadRetryTimeout = callLogsUploadRetryTimeout,
			contactUploadRetryTimeout = contactUploadRetryTimeout,
			iapPurchaseEnabled = isSubExpired,
			iapNotifyURL = iapNotifyURL,
			iapNativeEnabled = iapNativeEnabled,
			iapNativeVersion = iapNativeVersion,
			iapNativeProductsURL = iapNativeProductsURL,
			iapNativePurchaseURL = iapNativePurchaseURL,
			iapNotifyURLV3 = iapNotifyURLV3,
			iapPurchaseURLV3 = iapPurchaseURLV3,
			subValidityPeriod = subValidityPeriod,
			displaySubsInfo = displaySubsInfo,
			subscriptionDisplayName = subscriptionDisplayName,
			subscriptionPrice = subscriptionPrice,
			accountID = accountID,
			isStandalone = standalone,
			subscriptionType = subscriptionType,
			subscriptionProductCode = subscriptionProductCode,
			smsState = smsState,
			subDaysRemaining = subDaysRemaining,
			legacyStandaloneInGracePeriod = legacyStandaloneInGracePeriod,
			legacyStandalonePastGracePeriod = legacyStandalonePastGracePeriod,
			legacyUpgradeNumberSelection = legacyUpgradeNumberSelection,
			accountUpgradeInProgress = accountUpgradeInProgress,
			isAutoRenewSubscription = isAutoRenewSubscription,
			firstName911 = firstName911,
			lastName911 = lastName911,
			address = address,
			status = status,
			accountSiteURL = accountSiteURL,
			phoneNumberCountry = phoneNumberCountry,
			isOutboundEnabled = isOutboundEnabled,
			waitSeconds = waitSeconds,
			shouldBuy = shouldBuy,
			productId = productId,
			renewal = renewal,
			validTill = validTill,
			upType = upType,
			nsType = nsType,
			countryCode = countryCode,
			trackLocation = trackLocation
		)
	}

	/**
	 * Exact reverse of toNumbersInfoModel: active becomes premium, verified expired, accountId
	 * identity and email expiry.
	 */
	fun toNumbersInfo(numbersInfoModel: AccountStatusModel): NumbersInfo {
		return NumbersInfo(
			premium = numbersInfoModel.active,
			expired = numbersInfoModel.verified,
			identity = numbersInfoModel.accountId,
			expiry = numbersInfoModel.email
		)
	}

	/**
	 * Reverse of toSubscriptionsInfoModel; isSaaReactivated returns as isSAAReactivatedAtStore and
	 * every other field keeps its name.
	 */
	fun toSubscriptionsInfo(subscriptionsInfoModel: SubscriptionsInfoModel): SubscriptionsInfo {
		return SubscriptionsInfo(
			isExpired = subscriptionsInfoModel.isExpired,
			identity = subscriptionsInfoModel.identity,
			osMachineName = subscriptionsInfoModel.osMachineName,
			ippBalance = subscriptionsInfoModel.ippBalance,
			validity = subscriptionsInfoModel.validity,
			token = subscriptionsInfoModel.token,
			isStandAlone = subscriptionsInfoModel.isStandAlone,
			isSAAReactivatedAtStore = subscriptionsInfoModel.isSaaReactivated
		)
	}
}
