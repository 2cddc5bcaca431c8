package com.mj.callapp.data

import app.db.user.RealmConfigurations
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmList
import io.realm.RealmMigration
import io.realm.RealmObjectSchema
import io.realm.RealmSchema
import java.util.Date
import timber.log.Timber
import util.simpleClassName

/**
 * Upgrades the local Realm schema one version at a time, starting right after oldVersion.
 */
class CallAppRealmMigration() : RealmMigration {
	/**
	 * Builds a one-element RealmList from the object's "url" value for "urls". For example, a url
	 * of "a" becomes the list ["a"].
	 */
	private fun convertUrlToList(realm: DynamicRealmObject) {
		realm.z8("urls", RealmList(realm.h8("url")))
	}

	/**
	 * Steps are chained: each block runs only when migrationStep + 1 equals its number, and then
	 * bumps migrationStep so the next block matches. From oldVersion 5, the blocks for 6 through
	 * 34 all run in one call. From 33, only the last runs, and from 34 or higher none do.
	 * newVersion appears only in the log line and does not limit how far the steps go.
	 */
	override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
		Timber.x("Mj: migrate realm version${realm.p0()} from $oldVersion to $newVersion name:${realm.simpleClassName()}  ${RealmConfigurations.describeRealmState()}")

		// migrationStep holds the last version already applied, so it starts at oldVersion and
		// moves up by one as each block finishes.
		var migrationStep = oldVersion

		val schema: RealmSchema = realm.W()

