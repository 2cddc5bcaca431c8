/*
 * Exposes an enabled flag that is read synchronously and written through a Completable.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;

public interface AutoSyncToggle {
  boolean isEnabled();

  @NotNull Completable setEnabled(boolean enabled);
}
