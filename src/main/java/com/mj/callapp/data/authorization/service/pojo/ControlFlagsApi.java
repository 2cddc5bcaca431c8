/*
 * Carries control entries that Gson reads from one response object: five nested objects and one
 * string, each under its own key. Every field is nullable and starts null. Each setter or getter
 * only stores or returns its field, with no checks or derived values.
 */
package com.mj.callapp.data.authorization.service.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ControlFlagsApi {
	
	@Expose
	@SerializedName("PurchaseProduct")
	@Nullable
	private ServiceLink purchaseProduct;
	@Expose
	@SerializedName("ShowRates")
	@Nullable
	private ActionUrl showRates;
	/**
	 * The Support key is parsed into a TermsOfServiceLink object, because the declared field type,
	 * not the key, decides which class Gson fills.
	 */
	@Expose
	@SerializedName("Support")
	@Nullable
	private TermsOfServiceLink support;
	@Expose
	@SerializedName("ResetPassword")
	@Nullable
	private ServiceEndpoint resetPassword;
	@Expose
	@SerializedName("TermsOfService")
	@Nullable
	private TermsOfServiceResponse termsOfService;
	/**
	 * Kept as the raw string from enableFeaturesBits. Nothing here splits or interprets it, so any
	 * reading of the bits belongs to the caller.
	 */
	@Expose
	@SerializedName("enableFeaturesBits")
	@Nullable
	private String enableFeaturesBits;
	
	public final void setEnableFeaturesBits(@Nullable final String enableFeaturesBits) {
		this.enableFeaturesBits = enableFeaturesBits;
	}
	
	public final void setPurchaseProduct(@Nullable final ServiceLink purchaseProduct) {
		this.purchaseProduct = purchaseProduct;
	}
	
	public final void setResetPassword(@Nullable final ServiceEndpoint resetPassword) {
		this.resetPassword = resetPassword;
	}
	
	public final void setShowRates(@Nullable final ActionUrl showRates) {
		this.showRates = showRates;
	}
	
	public final void setSupport(@Nullable final TermsOfServiceLink support) {
		this.support = support;
	}
	
	public final void setTermsOfService(@Nullable final TermsOfServiceResponse termsOfService) {
		this.termsOfService = termsOfService;
	}
	
	@Nullable
	public final String getEnableFeaturesBits() {
		return enableFeaturesBits;
	}
	
	@Nullable
	public final ServiceLink getPurchaseProduct() {
		return purchaseProduct;
	}
	
	@Nullable
	public final ServiceEndpoint getResetPassword() {
		return resetPassword;
	}
	
	@Nullable
	public final ActionUrl getShowRates() {
		return showRates;
	}
	
	@Nullable
	public final TermsOfServiceLink getSupport() {
		return support;
	}
	
	@Nullable
	public final TermsOfServiceResponse getTermsOfService() {
		return termsOfService;
	}
}
