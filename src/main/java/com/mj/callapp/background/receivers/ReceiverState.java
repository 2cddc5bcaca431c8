/*
 * Keeps the last number and the last event type in static fields that are shared across the whole
 * process. The setters overwrite them, and only the number has a getter.
 */
package com.mj.callapp.background.receivers;

import org.jetbrains.annotations.NotNull;

public final class ReceiverState {


    private static final int NO_VALUE = -1;
    @NotNull
    private static String lastNumber = "";
    /**
     * Stays 0 until setLastEventType is first called.
     */
    private static int lastEventType;

    public static final String getLastNumber() {
        return lastNumber;
    }

    public static final void setLastNumber(String str) {
        lastNumber = str;
    }

    public static final void setLastEventType(int i) {
        lastEventType = i;
    }

}
