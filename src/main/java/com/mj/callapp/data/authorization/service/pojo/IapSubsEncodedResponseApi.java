/*
 * Reads a single string from the Response key and keeps it exactly as Gson delivered it, without
 * decoding. toString prints it in full, so the whole value appears wherever this object is logged.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IapSubsEncodedResponseApi {
	
	@Expose
	@SerializedName("Response")
	@Nullable
	private String response;
	
	public final void setResponse(@Nullable final String response) {
		this.response = response;
	}
	
	@Nullable
	public final String getResponse() {
		return response;
	}
	
	@NotNull
	@Override
	public String toString() {
		return "IapSubsEncodedResponseApi(" +
		       "response=" + response +
		       ")";
	}
}
