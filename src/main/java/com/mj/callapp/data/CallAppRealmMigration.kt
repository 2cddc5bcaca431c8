/*
 * Upgrades an on-device Realm database schema from whatever version it was saved at up to version
 * 34, one version at a time. migrate keeps a counter starting at oldVersion, and each numbered
 * block runs only when the counter plus one equals its version, then advances the counter so the
 * next block matches. A database at version 5, for example, skips blocks 1–5 and then runs blocks
 * 6 through 34 in order. Inside each step, hasField and contains checks skip changes already
 * present, so a step that meets a field or class it would add leaves it alone. equals and hashCode
 * make every instance of this stateless class interchangeable.
 */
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
import app.phone.simpleClassName

/**
 * Upgrades the local Realm schema one version at a time, starting right after oldVersion.
 */
class CallAppRealmMigration() : RealmMigration {
	/**
	 * Used as a per-object transform while the old single-string "url" column still exists. It
	 * writes that value as a one-element list into "urls", so a stored "a" becomes ["a"].
	 */
	private fun convertUrlToList(realm: DynamicRealmObject) {
		realm.setList("urls", RealmList(realm.getString("url")))
	}

	override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
		// Logged at warning level with the live realm version, the requested range, the runtime
		// class name and whatever RealmConfigurations reports. The schema itself is not touched
		// here.
		Timber.w("Mj: migrate realm version${realm.version} from $oldVersion to $newVersion name:${realm.simpleClassName()}  ${RealmConfigurations.describeRealmState()}")

		// Holds the last version already reached. Every block except the last one increments it,
		// which is what makes the following block's equality test match.
		var migrationStep = oldVersion

		// The dynamic schema works on class and field names as strings, so every model class and
		// field below is addressed by its stored name rather than by a Kotlin type.
		val schema: RealmSchema = realm.schema

		// Step to version 1. Each step uses get(...)?.let, so a class missing from the stored
		// schema is skipped silently while the counter still advances.
		if (migrationStep + 1 == 1L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("networkCallLogsPassword")) {
					// Adding a REQUIRED field makes a non-nullable column, and rows that already
					// exist receive the type's default value, such as an empty string for String.
					it.addField("networkCallLogsPassword", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("callLogsUploadDelayTimeout")) {
					// Int::class.java is the primitive int class, and Realm stores primitive
					// columns as non-nullable even without the REQUIRED attribute.
					it.addField("callLogsUploadDelayTimeout", Int::class.java)
				}
				if (!it.hasField("token")) {
					it.addField("token", String::class.java, FieldAttribute.REQUIRED)
				}
			}

