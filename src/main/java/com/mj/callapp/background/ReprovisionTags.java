/*
 * Holds three private constant tag strings that only code inside this class can read.
 */
package com.mj.callapp.background;

import org.jetbrains.annotations.NotNull;

public final class ReprovisionTags {

    @NotNull
    private static final String TAG = "re_prov";

    @NotNull
    private static final String TAG_WITH_LOCATION = "re_prov_with_loc";

    @NotNull
    private static final String TAG_BACKGROUND_NO_LOCATION = "reprov-bg-no-loc";

}
