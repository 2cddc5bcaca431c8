/*
 * Reads the single string under the Response key, which is null when the key is missing. toString
 * prints it in full between braces after the label VerifyEmailCodeResponseApi.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerifyEmailCodeResponseApi {
	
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
		return "VerifyEmailCodeResponseApi {" +
		       "response=" + response +
		       "}";
	}
}
