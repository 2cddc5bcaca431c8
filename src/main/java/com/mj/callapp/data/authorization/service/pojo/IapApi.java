/*
 * Holds settings that Gson reads from one IAP response object: two integers, a URL string and
 * three nested objects for the Notification, Controls and NativeIAP keys. Each field is nullable
 * and each accessor only stores or returns it. toString prints all six fields and relies on each
 * nested object's own toString.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IapApi {
	
	/**
	 * Enable is an Integer rather than a boolean, so callers compare its value themselves, and
	 * null means the key was absent.
	 */
	@Expose
	@SerializedName("Enable")
	@Nullable
	private Integer enable;
	@Expose
	@SerializedName("version")
	@Nullable
	private Integer version;
	/**
	 * The field name spells Url while the JSON key is updatedAndroidURL. The SerializedName, not
	 * the field name, must match the server.
	 */
	@Expose
	@SerializedName("updatedAndroidURL")
	@Nullable
	private String updatedAndroidUrl;
	@Expose
	@SerializedName("Notification")
	@Nullable
	private BaseUrlApi notification;
	@Expose
	@SerializedName("Controls")
	@Nullable
	private PromoLinks controls;
	@Expose
	@SerializedName("NativeIAP")
	@Nullable
	private NativeIapConfigApi nativeIap;
	
	public final void setControls(@Nullable final PromoLinks controls) {
		this.controls = controls;
	}
	
	public final void setEnable(@Nullable final Integer enable) {
		this.enable = enable;
	}
	
	public final void setNativeIap(@Nullable final NativeIapConfigApi nativeIap) {
		this.nativeIap = nativeIap;
	}
	
	public final void setNotification(@Nullable final BaseUrlApi notification) {
		this.notification = notification;
	}
	
	public final void setUpdatedAndroidUrl(@Nullable final String updatedAndroidUrl) {
		this.updatedAndroidUrl = updatedAndroidUrl;
	}
	
	public final void setVersion(@Nullable final Integer version) {
		this.version = version;
	}
	
	@Nullable
	public final PromoLinks getControls() {
		return controls;
	}
	
	@Nullable
	public final Integer getEnable() {
		return enable;
	}
	
	@Nullable
	public final NativeIapConfigApi getNativeIap() {
		return nativeIap;
	}
	
	@Nullable
	public final BaseUrlApi getNotification() {
		return notification;
	}
	
	@Nullable
	public final String getUpdatedAndroidUrl() {
		return updatedAndroidUrl;
	}
	
	@Nullable
	public final Integer getVersion() {
		return version;
	}
	
	@NotNull
	@Override
	public String toString() {
		// Labels the output IAPApi( and prints null for any part that was absent from the reply.
		return "IAPApi(" +
		       "Enable=" + enable +
		       ", version=" + version +
		       ", updatedAndroidURL=" + updatedAndroidUrl +
		       ", Notification=" + notification +
		       ", controls=" + controls +
		       ", nativeIap=" + nativeIap +
		       ")";
	}
}
