/*
 * Lists the seven states a call can be in, from CALLING to UNKNOWN. getEntries returns $ENTRIES,
 * built once from values() in declaration order.
 */
package app.call.state2;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallState {
    CALLING,
    RINGING,
    CONNECTING,
    CONFIRMED,
    DISCONNECTED,
    AUDIO_COMING,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CallState> getEntries() {
        return $ENTRIES;
    }
}
