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
 * Converts between the domain AccountData and the stored AccountDataModel. Several fields have
 * different names on the two sides: isSubExpired pairs with isIapPurchaseEnabled, iapNativeEnabled
 * with isStandaloneAlt2, and waitSeconds with phoneNumberCountry. toAccountDomain reverses each of
 * these pairings, so any change to a pairing must be made in both methods or the round trip loses
 * values.
 */
class AccountDataMapper {
	fun toAccountEntity(accountData: AccountData): AccountDataModel {
		Timber.d("domainToEntity() ${describeThread()}")
		// A fresh model is built on every call, and no existing stored object is updated.
		return AccountDataModel().apply {
			this.id = accountData.accountId
			this.firstName2 = accountData.firstName
			this.lastName = accountData.lastName
			this.customerId = accountData.customerId
			this.authUserId = accountData.authUserIdAlt
			this.type = accountData.type
			this.serialNumber = accountData.serialNumberAlt
			this.info = accountData.info
			this.deviceID = accountData.deviceId
			this.extension = accountData.extension
			this.did = accountData.did
			this.mac = accountData.macAlt
			this.defaultPort = accountData.defaultPort
			this.networkCallLogsPassword = accountData.networkCallLogsPassword
			this.networkContactPassword = accountData.networkContactPassword
			this.callLogsUploadDelayTimeout = accountData.callLogsUploadDelayTimeoutAlt
			this.contactUploadDelayTimeout = accountData.contactUploadDelayTimeout

			this.token = accountData.token
			// A new list is created so roles from an earlier mapping are never carried over.
			this.roles = RealmList()
			// Roles are stored as lowercased enum names. toAccountDomain upper-cases them again to
			// look up the Role constant.
			this.roles.addAll(accountData.rolesAlt
				.map { it.name.lowercase() })

			this.token = accountData.token
			this.number = accountData.number
			this.profileReactivateTimeout = accountData.profileReactivateTimeoutAlt
			this.dialPlan = accountData.dialPlan
			this.purchaseProductLink = accountData.purchaseProductLinkAlt
			this.showRatesLink = accountData.showRatesLinkAlt
			this.supportLink = accountData.supportLinkAlt
			this.resetPasswordLink = accountData.resetPasswordLink
			this.termOfServiceLink = accountData.termOfServiceLinkAlt
			this.enableFeaturesBits = accountData.enableFeaturesBits
			this.iapEnabled = accountData.isIapEnabled
			this.callLogsUploadRetryTimeout = accountData.callLogsUploadRetryTimeout
			this.contactUploadRetryTimeout = accountData.contactUploadRetryTimeout
			// Reversed in toAccountDomain, where isIapPurchaseEnabled is filled from isSubExpired.
			this.isSubExpired = accountData.isIapPurchaseEnabled
			this.iapNotifyURL = accountData.iapNotifyURLAlt
			this.iapNativeEnabled = accountData.isStandaloneAlt2
			this.iapNativeVersion = accountData.iapNativeVersion
			this.iapNativeProductsURL = accountData.iapNativeProductsURLAlt
			this.iapNativePurchaseURL = accountData.iapNativePurchaseURLAlt
			this.iapNotifyURLV3 = accountData.iapNotifyURLV3Alt
			this.iapPurchaseURLV3 = accountData.iapPurchaseURLV3Alt
			this.subValidityPeriod = accountData.subValidityPeriodAlt
			this.displaySubsInfo = accountData.isDisplaySubsInfoAlt
			this.subscriptionDisplayName = accountData.subscriptionDisplayNameAlt
			this.subscriptionPrice = accountData.subscriptionPriceAlt
			this.accountID = accountData.accountIDAlt
			this.standalone = accountData.isStandalone
			this.subscriptionType = accountData.subscriptionTypeAlt
			this.subscriptionProductCode = accountData.subscriptionProductCodeAlt
			this.smsState = accountData.smsStateAlt
			this.subDaysRemaining = accountData.subDaysRemainingAlt
			this.legacyStandaloneInGracePeriod =  accountData.isLegacyStandaloneInGracePeriodAlt
			this.legacyStandalonePastGracePeriod = accountData.isLegacyStandalonePastGracePeriodAlt
			this.legacyUpgradeNumberSelection = accountData.isLegacyUpgradeNumberSelectionAlt
			this.accountUpgradeInProgress = accountData.isAccountUpgradeInProgressAlt
			this.isAutoRenewSubscription = accountData.isAutoRenewSubscription
			this.firstName911 = accountData.firstName911
			this.lastName911 = accountData.lastName911Alt
			this.address = accountData.addressAlt
			this.status = accountData.statusAlt
			this.accountSiteURL = accountData.accountSiteURLAlt
			this.phoneNumberCountry = accountData.phoneNumberCountryAlt2
			this.isOutboundEnabled = accountData.isOutboundEnabled
			// Reversed in toAccountDomain, where phoneNumberCountry is filled from waitSeconds.
			this.waitSeconds = accountData.phoneNumberCountry
			this.shouldBuy = accountData.shouldBuyAlt
			this.productId = accountData.productIdAlt
			this.renewal = accountData.isRenewalAlt
			this.validTill = accountData.validTill
			this.upType = accountData.upType
			// addAll appends to the list the new model already holds, and that list is not
			// replaced.
			this.nsType.apply {
				this.addAll(accountData.nsType)
			}
			this.countryCode = accountData.countryCode
			this.trackLocation = accountData.trackLocation
		}
	}

