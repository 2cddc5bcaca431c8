/*
 * Declares the history store for CallLogEntry records with RxJava return types. Writes return
 * Completable, one-off reads return Single, and count and list reads return Flowable streams that
 * a caller keeps subscribed to. Entries are addressed by a String id, and several setters change
 * one boolean either for an id or with no id at all.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.CallLogEntry;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

/**
 * clear emits a Long, while clearHistoryEntries only completes. observeHistoryAvailable returns
 * Observable, but the other stream methods return Flowable.
 */
public interface HistoryDao {
  @NotNull
  Completable addHistoryEntry(@NotNull CallLogEntry entry);

  @NotNull
  Completable archiveHistory();

  @NotNull
  Single<Long> clear();

  @NotNull
  Completable clearHistoryEntries();

  @NotNull
  Flowable<Integer> countHistory();

  @NotNull
  Completable deleteHistoryEntries(@NotNull List<CallLogEntry> entries);

  @NotNull
  Completable deleteHistoryEntry(@NotNull String id);

  @NotNull
  Flowable<List<CallLogEntry>> getAllHistory();

  @NotNull
  Single<List<CallLogEntry>> getHistoryBefore(long timestamp);

  @NotNull
  Single<CallLogEntry> getLatestEntry();

  @NotNull
  Completable getHistoryByKey(@NotNull String key);

  @NotNull
  Single<CallLogEntry> getHistoryEntry();

  @NotNull
  Single<Boolean> hasHistory(@NotNull String key);

  /**
   * Builds an entry from its separate fields, unlike addHistoryEntry, which takes a whole
   * CallLogEntry.
   */
  @NotNull
  Completable insertHistory(@NotNull String id, long timestamp, @NotNull String number, @NotNull String name, @NotNull String type);

  @NotNull
  Observable<Boolean> observeHistoryAvailable();

  @NotNull
  Completable flushHistory();

  @NotNull
  Completable pruneHistory();

  @NotNull
  Completable resetHistory();

  /**
   * Takes an id, unlike setHistoryLocked and setHistoryVisible, which take only the boolean.
   */
  @NotNull
  Completable setHistoryEnabled(@NotNull String id, boolean enabled);

  @NotNull
  Completable setHistoryFlag(@NotNull String id, boolean flag);

  @NotNull
  Completable setHistoryLocked(boolean locked);

  @NotNull
  Completable setHistoryVisible(boolean visible);

  /**
   * Applies the same String value to every id in the list in a single call.
   */
  @NotNull
  Completable updateHistory(@NotNull List<String> ids, @NotNull String value);

  /**
   * Changes the timestamp and the flag of the entry with this id in one write.
   */
  @NotNull
  Completable updateHistoryEntry(@NotNull String id, long timestamp, boolean flag);
}
