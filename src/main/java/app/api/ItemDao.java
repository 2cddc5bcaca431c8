/*
 * Declares the store of ShortMessage items keyed by String, with RxJava return types: counts come
 * as Single<Long>, writes as Completable, and list reads as Flowable. Items are inserted whole as
 * ShortMessage, or saved from a key and value pair.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.MessageStatus;
import app.model.ShortMessage;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

/**
 * clearAllItems only completes, while clear emits a Long. Observe and list methods return Flowable, and
 * single lookups return Single.
 */
public interface ItemDao {
  @NotNull
  Completable deleteAllItems();

  @NotNull
  Single<Long> clear();

  @NotNull
  Single<Long> countItems();

  @NotNull
  Single<Long> countItemsByKey(@NotNull String key);

  /**
   * Matches on both a key and a value, while getItemByKey matches on the key alone.
   */
  @NotNull
  Single<ShortMessage> findItem(@NotNull String key, @NotNull String value);

  @NotNull
  Flowable<List<ShortMessage>> getAllItems();

  @NotNull
  Single<ShortMessage> getItemByKey(@NotNull String key);

  @NotNull
  Flowable<List<ShortMessage>> getItemsByKey(@NotNull String key);

  @NotNull
  Completable saveItem(@NotNull String key, @NotNull String value);

  @NotNull
  Completable insertItem(@NotNull ShortMessage message);

  @NotNull
  Completable insertItems(@NotNull List<ShortMessage> messages);

  @NotNull
  Flowable<List<ShortMessage>> observeAllItems();

  @NotNull
  Flowable<List<ShortMessage>> observeItems(@NotNull String key);

  /**
   * Takes a list of keys, while deleteItem removes by a single key.
   */
  @NotNull
  Completable deleteItems(@NotNull List<String> keys);

  @NotNull
  Completable deleteItem(@NotNull String key);

  @NotNull
  Completable removeItems(@NotNull List<String> keys);

  /**
   * Sets a new value and a MessageStatus for the item under the key in one write.
   */
  @NotNull
  Completable updateItem(@NotNull String key, @NotNull String value, @NotNull MessageStatus status);

  /**
   * Applies the same enabled flag to every key in the list.
   */
  @NotNull
  Completable updateItemsEnabled(@NotNull List<String> keys, boolean enabled);
}
