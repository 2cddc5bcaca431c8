/*
 * Describes in-app purchase settings: an enable value and a version, both integers, plus three
 * URLs for listing products and making purchases, one of them under the key PurchaseUrlV3. Gson
 * fills it from the JSON keys in each annotation, and nothing here checks or combines the values.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeIapConfigApi {
    /**
     * Enable is an Integer, not a boolean. The server's numeric value is kept as sent, and an
     * absent key gives null.
     */
    @Expose
    @SerializedName("Enable")
    @Nullable
    private Integer enable;
    @Expose
    @SerializedName("ProductsUrl")
    @Nullable
    private String productsUrl;
    @Expose
    @SerializedName("PurchaseUrl")
    @Nullable
    private String purchaseUrl;
    @Expose
    @SerializedName("PurchaseUrlV3")
    @Nullable
    private String purchaseUrlV3;
    @Expose
    @SerializedName("version")
    @Nullable
    private Integer version;

    @Nullable
    public final Integer getEnable() {
        return this.enable;
    }

    public final void setEnable(@Nullable Integer num) {
        this.enable = num;
    }

    @Nullable
    public final String getProductsUrl() {
        return this.productsUrl;
    }

    public final void setProductsUrl(@Nullable String str) {
        this.productsUrl = str;
    }

    @Nullable
    public final String getPurchaseUrl() {
        return this.purchaseUrl;
    }

    public final void setPurchaseUrl(@Nullable String str) {
        this.purchaseUrl = str;
    }

    @Nullable
    public final String getPurchaseUrlV3() {
        return this.purchaseUrlV3;
    }

    public final void setPurchaseUrlV3(@Nullable String str) {
        this.purchaseUrlV3 = str;
    }

    @Nullable
    public final Integer getVersion() {
        return this.version;
    }

    public final void setVersion(@Nullable Integer num) {
        this.version = num;
    }

    @Override
    @NotNull
    public String toString() {
        // Copies the two Integer fields into locals before building the string. The label reads
        // NativeIAPApi rather than the class name, which matters when searching logs.
        Integer enable = this.enable;
        Integer version = this.version;
        return "NativeIAPApi( Enable=" + enable + ", version=" + version + ", ProductsUrl=" + this.productsUrl + ", PurchaseUrl=" + this.purchaseUrl + ", PurchaseUrlV3=" + this.purchaseUrlV3 + ")";
    }
}
