/*
 * Holds push-messaging settings that Gson reads from one response object: an enable flag, two
 * identifier strings, a keep-alive method and a keep-alive period. All five fields use boxed or
 * reference types, so a key missing from the JSON leaves null rather than false or zero. Callers
 * must check for null before unboxing.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GoogleCloudMessagingApi {
	
	@Expose
	@SerializedName("GCMEnabled")
	@Nullable
	private Boolean gcmEnabled;
	
	@Expose
	@SerializedName("RegisteringPID")
	@Nullable
	private String registeringPid;
	
	@Expose
	@SerializedName("PushServerID")
	@Nullable
	private String pushServerId;
	
	@Expose
	@SerializedName("KeepAliveMethod")
	@Nullable
	private String keepAliveMethod;
	
	/**
	 * An Integer, so unboxing it when the KeepAlivePeriod key was absent throws
	 * NullPointerException. Nothing in this class states its unit.
	 */
	@Expose
	@SerializedName("KeepAlivePeriod")
	@Nullable
	private Integer keepAlivePeriod;
	
	public final void setGcmEnabled(@Nullable final Boolean gcmEnabled) {
		this.gcmEnabled = gcmEnabled;
	}
	
	public final void setKeepAliveMethod(@Nullable final String keepAliveMethod) {
		this.keepAliveMethod = keepAliveMethod;
	}
	
	public final void setKeepAlivePeriod(@Nullable final Integer keepAlivePeriod) {
		this.keepAlivePeriod = keepAlivePeriod;
	}
	
	public final void setPushServerId(@Nullable final String pushServerId) {
		this.pushServerId = pushServerId;
	}
	
	public final void setRegisteringPid(@Nullable final String registeringPid) {
		this.registeringPid = registeringPid;
	}
	
	@Nullable
	public final Boolean getGcmEnabled() {
		return gcmEnabled;
	}
	
	@Nullable
	public final String getKeepAliveMethod() {
		return keepAliveMethod;
	}
	
	@Nullable
	public final Integer getKeepAlivePeriod() {
		return keepAlivePeriod;
	}
	
	@Nullable
	public final String getPushServerId() {
		return pushServerId;
	}
	
	@Nullable
	public final String getRegisteringPid() {
		return registeringPid;
	}
	
	/**
	 * Prints each field under its JSON key name, for example GCMEnabled=true, RegisteringPID=null,
	 * so log lines line up with the response keys.
	 */
	@NotNull
	@Override
	public String toString() {
		return "GoogleCloudMessagingApi(" +
		       "GCMEnabled=" + gcmEnabled +
		       ", RegisteringPID=" + registeringPid +
		       ", PushServerID=" + pushServerId +
		       ", KeepAliveMethod=" + keepAliveMethod +
		       ",  KeepAlivePeriod=" + keepAlivePeriod +
		       ")";
	}
}
