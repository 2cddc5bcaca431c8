/*
 * Carries dial-plan settings from JSON. The pattern document under DialPlanPatternXML is kept as a
 * raw string, beside an integer that enforces it and a string that names a match method for
 * incoming calls. Nothing here parses the pattern; the string is passed on as received.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class DialPlanConfigApi {
    @Expose
    @SerializedName("DialPlanPatternXML")
    @Nullable
    private String dialPlanPatternXml;
    /**
     * This is a nullable Integer rather than a boolean, so a caller sees null when the key is
     * absent and must decide what that means.
     */
    @Expose
    @SerializedName("EnforceDialPlanPattern")
    @Nullable
    private Integer enforceDialPlanPattern;
    @Expose
    @SerializedName("IncomingCallAfterAPNSMatchMethod")
    @Nullable
    private String incomingCallAfterApnsMatchMethod;

    @Nullable
    public final String getDialPlanPatternXml() {
        return this.dialPlanPatternXml;
    }

    public final void setDialPlanPatternXml(@Nullable String str) {
        this.dialPlanPatternXml = str;
    }

    @Nullable
    public final Integer getEnforceDialPlanPattern() {
        return this.enforceDialPlanPattern;
    }

    public final void setEnforceDialPlanPattern(@Nullable Integer num) {
        this.enforceDialPlanPattern = num;
    }

    @Nullable
    public final String getIncomingCallAfterApnsMatchMethod() {
        return this.incomingCallAfterApnsMatchMethod;
    }

    public final void setIncomingCallAfterApnsMatchMethod(@Nullable String str) {
        this.incomingCallAfterApnsMatchMethod = str;
    }
}
