package app.api;

import NullabilityAnnotations.NotNull;

import app.model.MessageStatus;
import app.model.ShortMessage;

import io.reactivex.Completable;
import io.reactivex.K_2;
import io.reactivex.l_2;

import java.util.List;

/**
 * clearAllItems only completes, while clear emits a Long. Observe and list methods return l_2, and
 * single lookups return K_2.
 */
public interface ItemDao {
  @NotNull
  Completable clearAllItems();

  @NotNull
  K_2<Long> clear();

  @NotNull
  K_2<Long> countItems();

  @NotNull
  K_2<Long> countItemsByKey(@NotNull String key);

  /**
   * Matches on both key and value, not on key alone.
   */
  @NotNull
  K_2<ShortMessage> findItem(@NotNull String key, @NotNull String value);

  @NotNull
  l_2<List<ShortMessage>> getAllItems();

  @NotNull
  K_2<ShortMessage> getItemByKey(@NotNull String key);

  @NotNull
  l_2<List<ShortMessage>> getItemsByKey(@NotNull String key);

  @NotNull
  Completable updateItemValue(@NotNull String key, @NotNull String value);

  @NotNull
  Completable insertItem(@NotNull ShortMessage message);

  @NotNull
  Completable insertItems(@NotNull List<ShortMessage> messages);

  @NotNull
  l_2<List<ShortMessage>> observeAllItems();

  @NotNull
  l_2<List<ShortMessage>> observeItems(@NotNull String key);

  @NotNull
  Completable refreshItems(@NotNull List<String> keys);

  @NotNull
  Completable removeItem(@NotNull String key);

  @NotNull
  Completable removeItems(@NotNull List<String> keys);

  /**
   * Also sets a MessageStatus, unlike updateItemValue.
   */
  @NotNull
  Completable updateItem(@NotNull String key, @NotNull String value, @NotNull MessageStatus status);

  @NotNull
  Completable updateItemsEnabled(@NotNull List<String> keys, boolean enabled);
}
