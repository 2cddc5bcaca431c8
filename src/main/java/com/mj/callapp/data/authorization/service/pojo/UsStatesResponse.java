/*
 * Holds the list of UsStateApi entries that Gson reads from the us-states key. The list is null
 * when the key is missing and empty for an empty array. toString prints each entry through its own
 * toString under the label GetUSstatesResponseApi.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class UsStatesResponse {
	
	@Expose
	@SerializedName("us-states")
	@Nullable
	private List<UsStateApi> usStates;
	
	public final void setUsStates(@Nullable final List<UsStateApi> usStates) {
		this.usStates = usStates;
	}
	
	@Nullable
	public final List<UsStateApi> getUsStates() {
		return usStates;
	}
	
	@NotNull
	@Override
	public String toString() {
		return "GetUSstatesResponseApi{" +
		       "usStates=" + usStates +
		       '}';
	}
}
