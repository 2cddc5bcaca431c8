/*
 * Holds one flat Gson model whose mutable properties map device details, names, purchase results,
 * address fields and voicemail settings onto fixed JSON keys. Every property is nullable or has a
 * default, so an instance can be built empty and filled with only the keys a call needs. Under
 * default Gson settings, properties left null are dropped from serialized output, while those with
 * non-null defaults are still written.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Silences unused-symbol warnings for the class, since Gson reaches these properties through
 * reflection, which such checks do not see.
 */
@Suppress("unused")
class DbKeyApi {

    @SerializedName("chkval")
    @Expose
    var chkval: String? = null

    @SerializedName("chkval2")
    @Expose
    var chkval2: String? = null

    @SerializedName("current_identity")
    @Expose
    var currentIdentity: String? = null

    @SerializedName("identity")
    @Expose
    var identity: String? = null

    @SerializedName("emailadr")
    @Expose
    var emailAddr: String? = null

    @SerializedName("nonce")
    @Expose
    var nonce: String? = null

    @SerializedName("os")
    @Expose
    var os: String? = null

    @SerializedName("osname")
    @Expose
    var osName: String? = null

    @SerializedName("osmachinename")
    @Expose
    var osMachineName: String? = null

    @SerializedName("serial")
    @Expose
    var serial: String? = null

    @SerializedName("token")
    @Expose
    var token: String? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null

    @SerializedName("version")
    @Expose
    var version: String? = null

    @SerializedName("hw")
    @Expose
    var hw: String? = null

    @SerializedName("brand")
    @Expose
    var brand: String? = null

    @SerializedName("manufacturer")
    @Expose
    var manufacturer: String? = null

    @SerializedName("cause")
    @Expose
    var cause: String? = null

    /**
     * Flags like this are Int? rather than Int, so a missing key leaves null instead of 0 and,
     * with default Gson settings, the key is left out of the output.
     */
    @SerializedName("iap_enabled")
    @Expose
    var iapEnabled: Int? = null

    @SerializedName("iap_error")
    @Expose
    var iapError: Int? = null

    @SerializedName("iap_result")
    @Expose
    var iapResult: String? = null

    @SerializedName("product_id")
    @Expose
    var productId: String? = null

    /**
     * Hyphenated keys such as us-state and area-code are not valid Kotlin identifiers, so the
     * annotation is the only way to bind them.
     */
    @SerializedName("us-state")
    @Expose
    var usState: String? = null

    @SerializedName("area-code")
    @Expose
    var areaCode: String? = null

    @SerializedName("prefix")
    @Expose
    var prefix: String? = null

    /**
     * These keys differ from first_name and last_name further down; Gson rejects a class that
     * declares two fields with the same serialized name, so each key needs its own property.
     */
    @SerializedName("firstname")
    @Expose
    var firstName: String? = null

    @SerializedName("lastname")
    @Expose
    var lastName: String? = null

    @SerializedName("password")
    @Expose
    var password: String? = null

    @SerializedName("accountid")
    @Expose
    var accountId: String? = null

    @SerializedName("paymentStatus")
    @Expose
    var paymentStatus: String? = null

    @SerializedName("dealID")
    @Expose
    var dealId: String? = null

    @SerializedName("productCodeID")
    @Expose
    var productCodeId: String? = null

    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: String? = null

    @SerializedName("subscription")
    @Expose
    var subscription: String? = null

    /**
     * productcode_id is a separate key from productCodeID above, so the two values are read and
     * written independently.
     */
    @SerializedName("productcode_id")
    @Expose
    var productcodeId: String? = null

    @SerializedName("offerID")
    @Expose
    var offerId: String? = null

    @SerializedName("subscriptionID")
    @Expose
    var subscriptionId: String? = null

    @SerializedName("saa")
    @Expose
    var saa: Int? = null

    @SerializedName("p")
    @Expose
    var pValue: String? = null

    @SerializedName("smsenabled")
    @Expose
    var smsEnabled: Int? = null

    @SerializedName("blockcpn")
    @Expose
    var blockcpn: String? = null

    @SerializedName("blockcpn_desc")
    @Expose
    var blockcpnDesc: String? = null

    @SerializedName("first_name")
    @Expose
    var billingFirstName: String? = null

    @SerializedName("last_name")
    @Expose
    var billingLastName: String? = null

    @SerializedName("street_address")
    @Expose
    var streetAddress: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("state")
    @Expose
    var state: String? = null

