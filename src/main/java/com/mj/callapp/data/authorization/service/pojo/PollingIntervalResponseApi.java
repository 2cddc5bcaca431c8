/*
 * Holds two provisioning polling values, a longest total time and an interval. Both start at 0, so
 * an absent key yields 0 rather than null.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PollingIntervalResponseApi {
    @Expose
    @SerializedName("MaxProvisioningPollingTime")
    @Nullable
    private Integer maxProvisioningPollingTime = 0;
    @Expose
    @SerializedName("ProvisioningPollingInterval")
    @Nullable
    private Integer provisioningPollingInterval;

    /**
     * Gson uses this no-argument constructor when it exists, so both the field initialiser and
     * this assignment run before the JSON is applied. A key set to JSON null still overwrites the
     * 0 with null.
     */
    public PollingIntervalResponseApi() {
        provisioningPollingInterval = 0;
    }

    @Nullable
    public final Integer getMaxProvisioningPollingTime() {
        return maxProvisioningPollingTime;
    }

    public final void setMaxProvisioningPollingTime(@Nullable Integer num) {
        maxProvisioningPollingTime = num;
    }

    @Nullable
    public final Integer getProvisioningPollingInterval() {
        return provisioningPollingInterval;
    }

    public final void setProvisioningPollingInterval(@Nullable Integer num) {
        provisioningPollingInterval = num;
    }

    @Override
    @NotNull
    public String toString() {
        return "PollingIntervalResponseApi(maxProvisioningPollingTime=" + this.maxProvisioningPollingTime + "), provisioningPollingInterval =" + this.provisioningPollingInterval;
    }
}
