/*
 * Reads auto-sync state synchronously, while setting, enabling and removing it return Completables
 * that the caller must subscribe to.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;

public interface SyncSettings {
  boolean isAutoSync();

  boolean isEnabled();

  @NotNull Completable remove();

  @NotNull Completable setAutoSync(boolean autoSync);

  @NotNull Completable setAutoSyncEnabled(boolean enabled);
}