			val cle: RealmObjectSchema? = schema.get("CallLogEntryModel")
			cle?.let {
				if (!it.hasField("acceptTime")) {
					it.addField("acceptTime", Date::class.java, FieldAttribute.REQUIRED)
				}
				// A rename keeps each row's stored value under the new name. If "startTime"
				// already exists, "date" is left in place untouched.
				if (it.hasField("date")) {
					if (!it.hasField("startTime")) {
						it.renameField("date", "startTime")
					}
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 2L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("profileReactivateTimeout")) {
					it.addField("profileReactivateTimeout", Long::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("dialPlan")) {
					it.addField("dialPlan", String::class.java, FieldAttribute.REQUIRED)
				}
			}

			// Turns the single "url" string into a list. The order matters: the list column must
			// exist before the transform fills it, and "url" can only be removed after every
			// object has been copied.
			val sm: RealmObjectSchema? = schema.get("SipConfigurationModel")
			sm?.let {
				if (!it.hasField("urls")) {
					it.addRealmListField("urls", String::class.java)
					if (it.hasField("url")) {
						// transform visits every stored SipConfigurationModel object, so each one
						// gets its own one-element "urls" list.
						it.transform { realm -> convertUrlToList(realm) }
						it.removeField("url")
					}
				}
			}
			migrationStep++
		}
		// Step to version 3. Besides adding ContactModel fields, it drops two LastSurveyModel
		// columns, and the values stored in those columns are lost.
		if (migrationStep + 1 == 3L) {
			val cm: RealmObjectSchema? = schema.get("ContactModel")
			cm?.let {
				if (!it.hasField("dialString")) {
					it.addField("dialString", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("comments")) {
					it.addField("comments", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("useAdvancedDialing")) {
					it.addField("useAdvancedDialing", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("numberType")) {
					it.addField("numberType", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			val ls: RealmObjectSchema? = schema.get("LastSurveyModel")
			ls?.let {
				if (!it.hasField("lastSurveyDate")) {
					it.addField("lastSurveyDate", Long::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("lastRating")) {
					it.addField("lastRating", Int::class.java, FieldAttribute.REQUIRED)
				}
				// Removal deletes the column along with all of its stored values. The hasField
				// guard keeps a schema that already lacks the field from being touched.
				if (it.hasField("callId")) {
					it.removeField("callId")
				}
				if (it.hasField("lastSurveyUTC")) {
					it.removeField("lastSurveyUTC")
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 4L) {
			val ls: RealmObjectSchema? = schema.get("LastSurveyModel")
			ls?.let {
				// The field is added as a plain required Long with no PRIMARY_KEY attribute, so
				// existing rows all start with the default value 0.
				if (!it.hasField("id")) {
					it.addField("id", Long::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		// Step to version 5, which adds the SIP timing and identity settings to
		// SipConfigurationModel.
		if (migrationStep + 1 == 5L) {
			val sm: RealmObjectSchema? = schema.get("SipConfigurationModel")
			sm?.let {
				if (!it.hasField("sipClientTransactionTimeoutOverride")) {
					it.addField("sipClientTransactionTimeoutOverride", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("sipRegistrationExpiresDelta")) {
					it.addField("sipRegistrationExpiresDelta", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("sipSessionTimerDefault")) {
					it.addField("sipSessionTimerDefault", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("sipSessionTimerRefresher")) {
					it.addField("sipSessionTimerRefresher", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("sipUnavailableDurationOnNoReply")) {
					it.addField("sipUnavailableDurationOnNoReply", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("sipVoiceMailAddress")) {
					it.addField("sipVoiceMailAddress", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("sipCallerId")) {
					it.addField("sipCallerId", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("tryNextServerCodes")) {
					// A list of ints whose elements start out nullable. Step 11 later marks those
					// elements as required.
					it.addRealmListField("tryNextServerCodes", Int::class.java)
				}
				if (!it.hasField("reprovOnFailue")) {
					it.addField("reprovOnFailue", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		// Step to version 6. Depending on the existing columns, "comments" is renamed to "notes"
		// (keeping its data), dropped when both exist, or left alone when it is absent.
		if (migrationStep + 1 == 6L) {
			val cm: RealmObjectSchema? = schema.get("ContactModel")
			cm?.let {
				if (it.hasField("comments") && !it.hasField("notes")) {
					it.renameField("comments", "notes")
				} else if (it.hasField("comments") && it.hasField("notes")) {
					it.removeField("comments")
				}
			}
			// Removing these two classes deletes all of their stored objects. Step 11 creates them
			// again with new fields, so a database passing through both steps ends up with empty
			// tables.
			if (schema.contains("TokensModel")) {
				schema.remove("TokensModel")
			}
			if (schema.contains("AgreementStatusModel")) {
				schema.remove("AgreementStatusModel")
			}
			// Creates a class holding a single required int field, "empty".
			if (!schema.contains("EmptyModel")) {
				schema.create("EmptyModel")
						.addField("empty", Int::class.java, FieldAttribute.REQUIRED)
			}
			migrationStep++
		}

		if (migrationStep + 1 == 7L) {
			if (!schema.contains("PurchaseModel")) {
				// "id" is the primary key, so PurchaseModel objects must have distinct ids. Each
				// addField returns the same schema, which is what lets the calls be chained.
				schema.create("PurchaseModel")
						.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
						.addField("productID", String::class.java, FieldAttribute.REQUIRED)
						.addField("purchaseID", String::class.java, FieldAttribute.REQUIRED)
						.addField("applicationUsername", String::class.java, FieldAttribute.REQUIRED)
						.addField("responseURL", String::class.java, FieldAttribute.REQUIRED)
			}
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("iapEnabled")) {
					it.addField("iapEnabled", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 8L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("callLogsUploadRetryTimeout")) {
					it.addField("callLogsUploadRetryTimeout", Long::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("contactUploadRetryTimeout")) {
					it.addField("contactUploadRetryTimeout", Int::class.java, FieldAttribute.REQUIRED)
				}
			}
			// Unlike PurchaseModel, this class is created without a primary key, so duplicate
			// messageId and phoneNumber pairs can be stored.
			if (!schema.contains("MessageIdFromSipModel")) {
				schema.create("MessageIdFromSipModel")
						.addField("messageId", String::class.java, FieldAttribute.REQUIRED)
						.addField("phoneNumber", String::class.java, FieldAttribute.REQUIRED)
			}
			migrationStep++
		}

		if (migrationStep + 1 == 9L) {
			// Despite the variable name "ad", this step changes SipConfigurationModel, not
			// AccountDataModel.
			val ad: RealmObjectSchema? = schema.get("SipConfigurationModel")
			ad?.let {
				if (!it.hasField("pushServerID")) {
					it.addField("pushServerID", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			// PurchaseDoneModel exists only from version 9 up to version 19, because step 19
			// removes it.
			if (!schema.contains("PurchaseDoneModel")) {
				schema.create("PurchaseDoneModel")
						.addField("purchaseToken", String::class.java, FieldAttribute.REQUIRED)
			}
			migrationStep++
		}

		if (migrationStep + 1 == 10L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("isSubExpired")) {
					it.addField("isSubExpired", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		// Step to version 11. It recreates the two classes removed in step 6 with string primary
		// keys, tightens a list field and adds the in-app-purchase settings to AccountDataModel.
		if (migrationStep + 1 == 11L) {
			if (!schema.contains("AgreementStatusModel")) {
				schema.create("AgreementStatusModel")?.let {
					it.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
					it.addField("status", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			if (!schema.contains("TokensModel")) {
				schema.create("TokensModel")?.let {
					it.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
					it.addField("idToken", String::class.java, FieldAttribute.REQUIRED)
					it.addField("refreshToken", String::class.java, FieldAttribute.REQUIRED)
				}
			}

			val sipConfigurationModel: RealmObjectSchema? = schema.get("SipConfigurationModel")
			sipConfigurationModel?.let {
				// For a list field, setRequired applies to its elements, so tryNextServerCodes can
				// no longer hold null entries. The isRequired check skips the call when the
				// elements are already required.
				if (it.hasField("tryNextServerCodes") && !it.isRequired("tryNextServerCodes")) {
					it.setRequired("tryNextServerCodes", true)
				}
			}

			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("iapNotifyURL")) {
					it.addField("iapNotifyURL", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("iapNativeEnabled")) {
					it.addField("iapNativeEnabled", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("iapNativeVersion")) {
					it.addField("iapNativeVersion", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("iapNativeProductsURL")) {
					it.addField("iapNativeProductsURL", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("iapNativePurchaseURL")) {
					it.addField("iapNativePurchaseURL", String::class.java, FieldAttribute.REQUIRED)
				}
			}


			migrationStep++
		}

		if (migrationStep + 1 == 12L) {
			// Here "ad" holds the CallLogEntryModel schema. Steps 23, 27, 28 and 29 reuse the same
			// name for that class too.
			val ad: RealmObjectSchema? = schema.get("CallLogEntryModel")
			ad?.let {
				if (!it.hasField("declined")) {
					it.addField("declined", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 13L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("iapNotifyURLV3")) {
					it.addField("iapNotifyURLV3", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("iapPurchaseURLV3")) {
					it.addField("iapPurchaseURLV3", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		// Step to version 14. It adds two subscription fields to AccountDataModel and creates two
		// new classes without primary keys.
		if (migrationStep + 1 == 14L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("subValidityPeriod")) {
					it.addField("subValidityPeriod", String::class.java, FieldAttribute.REQUIRED)
				}

				if (!it.hasField("displaySubsInfo")) {
					it.addField("displaySubsInfo", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}

			if (!schema.contains("SubscriptionsInfoModel")) {
				schema.create("SubscriptionsInfoModel")?.let {
					it.addField("isExpired", Boolean::class.java, FieldAttribute.REQUIRED)
					it.addField("identity", String::class.java, FieldAttribute.REQUIRED)
					it.addField("osMachineName", String::class.java, FieldAttribute.REQUIRED)
					// ippBalance is stored as a required double, so existing rows read 0.0 until
					// it is written.
					it.addField("ippBalance", Double::class.java, FieldAttribute.REQUIRED)
					it.addField("validity", String::class.java, FieldAttribute.REQUIRED)
					it.addField("token", String::class.java, FieldAttribute.REQUIRED)
				}
			}

			if (!schema.contains("NumbersInfoModel")) {
				schema.create("NumbersInfoModel")?.let {
					it.addField("isPremium", Boolean::class.java, FieldAttribute.REQUIRED)
					it.addField("isExpired", Boolean::class.java, FieldAttribute.REQUIRED)
					it.addField("identity", String::class.java, FieldAttribute.REQUIRED)
					it.addField("expiry", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 15L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("smsState")) {
					it.addField("smsState", Int::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		// Step to version 16. SignUpDataModel uses emailId as its primary key, so there can be at
		// most one stored record per email value.
		if (migrationStep + 1 == 16L) {
			if (!schema.contains("SignUpDataModel")) {
				schema.create("SignUpDataModel")?.let {
					it.addField("emailId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
					it.addField("password", String::class.java, FieldAttribute.REQUIRED)
					it.addField("accountId", String::class.java, FieldAttribute.REQUIRED)
					it.addField("phoneNumber", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 17L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("subscriptionDisplayName")) {
					it.addField("subscriptionDisplayName", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("subscriptionPrice")) {
					it.addField("subscriptionPrice", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("accountID")) {
					it.addField("accountID", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("isStandalone")) {
					it.addField("isStandalone", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("subscriptionType")) {
					it.addField("subscriptionType", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("subscriptionProductCode")) {
					it.addField("subscriptionProductCode", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 18L) {
			// This adds "isStandAlone" to SubscriptionsInfoModel, which is separate from the
			// "isStandalone" field that step 17 adds to AccountDataModel.
			val subsInfoModel: RealmObjectSchema? = schema.get("SubscriptionsInfoModel")
			subsInfoModel?.let {
				if (!it.hasField("isStandAlone")) {
					it.addField("isStandAlone", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 19L) {
			// Removing the class drops every stored PurchaseDoneModel object; the contains check
			// covers a schema where step 9 never created it.
			if (schema.contains("PurchaseDoneModel")) {
				schema.remove("PurchaseDoneModel")
			}
			migrationStep++
		}

		// Step to version 20. It touches SignUpDataModel and AccountDataModel in two independent
		// let blocks, so one class being absent does not stop changes to the other.
		if (migrationStep + 1 == 20L) {
			val signUpDataModel: RealmObjectSchema? = schema.get("SignUpDataModel")
			signUpDataModel?.let {
				if (!it.hasField("legacySubUpgrade")) {
					it.addField("legacySubUpgrade", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}

			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("subDaysRemaining")) {
					it.addField("subDaysRemaining", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("legacyStandaloneInGracePeriod")) {
					it.addField("legacyStandaloneInGracePeriod", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("legacyStandalonePastGracePeriod")) {
					it.addField("legacyStandalonePastGracePeriod", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("legacyUpgradeNumberSelection")) {
					it.addField("legacyUpgradeNumberSelection", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("accountUpgradeInProgress")) {
					it.addField("accountUpgradeInProgress", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 21L) {
			val callLogEntryModel: RealmObjectSchema? = schema.get("CallLogEntryModel")
			callLogEntryModel?.let {
				if (!it.hasField("shakenResult")) {
					it.addField("shakenResult", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 22L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("isAutoRenewSubscription")) {
					it.addField("isAutoRenewSubscription", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}

			val signUpModel: RealmObjectSchema? = schema.get("SignUpDataModel")
			signUpModel?.let {
				if (!it.hasField("isRepurchase")) {
					it.addField("isRepurchase", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 23L) {
			val ad: RealmObjectSchema? = schema.get("CallLogEntryModel")
			ad?.let {
				// "blocked" is stored as a required String rather than a Boolean, so existing
				// call-log rows get the String default.
				if (!it.hasField("blocked")) {
					it.addField("blocked", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		// Step to version 24. It adds seven AccountDataModel columns, each guarded on its own, so
		// any that already exist are skipped individually.
		if (migrationStep + 1 == 24L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("firstName911")) {
					it.addField("firstName911", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("lastName911")) {
					it.addField("lastName911", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("address")) {
					it.addField("address", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("status")) {
					it.addField("status", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("accountSiteURL")) {
					it.addField("accountSiteURL", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("phoneNumberCountry")) {
					it.addField("phoneNumberCountry", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("isOutboundEnabled")) {
					it.addField("isOutboundEnabled", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 25L) {
			val subsInfoModel: RealmObjectSchema? = schema.get("SubscriptionsInfoModel")
			subsInfoModel?.let {
				if (!it.hasField("isSAAReactivatedAtStore")) {
					it.addField("isSAAReactivatedAtStore", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 26L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("enableFeaturesBits")) {
					it.addField("enableFeaturesBits", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 27L) {
			val ad: RealmObjectSchema? = schema.get("CallLogEntryModel")
			ad?.let {
				// Step 27 adds two CallLogEntryModel fields; steps 28 and 29 each add more columns
				// to the same class.
				if (!it.hasField("xrtp")) {
					it.addField("xrtp", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("duration")) {
					it.addField("duration", Int::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 28L) {
			val ad: RealmObjectSchema? = schema.get("CallLogEntryModel")
			ad?.let {
				if (!it.hasField("codecs")) {
					it.addField("codecs", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 29L) {
			val ad: RealmObjectSchema? = schema.get("CallLogEntryModel")
			ad?.let {
				if (!it.hasField("releaseCode")) {
					it.addField("releaseCode", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("nIPCount")) {
					it.addField("nIPCount", Int::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		// Step to version 30. It adds purchase-state fields to AccountDataModel and one flag to
		// SignUpDataModel.
		if (migrationStep + 1 == 30L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("waitSeconds")) {
					it.addField("waitSeconds", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("shouldBuy")) {
					it.addField("shouldBuy", Int::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("productId")) {
					it.addField("productId", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("renewal")) {
					it.addField("renewal", Boolean::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("validTill")) {
					it.addField("validTill", String::class.java, FieldAttribute.REQUIRED)
				}
			}

			val signUpDataModel: RealmObjectSchema? = schema.get("SignUpDataModel")
			signUpDataModel?.let {
				if (!it.hasField("isCanadianSmsPurchase")) {
					it.addField("isCanadianSmsPurchase", Boolean::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}

		if (migrationStep + 1 == 31L) {
			val accountDataModel: RealmObjectSchema? = schema.get("AccountDataModel")
			accountDataModel?.let {
				if (!it.hasField("upType")) {
					it.addField("upType", String::class.java, FieldAttribute.REQUIRED)
				}
				if (!it.hasField("nsType")) {
					// A list of strings added without tightening its elements, so, unlike
					// tryNextServerCodes after step 11, its elements are left nullable.
					it.addRealmListField("nsType", String::class.java)
				}
			}
			// Prefix increment; because the result is not used, it advances the counter exactly as
			// the postfix form in the other steps does.
			++migrationStep
		}
		if (migrationStep + 1 == 32L) {
			val contactModel: RealmObjectSchema? = schema.get("ContactModel")
			contactModel?.let {
				// "type" is never added by any step here. It is only made non-nullable when the
				// stored schema already has it as a nullable field.
				if (it.hasField("type") && !it.isRequired("type")) {
					it.setRequired("type", true)
				}
			}
			migrationStep++
		}
		if (migrationStep + 1 == 33L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("countryCode")) {
					it.addField("countryCode", String::class.java, FieldAttribute.REQUIRED)
				}
			}
			migrationStep++
		}
		// Final step, to version 34. Nothing after this block reads migrationStep, so the counter
		// is not advanced here.
		if (migrationStep + 1 == 34L) {
			val ad: RealmObjectSchema? = schema.get("AccountDataModel")
			ad?.let {
				if (!it.hasField("trackLocation")) {
					it.addField("trackLocation", Int::class.java, FieldAttribute.REQUIRED)
				}
			}
		}
	}

	/**
	 * The class holds no state, so any two instances behave the same. Realm configuration equality
	 * takes the migration into account, which lets configurations built with separate instances
	 * match.
	 */
	override fun equals(other: Any?): Boolean {
		return other is CallAppRealmMigration
	}

	/**
	 * The hash comes from the class object itself, so every instance hashes alike, which is
	 * consistent with equals treating all instances as equal.
	 */
	override fun hashCode(): Int {
		return CallAppRealmMigration::class.java.hashCode()
	}
}
