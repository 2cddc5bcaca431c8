/*
 * Unwraps a response whose ProvisionResponse sits one level down under a GUI key. The getter
 * returns null when that key is missing.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class GuiWrapperApi {
	
	@Expose
	@SerializedName("GUI")
	@Nullable
	private ProvisionResponse gui;
	
	public final void setGui(@Nullable final ProvisionResponse gui) {
		this.gui = gui;
	}
	
	@Nullable
	public final ProvisionResponse getGui() {
		return gui;
	}
}
