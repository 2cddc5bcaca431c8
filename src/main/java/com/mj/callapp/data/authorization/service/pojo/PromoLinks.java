/*
 * Gson-mapped pair of nullable strings from the keys "IPPCreditBar" and "MoreVisitStore". Each
 * stays null when its key is absent. There is no toString override, so logging an instance shows
 * only the class name and hash code.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class PromoLinks {

    @Expose
    @SerializedName("IPPCreditBar")
    @Nullable
    private String ippCreditBar;

    @Expose
    @SerializedName("MoreVisitStore")
    @Nullable
    private String moreVisitStore;

    @Nullable
    public final String getIppCreditBar() {
        return this.ippCreditBar;
    }

    @Nullable
    public final String getMoreVisitStore() {
        return this.moreVisitStore;
    }

    public final void setIppCreditBar(@Nullable String ippCreditBar) {
        this.ippCreditBar = ippCreditBar;
    }

    public final void setMoreVisitStore(@Nullable String moreVisitStore) {
        this.moreVisitStore = moreVisitStore;
    }
}
