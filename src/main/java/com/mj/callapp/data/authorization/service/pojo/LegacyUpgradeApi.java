/*
 * Reads the NumberSelection flag into a Boolean, so the getter returns null rather than false when
 * the key is absent. toString shows that value as numberSelection.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LegacyUpgradeApi {
	
	@Expose
	@SerializedName("NumberSelection")
	@Nullable
	private Boolean numberSelection;
	
	public final void setNumberSelection(@Nullable final Boolean numberSelection) {
		this.numberSelection = numberSelection;
	}
	
	@Nullable
	public final Boolean getNumberSelection() {
		return numberSelection;
	}
	
	@NotNull
	@Override
	public String toString() {
		return "LegacyUpgradeApi(" +
		       "numberSelection=" + numberSelection +
		       ")";
	}
}
