/*
 * Groups two nested server configurations that Gson reads from the NetworkContacts2 and
 * NetworkCallLogs2 keys. Both stay null when their key is missing, and the accessors only store or
 * return them.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RalreTraApi {
	
	@Expose
	@SerializedName("NetworkContacts2")
	@Nullable
	private NetworkContactsApi networkContacts2;
	
	@Expose
	@SerializedName("NetworkCallLogs2")
	@Nullable
	private NetworkServerConfigApi networkCallLogs2;
	
	public final void setNetworkCallLogs2(@Nullable final NetworkServerConfigApi networkCallLogs2) {
		this.networkCallLogs2 = networkCallLogs2;
	}
	
	public final void setNetworkContacts2(@Nullable final NetworkContactsApi networkContacts2) {
		this.networkContacts2 = networkContacts2;
	}
	
	@Nullable
	public final NetworkServerConfigApi getNetworkCallLogs2() {
		return networkCallLogs2;
	}
	
	@Nullable
	public final NetworkContactsApi getNetworkContacts2() {
		return networkContacts2;
	}
	
	/**
	 * Labels the call-log part networkCallLogs without the 2, so log searches for that field must
	 * drop the suffix.
	 */
	@NotNull
	@Override
	public String toString() {
		return "RalreTraApi(" +
		       "networkContacts2=" + networkContacts2 +
		       ", networkCallLogs=" + networkCallLogs2 +
		       ")";
	}
}
