/*
 * Enumerates billing operations that can fail, each carrying a fixed string label exposed through
 * getValue, plus a cached read-only list of all twelve constants.
 */
package com.ralretra.mjreactiveplaybilling.exceptions;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Operation {
    ACK_FAILURE_CONTEXT("AcknowledgePurchaseFailure"),
    CONN_FAILURE_CONTEXT("ConnectionFailure"),
    CONSUMPTION_FAILURE_CONTEXT("ConsumptionFailure"),
    ITEMS_FOR_PURCHASE_FAILURE_CONTEXT("ItemsForPurchaseFailure"),
    ITEMS_FOR_SUBSCRIPTION_FAILURE_CONTEXT("ItemsForSubscriptionFailure"),
    PURCHASE_FAILURE_CONTEXT("PurchaseFailure"),
    PURCHASE_UPDATE_FAILURE_CONTEXT("PurchaseUpdatedFailure"),
    QUERY_PURCHASE_FAILURE_CONTEXT("QueryPurchasesFailure"),
    QUERY_SUBSCRIPTION_FAILURE_CONTEXT("QuerySubscriptionsFailure"),
    SKU_DETAILS_FAILURE_CONTEXT("SkuDetailsFailure"),
    SKU_FOR_PURCHASE_FAILURE_CONTEXT("SkuForPurchaseFailure"),
    SUBSCRIPTION_FAILURE_CONTEXT("SubscriptionFailure");

    /**
     * Built once from values() at class load and returned unchanged by getEntries().
     */
    private static final EnumEntries<Operation> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set once by the constructor from each constant's argument and distinct from name(); for
     * example ACK_FAILURE_CONTEXT holds "AcknowledgePurchaseFailure".
     */
    @NotNull
    private final String value;

    Operation(String str) {
        this.value = str;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<Operation> getEntries() {
        return $ENTRIES;
    }
}