		// These are separate ifs, not else-ifs, so a single call can apply every step from
		// oldVersion + 1 upward. New steps go at the end, numbered one past the last.
		if (migrationStep + 1 == 1L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			// When a class lookup returns null, its changes are skipped but the step is still
			// counted as done, and the next block still runs.
			ad?.let {
				if (!it.x("networkCallLogsPassword")) {
					it.addField("networkCallLogsPassword", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("callLogsUploadDelayTimeout")) {
					it.addField("callLogsUploadDelayTimeout", Int::class.java)
				}
				if (!it.x("token")) {
					it.addField("token", String::class.java, FieldAttribute.REQUIRED)
				}
			}

			val cle: RealmObjectSchema? = schema.h("CallLogEntryModel")
			cle?.let {
				if (!it.x("acceptTime")) {
					it.addField("acceptTime", Date::class.java, FieldAttribute.REQUIRED)
				}
				// The rename keeps existing values under the new name. It happens only when both
				// name checks allow it, so an existing startTime is not overwritten.
				if (it.x("date")) {
					if (!it.x("startTime")) {
						it.renameField("date", "startTime")
					}
				}
			}
			migrationStep++
		}
		// Step 2 relies on step 1 having run, or on oldVersion being 1.
		if (migrationStep + 1 == 2L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("profileReactivateTimeout")) {
					it.addField("profileReactivateTimeout", Long::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("dialPlan")) {
					it.addField("dialPlan", String::class.java, FieldAttribute.REQUIRED)
				}
			}

			val sm: RealmObjectSchema? = schema.h("SipConfigurationModel")
			sm?.let {
				if (!it.x("urls")) {
					it.i("urls", String::class.java)
					if (it.x("url")) {
						// The transform reads each object's "url" value, so it has to run before
						// the next line touches that field.
						it.transform { realm -> convertUrlToList(realm) }
						it.F("url")
					}
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 3L) {
			val cm: RealmObjectSchema? = schema.h("ContactModel")
			cm?.let {
				if (!it.x("dialString")) {
					it.addField("dialString", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("comments")) {
					it.addField("comments", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("useAdvancedDialing")) {
					it.addField("useAdvancedDialing", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("numberType")) {
					it.addField("numberType", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			val ls: RealmObjectSchema? = schema.h("LastSurveyModel")
			ls?.let {
				if (!it.x("lastSurveyDate")) {
					it.addField("lastSurveyDate", Long::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("lastRating")) {
					it.addField("lastRating", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (it.x("callId")) {
					it.F("callId")
				}
				if (it.x("lastSurveyUTC")) {
					it.F("lastSurveyUTC")
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 4L) {
			val ls: RealmObjectSchema? = schema.h("LastSurveyModel")
			ls?.let {
				if (!it.x("id")) {
					it.addField("id", Long::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 5L) {
			val sm: RealmObjectSchema? = schema.h("SipConfigurationModel")
			sm?.let {
				if (!it.x("sipClientTransactionTimeoutOverride")) {
					it.addField("sipClientTransactionTimeoutOverride", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("sipRegistrationExpiresDelta")) {
					it.addField("sipRegistrationExpiresDelta", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("sipSessionTimerDefault")) {
					it.addField("sipSessionTimerDefault", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("sipSessionTimerRefresher")) {
					it.addField("sipSessionTimerRefresher", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("sipUnavailableDurationOnNoReply")) {
					it.addField("sipUnavailableDurationOnNoReply", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("sipVoiceMailAddress")) {
					it.addField("sipVoiceMailAddress", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("sipCallerId")) {
					it.addField("sipCallerId", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("tryNextServerCodes")) {
					it.i("tryNextServerCodes", Int::class.java)
				}
				if (!it.x("reprovOnFailue")) {
					it.addField("reprovOnFailue", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		// ContactModel gained "comments" in step 3. Here it is renamed to "notes" when "notes" is
		// not present, which keeps the stored values. If both names are present, only "comments"
		// is acted on.
		if (migrationStep + 1 == 6L) {
			val cm: RealmObjectSchema? = schema.h("ContactModel")
			cm?.let {
				if (it.x("comments") && !it.x("notes")) {
					it.renameField("comments", "notes")
				} else if (it.x("comments") && it.x("notes")) {
					it.F("comments")
				}
			}
			// TokensModel and AgreementStatusModel appear again in step 11, which defines them
			// with id primary keys. Step 6 must therefore stay ahead of step 11.
			if (schema.d("TokensModel")) {
				schema.u("TokensModel")
			}
			if (schema.d("AgreementStatusModel")) {
				schema.u("AgreementStatusModel")
			}
			// The EmptyModel class is set up only when the check on its name allows it, with a
			// single required Int field.
			if (!schema.d("EmptyModel")) {
				schema.e("EmptyModel")
						.addField("empty", Int::class.java, FieldAttribute.REQUIRED)
			}
			migrationStep++
		}

		if (migrationStep + 1 == 7L) {
			// A new class is created with a String primary key. It starts with no rows, so the key
			// cannot clash on creation.
			if (!schema.d("PurchaseModel")) {
				schema.e("PurchaseModel")
						.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
						.addField("productID", String::class.java, FieldAttribute.REQUIRED)
						.addField("purchaseID", String::class.java, FieldAttribute.REQUIRED)
						.addField("applicationUsername", String::class.java, FieldAttribute.REQUIRED)
						.addField("responseURL", String::class.java, FieldAttribute.REQUIRED)
			}
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("iapEnabled")) {
					it.addField("iapEnabled", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 8L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("callLogsUploadRetryTimeout")) {
					it.addField("callLogsUploadRetryTimeout", Long::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("contactUploadRetryTimeout")) {
					it.addField("contactUploadRetryTimeout", Int::class.java, FieldAttribute.REQUIRED)
				}
			}
			// MessageIdFromSipModel is declared without a primary key, so nothing in the schema
			// prevents duplicate messageId rows.
			if (!schema.d("MessageIdFromSipModel")) {
				schema.e("MessageIdFromSipModel")
						.addField("messageId", String::class.java, FieldAttribute.REQUIRED)
						.addField("phoneNumber", String::class.java, FieldAttribute.REQUIRED)
			}
			migrationStep++
		}

		if (migrationStep + 1 == 9L) {
			val ad: RealmObjectSchema? = schema.h("SipConfigurationModel")
			ad?.let {
				if (!it.x("pushServerID")) {
					it.addField("pushServerID", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			// PurchaseDoneModel is introduced here, and step 19 handles it again.
			if (!schema.d("PurchaseDoneModel")) {
				schema.e("PurchaseDoneModel")
						.addField("purchaseToken", String::class.java, FieldAttribute.REQUIRED)
			}
			migrationStep++
		}

		if (migrationStep + 1 == 10L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("isSubExpired")) {
					it.addField("isSubExpired", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		// Each class is built only when the check on its name allows it. That keeps the block from
		// redefining classes that already have their fields.
		if (migrationStep + 1 == 11L) {
			if (!schema.d("AgreementStatusModel")) {
				schema.e("AgreementStatusModel")?.let {
					it.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
					it.addField("status", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			if (!schema.d("TokensModel")) {
				schema.e("TokensModel")?.let {
					it.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
					it.addField("idToken", String::class.java, FieldAttribute.REQUIRED)
					it.addField("refreshToken", String::class.java, FieldAttribute.REQUIRED)
				}
			}

			val sipConfigurationModel: RealmObjectSchema? = schema.h("SipConfigurationModel")
			sipConfigurationModel?.let {
				// Both conditions on tryNextServerCodes must hold before the call with true.
				// tryNextServerCodes was added in step 5 through a different call than addField.
				if (it.x("tryNextServerCodes") && !it.E("tryNextServerCodes")) {
					it.N("tryNextServerCodes", true)
				}
			}

			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("iapNotifyURL")) {
					it.addField("iapNotifyURL", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("iapNativeEnabled")) {
					it.addField("iapNativeEnabled", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("iapNativeVersion")) {
					it.addField("iapNativeVersion", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("iapNativeProductsURL")) {
					it.addField("iapNativeProductsURL", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("iapNativePurchaseURL")) {
					it.addField("iapNativePurchaseURL", String::class.java, FieldAttribute.REQUIRED)
				}
			}


			migrationStep++
		}

		if (migrationStep + 1 == 12L) {
			val ad: RealmObjectSchema? = schema.h("CallLogEntryModel")
			ad?.let {
				if (!it.x("declined")) {
					it.addField("declined", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 13L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("iapNotifyURLV3")) {
					it.addField("iapNotifyURLV3", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("iapPurchaseURLV3")) {
					it.addField("iapPurchaseURLV3", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 14L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("subValidityPeriod")) {
					it.addField("subValidityPeriod", String::class.java, FieldAttribute.REQUIRED)
				}

				if (!it.x("displaySubsInfo")) {
					it.addField("displaySubsInfo", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}

			// SubscriptionsInfoModel gets more fields in steps 18 and 25, so this block must run
			// before them.
			if (!schema.d("SubscriptionsInfoModel")) {
				schema.e("SubscriptionsInfoModel")?.let {
					it.addField("isExpired", Boolean::class.java, FieldAttribute.REQUIRED)
					it.addField("identity", String::class.java, FieldAttribute.REQUIRED)
					it.addField("osMachineName", String::class.java, FieldAttribute.REQUIRED)
					it.addField("ippBalance", Double::class.java, FieldAttribute.REQUIRED)
					it.addField("validity", String::class.java, FieldAttribute.REQUIRED)
					it.addField("token", String::class.java, FieldAttribute.REQUIRED)
				}
			}

			if (!schema.d("NumbersInfoModel")) {
				schema.e("NumbersInfoModel")?.let {
					it.addField("isPremium", Boolean::class.java, FieldAttribute.REQUIRED)
					it.addField("isExpired", Boolean::class.java, FieldAttribute.REQUIRED)
					it.addField("identity", String::class.java, FieldAttribute.REQUIRED)
					it.addField("expiry", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 15L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("smsState")) {
					it.addField("smsState", Int::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 16L) {
			// SignUpDataModel is keyed by emailId as its primary key. Steps 20, 22 and 30 add
			// fields to this class.
			if (!schema.d("SignUpDataModel")) {
				schema.e("SignUpDataModel")?.let {
					it.addField("emailId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
					it.addField("password", String::class.java, FieldAttribute.REQUIRED)
					it.addField("accountId", String::class.java, FieldAttribute.REQUIRED)
					it.addField("phoneNumber", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 17L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("subscriptionDisplayName")) {
					it.addField("subscriptionDisplayName", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("subscriptionPrice")) {
					it.addField("subscriptionPrice", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("accountID")) {
					it.addField("accountID", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("isStandalone")) {
					it.addField("isStandalone", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("subscriptionType")) {
					it.addField("subscriptionType", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("subscriptionProductCode")) {
					it.addField("subscriptionProductCode", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 18L) {
			val subsInfoModel: RealmObjectSchema? = schema.h("SubscriptionsInfoModel")
			subsInfoModel?.let {
				if (!it.x("isStandAlone")) {
					it.addField("isStandAlone", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 19L) {
			// This step touches only PurchaseDoneModel, which was introduced in step 9.
			if (schema.d("PurchaseDoneModel")) {
				schema.u("PurchaseDoneModel")
			}
			migrationStep++
		}

		if (migrationStep + 1 == 20L) {
			val signUpDataModel: RealmObjectSchema? = schema.h("SignUpDataModel")
			signUpDataModel?.let {
				if (!it.x("legacySubUpgrade")) {
					it.addField("legacySubUpgrade", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}

			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("subDaysRemaining")) {
					it.addField("subDaysRemaining", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("legacyStandaloneInGracePeriod")) {
					it.addField("legacyStandaloneInGracePeriod", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("legacyStandalonePastGracePeriod")) {
					it.addField("legacyStandalonePastGracePeriod", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("legacyUpgradeNumberSelection")) {
					it.addField("legacyUpgradeNumberSelection", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("accountUpgradeInProgress")) {
					it.addField("accountUpgradeInProgress", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 21L) {
			val callLogEntryModel: RealmObjectSchema? = schema.h("CallLogEntryModel")
			callLogEntryModel?.let {
				if (!it.x("shakenResult")) {
					it.addField("shakenResult", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 22L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("isAutoRenewSubscription")) {
					it.addField("isAutoRenewSubscription", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}

			val signUpModel: RealmObjectSchema? = schema.h("SignUpDataModel")
			signUpModel?.let {
				if (!it.x("isRepurchase")) {
					it.addField("isRepurchase", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 23L) {
			val ad: RealmObjectSchema? = schema.h("CallLogEntryModel")
			ad?.let {
				if (!it.x("blocked")) {
					it.addField("blocked", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 24L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("firstName911")) {
					it.addField("firstName911", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("lastName911")) {
					it.addField("lastName911", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("address")) {
					it.addField("address", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("status")) {
					it.addField("status", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("accountSiteURL")) {
					it.addField("accountSiteURL", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("phoneNumberCountry")) {
					it.addField("phoneNumberCountry", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("isOutboundEnabled")) {
					it.addField("isOutboundEnabled", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 25L) {
			val subsInfoModel: RealmObjectSchema? = schema.h("SubscriptionsInfoModel")
			subsInfoModel?.let {
				if (!it.x("isSAAReactivatedAtStore")) {
					it.addField("isSAAReactivatedAtStore", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 26L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("enableFeaturesBits")) {
					it.addField("enableFeaturesBits", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 27L) {
			val ad: RealmObjectSchema? = schema.h("CallLogEntryModel")
			ad?.let {
				if (!it.x("xrtp")) {
					it.addField("xrtp", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("duration")) {
					it.addField("duration", Int::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 28L) {
			val ad: RealmObjectSchema? = schema.h("CallLogEntryModel")
			ad?.let {
				if (!it.x("codecs")) {
					it.addField("codecs", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 29L) {
			val ad: RealmObjectSchema? = schema.h("CallLogEntryModel")
			ad?.let {
				if (!it.x("releaseCode")) {
					it.addField("releaseCode", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("nIPCount")) {
					it.addField("nIPCount", Int::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 30L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("waitSeconds")) {
					it.addField("waitSeconds", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("shouldBuy")) {
					it.addField("shouldBuy", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("productId")) {
					it.addField("productId", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("renewal")) {
					it.addField("renewal", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("validTill")) {
					it.addField("validTill", String::class.java, FieldAttribute.REQUIRED)
				}
			}

			val signUpDataModel: RealmObjectSchema? = schema.h("SignUpDataModel")
			signUpDataModel?.let {
				if (!it.x("isCanadianSmsPurchase")) {
					it.addField("isCanadianSmsPurchase", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 31L) {
			val accountDataModel: RealmObjectSchema? = schema.h("AccountDataModel")
			accountDataModel?.let {
				if (!it.x("upType")) {
					it.addField("upType", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.x("nsType")) {
					it.i("nsType", String::class.java)
				}
			}
			++migrationStep
		}
		if (migrationStep + 1 == 32L) {
			val contactModel: RealmObjectSchema? = schema.h("ContactModel")
			contactModel?.let {
				// The call with true happens only when both checks on "type" pass. No step in this
				// migration adds "type" itself.
				if (it.x("type") && !it.E("type")) {
					it.N("type", true)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 33L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("countryCode")) {
					it.addField("countryCode", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		// This is the last step handled here, and it ends without bumping migrationStep. A
		// following step would first need that increment added here to be reached.
		if (migrationStep + 1 == 34L) {
			val ad: RealmObjectSchema? = schema.h("AccountDataModel")
			ad?.let {
				if (!it.x("trackLocation")) {
					it.addField("trackLocation", Int::class.java, FieldAttribute.REQUIRED)
				}
			}
		}
	}

	/**
	 * Every instance equals every other one, whatever its state, because the class has no fields.
	 * Realm compares configurations that open the same file, so configurations built with separate
	 * instances of this migration still match.
	 */
	override fun equals(other: Any?): Boolean {
		return other is CallAppRealmMigration
	}

	/**
	 * Uses the class's hash so that all instances agree, in line with equals treating any two
	 * instances as equal.
	 */
	override fun hashCode(): Int {
		return CallAppRealmMigration::class.java.hashCode()
	}
}