	/**
	 * The fields are paired crosswise by name: active takes premiumFlag, verified takes
	 * expiredFlag, accountId takes identityValue and email takes expiryValue. toNumbersInfo
	 * reverses exactly these pairings.
	 */
	fun toNumbersInfoModel(numbersInfo: NumbersInfo): AccountStatusModel {
		return AccountStatusModel().also {accountStatusModel ->
			accountStatusModel.active = numbersInfo.premiumFlag
			accountStatusModel.verified = numbersInfo.expiredFlag
			accountStatusModel.accountId = numbersInfo.identityValue
			accountStatusModel.email = numbersInfo.expiryValue
		}
	}

	/**
	 * Copies field by field, and toSubscriptionsInfo reverses the same pairings.
	 */
	fun toSubscriptionsInfoModel(subscriptionsInfo: SubscriptionsInfo): SubscriptionsInfoModel {
		return SubscriptionsInfoModel().also {subscriptionsInfoModel ->
			subscriptionsInfoModel.expired = subscriptionsInfo.isExpiredFlag
			subscriptionsInfoModel.identity = subscriptionsInfo.identityText
			subscriptionsInfoModel.osMachineName = subscriptionsInfo.machineName
			subscriptionsInfoModel.ippBalance = subscriptionsInfo.balance
			subscriptionsInfoModel.validity = subscriptionsInfo.validityPeriod
			subscriptionsInfoModel.token = subscriptionsInfo.tokenValue
			subscriptionsInfoModel.standAlone = subscriptionsInfo.isStandAloneFlag
			subscriptionsInfoModel.saaReactivated = subscriptionsInfo.isReactivatedFlag
		}
	}

