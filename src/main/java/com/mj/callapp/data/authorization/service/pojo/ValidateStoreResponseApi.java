/*
 * Holds a validation reply that Gson reads: an allowed flag, a numeric reason, a geofenced flag
 * and a message. Only allowed and reason have setters. geofenced and message are filled by Gson
 * and then only read.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ValidateStoreResponseApi {
	
	@Expose
	@SerializedName("allowed")
	@Nullable
	private Boolean allowed;
	@Expose
	@SerializedName("reason")
	@Nullable
	private Integer reason;
	/**
	 * A primitive boolean, so a missing geofenced key reads as false, whereas a missing allowed
	 * key leaves null.
	 */
	@Expose
	@SerializedName("geofenced")
	private boolean geofenced;
	@Expose
	@SerializedName("message")
	@Nullable
	private String message;
	
	@Nullable
	public final Boolean getAllowed() {
		return allowed;
	}
	
	public final boolean isGeofenced() {
		return geofenced;
	}
	
	@Nullable
	public final String getMessage() {
		return message;
	}
	
	@Nullable
	public final Integer getReason() {
		return reason;
	}
	
	public final void setAllowed(@Nullable final Boolean allowed) {
		this.allowed = allowed;
	}
	
	public final void setReason(@Nullable final Integer reason) {
		this.reason = reason;
	}
	
	@NotNull
	@Override
	public String toString() {
		return "ValidateMJWithStoreResponseApi {" +
		       "allowed= " + allowed +
		       ", reason=" + reason +
		       ", geofenced=" + geofenced +
		       ", message=" + message +
		       "}";
	}
}
