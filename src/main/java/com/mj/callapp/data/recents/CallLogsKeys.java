/*
 * Groups constants: two public version keys, a public LIMIT of 50 and two private strings. All are
 * compile-time constants, so code that uses them has the values inlined when it is compiled.
 */
package com.mj.callapp.data.recents;

import org.jetbrains.annotations.NotNull;

public final class CallLogsKeys {
    public static final @NotNull
    String VERSION_ID_KEY = "call.logs.local.version.id";
    public static final @NotNull
    String VERSION_DIRTY_ID_KEY = "call.logs.local.version.dirty.id";
    public static final int LIMIT = 50;
    private static final @NotNull
    String OVERRIDE_CHVAL_KEY = "overrideChval";
    private static final @NotNull
    String OVERRIDE_CHVAL_NAME = "MJ_OVERRIDE_CHVAL";
}
