/*
 * Holds one shared string constant that identifies the app.
 */
package com.mj.callapp;

import org.jetbrains.annotations.NotNull;

public final class AppConstants {
    @NotNull
    public static final String APP_IDENTIFIER = "mj_app";
}
