/*
 * Holds one state entry from a list, with a state string and a key string read from keys of the
 * same names.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UsStateApi {
	
	@Expose
	@SerializedName("state")
	@Nullable
	private String state;
	@Expose
	@SerializedName("key")
	@Nullable
	private String key;
	
	public final void setKey(@Nullable final String key) {
		this.key = key;
	}
	
	public final void setState(@Nullable final String state) {
		this.state = state;
	}
	
	@Nullable
	public final String getKey() {
		return key;
	}
	
	@Nullable
	public final String getState() {
		return state;
	}
	
	@NotNull
	@Override
	public String toString() {
		// Labels the output GetUsStatesApi and prints state before key. When both keys were absent
		// it gives GetUsStatesApi{state=null, key=null}.
		return "GetUsStatesApi{" +
		       "state=" + state +
		       ", key=" + key +
		       '}';
	}
}
