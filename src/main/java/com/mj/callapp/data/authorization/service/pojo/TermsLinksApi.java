/*
 * Keeps two link strings that Gson reads from the SBMy and SBTerms keys, stored in fields named
 * myLink and termsLink. Both stay null when absent, and the accessors only store or return them.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class TermsLinksApi {
	
	@Expose
	@SerializedName("SBMy")
	@Nullable
	private String myLink;
	@Expose
	@SerializedName("SBTerms")
	@Nullable
	private String termsLink;
	
	public final void setMyLink(@Nullable final String myLink) {
		this.myLink = myLink;
	}
	
	public final void setTermsLink(@Nullable final String termsLink) {
		this.termsLink = termsLink;
	}
	
	@Nullable
	public final String getMyLink() {
		return myLink;
	}
	
	@Nullable
	public final String getTermsLink() {
		return termsLink;
	}
}
