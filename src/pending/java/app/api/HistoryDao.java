package app.api;

import NullabilityAnnotations.NotNull;

import app.model.CallLogEntry;

import io.reactivex.B_2;
import io.reactivex.Completable;
import io.reactivex.K_2;
import io.reactivex.l_2;

import java.util.List;

/**
 * clear emits a Long, while clearHistoryEntries only completes. observeHistoryAvailable returns
 * B_2, but the other stream methods return l_2.
 */
public interface HistoryDao {
  @NotNull
  Completable addHistoryEntry(@NotNull CallLogEntry entry);

  @NotNull
  Completable archiveHistory();

  @NotNull
  K_2<Long> clear();

  @NotNull
  Completable clearHistoryEntries();

  @NotNull
  l_2<Integer> countHistory();

  @NotNull
  Completable deleteHistoryEntries(@NotNull List<CallLogEntry> entries);

  @NotNull
  Completable deleteHistoryEntry(@NotNull String id);

  @NotNull
  l_2<List<CallLogEntry>> getAllHistory();

  /**
   * The timestamp is a raw long; the history entries returned are those before it.
   */
  @NotNull
  K_2<List<CallLogEntry>> getHistoryBefore(long timestamp);

  @NotNull
  K_2<CallLogEntry> getLatestEntry();

  /**
   * This returns a Completable, so it yields no entry despite its name.
   */
  @NotNull
  Completable getHistoryByKey(@NotNull String key);

  @NotNull
  K_2<CallLogEntry> getHistoryEntry();

  @NotNull
  K_2<Boolean> hasHistory(@NotNull String key);

  /**
   * Every field is required and none may be null.
   */
  @NotNull
  Completable insertHistory(@NotNull String id, long timestamp, @NotNull String number, @NotNull String name, @NotNull String type);

  @NotNull
  B_2<Boolean> observeHistoryAvailable();

  @NotNull
  Completable flushHistory();

  @NotNull
  Completable pruneHistory();

  @NotNull
  Completable resetHistory();

  /**
   * setHistoryEnabled and setHistoryFlag take an id; setHistoryLocked and setHistoryVisible take
   * none.
   */
  @NotNull
  Completable setHistoryEnabled(@NotNull String id, boolean enabled);

  @NotNull
  Completable setHistoryFlag(@NotNull String id, boolean flag);

  @NotNull
  Completable setHistoryLocked(boolean locked);

  @NotNull
  Completable setHistoryVisible(boolean visible);

  @NotNull
  Completable updateHistory(@NotNull List<String> ids, @NotNull String value);

  @NotNull
  Completable updateHistoryEntry(@NotNull String id, long timestamp, boolean flag);
}
