/*
 * Holds the list Gson reads from the area-code-prefix key of a response body, with a setter, a
 * getter and a log string.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class AreaCodePrefixResponse {
	
	/**
	 * Stays null when the key is absent, while an empty JSON array gives an empty list instead.
	 */
	@Expose
	@SerializedName("area-code-prefix")
	@Nullable
	private List<AreaCodePrefixApi> areaCodePrefixes;
	
	public final void setAreaCodePrefixes(@Nullable final List<AreaCodePrefixApi> areaCodePrefixes) {
		this.areaCodePrefixes = areaCodePrefixes;
	}
	
	@Nullable
	public final List<AreaCodePrefixApi> getAreaCodePrefixes() {
		return areaCodePrefixes;
	}
	
	@NotNull
	@Override
	public String toString() {
		// Logs under the label GetAreaCodePrefixResponseApi and prints the list as areaCodeList,
		// so log searches should use those words.
		return "GetAreaCodePrefixResponseApi{" +
		       "areaCodeList=" + areaCodePrefixes +
		       '}';
	}
}
