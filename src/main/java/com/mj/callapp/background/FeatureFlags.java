/*
 * Offers one static check that returns false whatever flag value is passed.
 */
package com.mj.callapp.background;

public final class FeatureFlags {
    public static final boolean isAllowed(boolean isEnabled) {
        return false;
    }
}