	/**
	 * Inverse of toAccountEntity. Every renamed field is mapped back to the name it came from.
	 */
	fun toAccountDomain(accountDataEntity: AccountDataModel): AccountData {
		Timber.d("### entityToDomain() ${describeThread()}")
		val accountId = accountDataEntity.id
		val firstName = accountDataEntity.firstName2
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
		// Role.valueOf throws IllegalArgumentException for any stored string that matches no Role
		// constant once upper-cased. Locale.US keeps the upper-casing independent of the device
		// locale.
		val roles = accountDataEntity.roles.map { Role.valueOf(it.toUpperCase(Locale.US)) }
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
		// Named arguments keep each value on its intended parameter even where names are swapped,
		// such as phoneNumberCountry = waitSeconds.
		return AccountData(
			accountId = accountId, firstName = firstName, lastName = lastName, customerId = customerId,
			authUserIdAlt = authUserId, type = type, serialNumberAlt = serialNumber,
			info = info, deviceId = deviceId, extension = extension, did = did,
			macAlt = mac, defaultPort = defaultPort,
			rolesAlt = roles,
			networkCallLogsPassword = networkCallLogsPassword,
			profileReactivateTimeoutAlt = profileReactivateTimeout,
			callLogsUploadDelayTimeoutAlt = callLogsUploadDelayTimeout,
			token = token,
			contactUploadDelayTimeout = contactUploadDelayTimeout,
			networkContactPassword = networkContactPassword,
			number = number,
			dialPlan = dialPlan,
			purchaseProductLinkAlt = purchaseProductLink,
			showRatesLinkAlt = showRatesLink,
			supportLinkAlt = supportLink,
			resetPasswordLink = resetPasswordLink,
			termOfServiceLinkAlt = termOfServiceLink,
			enableFeaturesBits = enableFeaturesBits,
			isIapEnabled = iapEnabled,
			callLogsUploadRetryTimeout = callLogsUploadRetryTimeout,
			contactUploadRetryTimeout = contactUploadRetryTimeout,
			isIapPurchaseEnabled = isSubExpired,
			iapNotifyURLAlt = iapNotifyURL,
			isStandaloneAlt2 = iapNativeEnabled,
			iapNativeVersion = iapNativeVersion,
			iapNativeProductsURLAlt = iapNativeProductsURL,
			iapNativePurchaseURLAlt = iapNativePurchaseURL,
			iapNotifyURLV3Alt = iapNotifyURLV3,
			iapPurchaseURLV3Alt = iapPurchaseURLV3,
			subValidityPeriodAlt = subValidityPeriod,
			isDisplaySubsInfoAlt = displaySubsInfo,
			subscriptionDisplayNameAlt = subscriptionDisplayName,
			subscriptionPriceAlt = subscriptionPrice,
			accountIDAlt = accountID,
			isStandalone = standalone,
			subscriptionTypeAlt = subscriptionType,
			subscriptionProductCodeAlt = subscriptionProductCode,
			smsStateAlt = smsState,
			subDaysRemainingAlt = subDaysRemaining,
			isLegacyStandaloneInGracePeriodAlt = legacyStandaloneInGracePeriod,
			isLegacyStandalonePastGracePeriodAlt = legacyStandalonePastGracePeriod,
			isLegacyUpgradeNumberSelectionAlt = legacyUpgradeNumberSelection,
			isAccountUpgradeInProgressAlt = accountUpgradeInProgress,
			isAutoRenewSubscription = isAutoRenewSubscription,
			firstName911 = firstName911,
			lastName911Alt = lastName911,
			addressAlt = address,
			statusAlt = status,
			accountSiteURLAlt = accountSiteURL,
			phoneNumberCountryAlt2 = phoneNumberCountry,
			isOutboundEnabled = isOutboundEnabled,
			phoneNumberCountry = waitSeconds,
			shouldBuyAlt = shouldBuy,
			productIdAlt = productId,
			isRenewalAlt = renewal,
			validTill = validTill,
			upType = upType,
			nsType = nsType,
			countryCode = countryCode,
			trackLocation = trackLocation
		)
	}

	/**
	 * Mirror of toNumbersInfoModel, so every pairing must match that method.
	 */
	fun toNumbersInfo(numbersInfoModel: AccountStatusModel): NumbersInfo {
		return NumbersInfo(
			premiumFlag = numbersInfoModel.active,
			expiredFlag = numbersInfoModel.verified,
			identityValue = numbersInfoModel.accountId,
			expiryValue = numbersInfoModel.email
		)
	}

	/**
	 * Mirror of toSubscriptionsInfoModel, field for field.
	 */
	fun toSubscriptionsInfo(subscriptionsInfoModel: SubscriptionsInfoModel): SubscriptionsInfo {
		return SubscriptionsInfo(
			isExpiredFlag = subscriptionsInfoModel.expired,
			identityText = subscriptionsInfoModel.identity,
			machineName = subscriptionsInfoModel.osMachineName,
			balance = subscriptionsInfoModel.ippBalance,
			validityPeriod = subscriptionsInfoModel.validity,
			tokenValue = subscriptionsInfoModel.token,
			isStandAloneFlag = subscriptionsInfoModel.standAlone,
			isReactivatedFlag = subscriptionsInfoModel.saaReactivated
		)
	}
}
