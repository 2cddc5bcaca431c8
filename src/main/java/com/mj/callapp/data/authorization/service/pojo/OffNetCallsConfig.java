/*
 * Holds the AllowOffNetCalls setting as an Integer together with two string lists read from the
 * IDs and Names keys.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class OffNetCallsConfig {
	
	/**
	 * Kept as the number from the response, or null when the key is missing.
	 */
	@Expose
	@SerializedName("AllowOffNetCalls")
	@Nullable
	private Integer allowOffNetCalls;
	
	/**
	 * IDs and Names are separate lists. Nothing here checks that they have the same length or that
	 * entries at equal positions belong together.
	 */
	@Expose
	@SerializedName("IDs")
	@Nullable
	private List<String> ids;
	
	@Expose
	@SerializedName("Names")
	@Nullable
	private List<String> names;
	
	public final void setAllowOffNetCalls(@Nullable final Integer allowOffNetCalls) {
		this.allowOffNetCalls = allowOffNetCalls;
	}
	
	public final void setIds(@Nullable final List<String> ids) {
		this.ids = ids;
	}
	
	public final void setNames(@Nullable final List<String> names) {
		this.names = names;
	}
	
	@Nullable
	public final Integer getAllowOffNetCalls() {
		return allowOffNetCalls;
	}
	
	@Nullable
	public final List<String> getIds() {
		return ids;
	}
	
	@Nullable
	public final List<String> getNames() {
		return names;
	}
}
