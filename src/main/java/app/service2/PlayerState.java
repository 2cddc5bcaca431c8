/*
 * Lists seven player states, from IDLE to COMPLETED, emitted by AudioPlayer.observePlayerState.
 * getEntries returns a cached list in declaration order.
 */
package app.service2;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerState {
    IDLE,
    PREPARED,
    LOADING,
    BUFFERING,
    STARTED,
    PAUSED,
    COMPLETED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlayerState> getEntries() {
        return $ENTRIES;
    }
}
