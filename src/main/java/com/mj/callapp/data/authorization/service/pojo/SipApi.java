/*
 * Gson mapping of a SIP configuration section: proxy credentials and addresses, timers, UDP port
 * range, voicemail address, user domain, retry codes and a nested reprovision setting. Each field
 * is filled from its exactly spelled key and returned unchanged. Nothing here checks ranges, fills
 * defaults or relates one value to another, and any absent key reads back as null. Numeric
 * settings are boxed, so callers must null-check them before unboxing.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SipApi {

    /**
     * Filled from "ProxyUserName". Together with proxyUserPassword below, it is kept exactly as
     * received, with no encoding or decoding here.
     */
    @Expose
    @SerializedName("ProxyUserName")
    @Nullable
    private String proxyUserName;

    @Expose
    @SerializedName("ProxyUserPassword")
    @Nullable
    private String proxyUserPassword;

    /**
     * The string key "SIPModeProxy" and the Integer key "SIPProxyMode" are two distinct entries
     * with near-identical names and different types. Keep them apart when editing either one.
     */
    @Expose
    @SerializedName("SIPModeProxy")
    @Nullable
    private String sipModeProxy;

    @Expose
    @SerializedName("SIPCallerID")
    @Nullable
    private String sipCallerId;

    /**
     * Stored exactly as sent. No unit conversion or bounds check happens here, and the value is
     * null when the key is missing.
     */
    @Expose
    @SerializedName("SIPClientTransactionTimeoutOverride")
    @Nullable
    private Integer sipClientTransactionTimeoutOverride;

    @Expose
    @SerializedName("SIPProxyMode")
    @Nullable
    private Integer sipProxyMode;

    /**
     * Filled from the JSON array under "SIPProxyURI". It is null if the key is absent and empty if
     * the server sends []. The getter returns this same list, so a caller that changes it changes
     * this object.
     */
    @Expose
    @SerializedName("SIPProxyURI")
    @Nullable
    private List<String> sipProxyUri;

    /**
     * Boxed Integer with no default. A missing "SIPRegistrationExpiresDelta" leaves null, so
     * callers supply their own fallback.
     */
    @Expose
    @SerializedName("SIPRegistrationExpiresDelta")
    @Nullable
    private Integer sipRegistrationExpiresDelta;

    /**
     * Parsed as Double, so a JSON value of 128 reads back as 128.0 and needs a cast wherever an
     * integer is required.
     */
    @Expose
    @SerializedName("SIPScramblingKeyLength")
    @Nullable
    private Double sipScramblingKeyLength;

    /**
     * The session timer settings come from three separate keys. This default is an Integer, while
     * the enabled and refresher values below are plain strings.
     */
    @Expose
    @SerializedName("SIPSessionTimerDefault")
    @Nullable
    private Integer sipSessionTimerDefault;

    /**
     * A string, not a Boolean. No conversion happens here, so callers must compare the exact text
     * the server sends.
     */
    @Expose
    @SerializedName("SIPSessionTimerEnabled")
    @Nullable
    private String sipSessionTimerEnabled;

    @Expose
    @SerializedName("SIPSessionTimerRefresher")
    @Nullable
    private String sipSessionTimerRefresher;

    /**
     * The default port and the range bounds are independent Integers. Nothing checks that start is
     * at most end, or that the default falls inside the range, so a start of 5000 with an end of
     * 4000 passes through as is.
     */
    @Expose
    @SerializedName("SIPUDPDefaultPort")
    @Nullable
    private Integer sipUdpDefaultPort;

    @Expose
    @SerializedName("SIPUDPPortRangeEnd")
    @Nullable
    private Integer sipUdpPortRangeEnd;

    @Expose
    @SerializedName("SIPUDPPortRangeStart")
    @Nullable
    private Integer sipUdpPortRangeStart;

    /**
     * Boxed Integer taken straight from "SIPUnavailableDurationOnNoReply". It is null when absent.
     */
    @Expose
    @SerializedName("SIPUnavailableDurationOnNoReply")
    @Nullable
    private Integer sipUnavailableDurationOnNoReply;

    /**
     * This getter is declared above its field, as several accessors in this class are. The field
     * is filled from "SIPVoiceMailAddress".
     */
    @Nullable
    public final String getSipVoiceMailAddress() {
        return this.sipVoiceMailAddress;
    }

    @Expose
    @SerializedName("SIPVoiceMailAddress")
    @Nullable
    private String sipVoiceMailAddress;

    public final void setSipVoiceMailAddress(@Nullable String sipVoiceMailAddress) {
        this.sipVoiceMailAddress = sipVoiceMailAddress;
    }

    @Nullable
    public final String getSipModeProxy() {
        return this.sipModeProxy;
    }

    public final void setSipModeProxy(@Nullable String sipModeProxy) {
        this.sipModeProxy = sipModeProxy;
    }

    @Nullable
    public final ArrayList<Integer> getTryNextServerCodes() {
        return tryNextServerCodes;
    }

    /**
     * Filled from "TryNextServerCodes". The getter returns the same ArrayList rather than a copy,
     * and a JSON null element in the array becomes a null Integer inside the list.
     */
    @Expose
    @SerializedName("TryNextServerCodes")
    @Nullable
    private ArrayList<Integer> tryNextServerCodes;

    public final void setTryNextServerCodes(@Nullable ArrayList<Integer> tryNextServerCodes) {
        this.tryNextServerCodes = tryNextServerCodes;
    }

    @Nullable
    public final String getUserDomain() {
        return userDomain;
    }

    /**
     * Filled from "UserDomain". The value is returned exactly as received, with no trimming or
     * lowercasing here.
     */
    @Expose
    @SerializedName("UserDomain")
    @Nullable
    private String userDomain;

    public final void setUserDomain(@Nullable String userDomain) {
        this.userDomain = userDomain;
    }

    @Nullable
    public final String getProxyUserName() {
        return proxyUserName;
    }

    public final void setProxyUserName(@Nullable String proxyUserName) {
        this.proxyUserName = proxyUserName;
    }

    @Nullable
    public final String getProxyUserPassword() {
        return proxyUserPassword;
    }

    public final void setProxyUserPassword(@Nullable String proxyUserPassword) {
        this.proxyUserPassword = proxyUserPassword;
    }

    @Nullable
    public final ReprovOnAuthFailureApi getReprovOnAuthFailure() {
        return reprovOnAuthFailure;
    }

    /**
     * Nested section from "ReprovOnAuthFailure". It is null when absent, and its own Enabled value
     * may also be null, so reading the flag takes two null checks.
     */
    @Expose
    @SerializedName("ReprovOnAuthFailure")
    @Nullable
    private ReprovOnAuthFailureApi reprovOnAuthFailure;

    public final void setReprovOnAuthFailure(@Nullable ReprovOnAuthFailureApi reprovOnAuthFailure) {
        this.reprovOnAuthFailure = reprovOnAuthFailure;
    }

    @Nullable
    public final String getSipCallerId() {
        return sipCallerId;
    }

    public final void setSipCallerId(@Nullable String sipCallerId) {
        this.sipCallerId = sipCallerId;
    }

    @Nullable
    public final Integer getSipClientTransactionTimeoutOverride() {
        return sipClientTransactionTimeoutOverride;
    }

    public final void setSipClientTransactionTimeoutOverride(@Nullable Integer sipClientTransactionTimeoutOverride) {
        this.sipClientTransactionTimeoutOverride = sipClientTransactionTimeoutOverride;
    }

    @Nullable
    public final Integer getSipProxyMode() {
        return sipProxyMode;
    }

    public final void setSipProxyMode(@Nullable Integer sipProxyMode) {
        this.sipProxyMode = sipProxyMode;
    }

    @Nullable
    public final List<String> getSipProxyUri() {
        return sipProxyUri;
    }

    public final void setSipProxyUri(@Nullable List<String> sipProxyUri) {
        this.sipProxyUri = sipProxyUri;
    }

    @Nullable
    public final Integer getSipRegistrationExpiresDelta() {
        return sipRegistrationExpiresDelta;
    }

    public final void setSipRegistrationExpiresDelta(@Nullable Integer sipRegistrationExpiresDelta) {
        this.sipRegistrationExpiresDelta = sipRegistrationExpiresDelta;
    }

    @Nullable
    public final Double getSipScramblingKeyLength() {
        return sipScramblingKeyLength;
    }

    public final void setSipScramblingKeyLength(@Nullable Double sipScramblingKeyLength) {
        this.sipScramblingKeyLength = sipScramblingKeyLength;
    }

    @Nullable
    public final Integer getSipSessionTimerDefault() {
        return sipSessionTimerDefault;
    }

    public final void setSipSessionTimerDefault(@Nullable Integer sipSessionTimerDefault) {
        this.sipSessionTimerDefault = sipSessionTimerDefault;
    }

    @Nullable
    public final String getSipSessionTimerEnabled() {
        return sipSessionTimerEnabled;
    }

    public final void setSipSessionTimerEnabled(@Nullable String sipSessionTimerEnabled) {
        this.sipSessionTimerEnabled = sipSessionTimerEnabled;
    }

    @Nullable
    public final String getSipSessionTimerRefresher() {
        return sipSessionTimerRefresher;
    }

    public final void setSipSessionTimerRefresher(@Nullable String sipSessionTimerRefresher) {
        this.sipSessionTimerRefresher = sipSessionTimerRefresher;
    }

    @Nullable
    public final Integer getSipUdpDefaultPort() {
        return sipUdpDefaultPort;
    }

    public final void setSipUdpDefaultPort(@Nullable Integer sipUdpDefaultPort) {
        this.sipUdpDefaultPort = sipUdpDefaultPort;
    }

    @Nullable
    public final Integer getSipUdpPortRangeEnd() {
        return sipUdpPortRangeEnd;
    }

    public final void setSipUdpPortRangeEnd(@Nullable Integer sipUdpPortRangeEnd) {
        this.sipUdpPortRangeEnd = sipUdpPortRangeEnd;
    }

    @Nullable
    public final Integer getSipUdpPortRangeStart() {
        return sipUdpPortRangeStart;
    }

    public final void setSipUdpPortRangeStart(@Nullable Integer sipUdpPortRangeStart) {
        this.sipUdpPortRangeStart = sipUdpPortRangeStart;
    }

    @Nullable
    public final Integer getSipUnavailableDurationOnNoReply() {
        return sipUnavailableDurationOnNoReply;
    }

    public final void setSipUnavailableDurationOnNoReply(@Nullable Integer sipUnavailableDurationOnNoReply) {
        this.sipUnavailableDurationOnNoReply = sipUnavailableDurationOnNoReply;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists every field, shows the two lists through their own toString, and prints the nested
        // reprovision section through ReprovOnAuthFailureApi.toString.
        return "SIPApi(proxyUserName=" + proxyUserName + ", proxyUserPassword=" + proxyUserPassword + ", sipModeProxy=" + sipModeProxy + ", sIPCallerID=" + sipCallerId + ", sIPClientTransactionTimeoutOverride=" + sipClientTransactionTimeoutOverride + ", sIPProxyMode=" + sipProxyMode + ", sIPProxyURI=" + sipProxyUri + ", sIPRegistrationExpiresDelta=" + sipRegistrationExpiresDelta + ", sIPScramblingKeyLength=" + sipScramblingKeyLength + ", sIPSessionTimerDefault=" + sipSessionTimerDefault + ", sIPSessionTimerEnabled=" + sipSessionTimerEnabled + ", sIPSessionTimerRefresher=" + sipSessionTimerRefresher + ", sIPUDPDefaultPort=" + sipUdpDefaultPort + ", sIPUDPPortRangeEnd=" + sipUdpPortRangeEnd + ", sIPUDPPortRangeStart=" + sipUdpPortRangeStart + ", sIPUnavailableDurationOnNoReply=" + sipUnavailableDurationOnNoReply + ", sIPVoiceMailAddress=" + sipVoiceMailAddress + ", userDomain=" + userDomain + ", tryNextServerCodes=" + tryNextServerCodes + ", reprovOnAuthFailure=" + reprovOnAuthFailure + ")";
    }
}
