/*
 * Reads the Removed key as a primitive int.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RemovedFlagApi {
	
	@Expose
	@SerializedName("Removed")
	private int removed;
	
	public final void setRemoved(final int removed) {
		this.removed = removed;
	}
	
	/**
	 * Returns the raw int rather than a boolean, and a missing Removed key reads as 0.
	 */
	public final int isRemoved() {
		return removed;
	}
	
}
