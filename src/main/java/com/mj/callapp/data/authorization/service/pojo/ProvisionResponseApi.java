/*
 * Top-level Gson mapping of a provisioning response, with one nullable field per JSON section such
 * as SIP, SMS, E911, Customer and IAP. Each field is filled from its key and handed out unchanged
 * by a getter. Nothing here validates or combines sections, so callers fetch the part they need
 * and must null-check it, because any section missing from the payload stays null. Fields and
 * accessors are interleaved rather than grouped, so the @SerializedName on each field is the only
 * guide to which key feeds which getter.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProvisionResponseApi {

    /**
     * Filled from the key "RalreTraOptions" and read through getProviderOptions. The Java name can
     * be renamed freely, but the annotation string must keep the server's key.
     */
    @Expose
    @SerializedName("RalreTraOptions")
    @Nullable
    private GuiWrapperApi providerOptions;

    /**
     * The "CallingOptions" section is parsed into a DialPlanConfigApi. Its getter and setter sit
     * near the end of the class.
     */
    @Expose
    @SerializedName("CallingOptions")
    @Nullable
    private DialPlanConfigApi callingOptions;

    @Expose
    @SerializedName("CustomFields")
    @Nullable
    private CustomFieldsApi customFields;

    /**
     * Customer section. See CustomerApi for how its boxed flags default when keys are missing or
     * null.
     */
    @Expose
    @SerializedName("Customer")
    @Nullable
    private CustomerApi customer;

    /**
     * This getter is declared above its field. Java allows that order, and the same interleaving
     * recurs through the class.
     */
    @Nullable
    public final GoogleCloudMessagingApi getGoogleCloudMessaging() {
        return googleCloudMessaging;
    }

    @Expose
    @SerializedName("GoogleCloudMessaging")
    @Nullable
    private GoogleCloudMessagingApi googleCloudMessaging;

    public final void setGoogleCloudMessaging(@Nullable GoogleCloudMessagingApi googleCloudMessaging) {
        this.googleCloudMessaging = googleCloudMessaging;
    }

    @Nullable
    public final IapApi getIap() {
        return iap;
    }

    @Expose
    @SerializedName("IAP")
    @Nullable
    private IapApi iap;

    public final void setIap(@Nullable IapApi iap) {
        this.iap = iap;
    }

    /**
     * The "Identity" key is parsed into a field of type OffNetCallsConfig, so the getter name
     * follows the key rather than the type.
     */
    @Nullable
    public final OffNetCallsConfig getIdentity() {
        return identity;
    }

    @Expose
    @SerializedName("Identity")
    @Nullable
    private OffNetCallsConfig identity;

    public final void setIdentity(@Nullable OffNetCallsConfig identity) {
        this.identity = identity;
    }

    @Nullable
    public final LegacyUpgradeApi getLegacyUpgrade() {
        return legacyUpgrade;
    }

    @Expose
    @SerializedName("LegacyUpgrade")
    @Nullable
    private LegacyUpgradeApi legacyUpgrade;

    public final void setLegacyUpgrade(@Nullable LegacyUpgradeApi legacyUpgrade) {
        this.legacyUpgrade = legacyUpgrade;
    }

    @Nullable
    public final ControlFlagsApi getControls() {
        return controls;
    }

    @Expose
    @SerializedName("Controls")
    @Nullable
    private ControlFlagsApi controls;

    public final void setControls(@Nullable ControlFlagsApi controls) {
        this.controls = controls;
    }

    /**
     * Returns the field read from the key "RalreTra". The getter is named getNetworkServices while
     * the setter is setProvider, so a search for one name will not find the other.
     */
    @Nullable
    public final RalreTraApi getNetworkServices() {
        return provider;
    }

    @Expose
    @SerializedName("RalreTra")
    @Nullable
    private RalreTraApi provider;

    public final void setProvider(@Nullable RalreTraApi provider) {
        this.provider = provider;
    }

    @Nullable
    public final GuiWrapperApi getProviderOptions() {
        return providerOptions;
    }

    public final void setProviderOptions(@Nullable GuiWrapperApi providerOptions) {
        this.providerOptions = providerOptions;
    }

    @Nullable
    public final PersonalData getPersonalData() {
        return personalData;
    }

    @Expose
    @SerializedName("PersonalData")
    @Nullable
    private PersonalData personalData;

    public final void setPersonalData(@Nullable PersonalData personalData) {
        this.personalData = personalData;
    }

    @Nullable
    public final SipApi getSip() {
        return sip;
    }

    @Expose
    @SerializedName("SIP")
    @Nullable
    private SipApi sip;

    public final void setSip(@Nullable SipApi sip) {
        this.sip = sip;
    }

    @Nullable
    public final SelectNumberApi getSelectNumber() {
        return selectNumber;
    }

    @Expose
    @SerializedName("SelectNumber")
    @Nullable
    private SelectNumberApi selectNumber;

    public final void setSelectNumber(@Nullable SelectNumberApi selectNumber) {
        this.selectNumber = selectNumber;
    }

    @Expose
    @SerializedName("SelectSubscription")
    @Nullable
    private SelectSubscription selectSubscription;

    /**
     * Primitive boolean, so a missing key and an explicit JSON null both leave false. Unlike every
     * other section here, its getter never returns null.
     */
    @Expose
    @SerializedName("DisplaySubsInfo")
    private boolean displaySubsInfo;

    @Nullable
    public final SmsApi getSms() {
        return this.sms;
    }

    /**
     * "SMS" section. Its getter and setter sit just around this field.
     */
    @Expose
    @SerializedName("SMS")
    @Nullable
    private SmsApi sms;

    public final void setSms(@Nullable SmsApi sms) {
        this.sms = sms;
    }

    @Nullable
    public final SoftwareUpdate getSoftwareUpdate() {
        return softwareUpdate;
    }

    public final void setSoftwareUpdate(@Nullable SoftwareUpdate softwareUpdate) {
        this.softwareUpdate = softwareUpdate;
    }

    @Nullable
    public final SelectSubscription getSelectSubscription() {
        return selectSubscription;
    }

    public final void setSelectSubscription(@Nullable SelectSubscription selectSubscription) {
        this.selectSubscription = selectSubscription;
    }

    /**
     * Filled from "SoftwareUpdate" and reached through the getSoftwareUpdate and setSoftwareUpdate
     * declared above.
     */
    @Expose
    @SerializedName("SoftwareUpdate")
    @Nullable
    private SoftwareUpdate softwareUpdate;

    /**
     * "Standalone" section parsed into a StandaloneSubscription. It is null when the key is
     * absent.
     */
    @Expose
    @SerializedName("Standalone")
    @Nullable
    private StandaloneSubscription standalone;

    @Nullable
    public final StandaloneSubscription getStandalone() {
        return this.standalone;
    }

    public final void setStandalone(@Nullable StandaloneSubscription standalone) {
        this.standalone = standalone;
    }

    /**
     * The E911 and GeoFencing sections follow the same pattern: each is nullable, filled from its
     * exact key, and returned as is.
     */
    @Expose
    @SerializedName("E911")
    @Nullable
    private E911Api e911;

    @Expose
    @SerializedName("GeoFencing")
    @Nullable
    private GeoFencing geoFencing;

    @Nullable
    public final E911Api getE911() {
        return this.e911;
    }

    public final void setE911(@Nullable E911Api e911) {
        this.e911 = e911;
    }

    @Nullable
    public final GeoFencing getGeoFencing() {
        return this.geoFencing;
    }

    public final void setGeoFencing(@Nullable GeoFencing geoFencing) {
        this.geoFencing = geoFencing;
    }

    /**
     * Labels in this string differ from the field names in places (iAP, sIP, standAloneApi,
     * geoFencingApi). Each section prints through its own toString, and a missing one prints as
     * "null".
     */
    @Override
    @NotNull
    public String toString() {
        return "ProvisionResponseApi(providerOptions=" + this.providerOptions + ", callingOptions=" + this.callingOptions + ", customFields=" + this.customFields + ", customer=" + this.customer + ", googleCloudMessaging=" + this.googleCloudMessaging + ", iAP=" + this.iap + ", identity=" + this.identity + ", provider=" + this.provider + ", sIP=" + this.sip + ", personalData=" + this.personalData + ", softwareUpdate=" + this.softwareUpdate + ", selectSubscription=" + this.selectSubscription + ", selectNumbers = " + this.selectNumber + ", displaySubsInfo = " + this.displaySubsInfo + ", sms = " + this.sms + ", legacyUpgrade = " + this.legacyUpgrade + ", e911=" + this.e911 + ", standAloneApi=" + this.standalone + ", geoFencingApi=" + this.geoFencing + ")";
    }

    @Nullable
    public final DialPlanConfigApi getCallingOptions() {
        return this.callingOptions;
    }

    @Nullable
    public final CustomFieldsApi getCustomFields() {
        return this.customFields;
    }

    @Nullable
    public final CustomerApi getCustomer() {
        return this.customer;
    }

    /**
     * Returns the top-level primitive flag, which is never null. It is separate from the boxed
     * flag in getCustomer().getDisplaySubsInfo().
     */
    public final boolean getDisplaySubsInfo() {
        return this.displaySubsInfo;
    }

    public final void setCallingOptions(@Nullable DialPlanConfigApi callingOptions) {
        this.callingOptions = callingOptions;
    }

    public final void setCustomFields(@Nullable CustomFieldsApi customFields) {
        this.customFields = customFields;
    }

    public final void setCustomer(@Nullable CustomerApi customer) {
        this.customer = customer;
    }

    public final void setDisplaySubsInfo(boolean displaySubsInfo) {
        this.displaySubsInfo = displaySubsInfo;
    }
}
