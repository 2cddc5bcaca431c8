/*
 * Lists four authorization endpoints, each holding its full absolute URL, which getUrl returns.
 * getEntries exposes every constant through a single list built when the class loads.
 */
package com.mj.callapp.data.authorization;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Endpoint constants used by the authorization flow.
 */
public enum AuthorizationEndpoint {
    GET_SUBS_LIST_V2("https://api.voiceapp.example:8443/api/v2/getSubscriptionsList"),
    GET_AREA_CODE_PREFIX_V2("https://api.voiceapp.example:8443/api/v2/getAreaCodePrefix"),
    RESERVE_NUMBER("https://api.voiceapp.example:8443/api/v2/reserveNumber"),
    IN_OUT_BOUNDS_TRANSITION("https://api.voiceapp.example:8443/api/v2/inOutBoundsTransition");

    /**
     * The list is built once from values(). Repeated getEntries calls share it and avoid cloning
     * the values array on each call.
     */
    private static final EnumEntries<AuthorizationEndpoint> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String url;

    AuthorizationEndpoint(String url) { this.url = url; }

    /** Returns the endpoint URL. */
    @NotNull
    public final String getUrl() { return url; }

    @NotNull
    public static EnumEntries<AuthorizationEndpoint> getEntries() { return $ENTRIES; }
}
