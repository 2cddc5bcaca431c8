/*
 * Declares a provider of area-code prefix lists, keyed by string, plus a map of extra string
 * parameters. Both results are declared non-null.
 */
package com.mj.callapp.data.authorization;

import org.jetbrains.annotations.NotNull;

import com.ralretra.android.paidappsignupscreens.data.Prefix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Source of area-code prefixes.
 */
public interface AreaCodePrefixSource {

    @NotNull
    HashMap<String, List<Prefix>> getAreaCodePrefixes();

    @NotNull
    Map<String, String> getExtraParams();
}
