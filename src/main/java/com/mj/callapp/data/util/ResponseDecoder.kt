/*
 * Converts server payloads between their encoded wire form and typed objects. Decoding runs the
 * text through the MJProv codec to get JSON, then Gson maps it to the requested class; encoding
 * goes the other way. Two codec paths exist: decodeData and encodeData take a sipProxyModeIndex,
 * while decodeContactsData and encodeContactsData take none and serve call logs and contacts. The
 * class itself keeps no state between calls beyond its codec and Gson instances.
 */
package com.mj.callapp.data.util

import android.util.Base64
import com.google.gson.Gson
import com.ralretra.mj_prov.MJProv
import com.mj.callapp.data.authorization.service.pojo.CreateAccountResponse
import com.mj.callapp.data.authorization.service.pojo.DbKeyApi
import com.mj.callapp.data.authorization.service.pojo.ErrorInfo
import com.mj.callapp.data.authorization.service.pojo.GenerateEmailVerificationCode
import com.mj.callapp.data.authorization.service.pojo.IapSubsListApi
import com.mj.callapp.data.authorization.service.pojo.PollingIntervalResponseApi
import com.mj.callapp.data.authorization.service.pojo.ProvisionResponseApi
import com.mj.callapp.data.authorization.service.pojo.ReserveNumberResponseApi
import com.mj.callapp.data.authorization.service.pojo.UpdatePaymentStatusResponse
import app.calllog2.CallsLogApi
import app.contacts.api.ContactRequestApi
import app.mapper.SignUpRequirementsFields
import app.mapper.VerifyEmailCodeResponseFields
import app.payment.api.UpdateCsPaymentStatusResponse
import app.service.CallBlockSettings
import areacode.CustomNumbersListResponseApi
import areacode.VanityNumbersListResponseApi
import iap.api.IapProductsListApi
import iap.api.IapPurchaseIdApi
import iap.api.IapPurchaseIdDetailApi
import timber.log.Timber

/**
 * Gson is supplied by the caller, so its settings decide how every payload here is read and
 * written.
 */
class ResponseDecoder(private val gson: Gson) {

    /**
     * One codec instance is created with the decoder and shared by every decode and encode method.
     */
    private val mjProv = MJProv()

    /**
     * Each sipProxyModeIndex decoder follows this pattern: the index goes unchanged to decodeData,
     * the JSON text is logged at debug level, and Gson fills the named class, leaving fields
     * absent from the JSON unset. The methods differ only in target type and log tag.
     */
    fun decodeResult(encoded: String, sipProxyModeIndex: Int): ProvisionResponseApi {
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decoded json $decoded")
        return gson.fromJson(decoded, ProvisionResponseApi::class.java)
    }

    /**
     * decodeAccountSettings logs under the same decodeAccountData tag, so only the decoded JSON
     * tells the two apart in the log.
     */
    fun decodeAccountInfo(encoded: String, sipProxyModeIndex: Int): UpdatePaymentStatusResponse {
        Timber.d("decodeAccountData $encoded")
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decodeAccountData decoded json $decoded")
        return gson.fromJson(decoded, UpdatePaymentStatusResponse::class.java)
    }

    fun decodeSessionInfo(encoded: String, sipProxyModeIndex: Int): CallBlockSettings {
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decoded json $decoded")
        return gson.fromJson(decoded, CallBlockSettings::class.java)
    }

    /**
     * Uses the contacts codec, which takes no index. Unlike decodeContacts, a null result is only
     * logged as isNullOrEmpty:true and is still handed to Gson.
     */
    fun decodeCallLogs(encoded: String): CallsLogApi {
        val decodedString = mjProv.decodeContactsData(encoded)
        Timber.d("decodeCallLogsData decodedString isNullOrEmpty:${decodedString.isNullOrEmpty()}")
        return gson.fromJson(decodedString, CallsLogApi::class.java)
    }

    fun decodeContacts(encoded: String): ContactRequestApi {
        // Only the length of the encoded input is logged, while the decoded contact JSON is logged
        // in full below.
        Timber.d("decodeContactsData encoded: len: ${encoded.length}")
        // A null from the contacts codec becomes a DecodeException, so this method never hands
        // null text to Gson.
        val decodedString = mjProv.decodeContactsData(encoded) ?: throw DecodeException("Couldn't decode contacts data")
        Timber.d("Contact-sync: decodeContactsData decodedString: $decodedString")
        return gson.fromJson(decodedString, ContactRequestApi::class.java)
    }

    fun decodeCreateAccount(encoded: String, sipProxyModeIndex: Int): CreateAccountResponse {
        Timber.d("decodeCreateAccountData $encoded")
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decoded json $decoded")
        return gson.fromJson(decoded, CreateAccountResponse::class.java)
    }

    fun decodeCustomNumbers(encoded: String, sipProxyModeIndex: Int): CustomNumbersListResponseApi {
        Timber.d("decodeCustomNumbersData $encoded")
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decodeCustomNumbersData decoded json $decoded")
        return gson.fromJson(decoded, CustomNumbersListResponseApi::class.java)
    }

    /**
     * Returns the decoded text as it is, with no Gson step.
     */
    fun decodeString(encoded: String, sipProxyModeIndex: Int): String {
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decoded json $decoded")
        return decoded
    }

    fun decodeFraudInfo(encoded: String, sipProxyModeIndex: Int): ErrorInfo {
        Timber.d("decodeFraudInfoData $encoded")
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decoded json $decoded")
        return gson.fromJson(decoded, ErrorInfo::class.java)
    }

