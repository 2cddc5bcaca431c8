/*
 * Two int constants for subscription selection: FIRST_STATE is 0 and SECOND_STATE is 1.
 */
package com.mj.callapp.ui.gui.selectsubscription;

public final class SubscriptionSelectionFlags {
    public static final int FIRST_STATE = 0;
    public static final int SECOND_STATE = 1;
}
