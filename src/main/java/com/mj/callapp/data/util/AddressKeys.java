/*
 * Defines two short string keys, "st" in STATE_KEY and "tn" in TOWN_KEY.
 */
package com.mj.callapp.data.util;

import org.jetbrains.annotations.NotNull;

public final class AddressKeys {

    public static final @NotNull
    String STATE_KEY = "st";

    public static final @NotNull
    String TOWN_KEY = "tn";
}