    @SerializedName("country")
    @Expose
    var country: String? = null

    @SerializedName("zipcode")
    @Expose
    var zipcode: String? = null

    /**
     * Kotlin gives this class a no-argument constructor because every property has an initializer,
     * and Gson uses it, so a missing e911_from_option key keeps "-1" and the value is written even
     * when never set.
     */
    @SerializedName("e911_from_option")
    @Expose
    var e911FromOption: String? = "-1"

    @SerializedName("e911_to_option")
    @Expose
    var e911ToOption: String? = "-1"

    @SerializedName("unblockcpn")
    @Expose
    var unblockCpn: String? = null

    /**
     * Uses the same "-1" default as the e911 options, so block_enable is written even when it was
     * never assigned.
     */
    @SerializedName("block_enable")
    @Expose
    var blockEnable: String? = "-1"

    @SerializedName("vmstatus")
    @Expose
    var vmStatus: String? = null

    @SerializedName("vmtimer")
    @Expose
    var vmTimer: String? = null

    @SerializedName("vmemailstatus")
    @Expose
    var vmemailStatus: String? = null

    @SerializedName("vmemail")
    @Expose
    var vmemail: String? = null

    @SerializedName("verificationCode")
    @Expose
    var verificationCode: String? = null

    @SerializedName("appID")
    @Expose
    var appId: String? = null

    /**
     * storefront and timezone are non-null with an empty default, so unlike the nullable fields
     * they appear in serialized JSON even when unset.
     */
    @SerializedName("storefront")
    @Expose
    var storefront: String = ""

    @SerializedName("timezone")
    @Expose
    var timezone: String = ""

    @SerializedName("device_cc")
    @Expose
    var deviceCc: String? = null

    override fun toString(): String {
        // Prints every property in declaration order, showing unset ones as null; some labels,
        // such as iap, phnNumPrefix and voiceMailstatus, differ from the JSON keys, so the log
        // text does not match the wire keys one-to-one.
        return "DbKeyApi" +
            "(chkval=$chkval" +
            ", chkval2=$chkval2" +
            ", currentIdentity=$currentIdentity" +
            ", identity=$identity" +
            ", emailadr=$emailAddr" +
            ", nonce=$nonce" +
            ", os=$os" +
            ", osname=$osName" +
            ", osmachinename=$osMachineName" +
            ", serial=$serial" +
            ", token=$token" +
            ", uuid=$uuid" +
            ", version=$version" +
            ", hw=$hw" +
            ", brand=$brand" +
            ", manufacturer=$manufacturer" +
            ", cause=$cause" +
            ", iap=$iapEnabled" +
            ", iapError=$iapError" +
            ", iapResult=$iapResult" +
            ", productID=$productId" +
            ", usState=$usState" +
            ", areaCode=$areaCode" +
            ", phnNumPrefix=$prefix" +
            ", firstName=$firstName" +
            ", lastName= $lastName" +
            ", accountId=$accountId" +
            ", paymentStatus= $paymentStatus" +
            ", dealId=$dealId" +
            ", productCodeId=$productCodeId" +
            ", phoneNumber=$phoneNumber" +
            ", subscription= $subscription" +
            ", productcode_id=$productcodeId" +
            ", offerId=$offerId" +
            ", subscriptionID=$subscriptionId" +
            ", saa=$saa" +
            ", p=$pValue" +
            ", smsEnabled=$smsEnabled" +
            ", blockcpn=$blockcpn" +
            ", blockcpn_desc=$blockcpnDesc" +
            ", first_name=$billingFirstName" +
            ", last_name=$billingLastName" +
            ", street_address=$streetAddress" +
            ", city=$city" +
            ", state=$state" +
            ", country=$country" +
            ", zipcode=$zipcode" +
            ", e911_from_option=$e911FromOption" +
            ", e911_to_option=$e911ToOption" +
            ", unblockcpn =$unblockCpn" +
            ", block_enable=$blockEnable" +
            ", voiceMailstatus=$vmStatus" +
            ", vmtimer=$vmTimer" +
            ",voicemailEmailStatus=$vmemailStatus" +
            ",vmemail =$vmemail" +
            ", verificationCode= $verificationCode" +
            ", appId= $appId" +
            ", storefront=$storefront" +
            ", timezone=$timezone" +
            " deviceCountryCode= $deviceCc" +
            ")"
    }
}