    /**
     * decodeEmailVerification logs under this same decodeVerifyEmailData tag, though it reads
     * VerifyEmailCodeResponseFields instead.
     */
    fun decodeVerifyEmail(encoded: String, sipProxyModeIndex: Int): GenerateEmailVerificationCode {
        Timber.d("decodeVerifyEmailData,$encoded")
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decodeVerifyEmailData decoded json $decoded")
        return gson.fromJson(decoded, GenerateEmailVerificationCode::class.java)
    }

    fun decodeSignUpRequirements(encoded: String, sipProxyModeIndex: Int): SignUpRequirementsFields {
        Timber.d("decodeGetSignUpRequirementsData,$encoded")
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decodeGetSignUpRequirementsData decoded json $decoded")
        return gson.fromJson(decoded, SignUpRequirementsFields::class.java)
    }

    /**
     * The IAP decoders here and below log only the decoded JSON, not the encoded input.
     */
    fun decodeIapProducts(encoded: String, sipProxyModeIndex: Int): IapProductsListApi {
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decoded json iapProducts $decoded")
        return gson.fromJson(decoded, IapProductsListApi::class.java)
    }

    fun decodeIapPurchase(encoded: String, sipProxyModeIndex: Int): IapPurchaseIdApi {
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decoded json iapPurchaseID $decoded")
        return gson.fromJson(decoded, IapPurchaseIdApi::class.java)
    }

    fun decodeIapPurchaseSms(encoded: String, sipProxyModeIndex: Int): IapPurchaseIdDetailApi {
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decoded json iapPurchaseID SMS $decoded")
        return gson.fromJson(decoded, IapPurchaseIdDetailApi::class.java)
    }

    fun decodeIapSubscriptions(encoded: String, sipProxyModeIndex: Int): IapSubsListApi {
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decoded json iapSubs $decoded")
        return gson.fromJson(decoded, IapSubsListApi::class.java)
    }

    fun decodeNumData(encoded: String, sipProxyModeIndex: Int): ReserveNumberResponseApi {
        Timber.d("decodeNumData $encoded")
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decodeNumData decoded json $decoded")
        return gson.fromJson(decoded, ReserveNumberResponseApi::class.java)
    }

    fun decodePollingInterval(encoded: String, sipProxyModeIndex: Int): PollingIntervalResponseApi {
        Timber.d("decodePollingIntervalProvisionResponse $encoded")
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decodePollingIntervalProvisionResponse decoded json $decoded")
        return gson.fromJson(decoded, PollingIntervalResponseApi::class.java)
    }

    fun decodeAccountSettings(encoded: String, sipProxyModeIndex: Int): UpdateCsPaymentStatusResponse {
        Timber.d("decodeAccountData $encoded")
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decodeAccountData decoded json $decoded")
        return gson.fromJson(decoded, UpdateCsPaymentStatusResponse::class.java)
    }

    fun decodeVanityNumbers(encoded: String, sipProxyModeIndex: Int): VanityNumbersListResponseApi {
        Timber.d("decodeVanityNumbersData $encoded")
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decodeVanityNumbersData decoded json $decoded")
        return gson.fromJson(decoded, VanityNumbersListResponseApi::class.java)
    }

    fun decodeEmailVerification(encoded: String, sipProxyModeIndex: Int): VerifyEmailCodeResponseFields {
        Timber.d("decodeVerifyEmailData,$encoded")
        val decoded = mjProv.decodeData(encoded, sipProxyModeIndex)
        Timber.d("decodeVerifyEmailData decoded json $decoded")
        return gson.fromJson(decoded, VerifyEmailCodeResponseFields::class.java)
    }

    /**
     * Uses a separate codec call with no index; a null result is turned into an empty string
     * instead of an exception.
     */
    fun decryptSipProxyMode(encoded: String): String {
        return mjProv.decryptSIPModeProxy(encoded) ?: ""
    }

    /**
     * Encodes a database key in two layers: each non-empty field value is first replaced by its
     * UTF-8 Base64 form, then the whole JSON object goes through encodeData with the given index.
     * For example a field value "abc" becomes "YWJj" before the outer encoding.
     */
    fun encodeDbKey(dbKey: DbKeyApi, sipProxyModeIndex: Int): String {
        val json = gson.toJsonTree(dbKey).asJsonObject
        Timber.d(" dbKey to encode without base64: $dbKey")
        // Every non-empty value is Base64-encoded before the whole object is encoded
        for ((key, value) in json.entrySet()) {
            // asString needs each value to be a JSON primitive; a nested object, array or JSON
            // null would throw here.
            val valueStr = value.asString
            if (!valueStr.isNullOrEmpty()) {
                // NO_WRAP keeps each Base64 value on one line, with no line breaks inside the JSON
                // string.
                val valueBase64 = Base64.encodeToString(
                    valueStr.toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                )
                // addProperty on a key already present overwrites its value, so the set of keys
                // being iterated stays the same.
                json.addProperty(key, valueBase64)
            }
        }

        Timber.d("dbKey to encode ${json.toString().replace("\n", "")}")
        return mjProv.encodeData(json.toString().replace("\n", ""), sipProxyModeIndex)
    }

    /**
     * Serializes call logs to JSON and encodes them with the contacts codec; encodeContactSync
     * does the same for any object and also logs both sides.
     */
    fun encodeContacts(data: CallsLogApi): String {
        return mjProv.encodeContactsData(gson.toJson(data))
    }

    fun encodeContactSync(data: Any): String {
        val json = gson.toJson(data)
        Timber.d("Contact-sync: encodeData: json to encode: $json")
        val encoded = mjProv.encodeContactsData(json)
        Timber.d("encodeData: encoded: $encoded")
        return encoded
    }

    /**
     * Thrown by decodeContacts when the contacts codec yields no text.
     */
    class DecodeException(message: String) : RuntimeException(message)
}
