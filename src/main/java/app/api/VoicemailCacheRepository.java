/*
 * Exposes one read: a count of cached records, emitted once as a Long.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

public interface VoicemailCacheRepository {
  @NotNull Single<Long> getRecordCount();
}
