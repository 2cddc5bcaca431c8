/*
 * Gson-mapped model that holds two optional JSON values, the object under "mjaExtendedInfo" and
 * the string under "NumberType", each with a plain getter and setter.
 */
package app.contacts.api;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NumberInfo {
    @SerializedName("mjaExtendedInfo")
    @Expose
    @Nullable
    private ContactInfoApi mjaExtendedInfo;

    @SerializedName("NumberType")
    @Expose
    @Nullable
    private String numberType;

    @Nullable
    public final ContactInfoApi getMjaExtendedInfo() {
        return mjaExtendedInfo;
    }

    @Nullable
    public final String getNumberType() {
        return numberType;
    }

    public final void setMjaExtendedInfo(@Nullable ContactInfoApi mjaExtendedInfo) {
        this.mjaExtendedInfo = mjaExtendedInfo;
    }

    public final void setNumberType(@Nullable String numberType) {
        this.numberType = numberType;
    }
}
