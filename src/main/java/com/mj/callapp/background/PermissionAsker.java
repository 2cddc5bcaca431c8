/*
 * Declares one operation that asks for a permission and then carries on with an action, with an
 * event and an analytics pair. A static helper fills in defaults for omitted arguments before
 * calling it.
 */
package com.mj.callapp.background;

import org.jetbrains.annotations.NotNull;

import app.analytics.events.AnalyticsEvent;

import kotlin.Pair;

public interface PermissionAsker {
    void askPermissionAndProceed(@NotNull String action, @NotNull AnalyticsEvent event,
                                 @NotNull Pair<String, String> analytics);

    final class DefaultImpls {
        public static void askPermissionAndProceed(PermissionAsker permissionAsker, String str, AnalyticsEvent analyticsEvent, Pair pair, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: askPermissionAndProceed");
            }
            // Bit 1 of the mask turns the action into an empty string, and bit 4 turns analytics
            // into a pair of empty strings. For example, mask 5 fills both, while mask 0 passes
            // every argument through unchanged.
            permissionAsker.askPermissionAndProceed((i & 1) != 0 ? "" : str, analyticsEvent, (i & 4) != 0 ? new Pair("", "") : pair);
        }
    }
}
