/*
 * Turns integer billing response codes into user-facing text. Each of three lookups builds a map
 * from a fixed set of codes (-2, -1, 1 to 8 and 12) to one of the string constants here. It takes
 * the entry for the given code, or a per-method fallback, and then appends the code in square
 * brackets. getMessageTitle gives a short title, getSuggestedAction what the user should do, and
 * getPlayStoreMessage a longer explanation. The methods share no state and can be called in any
 * order.
 */
package com.ralretra.mjreactiveplaybilling.exceptions;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class BillingClientExceptionKt {
    /**
     * Fallback title in getMessageTitle for any code without an entry, such as 0.
     */
    @NotNull
    public static final String UNKNOWN_ERROR = "Unknown error";
    /**
     * Fallback in getPlayStoreMessage for unmapped codes, and also the text that method maps code
     * 5 to.
     */
    @NotNull
    public static final String UNKNOWN_PROBLEM = "Unknown problem";
    /**
     * Fallback in getSuggestedAction; the _ACTION constants below are the values in that method's
     * map.
     */
    @NotNull
    public static final String RETRY_LATER = "Please retry later";
    @NotNull
    public static final String UPDATE_PLAY_STORE_ACTION = "Please update the Play Store app on your device";
    @NotNull
    public static final String CHECK_YOUR_NETWORK_CONNECTION_ACTION = "Please check your network connection & try again";
    @NotNull
    public static final String CANCELED_ACTION = "Canceled";
    @NotNull
    public static final String USE_VALID_PAYMENT_MECHANISM_ACTION = "Please add a valid payment mechanism in the Play Store app on your device";
    @NotNull
    public static final String ALREADY_PURCHASED_ACTION = "Already purchased";
    /**
     * The _MSG constants feed getPlayStoreMessage; FEATURE_NOT_SUPPORTED_MSG and
     * BILLING_UNAVAILABLE_MSG hold the same text, so codes -2 and 3 read alike there.
     */
    @NotNull
    public static final String SERVICE_DISCONNECTED_MSG = "Problem with Google Play Service";
    /**
     * getPlayStoreMessage writes this text as a literal for codes 2, 6 and 12 rather than
     * referring to ERROR_MSG, NETWORK_ERROR_MSG or SERVICE_UNAVAILABLE_MSG, so editing these three
     * constants does not change its output.
     */
    @NotNull
    public static final String ERROR_MSG = "Please check your network connection and retry";
    @NotNull
    public static final String NETWORK_ERROR_MSG = "Please check your network connection and retry";
    @NotNull
    public static final String FEATURE_NOT_SUPPORTED_MSG = "Please update the Google Play Store app on your device and add a payment mechanism to your Play Store account";
    @NotNull
    public static final String BILLING_UNAVAILABLE_MSG = "Please update the Google Play Store app on your device and add a payment mechanism to your Play Store account";
    @NotNull
    public static final String ITEM_UNAVAILABLE_MSG = "Requested product is not available for purchase";
    @NotNull
    public static final String USER_CANCELED_MSG = "Purchase was cancelled";
    @NotNull
    public static final String ITEM_ALREADY_OWNED_MSG = "Item is already owned";
    @NotNull
    public static final String ITEM_NOT_OWNED_MSG = "Cannot consume purchase as item is not owned";
    @NotNull
    public static final String SERVICE_UNAVAILABLE_MSG = "Please check your network connection and retry";
    /**
     * Each constant from here down is the title getMessageTitle's map gives to exactly one of its
     * eleven codes.
     */
    @NotNull
    public static final String USER_CANCELED_ERROR = "Purchase was cancelled";
    @NotNull
    public static final String SERVICE_UNAVAILABLE_ERROR = "Service Unavailable";
    @NotNull
    public static final String BILLING_UNAVAILABLE_ERROR = "Billing Unavailable";
    @NotNull
    public static final String ITEM_UNAVAILABLE_ERROR = "Product Unavailable";
    @NotNull
    public static final String DEVELOPER_ERROR = "Unexpected error";
    @NotNull
    public static final String FATAL_ERROR = "Internal Google Play error";
    @NotNull
    public static final String ITEM_ALREADY_OWNED_ERROR = "Product is already owned";
    @NotNull
    public static final String ITEM_NOT_OWNED_ERROR = "Product is not owned";
    @NotNull
    public static final String SERVICE_DISCONNECTED_ERROR = "Service disconnected";
    @NotNull
    public static final String FEATURE_NOT_SUPPORTED_ERROR = "Feature is not supported";
    @NotNull
    public static final String NETWORK_ERROR = "Network error";

    // Title for a billing response code, followed by the code in brackets.
    @NotNull
    public static final String getMessageTitle(int responseCode) {
        // The map is rebuilt on every call, and boxed Integer keys compare by value, so any int
        // with the same value finds its entry.
        Map map = MapsKt.mapOf(TuplesKt.to(-2, FEATURE_NOT_SUPPORTED_ERROR), TuplesKt.to(-1, SERVICE_DISCONNECTED_ERROR), TuplesKt.to(1, USER_CANCELED_ERROR), TuplesKt.to(2, SERVICE_UNAVAILABLE_ERROR), TuplesKt.to(3, BILLING_UNAVAILABLE_ERROR), TuplesKt.to(4, ITEM_UNAVAILABLE_ERROR), TuplesKt.to(5, DEVELOPER_ERROR), TuplesKt.to(6, FATAL_ERROR), TuplesKt.to(7, ITEM_ALREADY_OWNED_ERROR), TuplesKt.to(8, ITEM_NOT_OWNED_ERROR), TuplesKt.to(12, NETWORK_ERROR));
        StringBuilder sb = new StringBuilder();
        // containsKey guards getValue, which throws NoSuchElementException for a missing key; for
        // example 7 gives "Product is already owned [7]" and 99 gives "Unknown error [99]".
        sb.append(map.containsKey(Integer.valueOf(responseCode)) ? (String) MapsKt.getValue(map, Integer.valueOf(responseCode)) : UNKNOWN_ERROR);
        sb.append(" [");
        sb.append(responseCode);
        sb.append(']');
        return sb.toString();
    }

    @NotNull
    public static final String getSuggestedAction(int responseCode) {
        // Codes -1, 2, 4, 5, 6, 8 and 12 all map to the network-check action, so only -2, 1, 3 and
        // 7 get distinct advice.
        Map map = MapsKt.mapOf(TuplesKt.to(-2, UPDATE_PLAY_STORE_ACTION), TuplesKt.to(-1, CHECK_YOUR_NETWORK_CONNECTION_ACTION), TuplesKt.to(1, CANCELED_ACTION), TuplesKt.to(2, CHECK_YOUR_NETWORK_CONNECTION_ACTION), TuplesKt.to(3, USE_VALID_PAYMENT_MECHANISM_ACTION), TuplesKt.to(4, CHECK_YOUR_NETWORK_CONNECTION_ACTION), TuplesKt.to(5, CHECK_YOUR_NETWORK_CONNECTION_ACTION), TuplesKt.to(6, CHECK_YOUR_NETWORK_CONNECTION_ACTION), TuplesKt.to(7, ALREADY_PURCHASED_ACTION), TuplesKt.to(8, CHECK_YOUR_NETWORK_CONNECTION_ACTION), TuplesKt.to(12, CHECK_YOUR_NETWORK_CONNECTION_ACTION));
        StringBuilder sb = new StringBuilder();
        // Unmapped codes fall back to RETRY_LATER, so 0 yields "Please retry later [0]", while 3
        // yields the payment-mechanism advice followed by " [3]".
        sb.append(map.containsKey(Integer.valueOf(responseCode)) ? (String) MapsKt.getValue(map, Integer.valueOf(responseCode)) : RETRY_LATER);
        sb.append(" [");
        sb.append(responseCode);
        sb.append(']');
        return sb.toString();
    }

    @NotNull
    public static final String getPlayStoreMessage(int responseCode) {
        Map map = MapsKt.mapOf(TuplesKt.to(-2, FEATURE_NOT_SUPPORTED_MSG), TuplesKt.to(-1, SERVICE_DISCONNECTED_MSG), TuplesKt.to(1, USER_CANCELED_MSG), TuplesKt.to(2, "Please check your network connection and retry"), TuplesKt.to(3, BILLING_UNAVAILABLE_MSG), TuplesKt.to(4, ITEM_UNAVAILABLE_MSG), TuplesKt.to(5, UNKNOWN_PROBLEM), TuplesKt.to(6, "Please check your network connection and retry"), TuplesKt.to(7, ITEM_ALREADY_OWNED_MSG), TuplesKt.to(8, ITEM_NOT_OWNED_MSG), TuplesKt.to(12, "Please check your network connection and retry"));
        StringBuilder sb = new StringBuilder();
        // Example: 8 gives "Cannot consume purchase as item is not owned [8]", while 5 and an
        // unmapped code such as 0 both produce "Unknown problem" followed by their own bracketed
        // code.
        sb.append(map.containsKey(Integer.valueOf(responseCode)) ? (String) MapsKt.getValue(map, Integer.valueOf(responseCode)) : UNKNOWN_PROBLEM);
        sb.append(" [");
        sb.append(responseCode);
        sb.append(']');
        return sb.toString();
    }
}
