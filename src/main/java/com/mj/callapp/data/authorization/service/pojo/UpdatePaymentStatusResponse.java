/*
 * Holds three values that Gson reads from a payment-status reply: an auto-renew flag and two
 * polling numbers, each reached through a plain getter and setter.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdatePaymentStatusResponse {
	/**
	 * A primitive boolean, so a missing IsAutoRenewSubscription key reads as false, never null.
	 */
	@Expose
	@SerializedName("IsAutoRenewSubscription")
	private boolean autoRenewSubscription;
	/**
	 * Both polling values are Integer and stay null when their keys are missing, so unbox them
	 * only after a null check.
	 */
	@Expose
	@SerializedName("ProvisioningPollingInterval")
	@Nullable
	private Integer provisioningPollingInterval;
	@Expose
	@SerializedName("MaxProvisioningPollingTime")
	@Nullable
	private Integer maxProvisioningPollingTime;
	
	public final boolean isAutoRenewSubscription() {
		return autoRenewSubscription;
	}
	
	@Nullable
	public final Integer getMaxProvisioningPollingTime() {
		return maxProvisioningPollingTime;
	}
	
	@Nullable
	public final Integer getProvisioningPollingInterval() {
		return provisioningPollingInterval;
	}
	
	public final void setAutoRenewSubscription(final boolean autoRenewSubscription) {
		this.autoRenewSubscription = autoRenewSubscription;
	}
	
	public final void setMaxProvisioningPollingTime(@Nullable final Integer maxProvisioningPollingTime) {
		this.maxProvisioningPollingTime = maxProvisioningPollingTime;
	}
	
	public final void setProvisioningPollingInterval(@Nullable final Integer provisioningPollingInterval) {
		this.provisioningPollingInterval = provisioningPollingInterval;
	}
	
	@NotNull
	@Override
	public String toString() {
		// Prints IsAutoRenewSubscription= with a space before the value, followed by the two
		// polling fields under their field names.
		return "UpdatePaymentStatusResponse(" +
		       "IsAutoRenewSubscription= " + autoRenewSubscription +
		       ", provisioningPollingInterval=" + provisioningPollingInterval +
		       ", " + "maxProvisioningPollingTime=" + maxProvisioningPollingTime +
		       ")";
	}
}
