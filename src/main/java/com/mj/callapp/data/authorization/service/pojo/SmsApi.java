/*
 * Maps a JSON object with six keys (State, WaitSeconds, ShouldBuy, ProductID, Renewal and
 * ValidTill) into nullable fields through Gson. The numbers and the flag use boxed Integer and
 * Boolean, so a missing key reads as null and stays distinct from 0 or false. ValidTill is kept as
 * the raw string and is not parsed as a date here.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SmsApi {
    /**
     * The field is an Integer rather than an int, so a response without State leaves it null. A
     * caller that unboxes it directly would then throw NullPointerException.
     */
    @Expose
    @SerializedName("State")
    private @Nullable
    Integer state;
    @Expose
    @SerializedName("WaitSeconds")
    private @Nullable
    Integer waitSeconds;
    @Expose
    @SerializedName("ShouldBuy")
    private @Nullable
    Integer shouldBuy;
    @Expose
    @SerializedName("ProductID")
    private @Nullable
    String productId;
    @Expose
    @SerializedName("Renewal")
    private @Nullable
    Boolean renewal;
    @Expose
    @SerializedName("ValidTill")
    private @Nullable
    String validTill;

    public final @Nullable
    String getProductId() {
        return productId;
    }

    public final @Nullable
    Boolean getRenewal() {
        return renewal;
    }

    public final @Nullable
    Integer getShouldBuy() {
        return shouldBuy;
    }

    public final @Nullable
    Integer getState() {
        return state;
    }

    public final @Nullable
    String getValidTill() {
        return validTill;
    }

    public final @Nullable
    Integer getWaitSeconds() {
        return waitSeconds;
    }

    public final void setProductId(@Nullable String productId) {
        this.productId = productId;
    }

    public final void setRenewal(@Nullable Boolean renewal) {
        this.renewal = renewal;
    }

    public final void setShouldBuy(@Nullable Integer shouldBuy) {
        this.shouldBuy = shouldBuy;
    }

    public final void setState(@Nullable Integer state) {
        this.state = state;
    }

    public final void setValidTill(@Nullable String validTill) {
        this.validTill = validTill;
    }

    public final void setWaitSeconds(@Nullable Integer waitSeconds) {
        this.waitSeconds = waitSeconds;
    }

    /**
     * The label reads "SMSApi" rather than the class name's spelling, so log searches must use
     * that form.
     */
    @NotNull
    @Override
    public String toString() {
        return "SMSApi( state=" + state + ", waitSeconds=" + waitSeconds + ", shouldBuy=" + shouldBuy + ", productId=" + productId + ", renewal=" + renewal + ", validTill=" + validTill + ")";
    }
}
