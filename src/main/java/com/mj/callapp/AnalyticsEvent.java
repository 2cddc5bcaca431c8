/*
 * Names the kinds of analytics events the app can report as enum constants. They cover call lists,
 * in-app and subscription billing failures and purchases, sign-up and provisioning steps,
 * settings, help and feedback, and UI crashes. A cached entries list gives Kotlin-style access to
 * all constants.
 */
package com.mj.callapp;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Analytics event names.
 */
public enum AnalyticsEvent {
    /**
     * Declaration order sets each constant's ordinal and its position in values() and
     * getEntries(), so inserting or reordering constants shifts both.
     */
    ALL_CALLS,
    INCOMING_CALLS,
    OUTGOING_CALLS,
    MISSED_CALLS,
    CANADIAN_SMS_PURCHASE,
    IAP_IB_QUERY_PURCHASES_FAILURE,
    IAP_IB_QUERY_BILLING_CONNECT_FAILURE,
    IAP_IB_PURCHASE_BILLING_CONNECT_FAILURE,
    IAP_IB_PURCHASE_FAILURE,
    IAP_PURCHASE,
    SUB_IB_QUERY_HISTORY_BILLING_CONNECT_FAILURE,
    SUB_IB_QUERY_SUBSCRIPTION_FAILURE,
    SUB_IB_QUERY_SKU_FAILURE,
    CALL_HANDLING,
    CALL_BLOCKING,
    SUB_IB_QUERY_SKU_BILLING_CONNECT_FAILURE,
    SUB_IB_PURCHASE_FAILURE,
    SUBS_PURCHASE,
    SUB_IB_PURCHASE_CONNECT_FAILURE,
    BILLING_CONNECT_FAILURE,
    IAP_OOB_BILLING_CONNECT_FAILURE,
    IAP_OOB_QUERY_PURCHASES_FAILURE,
    SUBSCRIPTION_OOB_BILLING_CONNECT_FAILURE,
    SUBSCRIPTION_OOB_QUERY_PURCHASES,
    CALL,
    LEGAL,
    FEEDBACK,
    SMS,
    CONTACT,
    DIALER,
    CALL_RATING,
    BUTTON_ACTION,
    SUBS_TRANSITION,
    AUTH,
    INFO,
    E911_SETTINGS,
    HELP,
    SURVEY_RESPONSE,
    PRODUCT_DETAILS_FETCH_FAILURE,
    SKU_DETAILS_FETCH_FAILURE,
    SETTINGS,
    FCM_TOKEN_ISSUES,
    TRANSITION,
    API_RETRIES,
    RE_PURCHASE,
    VERIFICATION_CODE,
    NUMBER_SELECTION,
    CA_SMS_RENEW,
    SUBSCRIPTION_OOB_PURCHASE,
    IAP_OOB_PURCHASE,
    BLOCK_ACCOUNT,
    LOCATION_FETCH_FAILURE,
    INTERACTIVE_PROVISION,
    PARTIAL_TOKEN_PROVISION,
    RE_PROVISION,
    SIGN_UP,
    PENDING_TRANS_SIGN_IN,
    UI_CRASH;

    /**
     * Built once during class initialisation from values(), so every getEntries() call returns
     * this same read-only list rather than a fresh array copy.
     */
    private static final EnumEntries<AnalyticsEvent> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AnalyticsEvent> getEntries() {
        return $ENTRIES;
    }
}
