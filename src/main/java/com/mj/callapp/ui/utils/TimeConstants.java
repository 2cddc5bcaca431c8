/*
 * Holds a shared five-second timeout value in milliseconds.
 */
package com.mj.callapp.ui.utils;

public final class TimeConstants {

    public static final long TIMEOUT_MILLIS = 5000L;
}
